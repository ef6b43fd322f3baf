/*
 * Shows each GetReviewList entry as a card with cover, avatar and text fields, and opens
 * ReviewContentActivity with the entry's reviewId when the card is tapped. It hooks into
 * LoadMoreAdapter through the underscore-prefixed create, bind and count overrides.
 * _onCreateViewHolder must run before any bind, because it assigns the context that Glide and the
 * click handler use. New pages arrive through insert, which either swaps in a different list with
 * a full refresh or announces the appended tail as a range.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewlist

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.data.LoadMoreAdapter
import co.evsaren.hiking.hikingbiji.data.webService.getreviewlist.GetReviewList
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewcontent.ReviewContentActivity
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

/**
 * The adapter keeps the list it is given rather than a copy, so rows the caller appends to that
 * same list show once insert announces them.
 */
class ReviewListAdapter(private var reviewList : MutableList<GetReviewList>) : LoadMoreAdapter()
{
    inner class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView)
    {
        var materialCardView_reviewList_item : MaterialCardView =
            itemView.findViewById<MaterialCardView>(R.id.materialCardView_reviewList_item)
        var imageView_reviewList_cover : ImageView =
            itemView.findViewById<ImageView>(R.id.imageView_reviewList_cover)
        var imageView_reviewList_avatar : ImageView =
        itemView.findViewById<ImageView>(R.id.imageView_reviewList_avatar)
        var textView_reviewList_title : TextView =
        itemView.findViewById<TextView>(R.id.textView_reviewList_title)
        var textView_reviewList_userName : TextView =
        itemView.findViewById<TextView>(R.id.textView_reviewList_userName)
        var textView_reviewList_time : TextView =
        itemView.findViewById<TextView>(R.id.textView_reviewList_time)
        var textView_reviewList_clickTimes : TextView =
        itemView.findViewById<TextView>(R.id.textView_reviewList_clickTimes)
        var textView_reviewList_collect : TextView =
        itemView.findViewById<TextView>(R.id.textView_reviewList_collect)
        var textView_reviewList_clap : TextView =
        itemView.findViewById<TextView>(R.id.textView_reviewList_clap)
    }

    /**
     * Assigned in _onCreateViewHolder; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit private var context : Context

    @SuppressLint("CheckResult")
    override fun _onBindViewHolder(h : RecyclerView.ViewHolder, b : Int)
    {
        val holder = h as ViewHolder
        LogUtil.dd("ReviewListAdapter _onBindViewHolder ${reviewList[b].coverUrl}")

        // An empty cover URL clears the cover instead of loading one.
        if (reviewList[b].coverUrl != "")
            Glide
                .with(context)
                .load(reviewList[b].coverUrl)
                .into(holder.imageView_reviewList_cover)
        else
            Glide.with(context).clear(holder.imageView_reviewList_cover)

        // A missing or failed avatar falls back to the person icon, and circleCrop rounds whatever
        // image loads.
        Glide
            .with(context)
            .load(reviewList[b].avatarUrl)
            .error(R.drawable.ic_person_black_24dp)
            .circleCrop()
            .into(holder.imageView_reviewList_avatar)

        holder.textView_reviewList_title.text = reviewList[b].title
        holder.textView_reviewList_userName.text = reviewList[b].username
        holder.textView_reviewList_time.text = reviewList[b].post_date
        holder.textView_reviewList_clickTimes.text = reviewList[b].clickTimes
        holder.textView_reviewList_collect.text = reviewList[b].collect_count
        holder.textView_reviewList_clap.text = reviewList[b].clapCount

        // throttleFirst passes the first tap and drops further taps for five seconds, so a quick
        // double tap starts ReviewContentActivity once.
        holder.materialCardView_reviewList_item
            .clicks()
            .throttleFirst(5, TimeUnit.SECONDS)
            .subscribe {
                val intent : Intent = Intent(context, ReviewContentActivity::class.java)
                // The id goes under the key "review id", spaces included, and whatever reads the
                // extra must use the same string.
                intent.putExtra("review id", reviewList[b].reviewId)
                context.startActivity(intent)
            }
    }

    override fun _onCreateViewHolder(parent : ViewGroup, viewType : Int): RecyclerView.ViewHolder
    {
        context = parent.context

        LogUtil.dd("ReviewListAdapter _onCreateViewHolder")
        return LayoutInflater.from(parent.context).inflate(
            R.layout.item_review_list,
            parent,
            false
        ).let {view ->
            ViewHolder(view)
        }
    }

    override fun _getItemCount(): Int
    {
        LogUtil.dd("ReviewListAdapter _getItemCount ${reviewList.size}")
        return reviewList.size
    }

    /**
     * Call after the list has grown; start is the list size before the new page was appended.
     */
    fun insert(reviewList: MutableList<GetReviewList>, start : Int)
    {
        LogUtil.dd("ReviewListAdapter insert")

        // Despite its name this is a row count, not an end index: a list grown from 15 to 30 with
        // start 15 inserts 15 rows at position 15.
        val end = reviewList.size - start
        // != compares contents through equals, not identity, so the same instance always takes the
        // range-insert branch, while a list with different contents replaces the held one and
        // redraws everything.
        if (this.reviewList != reviewList) {
            this.reviewList = reviewList
            notifyDataSetChanged()
        }
        else {
            notifyItemRangeInserted(start, end)
        }
    }
}

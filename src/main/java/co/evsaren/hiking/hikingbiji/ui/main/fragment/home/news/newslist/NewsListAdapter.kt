/*
 * Shows news items as cards in a RecyclerView through LoadMoreAdapter's underscore hooks. Binding
 * loads the cover and avatar images with Glide, fills the text fields and wires a throttled card
 * click that opens NewsContentActivity with the item's id. insert either swaps in a different list
 * and refreshes everything, or announces only the appended range when it gets back a list equal to
 * the one it holds. The Context is captured when a holder is created and is used later by binding
 * and clicks, so those rely on a holder having been created first.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newslist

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
import co.evsaren.hiking.hikingbiji.data.webService.getnewslist.GetNewsList
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newscontent.NewsContentActivity
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class NewsListAdapter(private var newsList: List<GetNewsList>) :
    LoadMoreAdapter() {
    /**
     * Set in _onCreateViewHolder and read by binding and click handling.
     */
    private lateinit var context: Context

    override fun _onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        LogUtil.dd("NewsListAdapter _onCreateViewHolder")
        val layout_View: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_news_list, parent, false)
        return ViewHolder(layout_View)
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var materialCardView_newsList_item: MaterialCardView
        var imageView_newsList_cover: ImageView
        var imageView_newsList_avatar: ImageView
        var textView_newsList_title: TextView
        var textView_newsList_userName: TextView
        var textView_newsList_time: TextView
        var textView_newsList_clickTimes: TextView
        var textView_newsList_collect: TextView

        // Click subscription of the item currently bound to this holder
        var clickDisposable: Disposable? = null

        init {
            materialCardView_newsList_item = itemView.findViewById(R.id.materialCardView_newsList_item)
            imageView_newsList_cover = itemView.findViewById(R.id.imageView_newsList_cover)
            imageView_newsList_avatar = itemView.findViewById(R.id.imageView_newsList_avatar)
            textView_newsList_title = itemView.findViewById(R.id.textView_newsList_title)
            textView_newsList_userName = itemView.findViewById(R.id.textView_newsList_userName)
            textView_newsList_time = itemView.findViewById(R.id.textView_newsList_time)
            textView_newsList_clickTimes = itemView.findViewById(R.id.textView_newsList_clickTimes)
            textView_newsList_collect = itemView.findViewById(R.id.textView_newsList_collect)
        }
    }

    override fun _onBindViewHolder(h: RecyclerView.ViewHolder, b: Int) {
        LogUtil.dd("NewsListAdapter _onBindViewHolder")
        val holder = h as ViewHolder
        // An empty URL clears the view, so a recycled holder does not keep the previous item's
        // cover.
        if (newsList[b].newsImageUrl != "")
            Glide.with(context)
                .load(newsList[b].newsImageUrl)
                .into(holder.imageView_newsList_cover)
        else
            Glide.with(context).clear(holder.imageView_newsList_cover)
        // A failed avatar load shows the person icon, and the image is cropped to a circle.
        Glide.with(context)
            .load(newsList[b].avatarUrl)
            .error(R.drawable.ic_person_black_24dp)
            .circleCrop()
            .into(holder.imageView_newsList_avatar)
        holder.textView_newsList_title.text = newsList[b].newsTitle
        holder.textView_newsList_userName.text = newsList[b].username
        holder.textView_newsList_time.text = newsList[b].postDate
        holder.textView_newsList_clickTimes.text = newsList[b].clickTimes
        holder.textView_newsList_collect.text = newsList[b].collectCount
        // Drops the previous item's click subscription. Without this, a recycled holder would
        // react to one tap with several subscriptions and could open an item it no longer shows.
        holder.clickDisposable?.dispose()
        holder.clickDisposable = holder.materialCardView_newsList_item.clicks()
            .throttleFirst(5, TimeUnit.SECONDS)
            .subscribe {
                val intent =
                    Intent(context, NewsContentActivity::class.java).apply {
                        // The bound position b is read against newsList when the click happens,
                        // and the id is sent under the key "news id".
                        putExtra("news id", newsList[b].newsId)
                    }
                context.startActivity(intent)
            }
    }

    override fun _getItemCount(): Int {
        LogUtil.dd("NewsListAdapter _getItemCount=${newsList.size}")
        return newsList.size
    }
    /**
     * start is the size of the list before new items were appended.
     */
    fun insert(newsList: List<GetNewsList>, start: Int) {
        LogUtil.dd("NewsListAdapter insert")
        // For example, a list that grew from 15 to 30 items with start 15 gives count 15,
        // announced as 15 items inserted at position 15.
        val count = newsList.size - start
        // Kotlin != uses equals, which for lists compares contents. An equal list, such as the
        // same mutable list grown in place, gets only a range insert. Any other list replaces the
        // stored one and rebinds all rows.
        if (this.newsList != newsList){
            this.newsList = newsList
            notifyDataSetChanged()
        } else notifyItemRangeInserted(start, count)
    }
}

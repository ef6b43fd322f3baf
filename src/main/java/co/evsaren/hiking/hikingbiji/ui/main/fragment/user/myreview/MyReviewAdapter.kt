/*
 * Shows the user's collected reviews as cards. Binding fills in the text, loads the cover image
 * and a circle-cropped avatar with Glide, and attaches throttled tap handlers. A card tap logs an
 * event and opens ReviewContentActivity through the fragment. The collect button asks for
 * confirmation and then passes the removal to fragment.cancelCollect. The list is held by
 * reference, so delete and insert only send notifications and the caller must change the list
 * first.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myreview

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.MinevelUtil
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.data.LoadMoreAdapter
import co.evsaren.hiking.hikingbiji.data.webService.getmyreviewcollection.GetMyReviewCollection
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewcontent.ReviewContentActivity
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class MyReviewAdapter(
    private val fragment: MyReviewFragment,
    private var myReviewList: List<GetMyReviewCollection>
) : LoadMoreAdapter() {

    /**
     * Set in _onCreateViewHolder and read during binding for Glide, dialogs and intents, so
     * binding depends on a holder having been created first.
     */
    private lateinit var context: Context

    override fun _getItemCount(): Int {
        return myReviewList.size
    }

    @SuppressLint("CheckResult")
    override fun _onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {

        // The cast holds only for holders built by _onCreateViewHolder; any other holder type
        // throws ClassCastException.
        val holder = h as ViewHolder

        holder.textView_myReview_title.text = myReviewList[position].title
        holder.textView_myReview_date.text = myReviewList[position].postDate
        holder.textView_myReview_userName.text = myReviewList[position].username

        Glide.with(context).load(myReviewList[position].coverUrl)
            .into(holder.imageView_myReview_cover)

        Glide.with(context).load(myReviewList[position].avatarUrl)
            .circleCrop()
            .into(holder.imageView_myReview_avatar)

        // throttleFirst lets the first tap through and drops the others for five seconds, so a
        // double tap opens one screen.
        holder.materialCardView_myReview_item.clicks()
            .throttleFirst(5, TimeUnit.SECONDS)
            .subscribe({

                // The position is read again at tap time because rows may have moved since
                // binding; after item 0 is deleted, a holder bound at 3 reports 2.
                val pos = holder.adapterPosition
                // A detached holder, or a position past the current list end, ignores the tap.
                if (pos == RecyclerView.NO_POSITION || pos >= myReviewList.size) return@subscribe

                MinevelUtil.logEventReviewCollectedView(
                    fragment.requireContext(),
                    myReviewList[pos].reviewId ?: "",
                    myReviewList[pos].title ?: ""
                )

                val intent = Intent(context, ReviewContentActivity::class.java)

                intent.putExtra("review id", myReviewList[pos].reviewId)

                // The result goes to the fragment under request code 1028, not to this adapter.
                fragment.startActivityForResult(intent, 1028)
            }, { t -> DeviceController.sendCrashlytics(t) })

        holder.fab_myReview_collect.clicks()
            .throttleFirst(3, TimeUnit.SECONDS)
            .subscribe {
                AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.notification_collect_cancel))
                    .setMessage(context.getString(R.string.info_collect_cancel))
                    .setPositiveButton(R.string.ok) { _, _ ->
                        val pos = holder.adapterPosition
                        // The position is checked again when OK is pressed, because the list can
                        // change while the dialog is open.
                        if (pos == RecyclerView.NO_POSITION || pos >= myReviewList.size) return@setPositiveButton
                        // The current position goes with the id so the fragment knows which row
                        // the removal refers to.
                        fragment.cancelCollect(myReviewList[pos].reviewId, pos)
                    }
                    .setNegativeButton(R.string.cancel) { _, _ ->
                    }
                    .show()
            }
    }

    override fun _onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Caches the parent's context for later binds.
        context = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_review, parent, false)
        return ViewHolder(view)
    }

    fun delete(position: Int) {
        // This only notifies, so the item must already be gone from the list this adapter reads.
        notifyItemRemoved(position)
    }

    fun insert(start: Int) {
        // Announces every row from start to the list end; if 15 rows grow to 30, insert(15)
        // reports 15 new rows at 15..29.
        notifyItemRangeInserted(start, _getItemCount() - start)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var materialCardView_myReview_item: MaterialCardView =
            itemView.findViewById(R.id.materialCardView_myReview_item)

        var imageView_myReview_cover: ImageView =
            itemView.findViewById(R.id.imageView_myReview_cover)

        var imageView_myReview_avatar: ImageView =
            itemView.findViewById(R.id.imageView_myReview_avatar)

        var textView_myReview_title: TextView =
            itemView.findViewById(R.id.textView_myReview_title)

        var textView_myReview_userName: TextView =
            itemView.findViewById(R.id.textView_myReview_userName)

        var textView_myReview_date: TextView =
            itemView.findViewById(R.id.textView_myReview_date)

        var fab_myReview_collect: FloatingActionButton =
            itemView.findViewById(R.id.fab_myReview_collect)
    }
}

/*
 * Shows the user's collected news items in a RecyclerView on top of LoadMoreAdapter, binding the
 * title, date, author, cover and circular avatar of each row. The list it holds is the same object
 * the view model fills, so MyNewsFragment changes rows by editing that list and then calling
 * delete or insert, which only send notifications. Tapping a card opens the article through the
 * fragment, so the result reaches the fragment's onActivityResult. Tapping the collect button asks
 * for confirmation and hands the removal to the fragment's cancelCollect.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mynews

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
import co.evsaren.hiking.hikingbiji.data.webService.getmynewscollection.GetMyNewsCollection
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newscontent.NewsContentActivity
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class MyNewsAdapter(private val fragment: MyNewsFragment, private var myNewsList: List<GetMyNewsCollection>) :
    LoadMoreAdapter() {

    /**
     * Taken from the parent in _onCreateViewHolder, which RecyclerView runs before any bind, so
     * the Glide calls and the dialog in _onBindViewHolder can use it.
     */
    private lateinit var context: Context

    /**
     * Looks up every row view once per holder, so binding does not repeat findViewById.
     */
    inner class ViewHolder constructor(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        var materialCardView_myNews_item: MaterialCardView = itemView.findViewById(R.id.materialCardView_myNews_item)
        var imageView_myNews_cover: ImageView = itemView.findViewById(R.id.imageView_myNews_cover)
        var imageView_myNews_avatar: ImageView = itemView.findViewById(R.id.imageView_myNews_avatar)
        var textView_myNews_title: TextView = itemView.findViewById(R.id.textView_myNews_title)
        var textView_myNews_userName: TextView = itemView.findViewById(R.id.textView_myNews_userName)
        var textView_myNews_date: TextView = itemView.findViewById(R.id.textView_myNews_date)
        var fab_myNews_collect: FloatingActionButton = itemView.findViewById(R.id.fab_myNews_collect)
    }

    override fun _getItemCount(): Int {
        return myNewsList.size
    }

    @SuppressLint("CheckResult")
    override fun _onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder as ViewHolder

        viewHolder.textView_myNews_title.text = myNewsList[position].newsTitle
        viewHolder.textView_myNews_date.text = myNewsList[position].postDate
        viewHolder.textView_myNews_userName.text = myNewsList[position].username

        Glide.with(context)
            .load(myNewsList[position].newsImageUrl)
            .into(viewHolder.imageView_myNews_cover)

        Glide.with(context)
            .load(myNewsList[position].avatarUrl)
            .circleCrop()
            .into(viewHolder.imageView_myNews_avatar)

        // Clicks are throttled to one per five seconds, so repeated taps open only one article
        // screen.
        viewHolder.materialCardView_myNews_item.clicks()
            .throttleFirst(5L, TimeUnit.SECONDS)
            .subscribe(
                {
                    // The position is read at click time rather than taken from the bind
                    // parameter, because rows removed after binding shift positions. NO_POSITION
                    // means the row is gone.
                    val currentPosition = viewHolder.adapterPosition
                    if (currentPosition == RecyclerView.NO_POSITION) return@subscribe
                    // Log
                    MinevelUtil.logEventNewsCollectedView(fragment.requireContext(),myNewsList[currentPosition].newsId?:"",myNewsList[currentPosition].newsTitle?:"")

                    val intent = Intent(context, NewsContentActivity::class.java)
                    intent.putExtra("news id", myNewsList[currentPosition].newsId)
                    // Started from the fragment with request code 1029, which
                    // MyNewsFragment.onActivityResult matches to drop the row when the article
                    // comes back uncollected.
                    fragment.startActivityForResult(intent, 1029)
                },
                {
                    DeviceController.sendCrashlytics(it)
                }
            )

        viewHolder.fab_myNews_collect.clicks()
            .throttleFirst(3L, TimeUnit.SECONDS)
            .subscribe({
                // The removal happens only when the user confirms; pressing cancel leaves the list
                // unchanged.
                val builder = AlertDialog.Builder(context)
                builder.setTitle(context.getString(R.string.notification_collect_cancel))
                    .setMessage(context.getString(R.string.info_collect_cancel))
                    .setPositiveButton(R.string.ok) { _, _ ->
                        val currentPosition = viewHolder.adapterPosition
                        // The position is read again when OK is pressed, since the list may have
                        // changed while the dialog was open.
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            fragment.cancelCollect(myNewsList[currentPosition].newsId, currentPosition)
                        }
                    }
                    .setNegativeButton(R.string.cancel) { _, _ ->

                    }
                    .show()
            })
    }

    override fun _onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_news, parent, false)
        return ViewHolder(view)
    }

    /**
     * Only notifies; the caller must already have removed the item from the shared list, or the
     * count and the rows disagree.
     */
    fun delete(position: Int) {
        notifyItemRemoved(position)
    }

    /**
     * Announces every row from start to the current end as new. For example, 15 rows before a load
     * and 22 after gives insert(15), which reports 7 rows at positions 15 to 21.
     */
    fun insert(start: Int) {
        notifyItemRangeInserted(start, _getItemCount() - start)
    }
}

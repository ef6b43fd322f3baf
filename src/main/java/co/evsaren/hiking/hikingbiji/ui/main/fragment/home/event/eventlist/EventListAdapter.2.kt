/*
 * Feeds a RecyclerView list with an ad banner carousel in row 0 and one event row after it for
 * each event. _onCreateViewHolder must run before any binding, because it fills the lateinit
 * context and view model and picks the holder type from viewType. Binding row 0 stores the
 * carousel view and rebuilds its pages in initAdBannerData, which loads the images with Glide and
 * records click and view analytics through the view model. An event row opens EventContentActivity
 * for a result when tapped. Its collect frame sends setEventCollection, and CollectResultConsumer
 * later flips the entry's collectStatus and calls collectStatusChange to redraw the icon.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.ad.AdBannerAdapter
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.data.LoadMoreAdapter
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfo
import co.evsaren.hiking.hikingbiji.data.webService.geteventlist.GetEventList
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventcontent.EventContentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jakewharton.rxbinding4.view.clicks
import com.jude.rollviewpager.RollPagerView
import com.jude.rollviewpager.hintview.ColorPointHintView

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * eventList is a var because insert can swap in a new list, and CollectResultConsumer changes
 * entries' collectStatus in place through it.
 */
class EventListAdapter(
    val activity: EventListActivity,
    private val bannerInfoList: List<GetBannerInfo>,
    var eventList: List<GetEventList>
) : LoadMoreAdapter() {

    /**
     * These are set in _onCreateViewHolder, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var eventListViewModel: EventListViewModel
    lateinit var context: Context
    private lateinit var eid: String

    /**
     * Reassigned every time row 0 is bound, and initAdBannerData writes its adapter, size and
     * listener.
     */
    private lateinit var viewPager_eventlistad_ad: RollPagerView
    /**
     * Kept so a rebind can detach the previous listener; otherwise each rebind would add one more
     * and record each view event several times.
     */
    private var bannerPageListener: ViewPager.OnPageChangeListener? = null
    /**
     * Raw pixel height of the first banner bitmap, before it is scaled to the screen width.
     */
    var viewPagerHeight = 0

    /**
     * Runs on every bind of row 0, so it rebuilds all ImageViews, Glide loads and click
     * subscriptions each time.
     */
    private fun initAdBannerData() {
        val bannerImage: MutableList<ImageView> = ArrayList()

        for (i in bannerInfoList.indices) {
            val index = i
            val imageView = ImageView(context)
            imageView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            val target: CustomTarget<Bitmap> = object : CustomTarget<Bitmap>() {

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Only the first banner sets the carousel height. For example, a 1080 px wide
                    // screen and a 540x300 bitmap give choseRate 2.0 and a height of 600.
                    if (index == 0) {
                        val choseRate = context.resources.displayMetrics.widthPixels.toFloat() / resource.width
                        viewPagerHeight = resource.height
                        viewPager_eventlistad_ad.layoutParams.height =
                            (viewPagerHeight * choseRate).toInt()
                        // Changing layoutParams.height alone does not trigger a new layout pass,
                        // so it is requested here.
                        viewPager_eventlistad_ad.requestLayout()
                    }
                    imageView.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // this is called when imageView is cleared on lifecycle call or for
                    // some other reason.
                    // if you are referencing the bitmap somewhere else too other than this imageView
                    // clear it here as you can no longer have the bitmap
                }
            }
            Glide
                .with(context)
                .asBitmap()
                .load(bannerInfoList[index].photo)
                .into(target)

            // throttleFirst lets the first tap through and drops further taps in the next second.
            // Every tap that passes records a "click" event, but only banners of type "link" open
            // their action URI with ACTION_VIEW.
            imageView.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe({
                    eventListViewModel.recordBannerAnalytics(bannerInfoList[index].bannerId, "click")
                    if (bannerInfoList[index].type == "link")
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(bannerInfoList[index].action)
                            )
                        )
                }, BannerErrorConsumer)

            bannerImage.add(imageView)
        }

        // The pager shows the ImageViews in bannerInfoList order, so a page position is also an
        // index into bannerInfoList.
        val localImageLoopViewAdapter = AdBannerAdapter(bannerImage)
        viewPager_eventlistad_ad.setAdapter(localImageLoopViewAdapter)
        viewPager_eventlistad_ad.setPlayDelay(3000)
        viewPager_eventlistad_ad.setHintView(ColorPointHintView(context, -0x100, -0x1))

        // Removes the listener from the previous bind before a new one is attached below.
        bannerPageListener?.let { viewPager_eventlistad_ad.viewPager.removeOnPageChangeListener(it) }
        bannerPageListener = object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // View analytics are recorded only while activity.screenStatus is true, once for
                // each page the pager settles on (the first one included).
                if(activity.screenStatus && positionOffsetPixels == 0){
                    eventListViewModel.recordBannerAnalytics(bannerInfoList[position].bannerId, "view")
                }
            }

            override fun onPageSelected(position: Int) {
            }
        }.also { viewPager_eventlistad_ad.viewPager.addOnPageChangeListener(it) }

    }

    /**
     * The extra item is the banner row, so an empty eventList still shows one item.
     */
    override fun _getItemCount(): Int {
        return eventList.size + 1
    }

    override fun _onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // position 0 holds the ad banner, events follow it
        if (position == 0) {
            val adViewHolder = viewHolder as AdViewHolder
            viewPager_eventlistad_ad = adViewHolder.viewPager_eventlistad_ad
            initAdBannerData()
        } else {
            // Converts the adapter position to a list index; adapter position 3 reads
            // eventList[2].
            val mPosition = position - 1
            val holder = viewHolder as ViewHolder
            holder.textView_eventlist_eventName.text = eventList[mPosition].title

            val location = eventList[mPosition].city + " " + eventList[mPosition].place
            holder.textView_eventlist_eventLocation.text = location

            // Keeps only the text before the first space; a value with no space is shown whole.
            holder.textView_eventlist_eventTime.text =
                eventList[mPosition].beginDate.split(" ")[0]

            // Sets the icon the same way as collectStatusChange but shows no toast, so rebinding a
            // row stays silent.
            if (eventList[mPosition].collectStatus) {
                holder.imageView_eventlist_collectIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_collected_black_24dp)
                )
            } else {
                holder.imageView_eventlist_collectIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_collectable_black_24dp)
                )
            }

            // throttleFirst over one second stops quick double taps from starting the content
            // screen twice.
            holder.constraintLayout_eventlist_itemLine.clicks()
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Unit> {
                    override fun onError(e: Throwable) {
                        DeviceController.sendCrashlytics(e)
                    }

                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(t: Unit) {
                        try {
                            // Saved on the shared view model before the launch, so the result
                            // handling can tell which event was opened.
                            eventListViewModel.contentPosition = mPosition

                            val intent = Intent(activity, EventContentActivity::class.java)
                            intent.putExtra("event_id", eventList[mPosition].id)
                            intent.putExtra("event_title", eventList[mPosition].title)
                            intent.putExtra("is_collect", eventList[mPosition].collectStatus)
                            // The result comes back to the activity under request code 1021.
                            activity.startActivityForResult(intent, 1021)
                        } catch (e: Exception) {
                            DeviceController.sendCrashlytics(e)
                            Toast.makeText(context, context.getString(R.string.error_occurred_please_reload), Toast.LENGTH_SHORT).show()
                            e.printStackTrace()
                        }
                    }

                    override fun onComplete() {}
                })

            // setOnClickListener replaces the listener from any earlier bind, so a recycled row
            // keeps one collect handler.
            holder.constraintLayout_eventlist_collectFrame.setOnClickListener {
                // Not clickable until CollectResultConsumer has the server's answer.
                holder.constraintLayout_eventlist_collectFrame.isClickable = false
                // The consumer keeps this holder and mPosition, so the answer updates the entry
                // and icon taken at bind time.
                eventListViewModel.setEventCollection(eventList[mPosition].id)
                    .subscribe(CollectResultConsumer(this, mPosition, holder), CollectErrorConsumer())
            }
        }
    }

    override fun _onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = parent.context
        // ViewModelProvider scoped to the activity returns the same instance the activity uses, so
        // values such as contentPosition are shared with it.
        eventListViewModel =
            ViewModelProvider(
                activity
            ).get(EventListViewModel::class.java)
        val sharedPreferences =
            context.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE)
        // A missing or null "EID" entry becomes an empty string.
        eid = sharedPreferences.getString("EID", "") ?: ""

        // View type 0 gets the banner layout; any other type gets the event row layout.
        if (viewType == 0) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_event_eventlistad, parent, false)
            return AdViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_event_eventlist, parent, false)
            return ViewHolder(view)
        }
    }

    /**
     * Declared inner, so it is tied to this adapter instance; it looks up each row's views once
     * with findViewById.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var constraintLayout_eventlist_collectFrame: ConstraintLayout =
            itemView.findViewById(R.id.constraintLayout_myevent_collectFrame)
        var imageView_eventlist_collectIcon: ImageView =
            itemView.findViewById(R.id.imageView_eventlist_collectIcon)
        var textView_eventlist_eventName: TextView = itemView.findViewById(R.id.textView_myevent_time)

        var textView_eventlist_eventTime: TextView =
            itemView.findViewById(R.id.textView_eventlist_eventTime)

        var textView_eventlist_eventLocation: TextView =
            itemView.findViewById(R.id.textView_eventlist_eventLocation)

        var constraintLayout_eventlist_itemLine: ConstraintLayout =
            itemView.findViewById(R.id.constraintLayout_eventlist_itemLine)
    }

    /**
     * Holds only the carousel that initAdBannerData fills.
     */
    class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var viewPager_eventlistad_ad: RollPagerView = itemView.findViewById(R.id.viewPager_eventlistad_ad)
    }

    /**
     * Takes an index into eventList, not an adapter position, and reads collectStatus after
     * CollectResultConsumer has flipped it. A success toast appears only when the event becomes
     * collected.
     */
    fun collectStatusChange(imageView: ImageView, position: Int){
        if (eventList[position].collectStatus) {
            imageView.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_collected_black_24dp)
            )
            Toast.makeText(context, context.getString(R.string.collect_event_succeed), Toast.LENGTH_LONG).show()
        } else {
            imageView.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_collectable_black_24dp)
            )
        }
    }

    /**
     * Treats every item from start onward as new. Growing a list from 10 to 25 with start 10 gives
     * realInsertCount 15.
     */
    fun insert(eventList: List<GetEventList>, start: Int){
        val realInsertCount = eventList.size - start

        // != uses equals, so an equal list only raises a range insert, while any other list
        // replaces the data and redraws every row.
        if (this.eventList != eventList) {
            this.eventList = eventList
            notifyDataSetChanged()
        }else{
            notifyItemRangeInserted(start, realInsertCount)
        }
    }

}

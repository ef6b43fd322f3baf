/*
 * Builds a two-page pager for record statistics by inflating one layout twice, showing different
 * sections on each copy, and keeping references to the value views on both pages. The init block
 * builds both pages once and fills them from the starting record. After that, refreshInfo writes
 * each new record straight into those held views, so the pages update in place without being
 * inflated again. The pager gets the same prebuilt page views from instantiateItem and matches
 * them by equality in isViewFromObject.
 */
package co.evsaren.hiking.hikingbiji.data.util.recordinfopager

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import co.evsaren.hiking.hikingbiji.R

import com.bumptech.glide.Glide

/**
 * Two-page pager for one RecordInfo: distance, time and altitude, then GPS signal, accuracy and speed.
 */
class RecordInfoPagerAdapter(val context: Context, var recordInfo: RecordInfo) : PagerAdapter() {

    /**
     * Tag for the debug log in isViewFromObject; simpleName is nullable, which is why the type is
     * String?.
     */
    private val TAG: String? = RecordInfoPagerAdapter::class.simpleName

    /**
     * These lateinit fields are set only in initPageView, and refreshInfo writes into them, so
     * refreshInfo must not run before the pages are inflated.
     */
    lateinit var textView_recordInfo_totalDistance: TextView
    lateinit var textView_recordInfo_totalTime: TextView
    lateinit var textView_recordInfo_currentAltitude: TextView
    lateinit var imageView_recordInfo_gps: ImageView
    lateinit var textView_recordInfo_accuracy: TextView
    lateinit var textView_recordInfo_verticalAccuracy: TextView

    /**
     * Holds the first page at index 0 and the second at index 1; instantiateItem indexes it by
     * position, so its size and order must match getCount.
     */
    var pageViews: MutableList<View> = ArrayList()

    init {
        initPageView()
    }

    private fun initPageView() {
        // Inflated with no parent, so the view stays detached until instantiateItem adds it to the
        // pager container.
        val row1 = LayoutInflater.from(context).inflate(R.layout.item_record_info, null)
        val linearLayout_recordInfo_tab1 = row1.findViewById<LinearLayout>(R.id.linearLayout_recordInfo_tab1)
        val linearLayout_recordInfo_tab2 = row1.findViewById<LinearLayout>(R.id.linearLayout_recordInfo_tab2)
        val linearLayout_recordInfo_tab3 = row1.findViewById<LinearLayout>(R.id.linearLayout_recordInfo_tab3)
        val imageView_recordInfo_next = row1.findViewById<ImageView>(R.id.imageView_recordInfo_next)
        // Only tabs 1 to 3 and the next arrow are made visible here; every other section keeps the
        // visibility set in the layout.
        linearLayout_recordInfo_tab1.visibility = View.VISIBLE
        linearLayout_recordInfo_tab2.visibility = View.VISIBLE
        linearLayout_recordInfo_tab3.visibility = View.VISIBLE
        imageView_recordInfo_next.visibility = View.VISIBLE

        // The layout's generic info1 to info3 slots hold distance, time and altitude on the first
        // page.
        textView_recordInfo_totalDistance = row1.findViewById<TextView>(R.id.textView_recordInfo_info1)
        textView_recordInfo_totalTime = row1.findViewById<TextView>(R.id.textView_recordInfo_info2)
        textView_recordInfo_currentAltitude = row1.findViewById<TextView>(R.id.textView_recordInfo_info3)

        // The second page reuses the same layout, relabelled for GPS details
        val row2 = LayoutInflater.from(context).inflate(R.layout.item_record_info, null)
        val linearLayout_recordInfo_tab4 = row2.findViewById<LinearLayout>(R.id.linearLayout_recordInfo_tab4)
        val linearLayout_recordInfo_tab2_2 = row2.findViewById<LinearLayout>(R.id.linearLayout_recordInfo_tab2)
        val linearLayout_recordInfo_tab3_2 = row2.findViewById<LinearLayout>(R.id.linearLayout_recordInfo_tab3)
        val imageView_recordInfo_previous_2 = row2.findViewById<ImageView>(R.id.imageView_recordInfo_previous)
        linearLayout_recordInfo_tab4.visibility = View.VISIBLE
        linearLayout_recordInfo_tab2_2.visibility = View.VISIBLE
        linearLayout_recordInfo_tab3_2.visibility = View.VISIBLE
        imageView_recordInfo_previous_2.visibility = View.VISIBLE
        row2.findViewById<TextView>(R.id.textView_recordInfo_title4).setText(context.getString(R.string.gps))
        row2.findViewById<TextView>(R.id.textView_recordInfo_title2).setText(context.getString(R.string.info_gps_accuracy))
        row2.findViewById<TextView>(R.id.textView_recordInfo_title3).setText(context.getString(R.string.info_current_speed))

        // On the second page the tab4 image slot shows GPS signal, and the info2 and info3 slots
        // sit under the relabelled titles.
        imageView_recordInfo_gps = row2.findViewById<ImageView>(R.id.imageView_recordInfo_image4)
        textView_recordInfo_accuracy = row2.findViewById<TextView>(R.id.textView_recordInfo_info2)
        textView_recordInfo_verticalAccuracy = row2.findViewById<TextView>(R.id.textView_recordInfo_info3)

        // Runs after every lateinit view is assigned; running it earlier would throw
        // UninitializedPropertyAccessException.
        refreshInfo(recordInfo)
        pageViews.add(row1)
        pageViews.add(row2)
    }

    override fun getCount(): Int {
        return 2
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        Log.d(TAG, "o == view: " + (o == view))
        // instantiateItem returns the page view itself, so a plain equality check decides whether
        // a view belongs to a page.
        return o == view
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Adds the same prebuilt view each time; no new view is created for each call.
        container.addView(pageViews[position])
        return pageViews[position]
    }

    /**
     * Replaces the stored record and rewrites every held view on both pages.
     */
    fun refreshInfo(recordInfo: RecordInfo) {
        this.recordInfo = recordInfo
        textView_recordInfo_totalDistance.setText(recordInfo.totalDistance)
        textView_recordInfo_totalTime.setText(recordInfo.totalTime)
        textView_recordInfo_currentAltitude.setText(recordInfo.currentAltitude)
        // Picks a bar icon from gpsSnr in steps of 5; for example, 22 fails the checks for below
        // 15 and below 20 but passes below 25, so it shows two bars, and 30 or more shows four
        // bars.
        if (recordInfo.gpsSnr < 15) {
            Glide.with(context).load(R.drawable.ic_signal_cellular_0_bar_black_24dp).into(imageView_recordInfo_gps)
        } else if (recordInfo.gpsSnr < 20) {
            Glide.with(context).load(R.drawable.ic_signal_cellular_1_bar_black_24dp).into(imageView_recordInfo_gps)
        } else if (recordInfo.gpsSnr < 25) {
            Glide.with(context).load(R.drawable.ic_signal_cellular_2_bar_black_24dp).into(imageView_recordInfo_gps)
        } else if (recordInfo.gpsSnr < 30) {
            Glide.with(context).load(R.drawable.ic_signal_cellular_3_bar_black_24dp).into(imageView_recordInfo_gps)
        } else {
            Glide.with(context).load(R.drawable.ic_signal_cellular_4_bar_black_24dp).into(imageView_recordInfo_gps)
        }

        textView_recordInfo_accuracy.setText(recordInfo.accuracy)
        // This field holds the third slot of the second page, which is titled current speed, so it
        // receives currentSpeed.
        textView_recordInfo_verticalAccuracy.setText(recordInfo.currentSpeed)
    }

}

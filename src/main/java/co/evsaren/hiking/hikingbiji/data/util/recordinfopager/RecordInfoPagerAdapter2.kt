/*
 * A two-page RecyclerView adapter showing recording stats: page 0 shows distance, total time and
 * altitude, and page 1 shows GPS accuracy, current speed and a signal-strength icon chosen from
 * the SNR. onBindViewHolder fills each page from recordInfo and also stores that page's value
 * views in adapter fields. refreshInfo and setDefault later write straight into those stored views
 * without a rebind. Fields for a page that has not been bound stay null and are skipped through
 * safe calls or null checks.
 */
package co.evsaren.hiking.hikingbiji.data.util.recordinfopager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker

import com.bumptech.glide.Glide

/**
 * Only onBindViewHolder reads this property; refreshInfo writes its argument to the views without
 * storing it here, so a later rebind draws from whatever this property holds.
 */
class RecordInfoPagerAdapter2(var recordInfo: RecordInfo) : RecyclerView.Adapter<RecordInfoPagerAdapter2.ViewHolder>() {

    /**
     * Assigned in every onCreateViewHolder from the parent, and used for string lookups and Glide
     * loads.
     */
    lateinit var context: Context

    /**
     * Page 0 views cached on bind; each stays null until position 0 has been bound, and a later
     * bind of that page replaces it.
     */
    var textView_recordInfo_totalDistance: TextView? = null
    var textView_recordInfo_totalTime: TextView? = null
    var textView_recordInfo_currentAltitude: TextView? = null
    /**
     * Page 1 views cached on bind; each stays null until position 1 has been bound.
     */
    var imageView_recordInfo_gps: ImageView? = null
    var textView_recordInfo_accuracy: TextView? = null
    var textView_recordInfo_currentSpeed: TextView? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both pages inflate the same item layout, and each page makes a different subset of these
         * tabs and arrows visible.
         */
        var linearLayout_recordInfo_tab1               : LinearLayout = itemView.findViewById(R.id.linearLayout_recordInfo_tab1)
        var linearLayout_recordInfo_tab2               : LinearLayout = itemView.findViewById(R.id.linearLayout_recordInfo_tab2)
        var linearLayout_recordInfo_tab3               : LinearLayout = itemView.findViewById(R.id.linearLayout_recordInfo_tab3)
        var linearLayout_recordInfo_tab4               : LinearLayout = itemView.findViewById(R.id.linearLayout_recordInfo_tab4)
        var imageView_recordInfo_next                  : ImageView    = itemView.findViewById(R.id.imageView_recordInfo_next)
        var imageView_recordInfo_previous              : ImageView    = itemView.findViewById(R.id.imageView_recordInfo_previous)
        var textView_recordInfo_title2                 : TextView     = itemView.findViewById(R.id.textView_recordInfo_title2)
        var textView_recordInfo_title3                 : TextView     = itemView.findViewById(R.id.textView_recordInfo_title3)
        var textView_recordInfo_title4                 : TextView     = itemView.findViewById(R.id.textView_recordInfo_title4)
        var textView_recordInfo_info1                  : TextView     = itemView.findViewById(R.id.textView_recordInfo_info1)
        var textView_recordInfo_info2                  : TextView     = itemView.findViewById(R.id.textView_recordInfo_info2)
        var textView_recordInfo_info3                  : TextView     = itemView.findViewById(R.id.textView_recordInfo_info3)
        var imageView_recordInfo_image4                : ImageView    = itemView.findViewById(R.id.imageView_recordInfo_image4)

    }

    /**
     * Capturing the context here means a bind or Glide call on an image field that is non-null
     * always follows at least one view creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_record_info, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The page count is fixed at two and does not depend on recordInfo.
        return 2
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        when(position){

            0 -> {

                // This branch only sets views to VISIBLE, so views it does not touch keep the
                // visibility given by the inflated layout or an earlier bind.
                holder.linearLayout_recordInfo_tab1.visibility = View.VISIBLE
                holder.linearLayout_recordInfo_tab2.visibility = View.VISIBLE
                holder.linearLayout_recordInfo_tab3.visibility = View.VISIBLE
                holder.imageView_recordInfo_next.visibility = View.VISIBLE

                // Caching these views is what lets refreshInfo and setDefault update page 0 later.
                textView_recordInfo_totalDistance = holder.textView_recordInfo_info1
                textView_recordInfo_totalTime = holder.textView_recordInfo_info2
                textView_recordInfo_currentAltitude = holder.textView_recordInfo_info3

                textView_recordInfo_totalDistance!!.text = recordInfo.totalDistance
                textView_recordInfo_totalTime!!.text = recordInfo.totalTime
                textView_recordInfo_currentAltitude!!.text = recordInfo.currentAltitude

            }

            1 -> {

                // Page 1 reuses value slots 2 and 3 for accuracy and speed, and uses the image in
                // slot 4 for the GPS icon.
                holder.linearLayout_recordInfo_tab2.visibility = View.VISIBLE
                holder.linearLayout_recordInfo_tab3.visibility = View.VISIBLE
                holder.linearLayout_recordInfo_tab4.visibility = View.VISIBLE
                holder.imageView_recordInfo_previous.visibility = View.VISIBLE

                //data
                imageView_recordInfo_gps = holder.imageView_recordInfo_image4
                textView_recordInfo_accuracy = holder.textView_recordInfo_info2
                textView_recordInfo_currentSpeed = holder.textView_recordInfo_info3

                //titles
                holder.textView_recordInfo_title2.text = context.getString(R.string.info_gps_accuracy)
                holder.textView_recordInfo_title3.text = context.getString(R.string.info_current_speed)
                holder.textView_recordInfo_title4.text = context.getString(R.string.gps)

                // SNR maps to bars: below 15 gives 0 bars, [15,20) gives 1, [20,25) gives 2,
                // [25,30) gives 3, and 30 or more gives 4. For example, 22.5 fails the <15 and <20
                // tests and passes <25, so the 2-bar icon loads.
                if(recordInfo.gpsSnr < 15.0f){
                    Glide.with(context).load(R.drawable.ic_signal_cellular_0_bar_black_24dp).into(imageView_recordInfo_gps!!)
                }
                else if(recordInfo.gpsSnr < 20.0f){
                    Glide.with(context).load(R.drawable.ic_signal_cellular_1_bar_black_24dp).into(imageView_recordInfo_gps!!)
                }
                else if(recordInfo.gpsSnr < 25.0f){
                    Glide.with(context).load(R.drawable.ic_signal_cellular_2_bar_black_24dp).into(imageView_recordInfo_gps!!)
                }
                else if(recordInfo.gpsSnr < 30.0f){
                    Glide.with(context).load(R.drawable.ic_signal_cellular_3_bar_black_24dp).into(imageView_recordInfo_gps!!)
                }
                else{
                    Glide.with(context).load(R.drawable.ic_signal_cellular_4_bar_black_24dp).into(imageView_recordInfo_gps!!)
                }

                textView_recordInfo_accuracy!!.text = recordInfo.accuracy
                textView_recordInfo_currentSpeed!!.text = recordInfo.currentSpeed

            }

        }

    }

    /**
     * Pushes new values into whichever cached views exist, using the same SNR scale as
     * onBindViewHolder. If a page has not been bound yet, its fields are null and its updates are
     * skipped.
     */
    fun refreshInfo(recordInfo: RecordInfo){

        textView_recordInfo_totalDistance?.text = recordInfo.totalDistance
        textView_recordInfo_totalTime?.text = recordInfo.totalTime
        textView_recordInfo_currentAltitude?.text = recordInfo.currentAltitude

        // The image field is set only during a bind, which comes after onCreateViewHolder, so
        // context is initialized whenever this branch reads it.
        if(imageView_recordInfo_gps != null) {
            if (recordInfo.gpsSnr < 15.0f) {
                Glide.with(context).load(R.drawable.ic_signal_cellular_0_bar_black_24dp).into(imageView_recordInfo_gps!!)
            } else if (recordInfo.gpsSnr < 20.0f) {
                Glide.with(context).load(R.drawable.ic_signal_cellular_1_bar_black_24dp).into(imageView_recordInfo_gps!!)
            } else if (recordInfo.gpsSnr < 25.0f) {
                Glide.with(context).load(R.drawable.ic_signal_cellular_2_bar_black_24dp).into(imageView_recordInfo_gps!!)
            } else if (recordInfo.gpsSnr < 30.0f) {
                Glide.with(context).load(R.drawable.ic_signal_cellular_3_bar_black_24dp).into(imageView_recordInfo_gps!!)
            } else {
                Glide.with(context).load(R.drawable.ic_signal_cellular_4_bar_black_24dp).into(imageView_recordInfo_gps!!)
            }
        }

        textView_recordInfo_accuracy?.text = recordInfo.accuracy
        textView_recordInfo_currentSpeed?.text = recordInfo.currentSpeed

    }

    /**
     * Resets the cached views to fixed placeholder text and the 0-bar icon.
     */
    fun setDefault(){

        textView_recordInfo_totalDistance?.text = "0m"
        textView_recordInfo_totalTime?.text = "00:00:00"
        textView_recordInfo_currentAltitude?.text = "unknown"

        // Because && short-circuits, context is never read when no image is cached. The icon is
        // reset only when DeviceChecker.isValidContextForGlide also returns true.
        if(imageView_recordInfo_gps != null && DeviceChecker.isValidContextForGlide(context)) Glide.with(context).load(R.drawable.ic_signal_cellular_0_bar_black_24dp).into(imageView_recordInfo_gps!!)

        textView_recordInfo_accuracy?.text = "unknown"
        textView_recordInfo_currentSpeed?.text = "unknown"

    }

}

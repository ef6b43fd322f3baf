/*
 * Binds the list of response-time ranges into simple rows and turns a tap into the activity's
 * result. Each row shows one range string with its icon hidden and turns green when it matches the
 * activity's choseTime. On click, the row hands that string back under the CHOSE_TIME extra with
 * RESULT_OK and then finishes the activity.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.regionfilter.filterresponsetime

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.R

class FilterResponseTimeAdapter(
    private val filterResponseTimeActivity: FilterResponseTimeActivity,
    private val timeList: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return timeList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        val viewHolder = holder as ViewHolder
        viewHolder.imageView_simple2.visibility = View.GONE
        viewHolder.textView_simple2_title.text = timeList[position]
        // Highlight the chosen time, or "within 1 week" when nothing was chosen
        if (filterResponseTimeActivity.choseTime == timeList[position] ||
            filterResponseTimeActivity.choseTime == "" &&
            timeList[position] == filterResponseTimeActivity.getString(R.string.info_within_1week)
        )
            (viewHolder).textView_simple2_title.setTextColor(
                ContextCompat.getColor(
                    filterResponseTimeActivity,
                    R.color.chose_green
                )
            )
        // The listener captures the position it was bound with and returns the string at that
        // position, so tapping the third row returns the info_within_1week text as CHOSE_TIME.
        viewHolder.constraintLayout_simple2.setOnClickListener {
            val intent: Intent = Intent()
            intent.putExtra("CHOSE_TIME", timeList[position])
            filterResponseTimeActivity.setResult(Activity.RESULT_OK, intent)
            filterResponseTimeActivity.finish()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_simple2, parent, false)
        return ViewHolder(
            view
        )
    }

    /**
     * Looks up the row's views once, so rebinding only updates text, colour and visibility.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val constraintLayout_simple2: ConstraintLayout = itemView.findViewById(R.id.constraintLayout_simple2)
        val textView_simple2_title: TextView = itemView.findViewById(R.id.textView_simple2_title)
        val imageView_simple2: ImageView = itemView.findViewById(R.id.imageView_simple2)
    }

}

/*
 * Shows fire departments as rows of name and phone, and passes a tapped row back to the activity
 * that created the adapter. onCreateViewHolder inflates each row and sets its height from the
 * parent's current height. onBindViewHolder fills in the two texts and subscribes to row clicks,
 * throttled to one per second. Each handled click calls the activity's itemChose with the entry at
 * the position that was bound.
 */
package co.evsaren.hiking.hikingbiji.ui.rescue.FireDepartList

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.R

import com.jakewharton.rxbinding4.view.clicks

import java.util.concurrent.TimeUnit

class FireDepartAdapter(private val fireDepartListActivity: FireDepartListActivity,
                        private var fireDepartList: List<FireDepartmentItem>
) : RecyclerView.Adapter<FireDepartAdapter.ViewHolder>() {
    override fun getItemCount(): Int = fireDepartList.size
    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView_fire_depart_title.text = fireDepartList[position].name
        holder.textView_fire_depart_phone.text = fireDepartList[position].phone
        // Only the first tap within a second is handled
        holder.constraintLayout_fire_depart_frame.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // The position is the one captured when this row was bound; itemChose ends the
                // activity with this item as its result.
                fireDepartListActivity.itemChose(fireDepartList[position])
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fire_depart, parent, false)
        // Each row takes a fifth of the list's height
        val type = view.layoutParams
        // The height is worked out once, when the row is created, so every row is the same fixed
        // size. For a parent 1000 px tall, each row is 200 px, and about five rows fit on screen.
        type.height = (parent.height * 0.2).toInt()
        view.layoutParams = type
        return ViewHolder(view)
    }

    /**
     * Looks up the three row views once, when the row is created, so that binding only sets text
     * and attaches the click handler.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val constraintLayout_fire_depart_frame: ConstraintLayout =
            itemView.findViewById(R.id.constraintLayout_fire_depart_frame) as ConstraintLayout
        val textView_fire_depart_title: TextView =
            itemView.findViewById(R.id.textView_fire_depart_title) as TextView
        val textView_fire_depart_phone: TextView =
            itemView.findViewById(R.id.textView_fire_depart_phone) as TextView
    }
}

/*
 * Fills a RecyclerView with one cell per TreasureState, showing its image through Glide and its
 * obtain count as bold text. The ViewHolder looks up the frame, image and title views once when
 * onCreateViewHolder inflates item_simple5, and onBindViewHolder refills those same views for each
 * position. Both the count and the bound data are read straight from treasureStateList, so
 * reassigning that var changes what later binds show.
 */
package co.evsaren.hiking.hikingbiji.data.util.treasuresummary

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureState
import com.bumptech.glide.Glide

class TreasureSummaryAdapter(
    var context: Context,
    var treasureStateList: List<TreasureState>
) : RecyclerView.Adapter<TreasureSummaryAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val constraintLayout_simple5_frame: ConstraintLayout = itemView.findViewById(R.id.constraintLayout_simple5_frame)
        val imageView_simple5_image: ImageView = itemView.findViewById(R.id.imageView_simple5_image)
        val textView_simple5_title: TextView = itemView.findViewById(R.id.textView_simple5_title)
    }

    override fun getItemCount(): Int {
        return treasureStateList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every bind replaces the frame's layout params with WRAP_CONTENT in both directions, so
        // each cell sizes to its image and text.
        holder.constraintLayout_simple5_frame.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        Glide.with(context).load(treasureStateList[position].imageUrl).into(holder.imageView_simple5_image)
        // obtainCount is shown as plain text, so a count of 3 appears as "3".
        holder.textView_simple5_title.text = treasureStateList[position].obtainCount.toString()
        // Passing the view's current typeface keeps its font family and only adds bold.
        holder.textView_simple5_title.setTypeface(holder.textView_simple5_title.typeface, Typeface.BOLD)
    }

    //onCreateViewHolder方法返回了一段ViewHolder代碼
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        var v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_simple5, parent, false)
        return ViewHolder(v)
    }


}

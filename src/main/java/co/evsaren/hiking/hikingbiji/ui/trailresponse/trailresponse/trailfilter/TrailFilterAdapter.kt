/*
 * Renders the trail list for the filter screen and turns a tap into the activity's result. With
 * matches, each row shows a trail's name and location, and a tap returns its trail_name and
 * trail_id. With an empty list, a single row offers the typed search text as a new trail and
 * returns trail_id "0". The layout is chosen by whether the list is empty, not by viewType, so all
 * rows are in one mode at a time. The activity swaps in a new adapter on every search rather than
 * updating this one.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.trailfilter

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.db.traildata.TrailDataEntity
import co.evsaren.hiking.hikingbiji.data.util.data.LoadMoreAdapter
import com.bumptech.glide.Glide

class TrailFilterAdapter(
    private var trailFilterActivity: TrailFilterActivity,
    private var trailDataList: List<TrailDataEntity>?
) : LoadMoreAdapter() {

    private val TAG = TrailFilterAdapter::class.simpleName

    private val viewModel = ViewModelProviders.of(
        this.trailFilterActivity
    ).get(TrailFilterViewModel::class.java)

    /**
     * Null gives 0 rows and an empty list gives 1 row, the add-trail prompt. Otherwise there is
     * one row per trail, so 3 matches give 3 rows.
     */
    override fun _getItemCount(): Int {
        Log.d(TAG, "_getItemCount: trailDataList!!.size: " + trailDataList!!.size)
        return if (trailDataList == null) {
            0
        } else if (trailDataList!!.size == 0) {
            1
        } else {
            trailDataList!!.size
        }
    }

    /**
     * Every holder gets the same layout, decided by list emptiness, because viewType is not used.
     */
    override fun _onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        Log.d(TAG, "_onCreateViewHolder: trailDataList!!.size: " + trailDataList!!.size)
        if (this.trailDataList!!.size == 0) {
            var itemView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_simple4, parent, false)
            return AddTrailViewHolder(itemView)
        } else {
            var itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_simple, parent, false)
            return ViewHolder(itemView)
        }
    }

    override fun _onBindViewHolder(
        h: RecyclerView.ViewHolder,
        position: Int
    ) {
        Log.d(TAG, "_onBindViewHolder: trailDataList!!.size: " + trailDataList!!.size)
        if (this.trailDataList!!.size == 0) {
            // Position is ignored here because the empty-list mode has exactly one row.
            val holder: AddTrailViewHolder = h as AddTrailViewHolder
            Glide.with(this.trailFilterActivity).load(R.mipmap.ic_add_trail)
                .into(holder.imageView_simple4)
            // The row shows the current search text inside a fixed prompt.
            holder.textView_simple4.text =
                "在路線中加上「" + this.trailFilterActivity.getSearchViewText() + "」"
            holder.constraintLayout_simple4.setOnClickListener {
                var intent = Intent()
                // The text is read when the row is tapped, so it matches the box at that moment
                // rather than at bind time.
                intent.putExtra("trail_title", this.trailFilterActivity.getSearchViewText())
                intent.putExtra("trail_id", "0")
                this.trailFilterActivity.setResult(Activity.RESULT_OK, intent)
                this.trailFilterActivity.finish()
            }

        } else {
            val holder: ViewHolder = h as ViewHolder
            holder.textView_title.text = this.trailDataList!![position].trail_name
            holder.textView_content.text = this.trailDataList!![position].location
            // The listener captures the bound position and reads the list when tapped.
            holder.constarintLayout_frame.setOnClickListener {
                var intent = Intent()
                intent.putExtra("trail_title", this.trailDataList!![position].trail_name)
                intent.putExtra("trail_id", this.trailDataList!![position].trail_id)
                this.trailFilterActivity.setResult(Activity.RESULT_OK, intent)
                this.trailFilterActivity.finish()
            }
        }
    }

    /**
     * Views of the single add-trail row from item_simple4.
     */
    inner class AddTrailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val constraintLayout_simple4: ConstraintLayout = itemView.findViewById(
            R.id.constraintLayout_simple4
        )
        val imageView_simple4: ImageView = itemView.findViewById(R.id.imageView_simple4)
        val textView_simple4: TextView = itemView.findViewById(R.id.textView_simple4)

    }

    /**
     * Views of a normal trail row from item_simple.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView_title: TextView = itemView.findViewById(R.id.textView_title)
        val textView_content: TextView = itemView.findViewById(R.id.textView_content)
        val constarintLayout_frame: ConstraintLayout = itemView.findViewById(R.id.constarintLayout_frame)

    }

    /**
     * Kotlin's != calls equals, so a list with different contents replaces the stored one and
     * redraws everything. Otherwise the rows from start onward are reported as inserted and then
     * changed. For example, size 25 with start 20 gives 5 inserted at 20 and 5 changed.
     */
    fun insert(
        trailDataList: List<TrailDataEntity>?,
        start: Int
    ) {
        Log.d(TAG, "start: " + start)
        val count = trailDataList!!.size - start
        Log.d(TAG, "count: " + count)
        if (this.trailDataList != trailDataList) {
            this.trailDataList = trailDataList
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(start, count)
            notifyItemRangeChanged(start, itemCount - start)
        }
    }
}

/*
 * Binds each TrailReportTypeEntity to a row showing its name, its example text and its icon on a
 * circular background. Glide loads the icon, and the entity's background string colours the
 * circle. Tapping a row puts the entity's fields into an Intent, sets it as the activity's
 * RESULT_OK result and finishes the activity. The caller therefore reads "type_id",
 * "response_category", "response_icon_url", "response_background" and "response_marker_url" from
 * the returned data.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.categoryfilter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.db.trailreporttype.TrailReportTypeEntity
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView

class CategoryFilterAdapter(
    private val categoryFilterActivity: CategoryFilterActivity,
    private var responseCategoryList: List<TrailReportTypeEntity>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Uses the activity's class name, so this adapter's log lines appear under the
     * "CategoryFilterActivity" tag.
     */
    private val TAG = CategoryFilterActivity::class.simpleName

    override fun getItemCount() = responseCategoryList.size

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        h as ViewHolder
        // The listener captures the position at bind time and reads the entity from
        // responseCategoryList when tapped.
        h.constraintLayout_simplePhoto_frame.setOnClickListener {
            val intent = Intent()
            intent.putExtra("type_id", responseCategoryList[position].type_id)
            intent.putExtra("response_category", responseCategoryList[position].type_name)
            intent.putExtra("response_icon_url", responseCategoryList[position].type_icon)
            intent.putExtra("response_background", responseCategoryList[position].background)
            intent.putExtra("response_marker_url", responseCategoryList[position].type_marker)
            categoryFilterActivity.setResult(Activity.RESULT_OK, intent)
            categoryFilterActivity.finish()
        }
        h.textView_simplePhoto.text = responseCategoryList[position].type_name
        h.textView_simplePhoto_content.text = responseCategoryList[position].type_example
        Glide.with(categoryFilterActivity).load(responseCategoryList[position].type_icon)
            .into(h.circleImageView_simplePhoto)
        Log.d(TAG, "onBindViewHolder: background: ${responseCategoryList[position].background}")
        Log.d(TAG, "onBindViewHolder: type_icon: ${responseCategoryList[position].type_icon}")
        // background must be a string that Color.parseColor accepts, such as "#RRGGBB" or
        // "#AARRGGBB". Otherwise parseColor throws an IllegalArgumentException and binding fails.
        h.circleImageView_simplePhoto.setCircleBackgroundColor(Color.parseColor(responseCategoryList[position].background))
    }

    /**
     * The second parameter is really the view type. Because getItemViewType returns the position,
     * it equals the row index, but it is not used here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_simple_photo,parent,false)
        return ViewHolder(v)
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position, never across different rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * The four views are looked up once per holder, and onBindViewHolder then fills them for each
     * bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val constraintLayout_simplePhoto_frame = itemView.findViewById<ConstraintLayout>(R.id.constraintLayout_simplePhoto_frame)
        val circleImageView_simplePhoto = itemView.findViewById<CircleImageView>(R.id.circleImageView_simplePhoto)
        val textView_simplePhoto = itemView.findViewById<TextView>(R.id.textView_simplePhoto_title)
        val textView_simplePhoto_content = itemView.findViewById<TextView>(R.id.textView_simplePhoto_content)
    }
}

/*
 * Binds each response category to a row showing its name, an icon loaded by Glide and a check
 * mark. A checked row shows the mark and tints the icon circle with the category's own color
 * string. An unchecked row hides the mark and uses light gray. Tapping a row flips the flag on the
 * item itself and repaints only that row, so the change is seen by whoever holds the list.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.regionfilter.filterresponsecategory

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.data.TrailResponseFilterCategory

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

class FilterResponseCategoryAdapter(
    private val filterResponseCategoryActivity: FilterResponseCategoryActivity,
    private var responseFilterCategoryList: List<TrailResponseFilterCategory>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every row inflates the same item_simple3 layout without attaching it to the parent, because
     * RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_simple3, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this cast holds.
        val viewHolder = h as ViewHolder
        viewHolder.textView_itemSimple3_title.text = responseFilterCategoryList!![position].response_condition
        Glide.with(filterResponseCategoryActivity).load(responseFilterCategoryList!![position].response_icon_path).into(viewHolder.circleImageView_itemSimple3_icon)
        // response_icon_color must be a string that Color.parseColor accepts, such as "#RRGGBB";
        // any other string makes it throw.
        if (responseFilterCategoryList!![position].response_filter_isChecked) {
            viewHolder.imageView_itemSimple3_check.visibility = View.VISIBLE
            viewHolder.circleImageView_itemSimple3_icon.setCircleBackgroundColor(Color.parseColor(responseFilterCategoryList!![position].response_icon_color))
        } else if (!responseFilterCategoryList!![position].response_filter_isChecked) {
            // INVISIBLE, unlike GONE, keeps the check mark's space, so the row layout does not
            // shift.
            viewHolder.imageView_itemSimple3_check.visibility = View.INVISIBLE
            viewHolder.circleImageView_itemSimple3_icon.setCircleBackgroundColor(
                ContextCompat.getColor(
                    filterResponseCategoryActivity,
                    R.color.light_gray
                )
            )
        }
        // 點擊切換勾選狀態並更新圖示顏色
        viewHolder.constraintLayout_itemSimple3.setOnClickListener {
            // Flips the flag on the shared item object and repeats the bind logic directly on this
            // holder instead of notifying the adapter.
            responseFilterCategoryList!![position].response_filter_isChecked = !responseFilterCategoryList!![position].response_filter_isChecked
            if (responseFilterCategoryList!![position].response_filter_isChecked) {
                viewHolder.imageView_itemSimple3_check.visibility = View.VISIBLE
                viewHolder.circleImageView_itemSimple3_icon.setCircleBackgroundColor(Color.parseColor(responseFilterCategoryList!![position].response_icon_color))
            } else if (!responseFilterCategoryList!![position].response_filter_isChecked) {
                viewHolder.imageView_itemSimple3_check.visibility = View.INVISIBLE
                viewHolder.circleImageView_itemSimple3_icon.setCircleBackgroundColor(
                    ContextCompat.getColor(
                        filterResponseCategoryActivity,
                        R.color.light_gray
                    )
                )
            }

        }
    }


    override fun getItemCount(): Int {
        // A null list shows no rows.
        return responseFilterCategoryList?.size ?: 0
    }

    /**
     * Holds the four views of item_simple3, looked up once for each created row.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val constraintLayout_itemSimple3: ConstraintLayout = itemView.findViewById(R.id.constraintLayout_itemSimple3)
        val circleImageView_itemSimple3_icon: CircleImageView = itemView.findViewById(R.id.circleImageView_itemSimple3_icon)
        val textView_itemSimple3_title: TextView = itemView.findViewById(R.id.textView_itemSimple3_title)
        val imageView_itemSimple3_check: ImageView = itemView.findViewById(R.id.imageView_itemSimple3_check)
    }
}

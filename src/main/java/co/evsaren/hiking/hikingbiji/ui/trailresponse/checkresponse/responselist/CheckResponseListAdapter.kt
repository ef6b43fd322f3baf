/*
 * Binds trail reports into the rows of a load-more list and opens a report dialog when a row is
 * tapped. For each row it looks up the report's type in TrailReportTypeDao to show the type icon,
 * colour and name, loads the cover image with Glide, and fills in the date and content. New pages
 * arrive through insert, which either swaps in a different list with a full refresh or announces a
 * range of appended rows. After either path, insert tells CheckResponseListFragment that
 * refreshing has finished.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.responselist

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.db.trailreporttype.TrailReportTypeDao
import co.evsaren.hiking.hikingbiji.data.db.trailreporttype.TrailReportTypeEntity
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.data.LoadMoreAdapter
import co.evsaren.hiking.hikingbiji.data.util.responseDialog.ResponseDialog
import co.evsaren.hiking.hikingbiji.data.webService.getreportlist.GetReportList

import com.bumptech.glide.Glide
import com.jakewharton.rxbinding4.view.clicks

import de.hdodenhof.circleimageview.CircleImageView

import io.realm.RealmResults

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class CheckResponseListAdapter(
    private val checkResponseListFragment: CheckResponseListFragment,
    private var reportList: ArrayList<GetReportList>,
    private val trailReportTypeDao: TrailReportTypeDao
) : LoadMoreAdapter() {
    private val TAG: String? = CheckResponseListAdapter::class.simpleName

    override fun _getItemCount(): Int {
        return reportList.size
    }

    override fun _onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: ViewHolder = holder as ViewHolder
        // Queries the type table by matching the report's type against the type_id field, and this
        // lookup runs on every bind.
        val typeData: RealmResults<TrailReportTypeEntity>? = trailReportTypeDao.searchData(
            "type_id",
            reportList[position].type
        )
        // A null or empty query result leaves reT null, and the type icon, colour and name are then
        // not set for this row.
        val reT: TrailReportTypeEntity? = typeData?.firstOrNull()
        Glide.with(checkResponseListFragment)
            .load(reportList[position].cover)
            .into(viewHolder.imageView_displayReportList)
        reportList[position].type
        if (reT != null) {
            Glide.with(checkResponseListFragment)
                .load(reT.type_icon)
                .into(viewHolder.circleImageView_displayReportList_type)
            // background must be a colour string that Color.parseColor accepts, such as #RRGGBB,
            // because any other value makes parseColor throw IllegalArgumentException during
            // binding.
            viewHolder.circleImageView_displayReportList_type.setCircleBackgroundColor(
                Color.parseColor(
                    reT.background
                )
            )
            viewHolder.textView_displayReportList_type.text = reT.type_name
        }
        viewHolder.textView_displayReportList_date.text =
            reportList[position].happenDate
        viewHolder.textView_displayReportList_content.text =
            reportList[position].content
        // Throttle clicks so the report dialog opens only once per second
        viewHolder.constraintLayout_displayReportList_frame.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                // Each accepted click builds a new ResponseDialog from the fragment's activity,
                // and any error in the click stream goes to DeviceController.sendCrashlytics.
                val responseDialog: ResponseDialog =
                    ResponseDialog(
                        checkResponseListFragment.activity
                    )
                // When no dialog comes back for this report id, the user sees a short toast asking
                // them to check the network instead.
                val dialog = responseDialog.getInstence(
                    reportList[position].reportId
                )
                if (dialog != null) dialog.show() else Toast.makeText(
                    checkResponseListFragment.context,
                    checkResponseListFragment.getString(R.string.please_check_network),
                    Toast.LENGTH_SHORT
                ).show()
            }) { t -> DeviceController.sendCrashlytics(t) }
    }

    override fun _onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_delayreportlist, parent, false)
        return ViewHolder(
            view
        )
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val constraintLayout_displayReportList_frame: ConstraintLayout = itemView.findViewById(R.id.constraintLayout_displayReportList_frame)
        val imageView_displayReportList: ImageView = itemView.findViewById(R.id.imageView_displayReportList)
        val circleImageView_displayReportList_type: CircleImageView = itemView.findViewById(R.id.circleImageView_displayReportList_type)
        val textView_displayReportList_type: TextView = itemView.findViewById(R.id.textView_displayReportList_type)
        val textView_displayReportList_date: TextView = itemView.findViewById(R.id.textView_displayReportList_date)
        val textView_displayReportList_content: TextView = itemView.findViewById(R.id.textView_displayReportList_content)
    }

    /**
     * positionStart is the index of the first new row and reportList is the full list after
     * loading, so itemCount is the number of appended rows: a list grown to 30 items with
     * positionStart 20 gives itemCount 10. The != check uses ArrayList equality, so it compares
     * contents rather than identity. Different contents replace the held list and trigger a full
     * refresh, while equal contents take the range-insert path.
     */
    fun insert(reportList: ArrayList<GetReportList>, positionStart: Int) {
        val itemCount = reportList.size - positionStart
        if (this.reportList != reportList) {
            this.reportList = reportList
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(positionStart, itemCount)
        }
        // The fragment is told the refresh is complete on both paths, after the adapter has been
        // notified.
        checkResponseListFragment.refreshCompleted()
    }

}

/*
 * Shows a list of report points as rows, each with a type name looked up through the DAO, an icon
 * loaded by Glide from iconUrl, and happenTime as a subtitle. The adapter keeps the list as given
 * and reads it by position on every bind and click. The DAO is created by the caller, and
 * ReportListDialog builds it on a Realm it opened. Tapping a row parses latLng into coordinates
 * and opens a ResponseDialog for that report.
 */
package co.evsaren.hiking.hikingbiji.data.util.responseDialog.responselistdialog

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.db.trailreporttype.TrailReportTypeDao
import co.evsaren.hiking.hikingbiji.data.db.trailreporttype.TrailReportTypeEntity
import co.evsaren.hiking.hikingbiji.data.util.responseDialog.ResponseDialog
import com.bumptech.glide.Glide
import io.realm.RealmResults

class ReportListAdapter(
    private val context : Context,
    private val reportLists: List<ReportPoint>,
    private val trailReportTypeDao: TrailReportTypeDao
) : RecyclerView.Adapter<ReportListAdapter.ViewHolder>() {

    private val TAG = ReportListAdapter::class.simpleName

    /**
     * The row count follows the list size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return reportLists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        Log.d(TAG, "reportLists[position].report_id: ${reportLists[position].report_id}")
        Log.d(TAG, "reportLists[position].type: ${reportLists[position].type}")
        // The report's type is looked up by "type_id" for its display name; a null or empty
        // lookup leaves the row title empty.
        holder.textView_reportlist.text =
            trailReportTypeDao.searchData("type_id", reportLists[position].type)?.firstOrNull()?.type_name


        Glide.with(context).load(reportLists[position].iconUrl).into(holder.imageView_reportlist)

        // The listener reads reportLists at the position captured when this row was bound.
        holder.constraintlayout_reportlist_main.setOnClickListener {
            Log.d(TAG, "clicked.report_id: ${reportLists[position].report_id}")
            // latLng is stored as "latitude,longitude"
            val list = reportLists[position].latLng.split(",")
            ResponseDialog(context).getInstence(
                reportLists[position].report_id,
                list[0].toDouble(),
                list[1].toDouble()
            ).show()
        }

        // happenTime is shown exactly as stored, with no formatting.
        holder.textView_sub_reportlist.text = reportLists[position].happenTime
    }

    /**
     * Passing the parent applies the row layout's params, and attachToRoot is false because
     * RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_reportlist, parent, false)
        return ViewHolder(view)
    }

    /**
     * Holds each row's views, found once when the holder is created, so binding does not search
     * the layout again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val constraintlayout_reportlist_main : ConstraintLayout = itemView.findViewById(R.id.constraintlayout_reportlist_main)
        val textView_reportlist: TextView = itemView.findViewById(R.id.textView_reportlist)
        val imageView_reportlist: ImageView = itemView.findViewById(R.id.imageView_reportlist)
        val textView_sub_reportlist: TextView = itemView.findViewById(R.id.textView_sub_reportlist)
    }
}

/*
 * Shows report points in a dialog list. getInstance opens the default Realm, wraps it in a
 * TrailReportTypeDao and stores the points. It then inflates dialog_reportlist, attaches a
 * ReportListAdapter to its RecyclerView through initView, and returns a new AlertDialog built
 * around that view. getInstance must run first, because initView and dismiss read lateinit fields
 * that only it sets.
 */
package co.evsaren.hiking.hikingbiji.data.util.responseDialog.responselistdialog

import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.db.trailreporttype.TrailReportTypeDao
import co.evsaren.hiking.hikingbiji.data.util.data.LinearLayoutManagerWrapper
import io.realm.Realm

class ReportListDialog(context: Context) : android.app.AlertDialog(context) {

    private val TAG = ReportListDialog::class.simpleName
    /**
     * These lateinit fields are assigned only in getInstance, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var reportPoints : List<ReportPoint>
    private lateinit var trailReportTypeDao: TrailReportTypeDao
    private lateinit var realm: Realm

    private fun initView(mcontext : Context, view : View){
        val recyclerView : RecyclerView = view.findViewById(R.id.recyclerView_reportlist)
        // The list is vertical and not reversed, so the first point appears at the top.
        val linearLayoutManager = LinearLayoutManagerWrapper(mcontext, RecyclerView.VERTICAL, false)
        recyclerView.adapter = ReportListAdapter(mcontext, reportPoints, trailReportTypeDao)
        recyclerView.layoutManager = linearLayoutManager
    }

    override fun dismiss() {
        // The Realm is closed before the base dismiss runs.
        realm.close()
        super.dismiss()
    }

    fun getInstance(reportPoints : List<ReportPoint>) : android.app.AlertDialog {
        realm = Realm.getDefaultInstance()
        trailReportTypeDao = TrailReportTypeDao(realm)
        this.reportPoints = reportPoints
        reportPoints.forEach {
            Log.d(TAG, "reportPoint.report_id: ${it.report_id}")
        }
        // The view is inflated with no parent because setView supplies its container.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_reportlist, null)
        initView(context, view)
        val builder =
            AlertDialog.Builder(context, R.style.ResponseDialogTheme)
                .setView(view)
                .setCancelable(true)
                // The dialog shown is the builder's, so its dismiss (not this class's) closes the Realm.
                .setOnDismissListener { realm.close() }
        // The returned dialog is a separate object from this instance.
        return builder.create()
    }
}

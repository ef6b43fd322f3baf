/*
 * For each report, looks up its type through the activity's view model and makes sure that type's
 * marker icon is downloaded. It then adds a photo marker to the activity's cluster manager and
 * re-clusters.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse

import android.util.Log

import co.evsaren.hiking.hikingbiji.data.db.trailreporttype.TrailReportTypeEntity
import co.evsaren.hiking.hikingbiji.data.util.clustermarker.photomarker.ClusteringPhotoMarker
import co.evsaren.hiking.hikingbiji.data.webService.getreportmap.ReportData

import io.reactivex.rxjava3.functions.Consumer

class MarkerAddingConsumer(private val activity: CheckResponseActivity) :
    Consumer<ReportData> {
    override fun accept(reportData: ReportData) {
        val trailReportTypeEntity: TrailReportTypeEntity? =
            activity.viewModel.filterTypeId(reportData.type)
        // Reports whose type has no matching entry are logged and skipped.
        if (trailReportTypeEntity == null) {
            Log.e(activity.TAG, "trailReportTypeEntity is null")
            return
        }

        // No marker is added when the icon download call returns false.
        if (!activity.viewModel.downloadPhotoMarkerIcon(
                activity,
                trailReportTypeEntity.type_marker
            ))
            return

        //新增圖標
        activity.mClusterManager!!.addItem(
            ClusteringPhotoMarker(
                reportData.lat.toDouble(),
                reportData.lng.toDouble(),
                reportData.reportId,
                trailReportTypeEntity.type_marker,
                reportData.type,
                reportData.happenTime
            )
        )
        // Re-clusters after each single add so that the new marker is grouped at once.
        activity.mClusterManager!!.cluster()
    }

}

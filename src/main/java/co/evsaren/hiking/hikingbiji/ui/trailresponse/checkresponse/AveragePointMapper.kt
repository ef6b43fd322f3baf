/*
 * Averages the latitude and longitude of a list of report points into one LatLng, and can serve as
 * an RxJava map step.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse

import co.evsaren.hiking.hikingbiji.data.webService.getreportmap.ReportData

import com.google.android.gms.maps.model.LatLng

import io.reactivex.rxjava3.functions.Function

object AveragePointMapper : Function<ArrayList<ReportData>, LatLng> {
    override fun apply(reportDataList: ArrayList<ReportData>): LatLng {
        var totalLat = 0.0
        var totalLng = 0.0
        for (reportData: ReportData in reportDataList){
            totalLat += reportData.lat.toDouble()
            totalLng += reportData.lng.toDouble()
        }

        // This is a plain mean: lats 24.0 and 25.0 give 24.5. An empty list gives NaN, because 0.0
        // divided by zero is NaN.
        val latMark = totalLat/reportDataList.size
        val lngMark = totalLng/reportDataList.size
        return LatLng(latMark,lngMark)
    }
}

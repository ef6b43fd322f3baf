/*
 * Formats chart x-axis values in metres as kilometres with one decimal, so 2340 becomes "2.3km".
 */
package co.evsaren.hiking.hikingbiji.ui.gpxpreview.gpxcontent

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

/*比較特別的是，x 軸是 distance*/
class DistanceXAxisFormatter : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val distance = value / 1000
        val format = DecimalFormat("0.0")
        return format.format(distance) + "km"
    }
}

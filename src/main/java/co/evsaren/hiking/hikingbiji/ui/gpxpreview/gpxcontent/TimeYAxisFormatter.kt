/*
 * Labels the time chart's y-axis altitudes as whole metres, rounded to the nearest integer, so
 * 812.4 shows as "812m".
 */
package co.evsaren.hiking.hikingbiji.ui.gpxpreview.gpxcontent

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

/*比較特別的是，y 軸是 Altitudes*/
class TimeYAxisFormatter : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val valueInt = Math.round(value)
        return "$valueInt" + "m"
    }
}

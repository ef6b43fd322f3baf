/*
 * Formats chart x-axis values in milliseconds as zero-padded hours and minutes, dropping seconds,
 * so 5,400,000 gives 90 minutes, shown as "01:30".
 */
package co.evsaren.hiking.hikingbiji.ui.gpxpreview.gpxcontent

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

/*比較特別的是，x 軸是 Time*/
class TimeXAxisFormatter : ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        // totalSec holds whole minutes, truncated.
        val totalSec = (value / 1000 / 60).toLong()
        val formatter = DecimalFormat("00")

        val hour = formatter.format(totalSec / 60)
        val min = formatter.format(totalSec % 60)

        return "$hour:$min"
    }
}

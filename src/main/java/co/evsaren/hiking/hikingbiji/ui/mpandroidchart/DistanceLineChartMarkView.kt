/*
 * Chart marker that, for a highlighted point, shows its x as kilometres with one decimal and its y
 * rounded to whole metres, in the two text views of markview_linechart.
 */
package co.evsaren.hiking.hikingbiji.ui.mpandroidchart

import android.content.Context
import android.widget.TextView
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class DistanceLineChartMarkView (context: Context) : MarkerView(context, R.layout.markview_linechart) {


    private var text1: TextView =  findViewById<TextView>(R.id.textView_linechart_text1)
    private var text2: TextView =  findViewById<TextView>(R.id.textView_linechart_text2)

    override fun getOffset(): MPPointF {
        LogUtil.dd("DistanceLineChartMarkView getOffset")
        return super.getOffset()
    }

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        LogUtil.dd("DistanceLineChartMarkView refreshContent ${e.x} ${e.y}")
        chartView
        // x is taken as metres. For example, 12345 / 1000 = 12.345, which the shared "0.0" pattern
        // turns into "12.3km".
        val text1 = format.format(e.x / 1000) + "km"
        // Math.round on a Float gives an Int, so 812.6 shows as "813m".
        val text2 = Math.round(e.y).toString() + "m"

        this.text1.text = text1
        this.text2.text = text2

        // The base call comes after the texts are set because MarkerView then measures and lays
        // out the view with the new content.
        super.refreshContent(e, highlight)
    }


}

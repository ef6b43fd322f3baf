/*
 * Chart marker that, for a highlighted point, shows its x, taken as milliseconds, as hours:minutes
 * and its y rounded to whole metres.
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
import java.text.DecimalFormat

class TimeLineChartMarkView (context: Context) : MarkerView(context, R.layout.markview_linechart) {


    private var text1: TextView =  findViewById<TextView>(R.id.textView_linechart_text1)
    private var text2: TextView =  findViewById<TextView>(R.id.textView_linechart_text2)

    override fun getOffset(): MPPointF {
        LogUtil.dd("TimeLineChartMarkView getOffset")
        return super.getOffset()
    }

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        LogUtil.dd("TimeLineChartMarkView refreshContent ${e.x} ${e.y}")
        chartView

        // Converts to whole minutes by truncating: 5,430,000 / 1000 / 60 = 90.5, which becomes 90
        // minutes.
        val minutes: Long = (e.x / 1000 / 60).toLong()
        val durationFormatter1 = DecimalFormat("00")
        // 90 minutes gives "01:30". The "00" pattern pads each part to two digits, and hours above
        // 99 still print in full.
        val text1 = durationFormatter1.format((minutes / 60)) + ":" + durationFormatter1.format((minutes % 60))

        val text2 = Math.round(e.y).toString() + "m"

        this.text1.text = text1
        this.text2.text = text2

        // The base call is made after the texts are set so the marker is laid out with the new
        // content.
        super.refreshContent(e, highlight)
    }


}

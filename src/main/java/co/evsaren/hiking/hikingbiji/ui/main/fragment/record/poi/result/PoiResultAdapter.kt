/*
 * Shows a list of mapsforge points of interest as cards with name, coordinates and distance, and
 * hands a tapped card back to the owning PoiResultActivity through poiSelect. The distance is not
 * computed here; it is read from a "distance:" tag that PoiResultViewModel adds to each point
 * before the list reaches this adapter.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import com.google.android.material.card.MaterialCardView
import com.jakewharton.rxbinding4.view.clicks
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.mapsforge.poi.storage.PointOfInterest

class PoiResultAdapter(private val poiResultActivity: PoiResultActivity, private val poiList: List<PointOfInterest>) :
    RecyclerView.Adapter<PoiResultAdapter.ViewHolder>() {
    private lateinit var context: Context

    override fun getItemCount(): Int {
        return poiList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.textView_poi_title.text = poiList[position].name
        // Coordinates are printed as raw doubles, latitude and longitude on separate lines.
        holder.textView_poi_latlng.text =
            "lat: ${poiList[position].latitude}\n" + "lng: ${poiList[position].longitude}"
        // The distance in km is stored as a tag by the view model
        for (tag in poiList[position].tags) {
            // The key includes the trailing colon and must match the key PoiResultViewModel writes
            // exactly. The loop stops at the first matching tag, and a point without one leaves
            // the distance text unchanged.
            if (tag.key == "distance:") {
                val distance = tag.value.toDouble()
                // The tag holds kilometres as a double string, so "2.5" is shown as "2.50". The
                // fixed locale keeps the output independent of the device's locale.
                holder.textView_poi_distance.text = String.format(Locale.TAIWAN, "%.2f", distance)
                break
            }
        }
        // throttleFirst passes the first click and drops any further clicks for one second, so a
        // quick double tap selects the point only once.
        holder.materialCardView_poi.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                poiResultActivity.poiSelect(poiList[position])
            }, {
                // Stream errors are reported to Crashlytics instead of propagating.
                DeviceController.sendCrashlytics(it)
            })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Keeps the parent's context for the adapter; rows are inflated without attaching, as
        // RecyclerView requires.
        context = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_poi, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var materialCardView_poi: MaterialCardView = itemView.findViewById(R.id.materialCardView_poi)
        var textView_poi_title: TextView = itemView.findViewById(R.id.textView_poi_name)
        var textView_poi_latlng: TextView = itemView.findViewById(R.id.textView_poi_latlng)
        var textView_poi_distance: TextView = itemView.findViewById(R.id.textView_poi_distance)
    }
}

/*
 * Starts the switch from an intent extra, posts the switch state on every change, and shows the
 * last GPS fix as degrees, minutes and seconds.
 */
package co.evsaren.hiking.hikingbiji.ui.compass

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent
import co.evsaren.hiking.hikingbiji.databinding.ActivityCompassBinding
import org.greenrobot.eventbus.EventBus

/** The screen a map screen opens with "openFrom" = MISSION. */
const val MISSION = "mission"

/**
 * The toolbox's compass: shows the compass and the last known position, and its switch turns the compass on the
 * recording map on or off (sticky StringEvent 236137, "true"/"false", which the map screen reads).
 */
class CompassActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCompassBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The switch is set before its listener is attached, so restoring the initial state posts
        // no event.
        binding.switchCompatCompassIsShowCompassOnRecord.isChecked =
            intent.getBooleanExtra("is_show_compass_on_record", false)
        binding.switchCompatCompassIsShowCompassOnRecord.setOnCheckedChangeListener { _, isChecked ->
            EventBus.getDefault().postSticky(StringEvent().apply {
                eventCode = 236137
                eventContent = isChecked.toString()
            })
        }
        binding.materialButtonCompassClose.setOnClickListener { finish() }
        // With no known fix or no permission, the coordinate text keeps its layout default.
        lastLocation()?.let {
            // FORMAT_SECONDS gives degrees:minutes:seconds, with a leading minus for southern
            // latitudes and western longitudes.
            binding.textViewCompassDms.text =
                "${Location.convert(it.latitude, Location.FORMAT_SECONDS)}, ${Location.convert(it.longitude, Location.FORMAT_SECONDS)}"
        }
    }

    /**
     * This reads only a cached GPS fix, which may be null. A missing permission raises
     * SecurityException, which becomes null here.
     */
    @SuppressLint("MissingPermission")
    private fun lastLocation(): Location? = try {
        (getSystemService(LOCATION_SERVICE) as LocationManager).getLastKnownLocation(LocationManager.GPS_PROVIDER)
    } catch (e: SecurityException) {
        null
    }
}

package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.gps.LocationUpdatesService
import co.evsaren.hiking.hikingbiji.data.util.Compass
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.recordinfopager.RecordInfo
import co.evsaren.hiking.hikingbiji.data.util.recordinfopager.RecordInfoPagerAdapter2
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ToolBoxInterface
import co.evsaren.hiking.hikingbiji.databinding.ActivityMissionRecordKtBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class MissionRecordActivityKt : AppCompatActivity(),
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveListener,
    ToolBoxInterface {

    companion object {
        @JvmStatic
        fun getMissionOnlineDirectory(context: Context): String {
            // getDir creates the private base directory if needed. The path below is returned even
            // if mkdirs fails.
            val cw = ContextWrapper(context)
            // private app directory "missionResource"
            val directory = cw.getDir("missionResource", Context.MODE_PRIVATE)
            // Create online_temp directory
            val OfflineDirectory = File(directory, "online_temp")
            if (!OfflineDirectory.exists()) {
                OfflineDirectory.mkdirs()
            }
            return OfflineDirectory.absolutePath
        }
    }
    //Bindings
    private lateinit var binding: ActivityMissionRecordKtBinding
    //Service
    private var mService: LocationUpdatesService? = null

    //Locations
    var myLocation: Location? = null

    var totalTime = 0
    private var totalDistance = 0.0
    private var totalUpAltitude = 0.0
    private var totalDownAltitude = 0.0
    private val defaultTotalDistance = ""
    private val defaultTotalTime = ""
    private val defaultTotalUpAltitude = ""
    private val defaultTotalDownAltitude = ""

    private var formatTotalDistance = ""
    private var formatTotalTime = ""
    private var formatTotalUpAltitude = ""
    private var formatTotalDownAltitude = ""
    private var gnssSnr = 0.0f
    private var recordInfoPagerAdapter2: RecordInfoPagerAdapter2? = null

    @SuppressLint("SetTextI18n", "DefaultLocale")
    internal fun setHeadUpDisplay() {
        // Kilometres only start above 1000, so exactly 1000 m shows as "1000m". The remainder is
        // not padded: 1523.7 gives "1km523m" and 1005 gives "1km5m".
        formatTotalDistance =
            if (totalDistance > 1000) {
                "${(totalDistance.toInt() / 1000)}km${(totalDistance.toInt() % 1000)}m"
            } else {
                "${totalDistance.toInt()}m"
            }
        formatTotalTime = DeviceController.formatTime(totalTime)
        // The value is truncated, then padded to at least three digits: 42.9 gives "042m" and 1234
        // gives "1234m".
        formatTotalUpAltitude = String.format("%03d", totalUpAltitude.toInt()) + "m"
        formatTotalDownAltitude = String.format("%03d", totalDownAltitude.toInt()) + "m"
        binding.textViewMissionrecordTotalDistance.text = formatTotalDistance
        binding.textViewMissionrecordTotalTime.text = formatTotalTime
        binding.textViewMissionrecordTotalUP.text = formatTotalUpAltitude
        binding.textViewMissionrecordTotalDown.text = formatTotalDownAltitude
        var altitude = "--"
        if (myLocation != null) {
            if (myLocation!!.hasAltitude()) {
                // Vertical accuracy can only be read on API 26 (O) and up. An empty string means
                // unknown, and the "±" part is then left out.
                val verticalAccuracyMeters =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (myLocation!!.hasVerticalAccuracy()) {
                            Math.round(myLocation!!.verticalAccuracyMeters).toString()
                        } else {
                            ""
                        }
                    } else ""
                // prefer the service's altitude when it has a non-zero value
                if (mService != null && mService!!.currentAltitude != 0.0) {
                    binding.textViewMissionrecordAltitude.text =
                        "${mService!!.currentAltitude.toInt()}m"
                    // The text view gets only the plain altitude. The accuracy-qualified form goes
                    // to the pager through RecordInfo.
                    altitude =
                        if (verticalAccuracyMeters.isNotEmpty()) {
                            "${mService!!.currentAltitude.toInt()}±(${verticalAccuracyMeters})m"
                        } else {
                            "${mService!!.currentAltitude.toInt()}m"
                        }
                } else {
                    binding.textViewMissionrecordAltitude.text = "${myLocation!!.altitude.toInt()}m"
                    altitude =
                        if (verticalAccuracyMeters.isNotEmpty()) {
                            "${myLocation!!.altitude.toInt()}±(${verticalAccuracyMeters})m"
                        } else {
                            "${myLocation!!.altitude.toInt()}m"
                        }
                }
            } else {
                binding.textViewMissionrecordAltitude.text = "--"
            }
        } else {
            binding.textViewMissionrecordAltitude.text = "--"
        }

        // every 5 seconds: slide the GNSS hint in when there is no signal, out when there is
        if (totalTime != 0 && totalTime % 5 == 0) {
            if (mService != null) {
                gnssSnr = mService!!.gnssSnr
                if (applicationContext != null) {
                    if (binding.textViewMissionrecordHint != null) {
                        // A NaN SNR fails both this test and the one below, so the hint stays as
                        // it is.
                        if (gnssSnr <= 0) {
                            // The visibility check makes the slide-in start only once, rather than
                            // restarting on every pass while there is no signal.
                            if (binding.textViewMissionrecordHint.visibility != View.VISIBLE) {
                                binding.textViewMissionrecordHint.visibility = View.VISIBLE
                                // The hint starts one view-height above its place and slides down
                                // into it.
                                val dist = -binding.textViewMissionrecordHint.height.toFloat()
                                val moveAnimation = TranslateAnimation(0f, 0f, dist, 0f).apply {
                                    this.setDuration(resources.getInteger(android.R.integer.config_mediumAnimTime)
                                        .toLong())
                                }
                                binding.textViewMissionrecordHint.startAnimation(moveAnimation)
                            }
                        }

                        if (gnssSnr > 0) {
                            if (binding.textViewMissionrecordHint.visibility == View.VISIBLE) {
                                val dist = -binding.textViewMissionrecordHint.height.toFloat()
                                val moveAnimation = TranslateAnimation(0f, 0f, 0f, dist).apply {
                                    duration =
                                        resources.getInteger(android.R.integer.config_mediumAnimTime)
                                            .toLong()
                                    // The hint is hidden only after the slide-out ends, so it
                                    // stays visible while it moves up.
                                    setAnimationListener(object : Animation.AnimationListener {
                                        override fun onAnimationStart(animation: Animation) {}
                                        override fun onAnimationEnd(animation: Animation) {
                                            binding.textViewMissionrecordHint.visibility = View.GONE
                                        }
                                        override fun onAnimationRepeat(animation: Animation) {}
                                    })
                                }
                                binding.textViewMissionrecordHint.startAnimation(moveAnimation)
                            }
                        }
                    }
                }
            }
        }

        // Accuracy is rounded to whole metres, so 4.6 gives "5m".
        val accuracy =
            if (myLocation != null && myLocation!!.hasAccuracy()) {
                Math.round(myLocation!!.accuracy).toString() + "m"
            } else {
                "unknown"
            }
        var speedUncertainty = ""
        // Speed uncertainty is read only above API 26. Otherwise it stays empty and the "±" part
        // is omitted.
        if (myLocation != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            speedUncertainty =
                if (myLocation!!.hasSpeedAccuracy()) {
                    Math.round(myLocation!!.speedAccuracyMetersPerSecond)
                        .toString()
                } else {
                    ""
                }
        }
        val speed =
            if (myLocation != null) {
                // Speed is shown only when the fix reports horizontal accuracy. Otherwise it is
                // "unknown", even if a speed value exists. For example, 1.6 m/s with accuracy 0.4
                // gives "2±0(m/s)".
                if (myLocation!!.hasAccuracy()) {
                    if (speedUncertainty.isNotEmpty()) {
                        Math.round(myLocation!!.speed)
                            .toString() + "±" + speedUncertainty + "(m/s)"
                    } else {
                        Math.round(myLocation!!.speed)
                            .toString() + "(m/s)"
                    }
                } else {
                    "unknown"
                }
            } else {
                "unknown"
            }
        val recordInfo = RecordInfo(
            formatTotalDistance,
            formatTotalTime,
            altitude,
            gnssSnr,
            accuracy,
            speed
        )
        // The refresh is skipped while the pager adapter has not been created.
        recordInfoPagerAdapter2?.refreshInfo(recordInfo)
    }

    /**
     * This resets the pager and clears all four totals to empty text.
     */
    private fun setHeadUpDisplayDefault() {
        recordInfoPagerAdapter2?.let {
            it.setDefault()
        }
        binding.textViewMissionrecordTotalDistance.text = defaultTotalDistance
        binding.textViewMissionrecordTotalTime.text = defaultTotalTime
        binding.textViewMissionrecordTotalUP.text = defaultTotalUpAltitude
        binding.textViewMissionrecordTotalDown.text = defaultTotalDownAltitude
        LogUtil.d( "setHeadUpDisplayDefault")
    }

    /**
     * Only the pausing frame is shown. The starting and pausing bars keep their current
     * visibility.
     */
    private fun setPausingView() {
        binding.apply {
            constraintLayoutMissionrecordPausingFrame.visibility = View.VISIBLE
        }
    }

    private fun setRecordingView() {
        binding.apply {
            linearLayoutMissionrecordStartingBar.visibility = View.VISIBLE
            constraintLayoutMissionrecordPausingFrame.visibility = View.GONE
        }
    }

    private fun setStartRecordView() {
        binding.apply {
            constraintLayoutMissionrecordPausingBar.visibility = View.GONE
            linearLayoutMissionrecordStartingBar.visibility = View.VISIBLE
            viewPagerMissionrecordHeadUpDisplay.visibility = View.VISIBLE
            constraintLayoutMissionrecordPausingFrame.visibility = View.GONE
        }
    }

    private fun setUnRecordView() {
        binding.apply {
            viewPagerMissionrecordHeadUpDisplay.visibility = View.GONE
            linearLayoutMissionrecordStartingBar.visibility = View.GONE
            constraintLayoutMissionrecordPausingBar.visibility = View.VISIBLE
            constraintLayoutMissionrecordPausingFrame.visibility = View.GONE
        }
    }

    private lateinit var mCompass: Compass
    private fun setupCompass() {
        mCompass = Compass(applicationContext)
        val cl = compassListener
        mCompass.setListener(cl)
    }

    private fun showAddWaypointDialog() {
        LogUtil.d("MissionRecordActivityKt showAddWaypointDialog")
        val newLocationNameView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_record_addlocation, null)
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.notification_location_add))
            .setMessage(getString(R.string.notification_location_name_input))
            .setView(newLocationNameView)
            .setPositiveButton(R.string.ok) { _, _ ->
                val locationNameView: EditText =
                    newLocationNameView.findViewById(R.id.edit_text_dialog_record_addlocation)
                LogUtil.d("MissionRecordActivityKt showAddWaypointDialog locationNameView.text.isEmpty()?= " + locationNameView.text.isEmpty() )
                var newLocationName = ""
                // Only a completely empty field gets the default name. Whitespace-only input is
                // kept as typed.
                if (locationNameView.text.isEmpty()) {
                    newLocationName = getString(R.string.activity_missionrecord_last_record_waypoint_default_name)
                }else{
                    newLocationName = locationNameView.text.toString()
                }
                // Without a map, the dialog closes and nothing is drawn or saved.
                if (myMap != null) {
                    // Altitude falls back to 0 when there is no location or it has no value.
                    val lastMapLocation = MapLocation(
                        myLatLng.latitude,
                        myLatLng.longitude,
                        newLocationName,
                        myLocation?.altitude?.toInt() ?: 0,
                        Color.RED,
                        ""
                    )
                    // The waypoint has to carry the current mission ID before it is drawn and
                    // stored.
                    lastMapLocation.currentMapLocationID = missionViewModel!!.lastRecordMissionID
                    // drawOnMap & Add markerToFirebase
                    markerController.addMyLocationMarker(lastMapLocation)
                    missionViewModel!!.insertMapLocation(lastMapLocation)
                    binding.textViewMissionrecordWaypointAddb.visibility = View.VISIBLE
                    flashWaypointAddNotify()
                    drawMapLocationClusterIcon()
                }
            }.show()
    }


}

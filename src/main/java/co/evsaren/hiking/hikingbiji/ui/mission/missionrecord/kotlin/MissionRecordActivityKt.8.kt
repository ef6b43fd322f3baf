package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.location.Location
import android.os.IBinder
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.gps.LocationUpdatesService
import co.evsaren.hiking.hikingbiji.data.util.Compass
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController
import co.evsaren.hiking.hikingbiji.data.util.dialog.AlertProgressDialog
import co.evsaren.hiking.hikingbiji.data.util.dialog.LocationSearchDialog
import co.evsaren.hiking.hikingbiji.data.util.map.google.GoogleMapTemplate
import co.evsaren.hiking.hikingbiji.data.util.recordinfopager.RecordInfoPagerAdapter2
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ToolBoxInterface
import co.evsaren.hiking.hikingbiji.databinding.ActivityMissionRecordKtBinding
import co.evsaren.hiking.hikingbiji.ui.compass.CompassActivity
import co.evsaren.hiking.hikingbiji.ui.compass.MISSION
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter.PoiData
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class MissionRecordActivityKt : Hilt_MissionRecordActivityKt(),
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveListener,
    ToolBoxInterface {

    companion object {
        @JvmStatic
        fun getMissionOnlineDirectory(context: Context): String {
            // Creates the "online_temp" folder inside the app-private "missionResource" directory
            // when it is missing, so callers get a path they can write into right away.
            val dir = ContextWrapper(context).getDir("missionResource", Context.MODE_PRIVATE)
            val directory = File(dir, "online_temp")
            if (!directory.exists()) {
                directory.mkdirs()
            }
            return directory.absolutePath
        }
    }

    private lateinit var mMap: GoogleMap

    private var mBound = false
    private var currentPhotoPath: String = ""
    private var isTracking: Boolean = false
    private var myLocation: Location? = null

    private lateinit var binding: ActivityMissionRecordKtBinding

    internal lateinit var mGoogleMapTemplate: GoogleMapTemplate

    private var isShowMarker: Boolean = false
    private var isRanging: Boolean = false
    private var isShowCompass: Boolean = false
    private var isShowMyDirection: Boolean = false
    private var isShowPhotoMarker: Boolean = false

    /**
     * Readable from outside, but only this activity replaces it.
     */
    var recordInfoPagerAdapter2: RecordInfoPagerAdapter2? = null
        private set

    private lateinit var mCompass: Compass

    /**
     *  收寶券分數列動畫
     */
    fun treasureScoreBarOpenClose() {
        val size: Int
        try {
            // Reading the treasure list can throw. On any exception it is logged and reported, and
            // the bar is left as it is.
            size = viewModel.treasureObtainStatus.treasureObtainList.size
        } catch (e: Exception) {
            LogUtil.d("MissionRecordActivity: treasureScoreBarOpenClose Exception - $e")
            DeviceController.sendCrashlytics(e)
            e.printStackTrace()
            return
        }

        // 沒有寶箱時就不必展開
        if (size <= 1) {
            return
        }

        // A visible bar counts as open. It slides right by its own width and is only hidden once
        // the slide ends.
        if (binding.constraintLayoutMissionrecordScoreBar.visibility == View.VISIBLE) {
            val distance = binding.constraintLayoutMissionrecordScoreBar.width
            val translate = TranslateAnimation(0F, distance.toFloat(), 0F, 0F)
            translate.duration = resources.getInteger(android.R.integer.config_mediumAnimTime)
                .toLong()
            translate.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // 動畫結束後才隱藏分數列
                    binding.constraintLayoutMissionrecordScoreBar.visibility = View.GONE
                    // A 1 ms translation by zero replaces the finished slide on the frame.
                    val animation = TranslateAnimation(0F, 0F, 0F, 0F)
                    animation.duration = 1
                    binding.constraintLayoutMissionrecordScoreBarFrame.startAnimation(animation)
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
            binding.constraintLayoutMissionrecordScoreBarFrame.startAnimation(translate)

            val rotate = RotateAnimation(
                0F,
                -180F,
                Animation.RELATIVE_TO_SELF,
                0.5F,
                Animation.RELATIVE_TO_SELF,
                0.5F
            )
            // fillAfter keeps the icon at -180° after closing. The open branch rotates from -180°
            // back to 0°, so the two branches stay paired.
            rotate.fillAfter = true
            rotate.duration = resources.getInteger(android.R.integer.config_mediumAnimTime)
                .toLong()
            binding.imageViewMissionrecordBoardTreasure.startAnimation(rotate)
        } else {
            // The bar must be visible again before it slides in from its own width back to 0.
            binding.constraintLayoutMissionrecordScoreBar.visibility = View.VISIBLE
            val distance = binding.constraintLayoutMissionrecordScoreBar.width
            val translate = TranslateAnimation(distance.toFloat(), 0F, 0F, 0F)
            translate.duration = resources.getInteger(android.R.integer.config_mediumAnimTime)
                .toLong()

            binding.constraintLayoutMissionrecordScoreBarFrame.startAnimation(translate)

            val rotate = RotateAnimation(
                -180F,
                0F,
                Animation.RELATIVE_TO_SELF,
                0.5F,
                Animation.RELATIVE_TO_SELF,
                0.5F
            )
            rotate.fillAfter = true
            rotate.duration = resources.getInteger(android.R.integer.config_mediumAnimTime)
                .toLong()
            binding.imageViewMissionrecordBoardTreasure.startAnimation(rotate)
        }
    }

    private fun unBindRecordService() {
        LogUtil.d("MissionRecordActivityKt unBindRecordService")
        // The mBound guard keeps unbindService from being called on a connection that is not
        // bound, which Android rejects with an exception.
        if (mBound) {
            unbindService(mServiceConnection)
            mBound = false
        }
    }

    /**
     * Binds to the location updates service.
     */
    fun bindRecordService() {
        LogUtil.d("MissionRecordActivityKt bindRecordService")
        // BIND_AUTO_CREATE starts the service if it is not running. mBound only becomes true
        // later, in onServiceConnected.
        bindService(
            Intent(this, LocationUpdatesService::class.java), mServiceConnection,
            BIND_AUTO_CREATE
        )
    }

    /**
     * ToolBoxDialog的指北針功能
     */
    override fun compassOnClickListener() {
        val intent = Intent(this, CompassActivity::class.java)
        // Passes the current compass toggle state to CompassActivity, and MISSION as the
        // "openFrom" source.
        intent.putExtra("is_show_compass_on_record", isShowCompass)
        intent.putExtra("openFrom", MISSION)
        startActivity(intent)
    }

    override fun doLocationSearch(lat: Double, lng: Double) {
        addSearchLocationMarker(lat, lng)
    }

    fun hideScoreBar() {
        try {
            treasureScoreBarOpenClose()
        } catch (e: Exception) {
            LogUtil.d("MissionRecordActivity: hideScoreBar Exception - $e")
            DeviceController.sendCrashlytics(e)
            e.printStackTrace()
        }
    }

    override fun isRanging(): Boolean {
        return isRanging
    }

    override fun isShowCompass(): Boolean {
        return isShowCompass
    }

    override fun isShowMarker(): Boolean {
        return isShowMarker
    }

    override fun isShowMyDirection(): Boolean {
        return isShowMyDirection
    }

    override fun isShowPhotoMarker(): Boolean {
        return isShowPhotoMarker
    }

    override fun locationSearchOnClickListener() {
        // Expects a known location. If myLocation is null, the !! throws.
        LocationSearchDialog.show(this, myLocation!!.latitude, myLocation!!.longitude, this)
    }

    /**
     * ToolBoxDialog的我方所指方向功能
     */
    override fun myDirectionOnClickListener() {
        // Each click flips the mode. The rest of the method applies the new state.
        isShowMyDirection = !isShowMyDirection
        LogUtil.d("onViewClicked: isShowMyDirection: $isShowMyDirection")

        if (isShowMyDirection) {
            Toast.makeText(
                this,
                getString(R.string.function_open_my_direction),
                Toast.LENGTH_LONG
            ).show()

            // The compass sensor is shared with the compass overlay, so it is started here and
            // only stopped below when neither feature needs it.
            mCompass.start()

            if (binding.imageViewMissionrecordMyDirection != null) {
                binding.imageViewMissionrecordMyDirection.visibility = View.VISIBLE
            }

            // Fires the my-location button so the map recentres on the user before the camera is
            // locked.
            binding.fabMissionrecordMyLocation.callOnClick()

            // The map may not be ready yet. Camera changes are then skipped and only the compass
            // and icon are switched.
            if (::mMap.isInitialized) {
                // Gestures stay off while the direction arrow is shown, keeping the camera
                // north-up at zoom 16 on the user.
                mMap.uiSettings.isAllGesturesEnabled = false

                mMap.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.Builder()
                            .target(LatLng(myLocation!!.latitude, myLocation!!.longitude))
                            .bearing(0F)
                            .zoom(16F)
                            .build()
                    )
                )
            }
        } else {
            if (!isShowCompass) {
                mCompass.stop()
            }
            if (binding.imageViewMissionrecordMyDirection != null) {
                binding.imageViewMissionrecordMyDirection.visibility = View.INVISIBLE
            }

            if (::mMap.isInitialized) {
                // On leaving the mode the user's current zoom is kept. Only the bearing resets to
                // north, and gestures come back on.
                val lastZoom = mMap.cameraPosition.zoom
                mMap.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.Builder()
                            .target(LatLng(myLocation!!.latitude, myLocation!!.longitude))
                            .zoom(lastZoom)
                            .bearing(0F)
                            .build()
                    )
                )
                mMap.uiSettings.isAllGesturesEnabled = true
            }
        }
    }

    // 選POI景點 or 拍照的結果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d("MissionRecordActivityKt onActivityResult resultCode: $resultCode")

        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            // 選POI景點
            1030 -> {
                // Picking a POI turns tracking off. A PoiData is expected under
                // "selected_poi_data", and data!! throws if no intent came back.
                isTracking = false

                if (::mGoogleMapTemplate.isInitialized) {
                    val poiData =
                        data!!.getSerializableExtra("selected_poi_data") as PoiData
                    mGoogleMapTemplate.addPoiMarker(poiData)
                }
            }

            // 拍照
            1013 -> {
                // A photo is stored only with a known position. Without one the user just gets a
                // toast.
                if (myLocation != null) {
                    val dialog =
                        AlertProgressDialog.show(
                            this, getString(R.string.please_wait),
                            getString(R.string.loading), false
                        )

                    // 把照片儲存到外部儲存空間
                    try {
                        // Saving runs on the IO dispatcher. The file is copied first, and only a
                        // non-empty saved path is written to Realm together with the location.
                        lifecycleScope.launch(Dispatchers.IO) {
                            val savedImagePath =
                                FileController
                                    .savePhotoToExtraStorage(currentPhotoPath)

                            if (savedImagePath.isNotEmpty()) {
                                FileController.savePhotoToRealm(
                                    savedImagePath,
                                    myLocation!!.latitude,
                                    myLocation!!.longitude
                                )

                                // The progress dialog must be dismissed on the main thread.
                                withContext(Dispatchers.Main) {
                                    dialog.dismiss()
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    LogUtil.d("MissionRecordActivityKt onActivityResult savedImagePath is empty")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        LogUtil.d("MissionRecordActivityKt onActivityResult Exception: $e")
                        DeviceController.sendCrashlytics(e)
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.notification_gps_locating_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * mBound tracks the live connection. It goes false again if the service process dies.
     */
    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            mBound = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mBound = false
        }
    }
}

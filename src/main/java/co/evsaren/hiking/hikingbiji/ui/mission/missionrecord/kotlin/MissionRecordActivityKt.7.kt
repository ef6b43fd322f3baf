package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureController
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.map.google.GoogleMapTemplate
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ToolBoxInterface
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ranging.MapRangingController
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure
import co.evsaren.hiking.hikingbiji.databinding.ActivityMissionRecordKtBinding

import com.bumptech.glide.Glide
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.takusemba.spotlight.OnSpotlightListener
import com.takusemba.spotlight.OnTargetListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.effet.RippleEffect
import com.takusemba.spotlight.shape.Circle

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

@AndroidEntryPoint
class MissionRecordActivityKt: Hilt_MissionRecordActivityKt() , OnMapReadyCallback , GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveListener , ToolBoxInterface {

    lateinit var binding: ActivityMissionRecordKtBinding
    private lateinit var mMap: GoogleMap
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    // 宣告建立位置更新的object
    private lateinit var mLocationRequest: LocationRequest
    // 宣告儲存位置資訊的物件
    private lateinit var mLocationCallback: LocationCallback
    // 宣告呼叫FusedLocation的類別
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private var mMapRangingController: MapRangingController? = null
    private lateinit var constraintLayoutRecordRanging : ConstraintLayout
    private var rangingLineList: MutableList<LatLng> = mutableListOf()
    var mGoogleMapTemplate:GoogleMapTemplate? = null
    var myLocation: Location? = null

    private fun onAddWaypointConfirm(view: View, activity: MissionRecordActivityKt, di: DialogInterface?, id: Int) {
        val editTextNewWaypointName = view.findViewById<EditText>(R.id.editText_record_locationName)
        val newWaypointName = editTextNewWaypointName.text.toString()
        // The field is cleared after reading it, so the next time the dialog opens it starts
        // empty.
        editTextNewWaypointName.setText("")
        // 取得當下經緯度加入圖標
        val lat = activity.myLocation!!.latitude
        val long = activity.myLocation!!.longitude
        activity.apply { addLocationMarker(lat = lat, lng = long, locationName = newWaypointName) }
        // 紀錄地標
        lifecycleScope.launch { addWaypointName(activity, newWaypointName) }
    }

    private fun showObtainTreasureDialog(treasure: Treasure) {
        LogUtil.d("MissionRecordActivityKt showObtainTreasureDialog")
        val viewObtainTreasure = LayoutInflater.from(this).inflate(R.layout.dialog_obtain_treasure,null)
        val textViewObtainTreasureText = viewObtainTreasure.findViewById<TextView>(R.id.textView_obtainTreasure_text)
        val imageViewObtainTreasureImage = viewObtainTreasure.findViewById<ImageView>(R.id.imageView_obtainTreasure_image)
        Glide.with(applicationContext).load(TreasureController.getImagePath(treasure)).into(imageViewObtainTreasureImage)
        val dialogObtainTreasure = Dialog(this,R.style.TransparentDialogThemeNoBackground)
        dialogObtainTreasure.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogObtainTreasure.setContentView(viewObtainTreasure)
        // Showing a dialog on a destroyed activity would fail with a bad window token, so the
        // dialog and its auto-close are skipped.
        if (!isDestroyed){
            dialogObtainTreasure.show()
            // closeObtainTreasureDialog runs on a dedicated single thread, not the main thread.
            lifecycleScope.launch(newSingleThreadContext("Wait to close dialog")) { closeObtainTreasureDialog(dialogObtainTreasure) } }
    }

    private fun showUploadFailedDialog() {
        LogUtil.d("MissionRecordActivityKt showUploadFailedDialog 顯示上傳失敗")
        val viewUploadFailed = LayoutInflater.from(this).inflate(R.layout.dialog_ios_format,null)
        val textViewIosFormatTitle = viewUploadFailed.findViewById<TextView>(R.id.textView_iosFormat_title)
        val textViewIosFormatContent = viewUploadFailed.findViewById<TextView>(R.id.textView_iosFormat_content)
        textViewIosFormatTitle.text = getString(R.string.upload_failed_title)
        if (Build.VERSION.SDK_INT >= 24)
            textViewIosFormatContent.text = getString(R.string.upload_failed_content)
        else
            textViewIosFormatContent.text = getString(R.string.upload_failed_content_black)
        val textView1 = viewUploadFailed.findViewById<TextView>(R.id.textView_iosFormat_button1)
        textView1.setText(R.string.understand)
        // The dialog cannot be cancelled, so the button is the only way out, and it also closes
        // the activity.
        val dialogUploadFailed = AlertDialog.Builder(this).setView(viewUploadFailed).setCancelable(false).show()
        textView1.setOnClickListener { dialogUploadFailed.dismiss()
            finish() }
    }

    // 啟動測距功能
    private fun startRanging() {
        if (mMapRangingController == null) mMapRangingController = MapRangingController()
        // The controller is created even when there is no map template, but ranging does not start
        // until a template exists.
        if (mGoogleMapTemplate == null) return
        // The map is handed to the controller only once and reused on later calls.
        if (!mMapRangingController!!.isGoogleMapInit()) mMapRangingController!!.setGoogleMap(mMap)
        Toast.makeText(this,getString(R.string.click_map_measure),Toast.LENGTH_LONG).show()
        // Points from the previous measurement are dropped, so each ranging session starts empty.
        rangingLineList.clear()
        if (viewModel.isRecording()){
            // A negative Y slides the head-up display up by its own height. The view is set to
            // GONE on end because a TranslateAnimation does not move the view itself.
            val heightUp = -binding.viewPagerMissionrecordHeadUpDisplay.height.toFloat()
            val animationUp = TranslateAnimation(0f,0f,0f,heightUp)
            animationUp.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            animationUp.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) { }
                override fun onAnimationEnd(animation: Animation) {
                    binding.viewPagerMissionrecordHeadUpDisplay.visibility = View.GONE
                    constraintLayoutRecordRanging.visibility = View.VISIBLE
                    // The ranging panel starts one panel-height above its position and slides down
                    // to rest.
                    val heightDown = -constraintLayoutRecordRanging.height.toFloat()
                    val animationDown = TranslateAnimation(0f,0f,heightDown,0f)
                    animationDown.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                    constraintLayoutRecordRanging.startAnimation(animationDown)
                }
                override fun onAnimationRepeat(animation: Animation) { }
            })
            binding.viewPagerMissionrecordHeadUpDisplay.startAnimation(animationUp)
        }
        else {
            constraintLayoutRecordRanging.visibility = View.VISIBLE
            val heightDown = -constraintLayoutRecordRanging.height.toFloat()
            val animationDown = TranslateAnimation(0f,0f,heightDown,0f)
            animationDown.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            constraintLayoutRecordRanging.startAnimation(animationDown)
        }
    }

    private fun startSpotlight() {
        val rootView = FrameLayout(this)
        // Because a root is passed, inflate returns rootView itself, so overlay is the FrameLayout
        // holding the layout.
        val overlay: View = layoutInflater.inflate(R.layout.spotlight_layout, rootView)
        // A clickable overlay consumes touches, so the map underneath cannot be used while the
        // spotlight shows.
        overlay.isClickable = true
        val confirm = overlay.findViewById<Button>(R.id.button_spotlight_close)
        val textTitle = overlay.findViewById<TextView>(R.id.text_spotlight_title)
        val textContent = overlay.findViewById<TextView>(R.id.textView_spotlight_content)
        textTitle.text = getString(R.string.info_record_report)
        textContent.text = getString(R.string.text_record_report)
        val target = Target.Builder()
            .setAnchor(binding.fabMissionrecordTrailResponse)
            .setShape(
                Circle(
                100f, Circle.DEFAULT_DURATION, Circle.DEFAULT_INTERPOLATOR
            ))
            .setEffect(
                RippleEffect(
                100f, 200f,
                Color.argb(30, 124,255,90), RippleEffect.DEFAULT_DURATION, RippleEffect.DEFAULT_INTERPOLATOR,
                2
            ))
            .setOverlay(overlay)
            .setOnTargetListener(object : OnTargetListener {
                override fun onStarted() { }
                override fun onEnded() { }
            })
            .build()
        val spotlight = Spotlight.Builder(this)
            .setOnSpotlightListener(object : OnSpotlightListener {
                override fun onStarted() { }
                override fun onEnded() { }
            })
            .setTargets(target)
            .build()
        spotlight.start()
        // The order matters: the spotlight closes first, then record info is reset before
        // recording starts and the view switches to recording state.
        confirm.setOnClickListener {
            spotlight.finish()
            defaultRecordInfo()
            startRecord()
            setStartRecordView()
            // The score bar is hidden only when more than one treasure is obtained and the bar is
            // still showing. Any exception is reported rather than crashing the start of
            // recording.
            try { if(viewModel.treasureObtainStatus.treasureObtainList.size > 1 && binding.constraintLayoutMissionrecordScoreBar.visibility != View.GONE) {
                lifecycleScope.launch(newSingleThreadContext("Wait to hide score bar")) { hideScoreBar(activity = this@MissionRecordActivityKt) }
            } } catch (e: Exception) { DeviceController.sendCrashlytics(e);e.printStackTrace() } }
    }

    // 開始更新位置
    @SuppressLint("MissingPermission")
    private fun startUpdateLocation() {
        // The request, callback and client are built once and then reused. Each call registers the
        // same callback again, and updates come at most every 5000 ms and only after moving at
        // least 6 m.
        if (!::mLocationRequest.isInitialized) {
            mLocationRequest = LocationRequest().apply {
                interval = 5000
                smallestDisplacement = 6f
                fastestInterval = 5000
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }
        }
        if (!::mLocationCallback.isInitialized) { mLocationCallback = getLocationCallback() }
        if (!::mFusedLocationClient.isInitialized) { mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this) }
        // Updates are delivered on the calling thread's looper, so this is expected to run on the
        // main thread.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper())
    }

    private fun trackUploadFailed() {
        LogUtil.d("MissionRecordActivityKt trackUploadFailed")
        Toast.makeText(this, getString(R.string.upload_failed_gpx), Toast.LENGTH_SHORT).show()
        binding.constraintLayoutMissionrecordMainContent.visibility = View.VISIBLE
        showUploadFailedDialog()
    }

    companion object {
        @JvmStatic
        fun getMissionOnlineDirectory(context: Context): String {
            val cw = ContextWrapper(context)
            // getDir creates the directory in app-private storage if it does not exist.
            val directory = cw.getDir("missionResource", Context.MODE_PRIVATE)
            val file = File(directory, "online_temp")
            // The path is returned even if mkdirs fails, so callers must handle a directory that
            // does not exist.
            if (!file.exists()) file.mkdirs()
            return file.absolutePath
        }
    }

}

package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController
import co.evsaren.hiking.hikingbiji.data.util.map.google.GoogleMapTemplate
import co.evsaren.hiking.hikingbiji.data.util.map.google.mapswitch.MapSwitchDialog
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ToolBoxDialog
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ToolBoxInterface
import co.evsaren.hiking.hikingbiji.databinding.ActivityMissionRecordKtBinding
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter.PoiFilterActivity
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.recordsetting.RecordSettingActivity
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.recordsetting.RecordSettingFragmentCompat
import co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.CheckResponseActivity
import co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.TrailResponseActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding4.view.clicks
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.mapsforge.core.model.BoundingBox
import java.io.File
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class MissionRecordActivityKt : AppCompatActivity(), OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener,      // marker 事件監聽器
        GoogleMap.OnCameraMoveStartedListener,    // 地圖中心點監聽器
        GoogleMap.OnCameraIdleListener,           //地圖中心點監聽器
        GoogleMap.OnCameraMoveListener
        , ToolBoxInterface
{

    lateinit var binding: ActivityMissionRecordKtBinding
    lateinit var mGoogleMapTemplate: GoogleMapTemplate
    private lateinit var mMap: GoogleMap

    var myLocation: Location? = null
    var saveAlertDialog: androidx.appcompat.app.AlertDialog? = null
    private var switchMapDialog: Dialog? = null

    companion object {
        @JvmStatic
        fun getMissionOnlineDirectory(context: Context): String {
            // getDir creates the app-private directory if needed, and Android prefixes its name
            // with "app_". The files therefore sit under app_missionResource/online_temp.
            val directory = ContextWrapper(context).getDir("missionResource", Context.MODE_PRIVATE)
            val missionDirectory = File(directory, "online_temp")
            // The directory is created on demand, so callers can write into the returned path
            // directly.
            if (!missionDirectory.exists()) missionDirectory.mkdirs()
            return missionDirectory.absolutePath
        }
    }





    // This wires every button. Each Rx stream passes the first click and drops repeats inside its
    // throttle window, for example 5 seconds for Start, which keeps a double tap from firing
    // twice. AutoDispose ends the subscriptions at ON_DESTROY, so they do not outlive the
    // activity.
    private fun initButton() {
        LogUtil.d("MissionRecordActivityKt initButton")

        // 按下開始按鈕
        binding.fabMissionrecordStart.clicks()
            .throttleFirst(5, TimeUnit.SECONDS)
            .autoDispose(
                AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))
            .subscribe{
                LogUtil.d("MissionRecordActivityKt 「開始」按鈕 clicked")
                // Start needs a location fix. Without one, a 3-second snackbar is shown and
                // nothing else happens.
                if (myLocation == null){
                    Snackbar.make(findViewById(android.R.id.content),
                        getString(R.string.please_wait_locating)
                        ,3000).show()
                    // return@subscribe ends only this click. The stream stays subscribed for later
                    // taps.
                    return@subscribe
                }
                // [業務邏輯] 確認手機的儲存空間是否足夠
                if (FileController.megabytesAvailable(this@MissionRecordActivityKt) < 1024f) {
                    Toast.makeText(this@MissionRecordActivityKt,
                        getString(R.string.please_check_storage) + "1GB",
                        Toast.LENGTH_LONG).show()
                    return@subscribe
                }

                // The spotlight starts only when both the GPS check and the power-save whitelist
                // check pass. Otherwise this click does nothing more.
                if (DeviceChecker.checkGPSEnable(this)
                    && DeviceChecker.checkPowerSaveWhiteList(this)){

                    startSpotlight()
                }
            }
        // 按下我的位置按鈕
        binding.fabMissionrecordMyLocation.setOnClickListener { view ->
            onMyLocationButtonClick(view)
        }

        // 新增航點按鈕
        binding.fabMissionrecordLocation.clicks()
            .throttleFirst(3, TimeUnit.SECONDS)
            .autoDispose(
                AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))
            .subscribe{
                LogUtil.d("MissionRecordActivityKt 「新增打卡點」按鈕 clicked")
                showAddWaypointDialog()
            }

        // 暫停按鈕
        binding.fabMissionrecordPause.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(
                AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))
            .subscribe{
                LogUtil.d("MissionRecordActivityKt 「暫停」按鈕 clicked")
                pauseRecord()
                setPausingView()
            }

        // 停止按鈕
        binding.fabMissionrecordStop.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(
                AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))
            .subscribe{
                LogUtil.d("MissionRecordActivityKt 「停止」按鈕 clicked")
                // 先讓停止按鈕出現警告視窗
                saveAlertDialog = initStopRecordDialog()
                // The coroutine runs on the main dispatcher because it works with UI. Because it
                // uses lifecycleScope, it is cancelled when the activity is destroyed.
                lifecycleScope.launch (Dispatchers.Main) {
                    stopRecordCoroutine(this@MissionRecordActivityKt)
                }
            }

        // 恢復按鈕
        binding.fabMissionrecordResume.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(
                AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))
            .subscribe{
                LogUtil.d("MissionRecordActivityKt 「恢復」按鈕 clicked")
                resumeRecord()
                setRecordingView()
            }


        // 按下拍照按鈕
        binding.fabMissionrecordCamera.clicks()
            .throttleFirst(3, TimeUnit.SECONDS)
            .autoDispose(
                AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))
            .subscribe{
                LogUtil.d("MissionRecordActivityKt 「新增相片打卡點」按鈕 clicked")
                checkCameraPermissions()

            }


        // 返回鍵
        binding.imageViewMissionrecordBack.setOnClickListener { view ->
            onBackButtonClick(view)
        }

        // 按下地圖按鈕
        binding.fabMissionrecordSwitchMap.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(
                AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))
            .subscribe{
                LogUtil.d("MissionRecordActivityKt 「切換地圖」按鈕 clicked")
                // The map switcher needs the template. Until it is set, clicks are ignored instead
                // of throwing UninitializedPropertyAccessException.
                if (!this::mGoogleMapTemplate.isInitialized) return@subscribe
                val allowLayer: MutableList<Int> = mutableListOf<Int>(6)
                switchMapDialog =
                    MapSwitchDialog.createSwitchMapDialog(
                        this,
                        null,
                        mGoogleMapTemplate,
                        allowLayer
                    )
                switchMapDialog?.show()
            }

        // 路徑回報
        binding.fabMissionrecordTrailResponse.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(
                AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))
            .subscribe{
                LogUtil.d("MissionRecordActivityKt 「路線回報」按鈕 clicked")

                // A route report needs GPS enabled and a known position, because the report sends
                // the current latitude and longitude.
                if (DeviceChecker.checkGPSEnable(this) == false){
                    return@subscribe
                }
                if (myLocation == null){
                    Toast.makeText(
                        this@MissionRecordActivityKt,
                        this@MissionRecordActivityKt
                            .getString(R.string.gps_locating),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@subscribe
                }
                val mBuilder = android.app.AlertDialog.Builder(this@MissionRecordActivityKt)
                val checkResponseList = ArrayList<CharSequence>()
                checkResponseList.add("現場即時回報")
                checkResponseList.add("查看回報")


                val dialog = mBuilder.setItems(checkResponseList.toTypedArray(),
                {
                    dialog, which ->
                    // The 'which' argument contains the index position
                    // of the selected item
                    when (which) {
                        // Indexes 0 and 1 follow the order in which the two items were added to
                        // checkResponseList.
                        0 -> {
                            val intent = Intent(this,
                                TrailResponseActivity::class.java)

                            intent.putExtra("send_from", 1)
                            // The coordinates are read when the item is tapped, not when the
                            // dialog was opened.
                            intent.putExtra("response_lat", myLocation!!.latitude)
                            intent.putExtra("response_lng", myLocation!!.longitude)
                            intent.putExtra("trail_id", viewModel.trail_id)
                            intent.putExtra("trail_title", viewModel.trail_title)

                            startActivity(intent)

                        }

                        1 -> {
                            val intent = Intent(this, CheckResponseActivity::class.java)
                            intent.putExtra("trail_id", viewModel.trail_id)
                            // The same title goes under a different key per target: "trail_title"
                            // for TrailResponseActivity and "trail_name" here.
                            intent.putExtra("trail_name", viewModel.trail_title)

                            // An online trail passes its remote GPX url. Otherwise the first .gpx
                            // file in the offline mission directory is used.
                            if (viewModel.gpx_url.length > 0){
                                intent.putExtra("gpx_file_url", viewModel.gpx_url)
                            }else{
                                val missionDirectory = File (viewModel.offlineMissionPath)
                                LogUtil.d("onMapReady: missionDirectory.path: "
                                        + missionDirectory.absolutePath)
                                // listFiles() has no guaranteed order, so if several .gpx files
                                // exist, which one is passed is not fixed. If none exists, no
                                // "gpx_file_url" extra is sent.
                                for (file in missionDirectory.listFiles()){
                                    val filePath = file.absolutePath
                                    // The extension keeps its dot, so "/a/route.gpx" gives ".gpx".
                                    // The comparison is case-sensitive, so a file ending in ".GPX"
                                    // is skipped.
                                    val fileExtension = filePath.substring(
                                        file.absoluteFile.absolutePath.lastIndexOf(".")
                                    )
                                    if (fileExtension != ".gpx") continue
                                    intent.putExtra("gpx_file_url", file.absolutePath)
                                    break
                                }
                            }
                            startActivity(intent)

                        }
                    }
                }).show()
                // The list view exists once the dialog has been created by show(), so divider
                // styling must come after it.
                val listView = dialog.listView
                val divider = ColorDrawable(Color.GRAY)
                val dividerHeight = 1
                listView.divider = divider
                listView.dividerHeight = dividerHeight
                listView.overscrollFooter = ColorDrawable(Color.TRANSPARENT)
                dialog.show()


            }


        // 按下工具箱按鈕
        binding.fabMissionrecordToolBox.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(
                AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))
            .subscribe{
                LogUtil.d("MissionRecordActivityKt 「工具箱」按鈕 clicked")
                ToolBoxDialog.newInstance(this, this).show()

            }

        // 按下設定按鈕
        binding.imageViewMissionrecordSetting.clicks()
            .throttleFirst(2, TimeUnit.SECONDS)
            .autoDispose(
                AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))
            .subscribe{
                LogUtil.d("MissionRecordActivityKt 「興趣點」按鈕 clicked")
                // The POI option is offered only when an offline vector POI path exists. Otherwise
                // the button goes straight to style settings.
                if ( MissionResourceController.getOfflineVectorMapPOIPath(this).length > 0 ){
                    val menuList = ArrayList<CharSequence>()
                    menuList.add(getString(R.string.map_style))  // 地圖風格
                    menuList.add(getString(R.string.title_poi))    // 興趣點


                    val mBuilder: AlertDialog.Builder = androidx.appcompat.app.AlertDialog.Builder(this)
                    mBuilder.setItems (menuList.toTypedArray(), DialogInterface.OnClickListener { dialog, which ->

                        when (which) {
                            0 -> {
                                val intent = Intent(this@MissionRecordActivityKt,
                                    RecordSettingActivity::class.java)
                                if (this::mGoogleMapTemplate.isInitialized) intent.putExtra(
                                    RecordSettingFragmentCompat.RENDERTHEME_MENU,
                                    mGoogleMapTemplate.renderThemeStyleMenu
                                )
                                startActivity(intent)
                            }

                            1 -> {

                                val intent: Intent;
                                intent = Intent( this@MissionRecordActivityKt,
                                    PoiFilterActivity::class.java)

                                val visibleBox = mMap.projection.visibleRegion.latLngBounds!!
                                val northeast     = visibleBox.northeast
                                val southwest     = visibleBox.southwest
                                // The mapsforge BoundingBox takes min latitude, min longitude, max
                                // latitude, max longitude. That is why the southwest corner comes
                                // first.
                                val boundingBox    = BoundingBox(southwest.latitude,
                                        southwest.longitude,
                                        northeast.latitude, northeast.longitude)
                                intent.putExtra ("boundingBox", boundingBox )

                                intent.putExtra("mapsforegeLocation", myLocation)
                                if (this::mGoogleMapTemplate.isInitialized) intent.putExtra(
                                    RecordSettingFragmentCompat.RENDERTHEME_MENU,
                                    mGoogleMapTemplate.renderThemeStyleMenu
                                )



                                // Request code 1030 keeps the POI filter result apart from the
                                // style settings result, which uses 1025.
                                startActivityForResult(intent, 1030)

                            }
                        }
                    } ).show()
                }
                else{
                    // 沒有馬路興趣點，就只可以設定地圖風格
                    val intent = Intent(this@MissionRecordActivityKt,
                        RecordSettingActivity::class.java)
                    if (this::mGoogleMapTemplate.isInitialized)  intent.putExtra(RecordSettingFragmentCompat.RENDERTHEME_MENU,
                        mGoogleMapTemplate.renderThemeStyleMenu)
                    // Only this style-settings path waits for a result. The style entry in the
                    // two-item menu starts the same activity without one.
                    startActivityForResult(intent, 1025)
                }

            }


    }


}

/*
 * Screen for filing a trail report at a fixed coordinate. It reads the location, and optionally a
 * preset trail, from the launching intent, then collects a trail, a report category, photos and a
 * description. The trail picker, category picker and camera are opened for results, and
 * onActivityResult copies what they return into the view model and updates the views. The confirm
 * button checks its inputs in order, sets the uploading flag, shows a progress dialog and calls
 * saveTrailReport. The resultText observer then closes that dialog and shows a result dialog whose
 * OK button finishes the screen.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.core.extension.observe
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.LocationPhoto
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.data.LinearLayoutManagerWrapper
import co.evsaren.hiking.hikingbiji.data.util.dialog.AlertProgressDialog
import co.evsaren.hiking.hikingbiji.data.util.responseDialog.CompassUtils
import co.evsaren.hiking.hikingbiji.databinding.ActivityTrailResponseBinding
import co.evsaren.hiking.hikingbiji.ui.camera.CameraActivity
import co.evsaren.hiking.hikingbiji.ui.trailresponse.TrailResponseAdapter
import co.evsaren.hiking.hikingbiji.ui.trailresponse.TrailResponseController
import co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.categoryfilter.CategoryFilterActivity
import co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.trailfilter.TrailFilterActivity
import com.jakewharton.rxbinding4.view.clicks
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class TrailResponseActivity : Hilt_TrailResponseActivity(), TrailResponseController, CoroutineScope by MainScope() {
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    companion object {
        const val TRAIL_FILTER = 0
        const val CATEGORY_FILTER = 1
        const val CAMERA = 2
    }

    lateinit var binding: ActivityTrailResponseBinding

    private val viewModel: TrailResponseViewModel by viewModels()

    /**
     * Set to false only when the intent supplies a trail id and title that are both non-null and
     * non-empty; the trail row then never gets a click handler.
     */
    private var canChooseTrail = true

    /**
     * Both dialogs are kept so that handleResultText and onDestroy can dismiss them if they are
     * still showing.
     */
    private var savingReportDialog: AlertDialog? = null
    private var savingResultDialog: AlertDialog? = null
    private var trailResponseAdapter: TrailResponseAdapter? = null

    /**
     * Read from the "send_from" extra, defaulting to 0; in this class it is only logged.
     */
    private var sendFrom: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trail_response)
        // Missing coordinate extras fall back to -1.0, and these values still go to the DMS
        // formatting and the camera intents.
        viewModel.lat = intent.getDoubleExtra("response_lat", -1.0)
        viewModel.lng = intent.getDoubleExtra("response_lng", -1.0)

        // Both extras must be present. If only one of them is present, the view model keeps its
        // own trail values and the trail stays selectable.
        if ((intent.getStringExtra("trail_id") != null) && (intent.getStringExtra("trail_title") != null)) {
            viewModel.trail_id = intent.getStringExtra("trail_id")!!
            viewModel.trail_title = intent.getStringExtra("trail_title")!!
            if (viewModel.trail_id != "" && viewModel.trail_title != "") {
                canChooseTrail = false
                binding.textViewTrailResponseTrail.text = viewModel.trail_title
            }
        }

        LogUtil.dd("TrailResponseActivity onCreate: " + viewModel.trail_id + " " + viewModel.trail_title + " ")
        sendFrom = intent.getIntExtra("send_from", 0)
        LogUtil.dd("TrailResponseActivity onCreate: $sendFrom")

        // The substring starts at the length of the first space-delimited token, so that token is
        // dropped and the space after it is kept. For example, "AB 12 34" becomes " 12 34". The
        // two parts are joined with a full-width comma.
        val compressPosition: Array<String> =
            CompassUtils.latLng2DmsFormat(viewModel.lat, viewModel.lng)
        binding.textViewTrailResponseGPS.text =
            compressPosition[0].substring(compressPosition[0].split(" ").toTypedArray()[0].length) + "，" +
                    compressPosition[1].substring(compressPosition[1].split(" ").toTypedArray()[0].length)

        initRecyclerView()

        // Tapping the photo frame opens CameraActivity in NORMAL mode with the report coordinates.
        // throttleFirst ignores repeat taps within one second, and AutoDispose ends the
        // subscription at ON_DESTROY.
        binding.constraintLayoutTrailResponsePhotoFrame.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                val intent = Intent(this@TrailResponseActivity, CameraActivity::class.java)
                intent.putExtra("photo_type", CameraActivity.NORMAL)
                intent.putExtra("photo_lat", viewModel.lat)
                intent.putExtra("photo_lng", viewModel.lng)
                startActivityForResult(intent, CAMERA)
            }

        binding.imageViewTrailResponseBack.setOnClickListener {
            finish()
        }

        // The trail picker is wired only when no trail was preset, so a preset trail cannot be
        // changed from this screen.
        if(canChooseTrail) {
            binding.constraintLayoutTrailResponseTrail.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    val intent = Intent(this, TrailFilterActivity::class.java)
                    startActivityForResult(
                        intent, TRAIL_FILTER,
                        ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
                    )
                }
        }

        binding.constraintLayoutTrailResponseCategory.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                val intent = Intent(this, CategoryFilterActivity::class.java)
                // The category picker receives REPORT_IMMED under a key taken from a string
                // resource.
                intent.putExtra(this.getString(R.string.TRAIL_REPORT_TYPE), CategoryFilterActivity.REPORT_IMMED)
                startActivityForResult(
                    intent, CATEGORY_FILTER,
                    ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
                )
            }
        binding.buttonTrailResponseConfirm.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {

                // While a save is in flight, taps are ignored. The flag is set just before the
                // save starts, so a tap that passes the one-second throttle still cannot submit
                // twice.
                if (viewModel.isReportUploading) return@subscribe

                // Checks run in order (trail, category, at least one photo, description), and only
                // the first failing check shows its toast.
                if (viewModel.trail_title == "") {
                    Toast.makeText(
                        this,
                        this.getString(R.string.notification_report_trail_choose),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return@subscribe
                }
                if (viewModel.response_category == "") {
                    Toast.makeText(
                        this,
                        this.getString(R.string.notification_report_content_category),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return@subscribe
                }
                // A null photo list and an empty one are both rejected.
                if (viewModel.photoLists == null || (viewModel.photoLists as ArrayList<LocationPhoto>).size == 0) {
                    Toast.makeText(
                        this,
                        this.getString(R.string.notification_report_photo_need),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return@subscribe
                }

                var content = binding.editTextTrailResponseDescribe.text?.toString()

                // For type_id "9" the description is optional and the telecom text is put in front
                // of it. For example, telecom "X" with description "Y" gives "X , Y", and an empty
                // description gives just "X". Every other type requires a non-empty description.
                if(viewModel.type_id == "9") {
                    if(content != null && content != ""){
                        content = binding.textViewTrailResponseTelecom.text.toString() + " , " + content
                    }else{
                        content = binding.textViewTrailResponseTelecom.text.toString()
                    }
                    LogUtil.dd("TrailResponseActivity onCreate: content:$content")
                }
                else {
                    if (content == null || content == "") {
                        Toast.makeText(
                            this,
                            this.getString(R.string.notification_report_content_input),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        return@subscribe
                    }
                }

                // The flag is set before the dialog is shown and before saveTrailReport is called,
                // so the guard above already applies during the save.
                viewModel.isReportUploading = true
                savingReportDialog = AlertProgressDialog.show(
                    this,
                    getString(R.string.please_wait),
                    getString(R.string.notification_saving),
                    false
                )

                viewModel.saveTrailReport(content)
            }

        // Each resultText emission goes to handleResultText, which closes the progress dialog.
        observe(viewModel.resultText, ::handleResultText)
    }

    /**
     * The progress dialog is dismissed on every emission, including null. Only a non-null text
     * goes on to show the result dialog.
     */
    private fun handleResultText(resultText: String?) {
        if (savingReportDialog != null) {
            if (savingReportDialog!!.isShowing) {
                savingReportDialog!!.dismiss()
            }
        }
        if (resultText == null) return
        showResponseResultDialog(resultText)
    }

    override fun onResume() :Unit {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Open dialogs are dismissed before the window goes away. cancel() ends the MainScope that
     * this class delegates CoroutineScope to.
     */
    override fun onDestroy() {
        if (savingReportDialog != null) {
            if (savingReportDialog!!.isShowing) {
                savingReportDialog!!.dismiss()
            }
        }
        if (savingResultDialog != null) {
            if (savingResultDialog!!.isShowing) {
                savingResultDialog!!.dismiss()
            }
        }
        cancel()
        super.onDestroy()
    }

    private fun initRecyclerView() {
        // The adapter gets this activity both as its context and as its TrailResponseController,
        // plus the view model's photo list. Photos added in onActivityResult are then announced to
        // it through insert.
        trailResponseAdapter = TrailResponseAdapter(this, this, viewModel.photoLists)
        val layoutManager = LinearLayoutManagerWrapper(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewTrailResponsePhotos.layoutManager = layoutManager
        binding.recyclerViewTrailResponsePhotos.adapter = trailResponseAdapter
    }

    /**
     * The dialog is not cancelable, so only OK closes it, and OK also finishes the activity.
     */
    private fun showResponseResultDialog(result: String) {
        savingResultDialog =
            AlertDialog.Builder(this) // 建立dialog
                .setCancelable(false)
                .setMessage(result)
                .setPositiveButton(R.string.ok) { _, _ ->
                    finish()
                }
                .show()
    }

    /**
     * Controller callback that shows the add-photo placeholder again and hides the photo list.
     */
    override fun defaultPhotosFrame() {
        binding.imageViewTrailResponseAddPhoto.visibility = View.VISIBLE
        binding.recyclerViewTrailResponsePhotos.visibility = View.GONE
    }

    /**
     * Builds the same camera intent as the photo-frame tap, with the same request code, so both
     * paths reach the CAMERA branch of onActivityResult.
     */
    override fun openCamera() {
        val intent = Intent(this, CameraActivity::class.java)
        intent.putExtra("photo_type", CameraActivity.NORMAL)
        intent.putExtra("photo_lat", viewModel.lat)
        intent.putExtra("photo_lng", viewModel.lng)
        startActivityForResult(intent, CAMERA)
    }

    // 日期從系統中獲取
    @SuppressLint("SimpleDateFormat")
    fun getCurrentDate(): String {
        // Builds "year-MM-dd HH:mm:ss" from the current Calendar, with each field padded to two
        // digits. Calendar.MONTH counts from zero, so March (2) becomes "03".
        val c: Calendar = Calendar.getInstance()
        val year: Int = c.get(Calendar.YEAR)
        val month = String.format(Locale.TAIWAN,"%02d",c.get(Calendar.MONTH)+1)
        val day = String.format(Locale.TAIWAN,"%02d",c.get(Calendar.DAY_OF_MONTH))
        val hour = String.format(Locale.TAIWAN,"%02d",c.get(Calendar.HOUR_OF_DAY))
        val minute = String.format(Locale.TAIWAN,"%02d",c.get(Calendar.MINUTE))
        val second = String.format(Locale.TAIWAN,"%02d",c.get(Calendar.SECOND))

        return "$year-$month-$day $hour:$minute:$second"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled picker or camera leaves the earlier choices
        // unchanged. In each branch the returned intent and its extras must be present for the !!
        // operators to pass.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                TRAIL_FILTER -> {
                    // A newly picked trail replaces any earlier choice and is shown in the trail
                    // row.
                    viewModel.trail_id = data!!.getStringExtra("trail_id")!!
                    viewModel.trail_title = data.getStringExtra("trail_title")!!
                    binding.textViewTrailResponseTrail.text = viewModel.trail_title
                }
                CATEGORY_FILTER -> {
                    // All five category fields are taken from the picker's result; only
                    // response_category is displayed here.
                    viewModel.type_id = data!!.getStringExtra("type_id")!!
                    viewModel.response_category = data.getStringExtra("response_category")!!
                    viewModel.response_icon_url = data.getStringExtra("response_icon_url")!!
                    viewModel.response_background = data.getStringExtra("response_background")!!
                    viewModel.response_marker_url = data.getStringExtra("response_marker_url")!!

                    binding.textViewTrailResponseCategory.text = viewModel.response_category
                    // For type_id "9", the telecom row is shown and filled from DeviceChecker. For
                    // any other type, the stored text is cleared and the row is hidden, so
                    // switching categories leaves no old network text on screen.
                    if (viewModel.type_id == "9") {
                        binding.constraintLayoutTrailResponseTelecom.visibility = View.VISIBLE
                        viewModel.phoneNetworkInfo = DeviceChecker.getPhoneNetworkInfo(this)
                        binding.textViewTrailResponseTelecom.text = viewModel.phoneNetworkInfo
                    } else {
                        viewModel.phoneNetworkInfo = ""
                        binding.textViewTrailResponseTelecom.text = viewModel.phoneNetworkInfo
                        binding.constraintLayoutTrailResponseTelecom.visibility = View.GONE
                    }
                }
                CAMERA -> {
                    val fileName = data!!.getStringExtra("photo_path")
                    // The size is checked before the add, so only the first photo swaps the
                    // placeholder for the list.
                    if (viewModel.photoLists!!.size == 0) {
                        binding.imageViewTrailResponseAddPhoto.visibility = View.INVISIBLE
                        binding.recyclerViewTrailResponsePhotos.visibility = View.VISIBLE
                    }
                    LogUtil.dd("TrailResponseActivity onActivityResult: photo_path:$fileName")

                    // orgSize is the index of the new item. For example, with two photos already
                    // listed, the new path goes in at index 2 and the adapter is told to insert
                    // there.
                    val orgSize = viewModel.photoLists!!.size
                    viewModel.photoLists!!.add(fileName!!)
                    trailResponseAdapter!!.insert(viewModel.photoLists, orgSize)
                }
            }
        }
    }
}

/*
 * Screen for composing a delayed trail report: the user picks a trail and a category in separate
 * filter activities, sets the report time with date and time dialogs, attaches images from the
 * document picker, types a description and submits through DelayResponseViewModel. Picker results
 * return through onActivityResult, keyed by request code, and are written into view model fields
 * and the bound views. Picked images are copied to a report temp directory on an IO thread, added
 * to viewModel.photoLists, and then inserted into the horizontal adapter. The view model holds the
 * shared state (reportCalendar, reportDateString, photoLists, selections). Submitting shows a
 * progress dialog, and each value of resultText closes it and opens a result dialog whose OK
 * button finishes the activity.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.delayresponse

import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.core.extension.observe
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController
import co.evsaren.hiking.hikingbiji.data.util.data.LinearLayoutManagerWrapper
import co.evsaren.hiking.hikingbiji.data.util.dialog.AlertProgressDialog
import co.evsaren.hiking.hikingbiji.databinding.ActivityDelayResponseBinding
import co.evsaren.hiking.hikingbiji.ui.trailresponse.TrailResponseController
import co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.categoryfilter.CategoryFilterActivity
import co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.trailfilter.TrailFilterActivity
import com.jakewharton.rxbinding4.view.clicks
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

@AndroidEntryPoint
class DelayResponseActivity: Hilt_DelayResponseActivity(), TrailResponseController,
    CoroutineScope by MainScope() {

    /**
     * Log tag used by calendar2String's debug output.
     */
    private val TAG = DelayResponseActivity::class.simpleName

    /**
     * Request codes for startActivityForResult; the binary literals give 0, 1, 2 and 3, so each
     * launcher is distinct when onActivityResult branches on requestCode.
     */
    companion object {
        const val TRAIL_FILTER = 0b0
        const val CATEGORY_FILTER = 0b1
        const val CAMERA = 0b10
        const val PICKFILE_REQUEST_CODE = 0b11
    }

    /**
     * Assigned in onCreate from DataBindingUtil; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityDelayResponseBinding
    private val viewModel: DelayResponseViewModel by viewModels()

    /**
     * Created in initRecyclerView; the photo-copy callback dereferences it with !!, so it must be
     * set before any picker result arrives.
     */
    private var delayResponseAdapter: DelayResponseAdapter? = null

    /**
     * Progress dialog shown while a report is saving; handleResultText and onDestroy dismiss it.
     */
    private var savingReportDialog: AlertDialog? = null
    /**
     * Result dialog kept so onDestroy can dismiss it if the activity ends while it is open.
     */
    private var savingResultDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delay_response)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_delay_response)

        // Seeds the displayed date from the view model's calendar before binding, so the layout
        // shows the current selection as soon as vm is attached.
        viewModel.reportDateString.value = calendar2String(viewModel.reportCalendar)
        binding.vm = viewModel
        // A lifecycle owner lets the layout observe the view model's LiveData, such as
        // reportDateString.
        binding.lifecycleOwner = this

        initRecyclerView()

        // throttleFirst keeps only the first tap in each one-second window, so a double tap cannot
        // open two pickers. autoDispose ends the subscription at ON_DESTROY.
        binding.constraintLayoutDelayResponsePhotoFrame.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe {
                // The threshold is in megabytes, so 1024 equals the 1GB named in the toast. With
                // 800 MB free, no picker opens.
                if (FileController.megabytesAvailable(this) < 1024f) {
                    Toast.makeText(this, getString(R.string.please_check_storage) + " 1GB", Toast.LENGTH_LONG).show()
                    return@subscribe
                }

                // The document picker is limited to image MIME types, and its result is handled
                // under PICKFILE_REQUEST_CODE.
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
                intent.type = "image/*"
                startActivityForResult(intent, PICKFILE_REQUEST_CODE)
            }

        binding.imageViewDelayResponseBack.setOnClickListener {
            finish()
        }

        binding.constraintLayoutDelayResponseTrail.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe {
                val intent = Intent(this, TrailFilterActivity::class.java)
                startActivityForResult(intent, TRAIL_FILTER, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
            }

        binding.constraintLayoutDelayResponseCategory.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe {
                val intent = Intent(this, CategoryFilterActivity::class.java)
                // Tells the category screen that it serves the delay report type.
                intent.putExtra(getString(R.string.TRAIL_REPORT_TYPE), CategoryFilterActivity.REPORT_DELAY)
                startActivityForResult(intent, CATEGORY_FILTER, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
            }

        binding.constraintLayoutDelayResponseDate.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe {
                // Current fields are read first so both dialogs open at the stored selection.
                // MONTH is zero-based, the same as DatePickerDialog expects.
                val reportYear = viewModel.reportCalendar[Calendar.YEAR]
                val reportMonth = viewModel.reportCalendar[Calendar.MONTH]
                val reportDay = viewModel.reportCalendar[Calendar.DAY_OF_MONTH]
                val reportHour = viewModel.reportCalendar[Calendar.HOUR_OF_DAY]
                val reportMinute = viewModel.reportCalendar[Calendar.MINUTE]

                // Time is stored with seconds reset to 0, so the formatted string ends in ":00"
                // after a time is set.
                val timePickerDialog = TimePickerDialog(this, TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                    viewModel.reportCalendar[Calendar.HOUR_OF_DAY] = hour
                    viewModel.reportCalendar[Calendar.MINUTE] = minute
                    viewModel.reportCalendar[Calendar.SECOND] = 0

                    viewModel.reportDateString.value = calendar2String(viewModel.reportCalendar)
                }, reportHour, reportMinute, true)

                // The time dialog is shown first and the date dialog second, so the date dialog is
                // on top and is answered first. Both write to the same reportCalendar.
                timePickerDialog.show()

                val datePickerDialog = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    viewModel.reportCalendar[Calendar.YEAR] = year
                    viewModel.reportCalendar[Calendar.MONTH] = month
                    viewModel.reportCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth

                    viewModel.reportDateString.value = calendar2String(viewModel.reportCalendar)
                }, reportYear, reportMonth, reportDay)

                // Caps the selectable date at the moment the dialog opens.
                datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
                datePickerDialog.show()
            }

        binding.buttonDelayResponseConfirm.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe {
                // Validation runs in order: trail, then category, then description. The first
                // missing value shows its toast and stops the submit.
                if (viewModel.trail_title == "") {
                    Toast.makeText(this, getString(R.string.notification_report_trail_choose), Toast.LENGTH_SHORT).show()
                    return@subscribe
                }

                if (viewModel.response_category == "") {
                    Toast.makeText(this, getString(R.string.notification_report_type_choose), Toast.LENGTH_SHORT).show()
                    return@subscribe
                }

                val content = binding.editTextDelayResponseDescribe.text?.toString()
                if (content == null || content == "") {
                    Toast.makeText(this, getString(R.string.notification_report_content_input), Toast.LENGTH_SHORT).show()
                    return@subscribe
                }
                // Repeat taps are ignored while the view model reports an upload in progress. The
                // throttle above only covers one-second bursts.
                if (viewModel.isReportUploading) return@subscribe

                savingReportDialog = AlertProgressDialog.show(this, getString(R.string.please_wait), getString(R.string.notification_saving), false)
                viewModel.saveTrailReport(content)
            }

        // Each resultText emission from saving the report goes to handleResultText.
        observe(viewModel.resultText, ::handleResultText)
    }

    /**
     * Closes the saving progress dialog if it is showing. A non-null text then opens the result
     * dialog, and a null text only closes the progress dialog.
     */
    private fun handleResultText(resultText: String?) {
        savingReportDialog?.let {
            if (it.isShowing) savingReportDialog!!.dismiss()
        }
        resultText?.let {
            showResponseResultDialog(it)
        }
    }

    private fun initRecyclerView() {

        // The adapter shares viewModel.photoLists with this activity, which adds photos and then
        // calls insert with the start index. The activity is passed again as the
        // TrailResponseController, so the adapter can call defaultPhotosFrame and openCamera.
        delayResponseAdapter = DelayResponseAdapter(this, this, viewModel.photoLists)

        val linearLayoutManager = LinearLayoutManagerWrapper(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewDelayResponsePhotos.layoutManager = linearLayoutManager
        binding.recyclerViewDelayResponsePhotos.adapter = delayResponseAdapter

    }

    /**
     * The dialog cannot be cancelled, so OK, which finishes the activity, is the only way to close
     * it.
     */
    private fun showResponseResultDialog(resultText: String) {
        savingResultDialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage(resultText)
            .setPositiveButton(R.string.ok) { _, _ ->
                finish()
            }.show()
    }

    /**
     * Builds a "yyyy-MM-dd HH:mm:ss" style string for the present moment. It formats the same way
     * as calendar2String.
     */
    fun getCurrentDate(): String {
        val date = Calendar.getInstance()
        val year: Int = date[Calendar.YEAR]
        val month: String = String.format(Locale.TAIWAN, "%02d", date[Calendar.MONTH] + 1)
        val day: String = String.format(Locale.TAIWAN, "%02d", date[Calendar.DATE])
        val hour: String = String.format(Locale.TAIWAN, "%02d", date[Calendar.HOUR_OF_DAY])
        val minute: String = String.format(Locale.TAIWAN, "%02d", date[Calendar.MINUTE])
        val second: String = String.format(Locale.TAIWAN, "%02d", date[Calendar.SECOND])
        var currentDate: String = ""
        currentDate = "$year-$month-$day $hour:$minute:$second"

        return currentDate
    }

    /**
     * Formats as year-month-day hour:minute:second with two-digit padding, adding 1 to the
     * zero-based MONTH. MONTH 0 and DAY_OF_MONTH 5 give "-01-05". The fixed locale keeps ASCII
     * digits whatever the device locale is.
     */
    fun calendar2String(calendar: Calendar): String {
        val year: Int = calendar[Calendar.YEAR]
        val month: String = String.format(Locale.TAIWAN, "%02d", calendar[Calendar.MONTH] + 1)
        val day: String = String.format(Locale.TAIWAN, "%02d", calendar[Calendar.DAY_OF_MONTH])
        val hour: String = String.format(Locale.TAIWAN, "%02d", calendar[Calendar.HOUR_OF_DAY])
        val minute: String = String.format(Locale.TAIWAN, "%02d", calendar[Calendar.MINUTE])
        val second: String = String.format(Locale.TAIWAN, "%02d", calendar[Calendar.SECOND])
        val currentDate = "$year-$month-$day $hour:$minute:$second"
        Log.d(TAG, "calendar2String: currentDate: $currentDate")

        return currentDate
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. A cancelled picker falls through, so earlier selections and
        // photos stay unchanged.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {

                    TRAIL_FILTER -> {
                        // The trail screen must return both extras. A missing one makes !! throw.
                        viewModel.trail_id = data!!.getStringExtra("trail_id")!!
                        viewModel.trail_title = data!!.getStringExtra("trail_title")!!
                        binding.textViewDelayResponseTrail.text = viewModel.trail_title
                    }

                    CATEGORY_FILTER -> {
                        // All five category extras are required in the same way. The view model
                        // keeps the id, name, icon, background and marker URL for the report.
                        viewModel.type_id = data!!.getStringExtra("type_id")!!
                        viewModel.response_category = data!!.getStringExtra("response_category")!!
                        viewModel.response_icon_url =
                            data!!.getStringExtra("response_icon_url")!!
                        viewModel.response_background =
                            data!!.getStringExtra("response_background")!!
                        viewModel.response_marker_url =
                            data!!.getStringExtra("response_marker_url")!!

                        binding.textViewDelayResponseCategory.text = viewModel.response_category

                        // For this one category name, the device's phone network info is shown and
                        // stored. For any other category, the info is cleared to an empty string
                        // and the row is hidden, so an earlier value is not submitted.
                        if (viewModel.response_category == "通訊點") {
                            binding.constraintLayoutDelayResponseTelecom.visibility = View.VISIBLE
                            viewModel.phoneNetworkInfo = DeviceChecker.getPhoneNetworkInfo(this)
                            binding.textViewDelayResponseTelecom.text = viewModel.phoneNetworkInfo
                        } else {
                            viewModel.phoneNetworkInfo = ""
                            binding.textViewDelayResponseTelecom.text = viewModel.phoneNetworkInfo
                            binding.constraintLayoutDelayResponseTelecom.visibility = View.GONE
                        }
                    }

                    PICKFILE_REQUEST_CODE -> {
                        try {
                            // A null result intent or URI is skipped without any change.
                            data?.data?.let { photoUri ->

                                if (viewModel.photoLists.size == 0) {
                                    binding.imageViewDelayResponseAddPhoto.visibility = View.INVISIBLE
                                    binding.recyclerViewDelayResponsePhotos.visibility = View.VISIBLE
                                }

                                // The index is captured before the async add, so it is the
                                // position where the new item will land. With two photos already
                                // present, start is 2.
                                val start = viewModel.photoLists.size

                                val alertDialog =
                                    AlertProgressDialog.show(this, resources.getString(R.string.please_wait), resources.getString(R.string.loading), false)

                                // The copy and the list add run on Schedulers.io(). Only
                                // afterwards, on the main thread, is the adapter told to insert
                                // from start and the loading dialog dismissed.
                                Completable.fromAction {
                                    viewModel.photoLists.add(
                                        FileController.copyPhotoFile(
                                            this,
                                            photoUri,
                                            File(FileController.getReportTempDir(applicationContext))
                                        )
                                    )
                                }
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .andThen(Completable.fromAction {
                                        // The adapter is told to insert from start only after the
                                        // background add has finished.
                                        delayResponseAdapter!!.insert(viewModel.photoLists, start)
                                        if (alertDialog.isShowing) {
                                            alertDialog.dismiss()
                                        }
                                    })
                                    .autoDispose(
                                        AndroidLifecycleScopeProvider.from(
                                            this,
                                            Lifecycle.Event.ON_DESTROY
                                        )
                                    )
                                    .subscribe({ }, { e ->
                                        if (alertDialog.isShowing) {
                                            alertDialog.dismiss()
                                        }
                                        // No photo was added, so the add-photo frame comes back.
                                        if (viewModel.photoLists.size == 0) {
                                            defaultPhotosFrame()
                                        }
                                        e.printStackTrace()
                                        Toast.makeText(this, getString(R.string.error), Toast.LENGTH_LONG).show()
                                    })
                            }
                        } catch (e: Exception) {
                            DeviceController.sendCrashlytics(e)
                            e.printStackTrace()
                            DeviceController.sendCrashlytics(e)
                            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Called when the photo list should fall back to the empty state: the add-photo image shows
     * and the list hides.
     */
    override fun defaultPhotosFrame() {
        binding.imageViewDelayResponseAddPhoto.visibility = View.VISIBLE
        binding.recyclerViewDelayResponsePhotos.visibility = View.GONE
    }

    /**
     * Open dialogs are dismissed so no dialog window outlives the activity.
     */
    override fun onDestroy() {
        savingReportDialog?.let {
            if (it.isShowing) savingReportDialog!!.dismiss()
        }

        savingResultDialog?.let {
            if (it.isShowing) savingResultDialog!!.dismiss()
        }

        // Cancels the coroutine scope from the MainScope delegation, which stops any coroutine
        // launched on this activity.
        this.cancel()
        super.onDestroy()
    }

    /**
     * Opens the image document picker, under the same request code and 1GB storage check as the
     * photo frame. The intent is built before the check but is only launched if enough space is
     * free.
     */
    override fun openCamera() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.type = "image/*"


        if (FileController.megabytesAvailable(this) < 1024f) {
            Toast.makeText(this, getString(R.string.please_check_storage) + " 1GB", Toast.LENGTH_LONG).show()
            return
        }

        startActivityForResult(intent, PICKFILE_REQUEST_CODE)
    }

}

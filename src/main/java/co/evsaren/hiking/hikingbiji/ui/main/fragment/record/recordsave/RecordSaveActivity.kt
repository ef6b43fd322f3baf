/*
 * Collects the details for saving a recorded hike: a GPX file name, one or more trail chips picked
 * from an autocomplete list, and three yes/no choices (GPX license, public display, photo upload)
 * held in RecordSaveViewModel. The activity is handed to the layout as its activity variable, so
 * the layout can call the public toggle methods. Confirm checks the name and the chips, then
 * doSave stores each trail and returns the choices as result extras with whether_upload true. The
 * give-up paths return whether_upload false after a dialog, and cancel finishes without setting a
 * result. onCreate must fill the lateinit viewModel and binding before any other method runs.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.recordsave

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.databinding.ActivityRecordSaveBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.jakewharton.rxbinding4.view.clicks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class RecordSaveActivity : AppCompatActivity() {

    private lateinit var viewModel: RecordSaveViewModel

    private lateinit var binding: ActivityRecordSaveBinding

    /**
     * Kept in step with the chips in chipGroupRecordSaveChoseTrail: createNewChip adds to both and
     * the close icon removes from both. Confirm tests this list, and doSave inserts trails from
     * it.
     */
    private var chipList = mutableListOf<Chip>()

    /**
     * Flips the license text between VISIBLE and GONE. A view that is INVISIBLE matches neither
     * branch and is left unchanged.
     */
    fun showGpxLicense() {
        if (binding.textViewRecordSaveGpxLicense.visibility == View.VISIBLE) {
            binding.textViewRecordSaveGpxLicense.visibility = View.GONE
        } else {
            if (
                binding.textViewRecordSaveGpxLicense.visibility == View.GONE
            ) {
                binding.textViewRecordSaveGpxLicense.visibility = View.VISIBLE
            }
        }
    }

    /**
     * true gives a filled green button with white text, and false gives a white button with green
     * text. Each yes/no pair gets opposite values, so only the chosen side looks filled.
     */
    private fun buttonStatus(button: MaterialButton, status: Boolean) {

        if (status) {
            button.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.biji_green))
            button.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                )
            )
        } else {
            button.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
            button.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        R.color.biji_green
                    )
                )
            )
        }
    }

    private fun doGiveUp() {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.notification_record_quit_warning))
            .setPositiveButton(R.string.ok) { dialog, which ->
                dialog.dismiss()
                // RESULT_OK with whether_upload false lets the caller tell an explicit discard
                // apart from the cancel button, which sets no result.
                val intent = Intent()
                intent.putExtra("whether_upload", false)
                setResult(RESULT_OK, intent)
                finish()
            }
            .setNegativeButton(R.string.cancel) { dialog, which ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Confirm is clickable only while the license is agreed. Agreed gives it 2dp elevation and a
     * green tint, and refusing gives 0 elevation and a light gray tint. The license Yes and No
     * buttons then get opposite states.
     */
    fun agreeGpxLicenseClicked(status: Boolean) {
        viewModel.isAgreeGpxLicense = status
        binding.materialButtonRecordSaveConfirm.isClickable = viewModel.isAgreeGpxLicense
        if (binding.materialButtonRecordSaveConfirm.isClickable) {
            binding.materialButtonRecordSaveConfirm.elevation =
                DeviceController.convertDpToPixel(2f, this)
            binding.materialButtonRecordSaveConfirm.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.biji_green))
        } else {
            binding.materialButtonRecordSaveConfirm.elevation = 0f
            binding.materialButtonRecordSaveConfirm.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.light_gray))
        }
        buttonStatus(
            binding.materialButtonRecordSaveGpxLicenseYes,
            viewModel.isAgreeGpxLicense
        )

        buttonStatus(
            binding.materialButtonRecordSaveGpxLicenseNo,
            !viewModel.isAgreeGpxLicense
        )
    }

    /**
     * Public display cannot change while photo upload is on. For example, with isUploadPhoto and
     * isPublic both true, tapping either GPX button only shows a toast. The guard ignores status,
     * so it also blocks taps that would not change the value.
     */
    fun showGpxClicked(status: Boolean) {
        if (viewModel.isUploadPhoto) {
            if (viewModel.isPublic) {
                Toast.makeText(
                    this, getString(R.string.please_cancel_photo_upload),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        }
        viewModel.isPublic = status
        buttonStatus(
            binding.materialButtonRecordSaveShowGPXYes,
            viewModel.isPublic
        )

        buttonStatus(
            binding.materialButtonRecordSaveShowGPXNo,
            !viewModel.isPublic
        )
    }

    /**
     * Photo upload can only be turned on when the GPX is public. While isPublic is false and
     * upload is off, every tap is rejected with a toast. Turning upload off is always allowed.
     */
    fun uploadPhotoClicked(status: Boolean) {
        if (!viewModel.isPublic) {
            if (!viewModel.isUploadPhoto) {
                Toast.makeText(
                    this, getString(R.string.please_confirm_gpx_show_on_biji),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        }
        viewModel.isUploadPhoto = status

        buttonStatus(
            binding.materialButtonRecordSaveUploadPhotoYes,
            viewModel.isUploadPhoto
        )

        buttonStatus(
            binding.materialButtonRecordSaveUploadPhotoNo,
            !viewModel.isUploadPhoto
        )
    }

    private fun initAutoCompleteTextView() {

        // The adapter is also given the text view it filters for. The list cast requires
        // getTrailList to return an ArrayList at runtime.
        val adapter = TrailFilterAdapter(
            this,
            viewModel.getTrailList() as ArrayList<String>,
            binding.textViewRecordSaveTrailName
        )
        binding.textViewRecordSaveTrailName.setAdapter(adapter)

        binding.textViewRecordSaveTrailName.setOnItemClickListener { parent, view, position, id ->

            val tv = view.findViewById<TextView>(android.R.id.text1)

            // An entry containing the "add new" notice supplies only the quoted name. Any other
            // entry is used whole as the trail name.
            if (tv.text.toString()
                    .contains(getString(R.string.notification_no_associate_add))
            ) {
                // The "add new" entry quotes the typed trail name between 「 and 」
                val trailName = tv.text.toString()
                    .substring(
                        tv.text.toString().lastIndexOf("「") + 1,
                        tv.text.toString().lastIndexOf("」")
                    )
                createNewChip(trailName)
            } else {

                createNewChip(tv.text.toString())
            }

            // The field is cleared after each pick so the next search starts empty. Chips are not
            // checked for duplicates, so picking the same entry twice adds two chips.
            DeviceController.hideKeyboard(this)

            binding.textViewRecordSaveTrailName.setText("")
        }
    }

    private fun createNewChip(trailName: String) {

        val inflater = layoutInflater
        // Passing the group with attachToRoot false gives the chip the group's layout params
        // without attaching it. The chip is then added exactly once by addView.
        val chip =
            inflater.inflate(
                R.layout.chip_green_outline,
                binding.chipGroupRecordSaveChoseTrail,
                false
            ) as Chip
        chip.text = trailName
        (binding.chipGroupRecordSaveChoseTrail).addView(chip)

        // Removing from both the group and chipList keeps the two in step. Otherwise confirm and
        // doSave would still see a deleted trail.
        chip.setOnCloseIconClickListener {
            binding.chipGroupRecordSaveChoseTrail.removeView(chip)
            chipList.remove(chip)
        }
        chipList.add(chip)
    }

    /**
     * This returns the launched Job at once without waiting for it. The trail inserts run on an IO
     * thread; the result extras (read from the views) and finish() run on the main thread.
     */
    suspend fun doSave() =
        CoroutineScope(Dispatchers.IO).launch {

            // Inserts follow chipList order, one call per chip, on the IO thread.
            for (box in chipList) {
                viewModel.insertTrails(box.text.toString())
            }

            withContext(Dispatchers.Main) {
            val intent = Intent()
            val resultList = arrayListOf<String>()

            // The returned trail names come from the chip group's children in display order. Every
            // child must be a Chip for the cast to succeed.
            for (i in 0 until binding.chipGroupRecordSaveChoseTrail.childCount) {
                (binding.chipGroupRecordSaveChoseTrail.getChildAt(i) as Chip).also {
                    resultList.add(it.text.toString())
                }
            }

            intent.putExtra("whether_upload", true)
            intent.putStringArrayListExtra("trail_name_list", resultList)
            intent.putExtra("gpx_name", binding.editTextRecordSaveGpxName.text.toString())
            intent.putExtra("is_public", viewModel.isPublic)
            intent.putExtra("is_photo_upload", viewModel.isUploadPhoto)
            setResult(RESULT_OK, intent)
            finish()
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // ViewModelProvider scopes the view model to this activity, so the yes/no flags survive
        // configuration changes.
        viewModel = ViewModelProvider(this).get(RecordSaveViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_record_save)
        binding.vm = viewModel
        binding.activity = this
        binding.lifecycleOwner = this

        initAutoCompleteTextView()

        // After one tap, further taps within ten seconds are dropped, which keeps a second save
        // from starting while doSave is still running. The subscription is disposed at ON_DESTROY.
        binding.materialButtonRecordSaveConfirm.clicks()
            .throttleFirst(10, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                // The trim check covers the other two tests. For example, a name of three spaces
                // trims to "" and triggers the prompt.
                if (binding.editTextRecordSaveGpxName.text.toString() == ""
                    ||
                    binding.editTextRecordSaveGpxName.text == null
                    ||
                    binding.editTextRecordSaveGpxName.text.toString().trim().isEmpty()
                ) {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.notification_file_name_input),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // A missing trail choice is caught here, before any save starts.
                    if (chipList.isNullOrEmpty()) {
                        Toast.makeText(
                            this,
                            getString(R.string.notification_trail_choose), Toast.LENGTH_SHORT
                        ).show()
                        return@subscribe
                    }
                    // This branch runs only when the chip group also has children. If chipList is
                    // non-empty but the group is empty, a different warning is shown.
                    if (binding.chipGroupRecordSaveChoseTrail.childCount > 0) {
                        // This coroutine exists only to call the suspend function doSave. doSave
                        // launches its own IO job and returns at once, so this coroutine ends
                        // right away.
                        CoroutineScope(Dispatchers.Default).launch {
                            doSave()
                        }
                    } else {
                        Toast.makeText(
                            this, getString(
                                R.string
                                    .notification_report_trail_choose
                            ), Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
            }

        // The delete button and the abandon button both go through the same confirmation dialog.
        // Each is throttled to one tap per second.
        binding.fabRecordSaveDelete.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe {
                doGiveUp()
            }

        binding.materialButtonRecordSaveAbandon.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe {
                doGiveUp()
            }

        binding.materialButtonRecordSaveCancel.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe {
                // No result is set before finish, so the caller receives RESULT_CANCELED with no
                // data.
                finish()
            }
    }

}

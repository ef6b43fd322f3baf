package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.certificate.createcertificate

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.checknetwork.CheckNetworkActivity
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController
import co.evsaren.hiking.hikingbiji.data.util.dialog.AlertProgressDialog
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.createcertificate.Field
import co.evsaren.hiking.hikingbiji.data.webService.getcertificatefield.GetCertificateField
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import co.evsaren.hiking.hikingbiji.databinding.ActivityCreateCertificateBinding
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.certificate.certificatedetail.CertificateDetailActivity
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CreateCertificateActivity : CheckNetworkActivity() {

    private lateinit var binding: ActivityCreateCertificateBinding

    companion object {
        const val CERT_ID = "cert_id"
    }

    /**
     * The AlertDialog that let user know that the certificate is creating.
     */
    var creatingDialog: AlertDialog? = null

    /**
     * The Array that saves Certificate Fields on the certificate that current is creating.
     */
    private var getCertificateFields: ArrayList<GetCertificateField>? = null

    /**
     * The [RecyclerView.Adapter] of the [RecyclerView] that shows edit box(s) for achievement field data.
     */
    var createCertificateAdapter: CreateCertificateAdapter? = null

    /**
     * The certificate's ID.
     */
    var cert_id = ""

    /**
     * The current user's Login Info EID.
     */
    private val eid : String? by lazy {
        // A missing EID comes back as the empty default, not null.
        getSharedPreferences("BijiNoteUserLoginInfo", MODE_PRIVATE)
            .getString("EID", "")
    }

    override fun getLayoutId(): Int = R.layout.activity_create_certificate

    /**
     * Set the image path that user picked from external storage to the [CreateCertificateAdapter].
     * @param imagePath The path from external storage that user picked an image. The path is located at the app's private directory.
     */
    private fun setImage(imagePath: String) {
        createCertificateAdapter?.setImage(imagePath)
    }

    /**
     * Get the [Field]s that user input, and then send a request to the server to create a certificate.
     * If the certificate is successfully created, the picked photo files will be deleted, the [AlertDialog] will be dismissed,
     * the activity will be set result RESULT_OK, and then launch the [CertificateDetailActivity] with the parameter [CERT_ID].
     */
    @SuppressLint("AutoDispose")
    fun createCertificate() {
        val fieldsList = ArrayList<Field>()

        // The adapter is null until getCertificateField has delivered its result, so nothing is
        // sent before the fields have loaded.
        val fields = createCertificateAdapter?.getField() ?: return

        // Test whether each Field is filled.
        for (field in fields) {
            LogUtil.logVerbose("""CreateCertificateActivity createCertificate: set_id:${field.set_id}, value:${field.value}""")
            // A null or empty value on any field stops here with a toast, before photos are built
            // or any request is sent.
            if (field.value == null || field.value == "") {
                Toast.makeText(this, "請輸入資料", Toast.LENGTH_LONG).show()
                return
            }
        }

        // Show the loading dialog.
        creatingDialog = AlertProgressDialog.show(this, "請稍後", resources.getString(R.string.certificate) + resources.getString(R.string.creating), false)

        // Get photo(s).
        val photos = ArrayList<MultipartBody.Part>()

        for (index in 0 until createCertificateAdapter!!.photoPathList.size) {
            val file = File(createCertificateAdapter!!.photoPathList[index])

            // The media type comes from the text after the last dot of the path, e.g. "cert/a.jpg"
            // gives "jpg" and "image/jpg". A path with no dot uses the whole path as the suffix.
            val suffix = createCertificateAdapter!!.photoPathList[index].split(".").last()

            val requestFile = file.asRequestBody("""image/$suffix; charset=utf-8""".toMediaType())

            // Every photo goes in its own part under the same "photos[]" name, so the server
            // receives them as one list.
            val photo = MultipartBody.Part.createFormData("""photos[]""", file.name, requestFile)
            photos.add(photo)
        }

        val api = NormalRetrofit.getmInstance().api

        AuthorizationController.executeNewThread(this).map {
            try {
                // This is a blocking call. Any exception from it, including from eid!!, lands in
                // the catch below.
                val response = api.createCertificate(
                    it,
                    cert_id.toRequestBody("application/octet-stream; charset=utf-8".toMediaType()),
                    eid!!.toRequestBody("application/octet-stream; charset=utf-8".toMediaType()),
                    fields,
                    photos
                ).execute()

                // If succeed.
                if (response.isSuccessful) {

                    // Delete the temporary photo files.
                    for (index in 0 until createCertificateAdapter!!.photoPathList.size) {
                        // The temporary copies are deleted only after a successful upload. On
                        // failure they stay until onDestroy clears the whole temp directory.
                        FileController.deleteFileByPath(createCertificateAdapter!!.photoPathList[index])
                    }

                    // Test.

                    println("""execute succeed, return message: ${response.body()}""")

                    // Show toast about achievement created succeeded.
                    Completable.fromAction {
                        // Toasts are scheduled on the main thread because this block runs inside
                        // the authorization stream rather than on the UI.
                        Toast.makeText(this, getString(R.string.create_succeed), Toast.LENGTH_LONG).show()
                    }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()

                    // Launch to certificate detail activity.
                    val intent = Intent(this, CertificateDetailActivity::class.java)
                    intent.putExtra(CERT_ID, cert_id)
                    // Dismiss loading dialog.
                    creatingDialog?.dismiss()
                    // The result is set before finish() so the calling screen receives RESULT_OK.
                    setResult(RESULT_OK)

                    startActivity(intent)
                    finish()
                } else {
                    if (response.code() != 200) {
                        if (response.errorBody() != null) {
                            DeviceController.sendCrashlytics(response.errorBody()!!)
                        }
                    }
                    // Show toast about unable to create the certificate.
                    Completable.fromAction {
                        creatingDialog?.dismiss()
                        Toast.makeText(this, resources.getString(R.string.please_check_network), Toast.LENGTH_LONG).show()
                    }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()
                }
            } catch (e: Exception) {
                // The exception is reported and swallowed, so the stream still completes normally
                // and no error reaches the subscriber.
                DeviceController.sendCrashlytics(e)
                e.printStackTrace()
                Completable.fromAction {
                    creatingDialog?.dismiss()
                    Toast.makeText(this, resources.getString(R.string.please_check_network), Toast.LENGTH_LONG).show()
                }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()
            }
        }.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@CreateCertificateActivity, Lifecycle.Event.ON_DESTROY))).subscribe()

    }

    /**
     * Get field for each Certificate field. (e.g. Name)
     * @param context The context used to request the authorization token.
     * @param certId Current certificate's ID.
     */
    fun getCertificateField(context: Context, certId: String) {

        val api = NormalRetrofit.getmInstance().api
        println("test start")

        AuthorizationController.executeNewThread(context).map {
            try {

                println("init retrofit")
                val call = api.getCertificateField(it, certId)
                println("start execute")
                val response = call.execute()

                // If succeed.
                if (response.isSuccessful) {

                    // Return the certificate fields from the return message.
                    response.body()!!.returnMessage
                } else {
                    if (response.code() != 200) {
                        if (response.errorBody() != null) {
                            DeviceController.sendCrashlytics(response.errorBody()!!)
                        }
                    }

                    // Failures emit an empty list instead of an error, so the adapter is still
                    // built, just with no fields.
                    ArrayList<GetCertificateField>()
                }
            } catch (e: Exception) {
                DeviceController.sendCrashlytics(e)
                e.printStackTrace()
                ArrayList<GetCertificateField>()
            }
        }.observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe({
            // observeOn switches to the main thread first because this step replaces the
            // RecyclerView adapter.
            this.getCertificateFields = it
            createCertificateAdapter = CreateCertificateAdapter(this, it)

            binding.recyclerViewCreateCertificate.adapter = createCertificateAdapter
        },{
            it.printStackTrace()
            DeviceController.sendCrashlytics(it)
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding = ActivityCreateCertificateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The CERT_ID extra is required. Starting this activity without it throws here.
        cert_id = intent.getStringExtra(CERT_ID)!!

        // throttleFirst ignores repeat taps within one second, so a double tap finishes or opens a
        // dialog only once.
        binding.buttonCreateCertificateCancel.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                finish()
            }

        binding.imageViewCreateCertificateBack.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                finish()
            }

        binding.buttonCreateCertificateConfirm.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                // Ask if the user really wants to create the certificate.
                val builder = AlertDialog.Builder(this)
                    .setMessage(getString(R.string.notification_certificate_create))
                    .setNegativeButton(R.string.cancel) { dialog, which ->

                    }
                    .setPositiveButton(R.string.confirm) { dialog, which ->
                        // Send request to the server to create the certificate.
                        this.createCertificate()
                    }.show()
            }

        binding.recyclerViewCreateCertificate.apply {
            val linearLayoutManager = LinearLayoutManager(this@CreateCertificateActivity)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            layoutManager = linearLayoutManager
        }
    }

    @SuppressLint("AutoDispose")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intentData: Intent?) {
        super.onActivityResult(requestCode, resultCode, intentData)

        // Cancelled or failed results, such as a dismissed picker, are ignored for every request
        // code.
        if (resultCode != RESULT_OK) {

            return
        }

        LogUtil.logVerbose("""CreateCertificateActivity onActivityResult: requestCode:$requestCode""")
        when (requestCode) {
            // For this request code the picked image URI is read from the result data. A null URI
            // returns without showing the loading dialog.
            1015 -> {
                // Get the selected photo URI.
                var selectedImage = intentData!!.data ?: return

                // Show the loading dialog.
                val loadingDialog = AlertProgressDialog.show(this, resources.getString(R.string.please_wait), resources.getString(R.string.loading), false)

                // The copy runs on the io scheduler because it reads and writes files. Only the
                // adapter update and the dialog dismissal are sent back to the main thread.
                Completable.fromAction {
                    // Copy the selected photo to the private directory owned by this app, and then get the photo that stored at the private directory path.
                    val newPath = FileController.copyPhotoFile(
                        this,
                        selectedImage,
                        File(FileController.getCreateCertificateTempDir(this))
                                )

                    // Back on the main thread, show the copied photo.
                    Completable.fromAction {
                        // Pass the path to the adapter, and let the adapter show the photo on the RecyclerView.
                        this.setImage(newPath)

                        // Dismiss the loading dialog .
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }

                    }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()
                }.subscribeOn(Schedulers.io()).to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe()
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        // All copied photos are removed when the activity ends, whether or not a certificate was
        // created.
        FileController.deleteDir(File(FileController.getCreateCertificateTempDir(this)))

        super.onDestroy()
    }

    override fun getLostConnectionViewId(): Int {
        return R.id.include_create_certificate_lostConnectionView
    }

    override fun onNetworkReady() {
    }

    override fun onFirstNetworkReady() {
        // Fields are requested only the first time the network is ready. Later reconnects call
        // onNetworkReady, which does nothing.
        this.getCertificateField(this, cert_id)
    }


}

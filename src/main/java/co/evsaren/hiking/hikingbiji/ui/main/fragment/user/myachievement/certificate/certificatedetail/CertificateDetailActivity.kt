/*
 * Shows one certificate: its id arrives as an intent extra, and on the first network availability
 * the activity fetches that certificate from the web service and fills in the image, title and
 * summary. Exit, back and share buttons are wired in initViews. The fetch reads cert_id, which
 * initViews sets, and init stores title and image_url for the share handler to use later. Every Rx
 * subscription here is tied to ON_DESTROY, so callbacks stop once the activity is destroyed.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.certificate.certificatedetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.checknetwork.CheckNetworkActivity
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.getcertificateinfo.GetCertificateInfo
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import co.evsaren.hiking.hikingbiji.databinding.ActivityCertificateDetailBinding
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CertificateDetailActivity : CheckNetworkActivity() {
    private lateinit var binding: ActivityCertificateDetailBinding
    /**
     * Read from shared preferences only on first access, which is when the request is built; it
     * falls back to an empty string when no EID is stored.
     */
    private val eid: String? by lazy { getSharedPreferences("BijiNoteUserLoginInfo",Context.MODE_PRIVATE).getString("EID","") }
    var title: String = ""
    var cert_id: String = ""
    private var image_url: String = ""

    /**
     * Copies title and image URL into fields so the share button can use them later; Glide loads
     * the picture into the view asynchronously.
     */
    private fun init(certificateInfo: GetCertificateInfo) {
        LogUtil.dd("CertificateDetailActivity init")
        title = certificateInfo.title
        image_url = certificateInfo.imagePath
        Glide.with(this).load(certificateInfo.imagePath).into(binding.imageViewCertificateDetailCertificateImage)
        binding.textViewCertificateDetailCertificateTitle.text =
            certificateInfo.title
        binding.textViewCertificateDetailCertificateContent.text =
            certificateInfo.summary
    }

    fun getCertificateInfo() {
        LogUtil.dd("CertificateDetailActivity getCertificateInfo")
        val mRetrofit = NormalRetrofit.getmInstance()
        val service = mRetrofit.api
        // Each token the authorization controller emits is mapped to certificate info; the
        // blocking execute() call runs inside map, on whichever thread that source emits.
        AuthorizationController.executeNewThread(this)
            .map { token ->
                try {
                    val response = service.getCertificateInfo(
                        token,
                        eid,
                        cert_id
                    ).execute()
                    if (response.isSuccessful) {
                        return@map response.body()!!.returnMessage
                    } else {
                        if (response.code() != 200) {
                            // The error body is reported to crash reporting only when one is
                            // present.
                            if (response.errorBody() != null) {
                                DeviceController.sendCrashlytics(response.errorBody()!!)
                            }
                        }
                    }
                    // Every failure path, HTTP or exception, yields a placeholder with all fields
                    // empty instead of an error, so the subscriber below is left to skip it.
                    return@map GetCertificateInfo("", "", "", "")
                } catch (e: Exception) {
                    DeviceController.sendCrashlytics(e)
                    e.printStackTrace()
                    return@map GetCertificateInfo("", "", "", "")
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                // Detects that placeholder: the result is skipped only when title, summary and
                // imagePath are all empty, so a result with just a title is still shown.
                if (it.title.isEmpty() && it.summary.isEmpty() && it.imagePath.isEmpty()) {
                } else {
                    init(it)
                }
            }, {
                // Reached for errors the map's try does not catch, such as a failure from the
                // token source.
                it.printStackTrace()
                DeviceController.sendCrashlytics(it)
            })
    }

    override fun getLayoutId(): Int {return R.layout.activity_certificate_detail}

    override fun getLostConnectionViewId(): Int {
        return binding.includeCertificateDetailLostConnectionView.root.id
    }

    /**
     * Later reconnects do nothing; the fetch happens only on the first network availability.
     */
    override fun onNetworkReady() {}

    override fun onFirstNetworkReady() {
        getCertificateInfo()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding = ActivityCertificateDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        cert_id = intent.getStringExtra("cert_id")!!
        LogUtil.dd("CertificateDetailActivity _onCreate $cert_id")
        // An empty id cannot be looked up, so the user sees an error toast and the screen closes.
        if (cert_id.isEmpty()) {
            Toast.makeText(this, resources.getString(R.string.error), Toast.LENGTH_LONG).show()
            finish()
        }
        // throttleFirst lets the first tap through and drops further taps for one second, so
        // finish and the browser launch run once per burst of taps.
        binding.buttonCertificateDetailExit
            .clicks()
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
                // certificate 37 also opens a form in the browser on leaving
                if(cert_id == "37"){
                    startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://survey.example/forms/certificate")))
                }
                finish()
            }
        binding.imageViewCertificateDetailBack
            .clicks()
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
                // Same id check and browser launch as the exit button, so both ways out behave
                // alike.
                if(cert_id == "37"){
                    startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://survey.example/forms/certificate")))
                }
                finish()
            }
        // A ten-second throttle drops repeat taps so that a double tap does not save and share the
        // image twice.
        binding.buttonCertificateDetailShare
            .clicks()
            .throttleFirst(10, TimeUnit.SECONDS)
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe {
                // image_url stays empty until init runs after a successful fetch, so a tap before
                // then only shows a loading message.
                if(image_url == ""){
                    Toast.makeText(this, resources.getString(R.string.loading), Toast.LENGTH_LONG).show()
                    return@subscribe
                }
                Flowable.just(image_url)
                    .map {
                        // submit().get() blocks until the bitmap is downloaded and decoded, which
                        // is why this map is moved to the io scheduler below.
                        return@map Glide.with(this)
                            .asBitmap()
                            .load(it)
                            .submit()
                            .get()
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(
                        AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(
                                this,
                                Lifecycle.Event.ON_DESTROY
                            )
                        )
                    )
                    .subscribe({
                        // insertImage writes the bitmap into the device's media store under the
                        // certificate title and returns a content URI string; every share adds
                        // another copy.
                        val bmpUri =
                            Uri.parse(MediaStore.Images.Media.insertImage(contentResolver, it, title, null))
                        // Shares the stored image as a stream through an image send intent.
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "image/jpg"
                            putExtra(Intent.EXTRA_STREAM, bmpUri)
                        }

                        // The chooser lets the user pick the target app on every share instead of
                        // reusing a default.
                        startActivity(
                            Intent.createChooser(
                                shareIntent,
                                getString(R.string.notification_share)
                            )
                        )
                    }, {
                        // Catches failures from the Glide download or the media store insert,
                        // after they are delivered back on the main thread.
                        it.printStackTrace()
                        DeviceController.sendCrashlytics(it)
                    })
            }
    }
}

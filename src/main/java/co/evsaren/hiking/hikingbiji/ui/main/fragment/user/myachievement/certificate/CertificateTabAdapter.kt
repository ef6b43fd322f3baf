/*
 * Shows a user's certificates as a grid of cards, each drawn in one of three states taken from the
 * Certificate flags isActed and isCompleted. The fragment supplies the list, paging inserts go
 * through insertCertificateItem, and a full replacement goes through setCertificateList. Tapping a
 * card depends on its state. A not-yet-acted card asks the server for certificate info and may
 * show a dialog that leads to a mission. An acted but unmade card opens certificate creation for a
 * result. A made card opens the certificate detail screen.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.certificate

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.MinevelUtil
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.getcertificateinfo.GetCertificateInfo
import co.evsaren.hiking.hikingbiji.data.webService.getcertificatelist.Certificate
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.certificate.certificatedetail.CertificateDetailActivity
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.certificate.createcertificate.CreateCertificateActivity
import co.evsaren.hiking.hikingbiji.ui.mission.MissionActivity

import com.bumptech.glide.Glide
import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

/**
 * The fragment serves as context, resource source, lifecycle owner and launcher for every activity
 * started here; certificateList is the backing data and may be swapped for a new instance by
 * insertCertificateItem.
 */
class CertificateTabAdapter(
    private val certificateFragment: CertificateTabFragment,
    private var certificateList: ArrayList<Certificate>
) :
    RecyclerView.Adapter<CertificateTabAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return certificateList.size
    }

    /**
     * Fetches the info for one certificate using the shared CertificateTabFragment.eid and shows
     * it in a dialog on the main thread; failures are logged and reported, never thrown to the
     * caller.
     */
    private fun getCertificateInfo(eid: String, certificate: Certificate) {
        val api = NormalRetrofit.getmInstance().api

        LogUtil.dd("CertificateTabAdapter getCertificateInfo " + eid + " " + certificate.certId)
        // The map runs on whatever thread the authorization observable emits on; Retrofit's
        // execute() is a blocking call, so it must stay off the main thread.
        AuthorizationController.executeNewThread(certificateFragment.context)
            .map { authorization ->
                try {
                    val response = api.getCertificateInfo(
                        authorization,
                        eid,
                        certificate.certId
                    ).execute()
                    // Every failure path maps to an object built from four empty strings, so the
                    // subscriber always gets a value and decides from its content whether to show
                    // anything.
                    return@map if (response.isSuccessful) {
                        response.body()!!.returnMessage
                    } else {
                        // Retrofit's isSuccessful covers 2xx codes, so in this branch the error
                        // body is what gets logged and sent to Crashlytics.
                        if (response.code() != 200 && response.errorBody() != null) {
                            LogUtil.d("getCertificateInfo response ERROR: " + response.errorBody()!!)
                            DeviceController.sendCrashlytics(response.errorBody()!!)
                        }
                        GetCertificateInfo("", "", "", "")
                    }

                } catch (e: Exception) {
                    LogUtil.d("getCertificateInfo response Exception: $e")
                    DeviceController.sendCrashlytics(e)
                    e.printStackTrace()
                    return@map GetCertificateInfo("", "", "", "")
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(certificateFragment.viewLifecycleOwner)))
            .subscribe({ returnMessage ->
                if (returnMessage.title.isEmpty() && returnMessage.summary.isEmpty() && returnMessage.imagePath.isEmpty()) {
                    LogUtil.dd("CertificateTabAdapter getCertificateInfo response ALL are empty")
                } else {
                    AlertDialog.Builder(certificateFragment.requireContext())
                        .setTitle(returnMessage.title)
                        .setMessage(returnMessage.summary)
                        .setNegativeButton("取消") { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                        .setPositiveButton("前往活動") { dialog: DialogInterface, which: Int ->
                            dialog.dismiss()
                            // A dialog without a mission id still closes on the positive button
                            // but opens nothing.
                            if (returnMessage.missionId.isNotEmpty()) {
                                val intent = Intent(
                                    certificateFragment.activity,
                                    MissionActivity::class.java
                                )
                                intent.putExtra("mission_id", returnMessage.missionId)
                                certificateFragment.requireActivity().startActivity(intent)
                            }
                        }
                        .show()
                }
            }) { throwable: Throwable ->
                throwable.printStackTrace()
                LogUtil.d("CertificateTabAdapter getCertificateInfo onError $throwable")
                DeviceController.sendCrashlytics(throwable)
            }
    }

    /**
     * Called after more items have been loaded. Example: with 30 items and start 20,
     * sizeDifference is 10, so positions 20 to 29 are announced as inserted when the list is
     * unchanged.
     */
    fun insertCertificateItem(certificateList: ArrayList<Certificate>, start: Int) {
        LogUtil.dd("CertificateTabAdapter insertCertificateItem")
        val sizeDifference = certificateList.size - start
        certificateList.also {
            // Kotlin's != calls equals, which compares ArrayList elements. A different instance
            // holding the same elements therefore counts as equal, and the old reference is kept.
            if (this.certificateList != it) {
                LogUtil.dd("CertificateTabAdapter insertCertificateItem: Not Equal")
                this.certificateList = it
                // A list that differs in content replaces the reference, so item positions cannot
                // be trusted and the whole set is redrawn.
                notifyDataSetChanged()
            } else {
                LogUtil.dd("CertificateTabAdapter insertCertificateItem: else ")
                notifyItemRangeInserted(start, sizeDifference)

            }
        }
        // Tells the fragment the load has finished after either notification path.
        certificateFragment.refreshCompleted()
    }

    /**
     * Copies the new items into the list already held instead of swapping the reference, then
     * redraws everything.
     */
    fun setCertificateList(certificateList: ArrayList<Certificate>) {
        LogUtil.dd("CertificateTabAdapter setCertificateList")
        this.certificateList.clear()
        this.certificateList.addAll(certificateList)
        notifyDataSetChanged()
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView_certificate_title.setText(certificateList[position].title)
        Glide.with(holder.imageView_certificate)
            .load(certificateList[position].certificateImageUrl)
            .into(holder.imageView_certificate)
        holder.textView_certificate_status.text = "未取得"
        holder.textView_certificate_status.setBackgroundColor(Color.TRANSPARENT)
        holder.textView_certificate_status.setTextColor(ContextCompat.getColor(certificateFragment.requireActivity(), R.color.black))
        holder.textView_certificate_status.visibility = View.GONE

        // Not acted: the image is dimmed by a MULTIPLY filter with R.color.transparent_white and
        // the default status label is shown.
        if (!certificateList[position].isActed) {
            LogUtil.dd("CertificateTabAdapter onBindViewHolder - " + certificateList[position].title + " 「未取得」")
            //Set Alpha
            val mColor = certificateFragment.resources.getColor(R.color.transparent_white)
            val mPorterDuffColorFilter =
                PorterDuffColorFilter(mColor, PorterDuff.Mode.MULTIPLY)
            holder.imageView_certificate.setColorFilter(mPorterDuffColorFilter)
            holder.textView_certificate_status.visibility = View.VISIBLE
            // Only an empty eid removes the click handler. A null eid keeps the handler, which
            // logs and checks the network, but the let on the eid then skips the request.
            if (CertificateTabFragment.eid == null || CertificateTabFragment.eid!!.isNotEmpty()) {
                // throttleFirst lets only the first tap in each one-second window through, so a
                // quick double tap starts one request.
                holder.imageView_certificate.clicks()
                    .throttleFirst(
                        1,
                        TimeUnit.SECONDS
                    )
                    .subscribe {
                        MinevelUtil.logEventMyAchievementCertificate(
                            certificateFragment.requireContext(),
                            certificateList[position].certId ?: "",
                            certificateList[position].title ?: "",
                            "未取得"
                        )
                        if (!DeviceChecker.checkInternet(certificateFragment.context)) {
                            Toast.makeText(
                                certificateFragment.context,
                                certificateFragment.getString(R.string.network_not_enabled),
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            CertificateTabFragment.eid?.let { getCertificateInfo(it, certificateList[position]) }
                        }
                    }
            } else {
                // Clears the listener that clicks() may have installed when this recycled holder
                // was bound earlier.
                holder.imageView_certificate.setOnClickListener(null)
            }
        } else {
            // Acted but not made: the card is dimmed the same way and the label becomes a green
            // create-certificate button.
            if (!certificateList[position].isCompleted) {
                LogUtil.dd("CertificateTabAdapter onBindViewHolder - " + certificateList[position].title + " 「取得」但「未製作」")
                //Set Alpha
                val mColor = certificateFragment.resources.getColor(R.color.transparent_white)
                val mPorterDuffColorFilter =
                    PorterDuffColorFilter(mColor, PorterDuff.Mode.MULTIPLY)
                holder.imageView_certificate.setColorFilter(mPorterDuffColorFilter)
                holder.textView_certificate_status.text =
                    certificateFragment.resources.getString(R.string.create_certificate)
                holder.textView_certificate_status.background = ContextCompat.getDrawable(
                    certificateFragment.requireActivity(),
                    R.drawable.rounded_button_green
                )
                holder.textView_certificate_status.setTextColor(
                    ContextCompat.getColor(
                        certificateFragment.requireActivity(),
                        R.color.white
                    )
                )
                holder.textView_certificate_status.visibility = View.VISIBLE
                // The network check only shows a toast; the log event and the activity launch
                // still run after it.
                holder.imageView_certificate.clicks()
                    .throttleFirst(
                        1,
                        TimeUnit.SECONDS
                    )
                    .subscribe {
                        if (!DeviceChecker.checkInternet(certificateFragment.context)) {
                            Toast.makeText(
                                certificateFragment.context,
                                certificateFragment.getString(R.string.network_not_enabled),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        MinevelUtil.logEventMyAchievementCertificate(
                            certificateFragment.requireContext(),
                            certificateList[position].certId ?: "",
                            certificateList[position].title ?: "",
                            "已取得"
                        )
                        Intent(
                            certificateFragment.activity,
                            CreateCertificateActivity::class.java
                        ).also {
                            it.putExtra("cert_id", certificateList[position].certId)
                            // Started through the fragment with request code 1016, so the
                            // fragment's own onActivityResult receives the result.
                            certificateFragment.startActivityForResult(it, 1016)
                        }
                    }
            } else {
                LogUtil.dd("CertificateTabAdapter onBindViewHolder - " + certificateList[position].title + " 「取得」且「已製作」")
                // Removes any dimming left from an earlier bind of this recycled holder, since
                // only this state shows the image at full color.
                holder.imageView_certificate.clearColorFilter()
                holder.textView_certificate_status.visibility = View.GONE
                // Made: a tap logs the event and opens the detail screen for this cert_id.
                holder.imageView_certificate.clicks()
                    .throttleFirst(
                        1,
                        TimeUnit.SECONDS
                    )
                    .subscribe {
                        MinevelUtil.logEventMyAchievementCertificate(
                            certificateFragment.requireContext(),
                            certificateList[position].certId ?: "",
                            certificateList[position].title ?: "",
                            "已製作"
                        )
                        val intent = Intent(
                            certificateFragment.activity,
                            CertificateDetailActivity::class.java
                        )
                        LogUtil.dd("CertificateTabAdapter onBindViewHolder - cert_id: " + certificateList[position].certId)
                        intent.putExtra("cert_id", certificateList[position].certId)
                        certificateFragment.requireActivity().startActivity(intent)
                    }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with attachToRoot false because RecyclerView attaches item views itself.
        val viewGroup = LayoutInflater.from(parent.context).inflate(
            R.layout.item_achi_certificate,
            parent, false
        )
        return ViewHolder(viewGroup)
    }

    /**
     * Looks up the card's image, title and status views once per holder so each bind can reuse
     * them.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView_certificate: ImageView = itemView.findViewById(R.id.imageView_certificate)
        var textView_certificate_title: TextView = itemView.findViewById(R.id.textView_certificate_title)
        var textView_certificate_status: TextView = itemView.findViewById(R.id.textView_certificate_status)

    }
}

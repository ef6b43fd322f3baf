/*
 * Fetches a user's certificate list from the web service one page at a time and keeps the combined
 * result in this view model. getCertificateListRX picks the action for each call: reset, load the
 * next page, or return the cached list. refreshCertificateRX gets an authorization value, requests
 * `rows` items starting at `index`, appends them to the cached list and moves `index` forward.
 * Both methods share `index` and `getCertificateList`, and type 1 clears both before fetching.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.certificate

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.getcertificatelist.GetCertificateList
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController

import io.reactivex.rxjava3.core.Single

class CertificateTabModel(app: Application) : AndroidViewModel(app) {
    /**
     * Read from preferences only on first access, so later changes to the stored value are not
     * seen; it falls back to an empty string when nothing is stored.
     */
    val eid: String? by lazy {
        app.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).getString("EID", "")
    }

    /**
     * Offset of the next page to request; it grows by the number of items actually returned.
     */
    private var index: Int = 0
    private val rows: Int = 15

    var getCertificateList: GetCertificateList? = null

    private fun refreshCertificateRX(context: Context): Single<GetCertificateList> {
        LogUtil.dd("CertificateTabModel refreshCertificateRX")
        return AuthorizationController.executeNewThreadBySingle(context).flatMap {
            NormalRetrofit.getmInstance().api.getCertificateListRX(
                it,
                eid,
                index,
                rows
            )
        }.map {
            // A failed or empty response leaves the list and `index` as they were.
            if (it.isSuccessful && it.body() != null) {
                if (getCertificateList == null) {
                    LogUtil.dd("CertificateTabModel refreshCertificateRX: getCertificateList is NULL")
                    getCertificateList = GetCertificateList(0, ArrayList())
                }

                if (it.body()!!.returnMessage.certificate.isNotEmpty()) {
                    LogUtil.dd("CertificateTabModel refreshCertificateRX: certificate.isNotEmpty ")
                    getCertificateList!!.certificate.addAll(it.body()!!.returnMessage
                        .certificate)
                }

                // The count is replaced with the server's latest value on each page, while items
                // keep accumulating.
                getCertificateList!!.certificate_count =
                    it.body()!!.returnMessage.certificate_count

                LogUtil.dd("CertificateTabModel refreshCertificateRX: certificate_count ${getCertificateList!!.certificate_count}")

                // For example, a full page of 15 moves index from 0 to 15, and a following short
                // page of 7 moves it to 22.
                index += it.body()!!.returnMessage.certificate.size
                LogUtil.dd("CertificateTabModel refreshCertificateRX: index $index")
            }
            getCertificateList!!
        }
    }

    // type 1 refreshes from the start, type 2 loads the next page, anything else reuses the cached list
    fun getCertificateListRX(
        context: Context,
        type: Int
    ): Single<GetCertificateList> {
        LogUtil.dd("CertificateTabModel getCertificateListRX: $type")

        if (type == 1) {
            LogUtil.dd("CertificateTabModel getCertificateListRX: MainActivity.REFRESH")
            index = 0
            getCertificateList = null
        } else {
            // Any other type returns the cached list without a request, and fetches only when
            // nothing is cached yet.
            if (type != 2) {
                LogUtil.dd("CertificateTabModel getCertificateListRX: Not MainActivity.GET_NEXT")
                if (getCertificateList != null) {
                    return Single.just(getCertificateList!!)
                }
            }
        }

        return refreshCertificateRX(context)
    }
}

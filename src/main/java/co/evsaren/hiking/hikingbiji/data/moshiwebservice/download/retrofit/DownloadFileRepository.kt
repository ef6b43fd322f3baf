/*
 * Fetches a file synchronously through DownloadFileService and returns the raw ResponseBody, or
 * null when the network is down, the response is not 2xx, or the call throws.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.download.retrofit

import co.evsaren.hiking.hikingbiji.data.core.platform.NetworkHandler
import com.example.foregrounddownloadservicetest.module.retrofit.DownloadFileService
import javax.inject.Inject
import okhttp3.ResponseBody

class DownloadFileRepository @Inject constructor(private val networkHandler: NetworkHandler,
                                                 private val service: DownloadFileService) {

    fun downloadFile(fileUrl: String): ResponseBody? {
        // Checked first, so no request is made while offline.
        return when (networkHandler.isNetworkAvailable()) {
            false -> null
            else -> {
                var body: ResponseBody? = null
                try {
                    // execute() blocks the calling thread until the response arrives.
                    val execute = service.downloadFile(fileUrl).execute()
                    if (execute.isSuccessful) {
                        body = execute.body()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                body
            }
        }
    }

}

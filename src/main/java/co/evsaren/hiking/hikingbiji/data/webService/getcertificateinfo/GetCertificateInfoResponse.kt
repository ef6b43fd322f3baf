/*
 * Gson fills this from a certificate info reply, with one nested certificate under return_msg.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getcertificateinfo

import com.google.gson.annotations.SerializedName

/**
 * Here return_msg holds one object, not a list as in the field response.
 */
data class GetCertificateInfoResponse(
        @SerializedName("return_code")
        val returnCode: String,

        @SerializedName("return_msg")
        val returnMessage: GetCertificateInfo
)

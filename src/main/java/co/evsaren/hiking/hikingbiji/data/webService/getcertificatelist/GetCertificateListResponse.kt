/*
 * Top-level reply for the certificate list, pairing a status code with the parsed payload.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getcertificatelist

import com.google.gson.annotations.SerializedName

/**
 * Despite its key name, return_msg holds a nested GetCertificateList object, not text.
 */
data class GetCertificateListResponse(
    @SerializedName("return_code")
    val returnCod: String,
    @SerializedName("return_msg")
    val returnMessage: GetCertificateList
)

/*
 * Gson-mapped reply to a create-certificate call; the JSON keys return_code and return_msg fill
 * the mutable returnCode and returnMessage strings.
 */
package co.evsaren.hiking.hikingbiji.data.webService.createcertificate

import com.google.gson.annotations.SerializedName

data class CreateCertificateResponse(
    @SerializedName("return_code")
    var returnCode: String,
    @SerializedName("return_msg")
    var returnMessage: String)

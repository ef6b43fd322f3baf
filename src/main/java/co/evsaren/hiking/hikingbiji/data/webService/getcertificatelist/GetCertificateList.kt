/*
 * Groups the parsed certificate entries with the count the server sends alongside them.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getcertificatelist

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * certificate_count is stored as sent and is not derived from the list size.
 */
data class GetCertificateList(
    @SerializedName("certificate_count")
    var certificate_count: Int,
    @SerializedName("certificate_list")
    var certificate: ArrayList<Certificate>
)

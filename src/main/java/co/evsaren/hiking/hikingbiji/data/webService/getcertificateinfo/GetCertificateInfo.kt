package co.evsaren.hiking.hikingbiji.data.webService.getcertificateinfo

import com.google.gson.annotations.SerializedName

/**
 * Package co.evsaren.hiking.hikingbiji.data.webService.getcertificateinfo
 * Class for convert json body response to object
 */
data class GetCertificateInfo(
        @SerializedName("title")
        var title: String,

        @SerializedName("summary")
        var summary: String,

        @SerializedName("mission_id")
        val missionId: String,

        @SerializedName("certificate_image")
        var imagePath: String
)

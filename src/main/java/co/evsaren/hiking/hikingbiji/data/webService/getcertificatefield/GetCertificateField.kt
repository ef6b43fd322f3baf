package co.evsaren.hiking.hikingbiji.data.webService.getcertificatefield

import com.google.gson.annotations.SerializedName

/**
 * Package co.evsaren.hiking.hikingbiji.data.webService.getcertificatefield
 * Class for convert json body response to object
 */
data class GetCertificateField(
        @SerializedName("set_id")
        var setId: String,

        @SerializedName("type")
        var type: String,

        @SerializedName("field_desc")
        var fieldDescribe: String
)

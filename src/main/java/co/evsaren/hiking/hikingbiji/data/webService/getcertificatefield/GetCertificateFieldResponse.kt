package co.evsaren.hiking.hikingbiji.data.webService.getcertificatefield

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Package co.evsaren.hiking.hikingbiji.data.webService.getcertificatefield
 * Class for convert json body response to object
 */
data class GetCertificateFieldResponse(
        @SerializedName("return_code")
        var returnCode: String,

        @SerializedName("return_msg")
        var returnMessage: ArrayList<GetCertificateField>


)

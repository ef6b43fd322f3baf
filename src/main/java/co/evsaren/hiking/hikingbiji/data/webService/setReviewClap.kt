/*
 * Gson-mapped response whose return_code and return_msg are both read as plain strings, with no
 * nested object.
 */
package co.evsaren.hiking.hikingbiji.data.webService

import com.google.gson.annotations.SerializedName

data class setReviewClap(
        @SerializedName("return_code")
        val returnCode:String,
        @SerializedName("return_msg")
        val returnMessage: String
        )

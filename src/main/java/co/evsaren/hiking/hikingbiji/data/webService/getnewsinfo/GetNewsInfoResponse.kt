/*
 * Wraps one GetNewsInfo object, read from the JSON key return_msg, beside a string return code.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getnewsinfo

import com.google.gson.annotations.SerializedName

data class GetNewsInfoResponse(@SerializedName("return_code") var returnCode: String,
                               @SerializedName("return_msg") var returnMessage: GetNewsInfo)

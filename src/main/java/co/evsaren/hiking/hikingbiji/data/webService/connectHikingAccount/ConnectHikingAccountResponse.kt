/*
 * Gson maps a reply in which return_code stays a plain string and return_msg is read as a nested
 * ConnectHikingAccount object.
 */
package co.evsaren.hiking.hikingbiji.data.webService.connectHikingAccount

import com.google.gson.annotations.SerializedName

data class ConnectHikingAccountResponse (
    @SerializedName("return_code") val returnCode : String,
    @SerializedName("return_msg") val returnMessage: ConnectHikingAccount)

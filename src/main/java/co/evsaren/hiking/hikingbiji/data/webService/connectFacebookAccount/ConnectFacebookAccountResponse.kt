/*
 * Gson-mapped response whose return_code is a string and whose return_msg is parsed as a nested
 * ConnectFacebookAccount object.
 */
package co.evsaren.hiking.hikingbiji.data.webService.connectFacebookAccount

import com.google.gson.annotations.SerializedName

data class ConnectFacebookAccountResponse(@SerializedName("return_code") val returnCode: String,
                                          @SerializedName("return_msg") val returnMessage: ConnectFacebookAccount)

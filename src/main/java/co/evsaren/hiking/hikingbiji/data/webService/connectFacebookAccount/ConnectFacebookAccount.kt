/*
 * Gson-mapped pair of eid and user_id, carried as the return_msg of
 * ConnectFacebookAccountResponse.
 */
package co.evsaren.hiking.hikingbiji.data.webService.connectFacebookAccount

import com.google.gson.annotations.SerializedName

data class ConnectFacebookAccount(@SerializedName("eid")val eid: String,
                                  @SerializedName("user_id")val user_id: String)

/*
 * Holds an eid and a user_id, which Gson fills from the JSON keys "eid" and "user_id".
 */
package co.evsaren.hiking.hikingbiji.data.webService.connectHikingAccount

import com.google.gson.annotations.SerializedName

data class ConnectHikingAccount (
    @SerializedName("eid") val eid : String,
    @SerializedName("user_id") val user_id : String)

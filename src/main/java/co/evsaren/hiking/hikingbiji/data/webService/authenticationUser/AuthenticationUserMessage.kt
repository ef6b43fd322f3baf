/*
 * Gson-mapped payload pairing an eid with a user id under the JSON keys "eid" and "user_id".
 */
package co.evsaren.hiking.hikingbiji.data.webService.authenticationUser

import com.google.gson.annotations.SerializedName

class AuthenticationUserMessage(
        @SerializedName("eid")val eid: String,
        @SerializedName("user_id")val userId:String)

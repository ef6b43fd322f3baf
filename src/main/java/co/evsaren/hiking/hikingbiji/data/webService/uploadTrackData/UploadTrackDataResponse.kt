/*
 * Pairs a "return_code" string with an UploadTrackData read from "return_msg", mapped for both
 * Gson and Moshi.
 */
package co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are non-null, so Moshi's generated adapter treats each key as required.
 */
@JsonClass(generateAdapter = true)
data class UploadTrackDataResponse(@SerializedName("return_code")
                                   @Json(name = "return_code")
                                   var returnCode: String,
                                   @SerializedName("return_msg")
                                   @Json(name = "return_msg")
                                   var returnMessage: UploadTrackData)

package co.evsaren.hiking.hikingbiji.data.webService.getMissionResources

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Both properties have defaults. A missing "file_name" or "is_vertical" yields an empty name or
 * false.
 */
@JsonClass(generateAdapter = true)
data class PhotoFrame(
    @SerializedName("file_name")
    @Json(name = "file_name")
    var fileName: String = "",

    @SerializedName("is_vertical")
    @Json(name = "is_vertical")
    var isVertical: Boolean = false,
) : Serializable {
    companion object {
        // Refers to the companion object itself, not to an empty frame instance.
        val empty: Companion = PhotoFrame
    }
}

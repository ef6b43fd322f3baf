/*
 * Holds one badge record (id, title, image URL), with each field mapped to its snake_case JSON key
 * for both Gson and Moshi.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi resolves this class to CompleteBadgeJsonAdapter, and since all three fields are non-null,
 * that adapter rejects null or missing values.
 */
@JsonClass(generateAdapter = true)
data class CompleteBadge(
    @SerializedName("badge_id")
    @Json(name = "badge_id")
    val badgeId: String,
    @SerializedName("badge_title")
    @Json(name = "badge_title")
    val badgeTitle: String,
    @SerializedName("badge_img")
    @Json(name = "badge_img")
    val badgeImageUrl: String
) : Serializable

/*
 * Converts CompleteBadge to and from a JSON object with the keys badge_id, badge_title and
 * badge_img, reading and writing all three through one shared String adapter. fromJson scans the
 * keys in any order and stores each value in a nullable local. It builds the object only after the
 * whole JSON object has been consumed. A null value or an absent key throws an exception that
 * names both the Kotlin property and the JSON key.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompleteBadgeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompleteBadge>() {
    /**
     * selectName returns this list's index (0, 1 or 2) for a known key and -1 for any other key,
     * so the order here must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("badge_id",
        "badge_title",
        "badge_img")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "badgeId")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CompleteBadge").append(')')
    }

    override fun fromJson(reader: JsonReader): CompleteBadge {
        var badgeId: String? = null
        var badgeTitle: String? = null
        var badgeImageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once. A repeated key overwrites the earlier value, so the
                // last occurrence wins.
                0 -> badgeId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("badgeId", "badge_id", reader)
                1 -> badgeTitle = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("badgeTitle", "badge_title", reader)
                2 -> badgeImageUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("badgeImageUrl", "badge_img", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after endObject; for example, {"badge_id":"a"}
        // fails on badgeTitle.
        return CompleteBadge(
            badgeId = badgeId ?: throw Util.missingProperty("badgeId", "badge_id", reader),
            badgeTitle = badgeTitle ?: throw Util.missingProperty("badgeTitle", "badge_title",
                reader),
            badgeImageUrl = badgeImageUrl ?: throw Util.missingProperty("badgeImageUrl",
                "badge_img", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CompleteBadge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("badge_id")
        stringAdapter.toJson(writer, value.badgeId)
        writer.name("badge_title")
        stringAdapter.toJson(writer, value.badgeTitle)
        writer.name("badge_img")
        stringAdapter.toJson(writer, value.badgeImageUrl)
        writer.endObject()
    }
}

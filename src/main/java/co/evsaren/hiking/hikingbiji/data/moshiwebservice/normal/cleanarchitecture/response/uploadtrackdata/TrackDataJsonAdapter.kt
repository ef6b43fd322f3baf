/*
 * Converts TrackData to and from a JSON object, using one fixed list of wire keys for both
 * directions. Reading stores each known key in a nullable local and skips unknown keys. It builds
 * the object only after the object closes and all six keys have been seen. Writing emits all six
 * keys in the same order. Three delegate adapters taken from the supplied Moshi handle the string,
 * double and long values.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class TrackDataJsonAdapter(moshi: Moshi) : JsonAdapter<TrackData>() {
    /**
     * Each name's position here is the branch number in fromJson, so this list and those branches
     * must change together; for example "time" is index 2 and goes to the Long branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tg_id", "distance", "time", "ascent", "descent", "elevation_diff")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "gpxId")

    /**
     * One adapter serves all four Double fields: distance, ascent, descent and elevationDiff.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(),
        "distance")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "time")


    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "TrackData" + ")"
    }

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value. A value that
     * comes back null throws at once, naming both the Kotlin property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): TrackData {
        var gpxId: String? = null
        var distance: Double? = null
        var time: Long? = null
        var ascent: Double? = null
        var descent: Double? = null
        var elevationDiff: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gpxId = this.stringAdapter.fromJson(reader)
                    if (gpxId == null) {
                        throw Util.unexpectedNull("gpxId", "tg_id", reader)
                    }
                }
                1 -> {
                    distance = this.doubleAdapter.fromJson(reader)
                    if (distance == null) {
                        throw Util.unexpectedNull("distance", "distance", reader)
                    }
                }
                2 -> {
                    time = this.longAdapter.fromJson(reader)
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                }
                3 -> {
                    ascent = this.doubleAdapter.fromJson(reader)
                    if (ascent == null) {
                        throw Util.unexpectedNull("ascent", "ascent", reader)
                    }
                }
                4 -> {
                    descent = this.doubleAdapter.fromJson(reader)
                    if (descent == null) {
                        throw Util.unexpectedNull("descent", "descent", reader)
                    }
                }
                5 -> {
                    elevationDiff = this.doubleAdapter.fromJson(reader)
                    if (elevationDiff == null) {
                        throw Util.unexpectedNull("elevationDiff", "elevation_diff", reader)
                    }
                }
                -1 -> {
                    // An unmatched key gives index -1; its name and value are both consumed, so
                    // extra fields from the server do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The required-key checks run only after the whole object is consumed. They go in field
        // order, so if both "time" and "descent" are absent, the error names time.
        reader.endObject()
        if (gpxId == null) {
            throw Util.missingProperty("gpxId", "tg_id", reader)
        } else if (distance == null) {
            throw Util.missingProperty("distance", "distance", reader)
        } else if (time == null) {
            throw Util.missingProperty("time", "time", reader)
        } else if (ascent == null) {
            throw Util.missingProperty("ascent", "ascent", reader)
        } else if (descent == null) {
            throw Util.missingProperty("descent", "descent", reader)
        } else if (elevationDiff == null) {
            throw Util.missingProperty("elevationDiff", "elevation_diff", reader)
        } else {
            // All locals are non-null on this branch, so smart casts let them go straight into the
            // constructor.
            return TrackData(gpxId, distance, time, ascent, descent, elevationDiff)
        }
    }

    override fun toJson(writer: JsonWriter, value: TrackData?) {
        // Rejects a null TrackData instead of writing a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including zeros and an empty id, under the keys fromJson
        // expects, so this output passes fromJson's required-key checks.
        writer.beginObject()
        writer.name("tg_id")
        this.stringAdapter.toJson(writer, value.gpxId)
        writer.name("distance")
        this.doubleAdapter.toJson(writer, value.distance)
        writer.name("time")
        this.longAdapter.toJson(writer, value.time)
        writer.name("ascent")
        this.doubleAdapter.toJson(writer, value.ascent)
        writer.name("descent")
        this.doubleAdapter.toJson(writer, value.descent)
        writer.name("elevation_diff")
        this.doubleAdapter.toJson(writer, value.elevationDiff)
        writer.endObject()
    }

}

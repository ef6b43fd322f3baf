/*
 * Converts UploadTrackData to and from a JSON object whose six keys are all required. fromJson
 * matches each key through a precomputed options table and parses it with a string, double or long
 * adapter, each obtained from Moshi once at construction. Each value is kept in a nullable local,
 * and only after the object closes are the locals checked and passed to the constructor. toJson
 * writes the same six keys in declaration order.
 */
package co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UploadTrackDataJsonAdapter(moshi: Moshi) : JsonAdapter<UploadTrackData>() {
    /**
     * selectName returns the index into this list, so the order here fixes the case numbers in
     * fromJson; for example, "time" is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tg_id", "distance", "time", "ascent", "descent",
            "elevation_diff")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "gpxId")

    /**
     * One instance serves all four Double properties, not just distance.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet<Annotation>(), "distance")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet<Annotation>(), "time")

    /**
     * Capacity 37 equals the length of "GeneratedJsonAdapter(UploadTrackData)": 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("UploadTrackData").append(')')
        }

    /**
     * A key that appears twice keeps its last value. An unknown key is skipped together with its
     * whole value, nested objects included.
     */
    override fun fromJson(reader: JsonReader): UploadTrackData {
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
                    gpxId = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, reported with both the Kotlin name
                    // and the JSON name, rather than being treated like an absent key.
                    if (gpxId == null) {
                        throw Util.unexpectedNull("gpxId", "tg_id", reader)
                    }
                }
                1 -> {
                    distance = doubleAdapter.fromJson(reader)
                    if (distance == null) {
                        throw Util.unexpectedNull("distance", "distance", reader)
                    }
                }
                2 -> {
                    time = longAdapter.fromJson(reader)
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                }
                3 -> {
                    ascent = doubleAdapter.fromJson(reader)
                    if (ascent == null) {
                        throw Util.unexpectedNull("ascent", "ascent", reader)
                    }
                }
                4 -> {
                    descent = doubleAdapter.fromJson(reader)
                    if (descent == null) {
                        throw Util.unexpectedNull("descent", "descent", reader)
                    }
                }
                5 -> {
                    elevationDiff = doubleAdapter.fromJson(reader)
                    if (elevationDiff == null) {
                        throw Util.unexpectedNull("elevationDiff", "elevation_diff", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // At this point null means the key never appeared. The properties are checked in order, so
        // an object lacking both time and ascent reports time.
        return UploadTrackData(
                gpxId = gpxId ?: throw Util.missingProperty("gpxId", "tg_id", reader),
                distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
                time = time ?: throw Util.missingProperty("time", "time", reader),
                ascent = ascent ?: throw Util.missingProperty("ascent", "ascent", reader),
                descent = descent ?: throw Util.missingProperty("descent", "descent", reader),
                elevationDiff = elevationDiff ?: throw Util.missingProperty("elevationDiff", "elevation_diff", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UploadTrackData?) {
        // Nullable values must go through nullSafe(), which handles null before this method is
        // reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same spelling and in the same order as the options list that
        // fromJson reads.
        writer.beginObject()
        writer.name("tg_id")
        stringAdapter.toJson(writer, value_.gpxId)
        writer.name("distance")
        doubleAdapter.toJson(writer, value_.distance)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("ascent")
        doubleAdapter.toJson(writer, value_.ascent)
        writer.name("descent")
        doubleAdapter.toJson(writer, value_.descent)
        writer.name("elevation_diff")
        doubleAdapter.toJson(writer, value_.elevationDiff)
        writer.endObject()
    }
}

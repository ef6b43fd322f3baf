/*
 * Converts TravelTour objects to and from JSON. One string adapter serves id, title and summary, a
 * double adapter serves both coordinates, and a list adapter serves photos. Decoding collects each
 * known key into a local, skips unknown ones, and builds the object only after the closing brace,
 * so every required key may appear anywhere in the object. Encoding writes all six keys in
 * declaration order.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getMissionResources

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TravelTourJsonAdapter(moshi: Moshi) : JsonAdapter<TravelTour>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "lat", "lng", "title", "summary", "photos")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "lat")

    private val nullableMutableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(), "photos"
        )

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TravelTour").append(')')
    }

    override fun fromJson(reader: JsonReader): TravelTour = reader.run {
        beginObject()
        var id: String? = null
        // Boxed locals stay null until their key is read, which lets the checks after endObject
        // tell a missing key apart from a real 0.0.
        var lat: Double? = null
        var lng: Double? = null
        var title: String? = null
        var summary: String? = null
        var photos: MutableList<String>? = null
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
                // An explicit JSON null for a required key fails here with unexpectedNull, while
                // an absent key fails later with missingProperty; a repeated key keeps its last
                // value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat",
                    reader)
                2 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng",
                    reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                4 -> summary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary",
                    "summary", reader)
                // photos gets no null check, so both an explicit null and an absent key leave it
                // null in the result.
                5 -> photos = nullableMutableListOfStringAdapter.fromJson(reader,)
            }
        }
        endObject()
        // Unlike the PhotoFrame adapter, this one needs no bit mask or reflective constructor,
        // because each constructor argument is filled from the JSON or rejected.
        TravelTour(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
            photos = photos
        )
    }

    override fun toJson(writer: JsonWriter, value_: TravelTour?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("id")
            stringAdapter.toJson(writer, value_.id)
            name("lat")
            doubleAdapter.toJson(writer, value_.lat)
            name("lng")
            doubleAdapter.toJson(writer, value_.lng)
            name("title")
            stringAdapter.toJson(writer, value_.title)
            name("summary")
            stringAdapter.toJson(writer, value_.summary)
            name("photos")
            // Copies the list with toMutableList to match the adapter's MutableList type; a null
            // photos list passes through as null.
            nullableMutableListOfStringAdapter.toJson(writer, value_.photos?.toMutableList())
            endObject()
        }
    }
}

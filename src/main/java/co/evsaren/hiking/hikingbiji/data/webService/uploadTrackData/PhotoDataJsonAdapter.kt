/*
 * Converts PhotoData to and from a JSON object with string keys lat, lng and time, through one
 * shared Moshi string adapter. fromJson clears one mask bit for each key it reads. If all three
 * keys appeared, it calls the constructor directly. Otherwise it passes the mask to Kotlin's
 * synthetic default-argument constructor, found by reflection and cached, so missing keys become
 * empty strings. toJson always writes all three keys.
 */
package co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhotoDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhotoData>() {
    /**
     * Positions 0, 1 and 2 are the values selectName returns, and they match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat",
            "lng", "time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "lat")

    @Volatile
    private var constructorRef: Constructor<PhotoData>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PhotoData").append(')')
    }

    override fun fromJson(reader: JsonReader): PhotoData {
        var lat: String? = null
        var lng: String? = null
        var time: String? = null

        // Bits 0, 1 and 2 track lat, lng and time; a bit still set after the loop means that key
        // was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    lat = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("lat", "lat", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    lng = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("lng", "lng", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    time = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("time", "time", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"lat":"1","time":"2"} clears bits 0 and 2, giving 0xfffffffa instead of
        // 0xfffffff8. The else branch then runs and lng gets its default "".
        return if (mask0 == 0xfffffff8.toInt()) {
            PhotoData(
                lat = lat!!,
                lng = lng!!,
                time = time!!
            )
        } else {
            // The synthetic constructor takes the three strings, the mask and a trailing marker
            // argument passed as null. The reference is kept in constructorRef after the first
            // lookup.
            val localConstructor = this.constructorRef ?:
                    PhotoData::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    lat,
                    lng,
                    time,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PhotoData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("lat")
        this.stringAdapter.toJson(writer, value_.lat)

        writer.name("lng")
        this.stringAdapter.toJson(writer, value_.lng)

        writer.name("time")
        this.stringAdapter.toJson(writer, value_.time)

        writer.endObject()
    }
}

/*
 * Reads and writes a Trail as a JSON object with the string keys "id" and "name", using one Moshi
 * string adapter for both. fromJson records which keys it saw in a bit mask. It then calls the
 * two-argument constructor, or, when a key was absent, a reflected constructor that takes that
 * mask; that constructor is cached in a volatile field after the first lookup. toJson writes both
 * keys in a fixed order and rejects a null Trail.
 */
package co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TrailJsonAdapter(moshi: Moshi) : JsonAdapter<Trail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "id")

    @Volatile
    private var constructorRef: Constructor<Trail>? = null

    /**
     * Capacity 27 is the exact length of "GeneratedJsonAdapter(Trail)": 21 + 5 + 1.
     */
    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Trail").append(')')
        }

    override fun fromJson(reader: JsonReader): Trail {
        var id: String? = null
        var name: String? = null
        // Starts with every bit set. Bit 0 is cleared when id is read and bit 1 when name is read,
        // so reading both leaves 0xfffffffc.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties were present: call the primary constructor directly.
        if (mask0 == 0xfffffffc.toInt()) {
            return Trail(id as String, name as String)
        } else {
            // Example: if only name is present, mask0 stays at 0xfffffffd, so this path runs with
            // id null and bit 0 still set. That set bit tells the Kotlin default-argument
            // constructor to use id's default.
            val localConstructor: Constructor<Trail> = this.constructorRef ?:
                    Trail::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(id, name, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Trail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}

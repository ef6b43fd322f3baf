/*
 * Converts PhotoFrame objects to and from JSON objects with the keys file_name and is_vertical,
 * using a value adapter obtained from Moshi for each key. Decoding records in a bit mask which
 * keys it saw. When both keys appear it calls the direct constructor; otherwise it calls a
 * reflectively found four-argument constructor, which is cached in a volatile field shared across
 * calls. Encoding writes both keys in a fixed order and rejects a null value.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getMissionResources

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhotoFrameJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoFrame>() {
    /**
     * The key order here fixes the indexes selectName returns: 0 for file_name, 1 for is_vertical,
     * and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("file_name", "is_vertical")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "fileName")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isVertical")

    @Volatile
    private var constructorRef: Constructor<PhotoFrame>? = null

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("PhotoFrame").append(')')
        }

    override fun fromJson(reader: JsonReader): PhotoFrame = reader.run {
        beginObject()
        var fileName: String? = null
        var isVertical: Boolean? = false
        // All bits start set; bit 0 is cleared when file_name is read and bit 1 when is_vertical
        // is read, so a repeated key only overwrites the value.
        var mask2 = -1
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
                0 -> {
                    fileName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName",
                        "file_name", reader)
                    mask2 = mask2 and (0xfffffffe).toInt()
                }
                1 -> {
                    isVertical = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVertical",
                        "is_vertical", reader)
                    mask2 = mask2 and (0xfffffffd).toInt()
                }
            }
        }
        endObject()
        // 0xfffffffc means both low bits were cleared (-1 and ~1 and ~2); an object with only
        // is_vertical leaves 0xfffffffd and takes the reflective branch.
        if (mask2 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the primary constructor
            PhotoFrame(
                fileName = fileName!!,
                isVertical = isVertical!!,
            )
        } else {
            val localConstructor: Constructor<PhotoFrame> = this@PhotoFrameJsonAdapter.constructorRef
                    ?: PhotoFrame::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@PhotoFrameJsonAdapter.constructorRef =
                    it }
            // The remaining set bits in mask2 go to the constructor, so a skipped key's parameter
            // falls back to its Kotlin default.
            localConstructor.newInstance(
                fileName,
                isVertical,
                mask2,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PhotoFrame?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("file_name")
            stringAdapter.toJson(writer, value_.fileName)
            name("is_vertical")
            booleanAdapter.toJson(writer, value_.isVertical)
            endObject()
        }
    }
}

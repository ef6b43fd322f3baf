/*
 * Converts TreasureData to and from a JSON object with keys tp_id and is_acted, using Moshi's
 * string and boolean adapters for the values. fromJson walks the object once and records in a bit
 * mask which keys it saw. If both keys were present, it calls the constructor directly. If a key
 * was absent, it calls a cached, reflectively found default-argument constructor, which supplies
 * that parameter from its default. toJson always writes both keys.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TreasureDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TreasureData>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so reordering
     * these strings also requires reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tp_id",
            "is_acted")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "tp_id")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isIs_acted")

    /**
     * This is looked up once, on the first decode that lacks a key. It is volatile so other
     * threads see the stored value; concurrent first calls may each look up the same constructor,
     * which does no harm.
     */
    @Volatile
    private var constructorRef: Constructor<TreasureData>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TreasureData").append(')')
    }

    override fun fromJson(reader: JsonReader): TreasureData {
        var tp_id: String? = null
        var is_acted: Boolean = false

        // All bits start set, and each key read clears its bit: bit 0 for tp_id and bit 1 for
        // is_acted. A bit still set marks a parameter the constructor must fill from its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    tp_id = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("tp_id", "tp_id", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    is_acted = this.booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isIs_acted", "is_acted",
                                    reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing both bits leaves 0xfffffffc. For example, JSON with only tp_id gives
        // 0xfffffffe; bit 1 is still set, so the else branch runs.
        return if (mask0 == 0xfffffffc.toInt()) {
            TreasureData(
                tp_id = tp_id!!,
                isIs_acted = is_acted
            )
        } else {
            val localConstructor = this.constructorRef ?:
                    TreasureData::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    tp_id,
                    is_acted,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TreasureData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tp_id")
        this.stringAdapter.toJson(writer, value_.tp_id)

        writer.name("is_acted")
        this.booleanAdapter.toJson(writer, value_.isIs_acted)

        writer.endObject()
    }
}

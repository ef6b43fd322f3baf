/*
 * Reads and writes TreasureInfo as a JSON object with integer keys total_treasure and
 * got_treasure, sharing one Moshi Int adapter for both. Neither property has a default, so
 * fromJson needs both keys. An explicit null throws at once, an absent key throws after the object
 * ends, and unknown keys are skipped.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TreasureInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TreasureInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total_treasure",
            "got_treasure")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "totalTreasure")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TreasureInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): TreasureInfo {
        // These are nullable so that null means the key has not been seen yet; a repeated key
        // simply overwrites the earlier value.
        var totalTreasure: Int? = null
        var gotTreasure: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    totalTreasure = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("totalTreasure", "total_treasure",
                                    reader)
                }
                1 -> {
                    gotTreasure = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("gotTreasure", "got_treasure", reader)
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"total_treasure":5} leaves gotTreasure null, so a missingProperty error
        // for got_treasure is thrown instead of an object being built.
        return TreasureInfo(
                totalTreasure = totalTreasure ?: throw
                Util.missingProperty("totalTreasure", "total_treasure", reader),
                gotTreasure = gotTreasure ?: throw
                Util.missingProperty("gotTreasure", "got_treasure", reader)
        )
    }

    /**
     * A null value is rejected outright; callers that write nullable values wrap this adapter with
     * nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: TreasureInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("total_treasure")
        this.intAdapter.toJson(writer, value_.totalTreasure)

        writer.name("got_treasure")
        this.intAdapter.toJson(writer, value_.gotTreasure)

        writer.endObject()
    }
}

/*
 * Converts SyncDuplicateTreasuresRecordResponse to and from JSON through Moshi's streaming reader
 * and writer. The options table fixes the two key names. fromJson matches each key to its index,
 * hands the value to one of the two nested adapters fetched from the Moshi instance at
 * construction, and builds the response only after the object closes. toJson writes the same two
 * keys in a fixed order.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SyncDuplicateTreasuresRecordResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyncDuplicateTreasuresRecordResponse>() {
    /**
     * The order of names matters because selectName returns 0 for return_code and 1 for
     * return_msg, and the when branches in fromJson rely on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("return_code",
            "return_msg")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "returnCode")

    private val syncDuplicateTreasuresRecordAdapter:
            JsonAdapter<SyncDuplicateTreasuresRecord> =
            moshi.adapter(SyncDuplicateTreasuresRecord::class.java, emptySet(), "returnMessage")

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(")
        append("SyncDuplicateTreasuresRecordResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): SyncDuplicateTreasuresRecordResponse {
        var returnCode: String? = null
        var returnMessage: SyncDuplicateTreasuresRecord? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> returnCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("returnCode", "return_code", reader)
                1 -> returnMessage = syncDuplicateTreasuresRecordAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("returnMessage", "return_msg", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object fails here with missingProperty, after every field has been
        // read; a key that is present but holds null has already failed inside the loop.
        return SyncDuplicateTreasuresRecordResponse(
                returnCode = returnCode ?: throw Util.missingProperty("returnCode", "return_code",
                        reader),
                returnMessage = returnMessage ?: throw Util.missingProperty("returnMessage",
                        "return_msg", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SyncDuplicateTreasuresRecordResponse?) {
        // Null values are rejected instead of being written as JSON null, so callers that need
        // null must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("return_code")
        stringAdapter.toJson(writer, value_.returnCode)
        writer.name("return_msg")
        syncDuplicateTreasuresRecordAdapter.toJson(writer, value_.returnMessage)
        writer.endObject()
    }
}

/*
 * Decodes and encodes SyncTreasuresRecordResponse with Moshi, reading return_code as a string and
 * passing return_msg to a SyncTreasuresRecord adapter obtained from the same Moshi instance. Both
 * fields are required. fromJson gathers them into nullable locals while it scans the object. It
 * builds the response only after endObject and fails if either field was never seen. toJson writes
 * both names in the same order.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SyncTreasuresRecordResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyncTreasuresRecordResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("return_code",
        "return_msg")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "returnCode")

    private val syncTreasuresRecordAdapter: JsonAdapter<SyncTreasuresRecord> =
        moshi.adapter(SyncTreasuresRecord::class.java, emptySet(), "returnMessage")

    override fun toString(): String = "GeneratedJsonAdapter(SyncTreasuresRecordResponse)"

    override fun fromJson(reader: JsonReader): SyncTreasuresRecordResponse {
        var returnCode: String? = null
        var returnMessage: SyncTreasuresRecord? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names are skipped along with their values; a repeated name overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here at once, while an absent field is caught
                    // later by missingProperty, so the two cases raise different errors.
                    returnCode = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("returnCode", "return_code", reader)
                }
                1 -> {
                    returnMessage = syncTreasuresRecordAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("returnMessage", "return_msg", reader)
                }
            }
        }
        reader.endObject()
        // The response is built only after the whole object is consumed, and a missing field
        // throws before any response exists.
        return SyncTreasuresRecordResponse(
            returnCode = returnCode ?: throw Util.missingProperty("returnCode",
                    "return_code", reader),
            returnMessage = returnMessage ?: throw Util.missingProperty("returnMessage",
                    "return_msg", reader)
        )
    }

    /**
     * A null response throws instead of being written as JSON null; wrap this adapter with
     * nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value: SyncTreasuresRecordResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("return_code")
        stringAdapter.toJson(writer, value.returnCode)
        writer.name("return_msg")
        syncTreasuresRecordAdapter.toJson(writer, value.returnMessage)
        writer.endObject()
    }
}

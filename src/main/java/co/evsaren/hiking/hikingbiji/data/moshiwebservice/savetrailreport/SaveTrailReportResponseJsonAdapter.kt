/*
 * Converts SaveTrailReportResponse to and from JSON with the keys return_code and return_msg.
 * Reading passes return_code to a string adapter and return_msg to the SaveTrailReport adapter
 * from the same Moshi instance, and skips any other key. Both fields must have been seen by the
 * time the object closes. Writing emits them in a fixed order.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.savetrailreport

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SaveTrailReportResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SaveTrailReportResponse>() {
    /**
     * The order of names matters: selectName returns 0 for return_code and 1 for return_msg,
     * matching the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("return_code", "return_msg")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "returnCode")
    /**
     * Parsing of the nested object is handed over, so that adapter's report_id rules also apply
     * inside return_msg.
     */
    private val saveTrailReportAdapter: JsonAdapter<SaveTrailReport> =
            moshi.adapter(SaveTrailReport::class.java, emptySet(), "returnMessage")

    override fun fromJson(reader: JsonReader): SaveTrailReportResponse {
        var returnCode: String? = null
        var returnMessage: SaveTrailReport? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, so the last return_code wins.
                    returnCode = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("returnCode", "return_code", reader)
                }
                1 -> {
                    // A null return_msg throws here, while an empty {} fails inside the nested
                    // adapter because report_id is missing.
                    returnMessage = saveTrailReportAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("returnMessage", "return_msg", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key, for example {"return_code":"x"} alone, throws a missingProperty error
        // that names returnMessage.
        return SaveTrailReportResponse(
                returnCode = returnCode ?: throw Util.missingProperty("returnCode",
                    "return_code", reader),
                returnMessage = returnMessage ?: throw
                Util.missingProperty("returnMessage", "return_msg", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SaveTrailReportResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("return_code")
        stringAdapter.toJson(writer, value_.returnCode)
        writer.name("return_msg")
        saveTrailReportAdapter.toJson(writer, value_.returnMessage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SaveTrailReportResponse)"
}

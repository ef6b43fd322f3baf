/*
 * Reads and writes SaveTrailReport as a JSON object with one string field, report_id. Reading
 * scans every key, keeps report_id and skips all others. It then builds the object, throwing if
 * the key was absent or held null.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.savetrailreport

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SaveTrailReportJsonAdapter(moshi: Moshi) : JsonAdapter<SaveTrailReport>() {
    /**
     * selectName returns 0 for report_id and -1 for any other key, which matches the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("report_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "reportId")

    override fun fromJson(reader: JsonReader): SaveTrailReport {
        var reportId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws at once instead of leaving reportId unset.
                    reportId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("reportId", "report_id", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without report_id, such as {"other":1}, ends up here and throws a
        // missing-property error.
        return SaveTrailReport(
                reportId = reportId ?: throw Util.missingProperty("reportId", "report_id",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SaveTrailReport?) {
        // A null value is rejected; callers that need nulls must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("report_id")
        stringAdapter.toJson(writer, value_.reportId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SaveTrailReport)"
}

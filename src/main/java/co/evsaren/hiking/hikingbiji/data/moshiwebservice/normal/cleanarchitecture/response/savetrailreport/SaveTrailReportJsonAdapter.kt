/*
 * Converts SaveTrailReport to and from a JSON object holding one string key, report_id. fromJson
 * checks each key against options, reads report_id through the String adapter, and skips every
 * other key together with its value. toJson writes that one key back.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.savetrailreport

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class SaveTrailReportJsonAdapter(moshi: Moshi) : JsonAdapter<SaveTrailReport>() {
    /**
     * selectName returns 0 for report_id and -1 for any other key.
     */
    private val options = JsonReader.Options.of("report_id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "reportId")

    override fun fromJson(reader: JsonReader): SaveTrailReport {
        var reportId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated report_id overwrites the earlier value, and a JSON null throws at
                // once.
                0 -> reportId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reportId", "report_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws only after endObject, so a well-formed {} is still rejected.
        return SaveTrailReport(
            reportId = reportId ?: throw Util.missingProperty("reportId", "report_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SaveTrailReport?) {
        // A null value throws here; callers who need null written must wrap the adapter with
        // nullSafe().
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("report_id")
        stringAdapter.toJson(writer, value_!!.reportId)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(37)
            .append("GeneratedJsonAdapter(").append("SaveTrailReport").append(')')
            .toString()
    }
}

/*
 * Converts SaveTrailReport to and from a Moshi JSON object holding one report_id string. fromJson
 * scans each key, skips unknown ones, and rejects a null or absent id; toJson writes that single
 * key back.
 */
package co.evsaren.hiking.hikingbiji.data.webService.savetrailreport

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * // GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 * @see SaveTrailReport
 */
public class SaveTrailReportJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SaveTrailReport>() {
  /**
   * The capacity 37 is the exact length of the result: 21 + 15 + 1 characters.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SaveTrailReport").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("report_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reportId")

  public override fun fromJson(reader: JsonReader): SaveTrailReport {
    var reportId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for report_id and -1 for unknown keys; a repeated report_id
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> reportId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reportId",
            "report_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key fails here, separately from the explicit null rejected inside the loop.
    return SaveTrailReport(
        reportId = reportId ?: throw Util.missingProperty("reportId", "report_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SaveTrailReport?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("report_id")
    stringAdapter.toJson(writer, value_.reportId)
    writer.endObject()
  }
}

/*
 * Reads and writes SyncRepeatTreasureResponse as JSON through Moshi's streaming API. fromJson
 * walks the object once and matches keys against the two-entry options table. It hands each value
 * to the string adapter or the nested-record adapter built at construction, and skips any other
 * key together with its value. Both fields must be present and non-null or reading throws, and
 * toJson emits them in the same order.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SyncRepeatTreasureResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SyncRepeatTreasureResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("return_code",
      "return_msg")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "returnCode")

  private val syncRepeatTreasuresRecordAdapter: JsonAdapter<SyncRepeatTreasuresRecord> =
      moshi.adapter(SyncRepeatTreasuresRecord::class.java, emptySet(), "returnMessage")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(")
      append("SyncRepeatTreasureResponse")
      append(')')
  }

  override fun fromJson(reader: JsonReader): SyncRepeatTreasureResponse {
    var returnCode: String? = null
    var returnMessage: SyncRepeatTreasuresRecord? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields the key's index in options, so 0 is return_code and 1 is return_msg. -1
      // covers any other key; for example, an extra "status" field has both its name and its value
      // skipped.
      when (reader.selectName(options)) {
        0 -> returnCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returnCode",
            "return_code", reader)
        1 -> returnMessage = syncRepeatTreasuresRecordAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("returnMessage", "return_msg", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built only after endObject, so a missing field is reported with
    // missingProperty rather than passed on as a null.
    return SyncRepeatTreasureResponse(
        returnCode = returnCode ?: throw Util.missingProperty("returnCode", "return_code", reader),
        returnMessage = returnMessage ?: throw Util.missingProperty("returnMessage", "return_msg",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SyncRepeatTreasureResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("return_code")
    stringAdapter.toJson(writer, value_.returnCode)
    writer.name("return_msg")
    syncRepeatTreasuresRecordAdapter.toJson(writer, value_.returnMessage)
    writer.endObject()
  }
}

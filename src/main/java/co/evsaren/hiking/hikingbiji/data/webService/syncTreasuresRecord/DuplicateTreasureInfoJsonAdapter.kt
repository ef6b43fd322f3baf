/*
 * Reads and writes DuplicateTreasureInfo as a JSON object with the two integer fields
 * total_treasure and earned_treasure. Neither constructor parameter has a default, so fromJson
 * needs no bit mask or reflective constructor.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DuplicateTreasureInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DuplicateTreasureInfo>() {

  private val options: JsonReader.Options = JsonReader.Options.of("total_treasure",
      "earned_treasure")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalTreasure")

  /**
   * A JSON null for either field throws unexpectedNull at once. A field absent after the whole
   * object is read throws missingProperty; for example, {"total_treasure":5} fails on
   * earned_treasure. Unknown keys are skipped, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): DuplicateTreasureInfo {
    var totalTreasure: Int? = null
    var earnedTreasure: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> totalTreasure = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("totalTreasure", "total_treasure", reader)
        1 -> earnedTreasure = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("earnedTreasure", "earned_treasure", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DuplicateTreasureInfo(
        totalTreasure = totalTreasure ?:
            throw Util.missingProperty("totalTreasure", "total_treasure", reader),
        earnedTreasure = earnedTreasure ?:
            throw Util.missingProperty("earnedTreasure", "earned_treasure", reader)
    )
  }

  /**
   * Both keys are written in the same order that options lists them.
   */
  override fun toJson(writer: JsonWriter, value_: DuplicateTreasureInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_treasure")
    intAdapter.toJson(writer, value_.totalTreasure)
    writer.name("earned_treasure")
    intAdapter.toJson(writer, value_.earnedTreasure)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DuplicateTreasureInfo").append(')')
    }
}

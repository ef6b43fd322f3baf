/*
 * Reads and writes DuplicateTreasureData as a JSON object with the string fields tp_id and
 * earned_at. fromJson records in a bit mask which fields it read. When both were read it uses the
 * normal constructor; otherwise it uses a constructor found by reflection and cached in
 * constructorRef.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DuplicateTreasureDataJsonAdapter(moshi: Moshi) : JsonAdapter<DuplicateTreasureData>() {

  /**
   * selectName returns the index in this list, so the when branches in fromJson must keep the same
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tp_id", "earned_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tp_id")

  @OptIn(ExperimentalStdlibApi::class)
  override fun fromJson(reader: JsonReader): DuplicateTreasureData {
    var tpId: String? = null
    var earnedAt: String? = null
    // Starts with every bit set. Reading tp_id clears bit 0 and reading earned_at clears bit 1; a
    // repeated key just overwrites the value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tpId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tp_id", "tp_id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          earnedAt = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("earned_at", "earned_at", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, so both fields were read. If only tp_id arrives,
    // the mask is 0xfffffffe and the else branch runs.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters are present
      DuplicateTreasureData(
        tp_id = tpId!!,
        earned_at = earnedAt!!
      )
    } else {
      // Kotlin generates this constructor for parameters with default values. Each bit still set
      // in the mask makes it use the default instead of the passed value, which is null for an
      // unread field.
      val localConstructor: Constructor<DuplicateTreasureData> = this.constructorRef ?:
          DuplicateTreasureData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      localConstructor.newInstance(
          tpId,
          earnedAt,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DuplicateTreasureData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tp_id")
    stringAdapter.toJson(writer, value_.tp_id)
    writer.name("earned_at")
    stringAdapter.toJson(writer, value_.earned_at)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DuplicateTreasureData").append(')')
    }

  /**
   * Filled on first use. Threads that race look up the same constructor, and volatile makes the
   * stored reference visible to all of them.
   */
  @Volatile
  private var constructorRef: Constructor<DuplicateTreasureData>? = null
}

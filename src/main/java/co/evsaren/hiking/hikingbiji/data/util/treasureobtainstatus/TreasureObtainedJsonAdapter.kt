/*
 * Reads and writes TreasureObtained as a JSON object with the string fields tp_id and earned_at.
 * fromJson matches names through the options table and clears one mask bit for each field it sees.
 * It then calls the plain constructor when both fields were read, or otherwise the Kotlin defaults
 * constructor, which is looked up once and cached. toJson always writes both fields.
 */
package co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TreasureObtainedJsonAdapter(moshi: Moshi) : JsonAdapter<TreasureObtained>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tp_id", "earned_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tpId")

  @Volatile
  private var constructorRef: Constructor<TreasureObtained>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TreasureObtained").append(')') }

  override fun fromJson(reader: JsonReader): TreasureObtained {
    var tpId: String? = null
    var earnedAt: String? = null
    // All bits start set: bit 0 is cleared for tp_id and bit 1 for earned_at. For example, reading
    // only tp_id gives 0xfffffffe, and reading both gives 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for this field throws rather than falling back to the default.
          tpId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tpId", "tp_id", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          earnedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("earnedAt",
              "earned_at", reader)
          // $mask = $mask and (1 shl 1).inv()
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
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return TreasureObtained(tpId!!, earnedAt!!)
    } else {
      // The mask passed to this constructor tells it which arguments to replace with defaults. A
      // set bit means the field was absent, so that field becomes an empty string.
      val localConstructor: Constructor<TreasureObtained> = this.constructorRef ?:
          TreasureObtained::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      return localConstructor.newInstance(
          tpId,
          earnedAt,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TreasureObtained?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tp_id")
    stringAdapter.toJson(writer, value_.tpId)
    writer.name("earned_at")
    stringAdapter.toJson(writer, value_.earnedAt)
    writer.endObject()
  }
}

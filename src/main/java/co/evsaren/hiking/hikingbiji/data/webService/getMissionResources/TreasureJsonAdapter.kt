/*
 * Moshi reads a Treasure from a JSON object and writes it back using the eight keys that are
 * constructor parameters. Any other key is skipped, so is_times and story are never read or
 * written here. fromJson records which keys it saw in a bitmask. With all eight present it calls
 * the constructor directly; otherwise it calls the Kotlin defaults constructor, looked up once and
 * kept in constructorRef.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getMissionResources

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TreasureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Treasure>() {
  /**
   * selectName returns a key's index in this list, and the branches in fromJson are numbered to
   * match, so the order here must not change.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tp_id", "lat", "lng",
      "jewel_img", "jewelPath", "is_hidden", "is_achieved", "earned_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tpId")

  /**
   * Only lat and lng may hold JSON null; the other fields throw unexpectedNull when they meet it.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isHidden")

  /**
   * Volatile makes a constructor stored by one thread visible to others; if two threads race, the
   * lookup simply happens twice.
   */
  @Volatile
  private var constructorRef: Constructor<Treasure>? = null

  override fun toString(): String {
    return buildString(30) {
      append("GeneratedJsonAdapter(").append("Treasure").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): Treasure {
    var tpId: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var jewelImgUrl: String? = null
    var jewelPath: String? = null
    var isHidden: Boolean? = false
    var isAchieved: Boolean? = false
    var earnedAt: String? = null
    // Bit n is cleared when the key at index n is read, and a set bit means the default is used.
    // For example, an object holding only tp_id and lat leaves -1 and ~1 and ~2, which is
    // 0xFFFFFFFC.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tpId = stringAdapter.fromJson(reader)
          if (tpId == null) {
            throw Util.unexpectedNull("tpId", "tp_id", reader)
          }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          lat = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          lng = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          jewelImgUrl = stringAdapter.fromJson(reader)
          if (jewelImgUrl == null) {
            throw Util.unexpectedNull("jewelImgUrl", "jewel_img", reader)
          }
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          jewelPath = stringAdapter.fromJson(reader)
          if (jewelPath == null) {
            throw Util.unexpectedNull("jewelPath", "jewelPath", reader)
          }
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          isHidden = booleanAdapter.fromJson(reader)
          if (isHidden == null) {
            throw Util.unexpectedNull("isHidden", "is_hidden", reader)
          }
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          isAchieved = booleanAdapter.fromJson(reader)
          if (isAchieved == null) {
            throw Util.unexpectedNull("isAchieved", "is_achieved", reader)
          }
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          earnedAt = stringAdapter.fromJson(reader)
          if (earnedAt == null) {
            throw Util.unexpectedNull("earnedAt", "earned_at", reader)
          }
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xFFFFFF00 only when all eight low bits are cleared, meaning every key was
    // present, so the casts below cannot meet a null.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Treasure(
          tpId = tpId as String,
          lat = lat,
          lng = lng,
          jewelImgUrl = jewelImgUrl as String,
          jewelPath = jewelPath as String,
          isHidden = isHidden as Boolean,
          isAchieved = isAchieved as Boolean,
          earnedAt = earnedAt as String
      )
    } else {
      // The synthetic constructor takes the eight values, then the mask, then a marker parameter.
      // Each set bit makes Kotlin ignore the passed value and use its default.
      @Suppress("UNCHECKED_CAST") // Will use reflection to find and bind the constructors params
      val constructor = this.constructorRef ?: Treasure::class.java.getDeclaredConstructor(
          String::class.java,
          Double::class.javaObjectType,
          Double::class.javaObjectType,
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Fields that were never read are passed as null or false here, but their mask bits are set,
      // so those values are replaced by the defaults.
      return constructor.newInstance(
          tpId,
          lat,
          lng,
          jewelImgUrl,
          jewelPath,
          isHidden,
          isAchieved,
          earnedAt,
          mask0,
          null
      )
    }
  }

  /**
   * Only non-null values are written; this method throws on null rather than writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Treasure?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order and under the same names as the options list, so the
    // output reads back into an equal Treasure apart from isTimes and story.
    writer.name("tp_id")
    stringAdapter.toJson(writer, value_.tpId)
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    nullableDoubleAdapter.toJson(writer, value_.lng)
    writer.name("jewel_img")
    stringAdapter.toJson(writer, value_.jewelImgUrl)
    writer.name("jewelPath")
    stringAdapter.toJson(writer, value_.jewelPath)
    writer.name("is_hidden")
    booleanAdapter.toJson(writer, value_.isHidden)
    writer.name("is_achieved")
    booleanAdapter.toJson(writer, value_.isAchieved)
    writer.name("earned_at")
    stringAdapter.toJson(writer, value_.earnedAt)
    writer.endObject()
  }
}

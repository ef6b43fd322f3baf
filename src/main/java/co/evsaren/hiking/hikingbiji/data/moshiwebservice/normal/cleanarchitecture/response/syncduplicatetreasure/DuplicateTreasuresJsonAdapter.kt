/*
 * Converts DuplicateTreasures to and from JSON with Moshi. fromJson reads keys in any order
 * through the options table and passes each value to an adapter obtained from the Moshi instance.
 * A bit mask records which integer keys appeared. When both appear, it calls the primary
 * constructor directly. Otherwise it calls Kotlin's defaults-aware constructor, found by
 * reflection and cached in constructorRef, so that missing integers take their declared default of
 * 0. toJson writes all three keys every time.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncduplicatetreasure

import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.DuplicateTreasureInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DuplicateTreasuresJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DuplicateTreasures>() {
  /**
   * selectName returns the index of the matched key in this list, so the order here must match the
   * 0, 1 and 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("treasure_info", "complete_trail",
      "lottery_chance")

  private val nullableDuplicateTreasureInfoAdapter: JsonAdapter<DuplicateTreasureInfo?> =
      moshi.adapter(DuplicateTreasureInfo::class.java, emptySet(), "treasureInfo")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "completeTrail")

  @Volatile
  private var constructorRef: Constructor<DuplicateTreasures>? = null


  override fun fromJson(reader: JsonReader): DuplicateTreasures {
      var treasureInfo: DuplicateTreasureInfo? = null
      var completeTrail: Int? = 0
      var lotteryChance: Int? = 0
      // Starts with every bit set, and each integer read clears its parameter's bit. For example,
      // reading only complete_trail leaves 0xfffffffd.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // treasure_info
            treasureInfo = nullableDuplicateTreasureInfoAdapter.fromJson(reader)
          }
          1 -> {
            // complete_trail
            val value_ = intAdapter.fromJson(reader)
            // An explicit JSON null for an Int property is rejected, while an absent key falls
            // back to the default.
            if (value_ == null) {
              throw Util.unexpectedNull("completeTrail", "complete_trail", reader)
            } else {
              completeTrail = value_
            }
            // Clears bit 1, the completeTrail parameter position.
            mask = mask and 0xfffffffd.toInt()
          }
          2 -> {
            // lottery_chance
            val value_ = intAdapter.fromJson(reader)
            if (value_ == null) {
              throw Util.unexpectedNull("lotteryChance", "lottery_chance", reader)
            } else {
              lotteryChance = value_
            }
            // Clears bit 2, the lotteryChance parameter position.
            mask = mask and 0xfffffffb.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // 0xfffffff9 equals -1 with bits 1 and 2 cleared, meaning both integers were present and no
      // defaults are needed.
      if (mask == 0xfffffff9.toInt()) {
        // All parameters
        return DuplicateTreasures(
            treasureInfo = treasureInfo,
            completeTrail = completeTrail!!,
            lotteryChance = lotteryChance!!
        )
      } else {
        // Reflective constructor
        var constructorRef: Constructor<DuplicateTreasures>? = this.constructorRef
        if (constructorRef == null) {
          // Looks up the synthetic constructor that takes the three properties, an Int mask and a
          // marker. Set mask bits tell it to substitute declared defaults.
          constructorRef = DuplicateTreasures::class.java.getDeclaredConstructor(
              DuplicateTreasureInfo::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          this.constructorRef = constructorRef
        }
        // With only complete_trail present, bit 2 stays set, so lotteryChance becomes 0 whatever
        // value is passed here.
        return constructorRef.newInstance(treasureInfo, completeTrail, lotteryChance, mask, null)
      }
  }

  override fun toJson(writer: JsonWriter, value_: DuplicateTreasures?) {
    // This adapter does not accept null. Callers must use nullSafe() to write null values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("treasure_info")
    // The nullable adapter writes a JSON null when treasureInfo is null, so the key is always
    // emitted.
    nullableDuplicateTreasureInfoAdapter.toJson(writer, value_.treasureInfo)
    writer.name("complete_trail")
    intAdapter.toJson(writer, value_.completeTrail)
    writer.name("lottery_chance")
    intAdapter.toJson(writer, value_.lotteryChance)
    writer.endObject()
  }

  override fun toString(): String {
    val sb = StringBuilder(40)
    sb.append("GeneratedJsonAdapter(").append("DuplicateTreasures").append(')')
    return sb.toString()
  }
}

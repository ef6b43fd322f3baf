/*
 * Reads and writes SyncDuplicateTreasuresRecord as a JSON object with the keys treasure_info,
 * lottery_chance and complete_trail. fromJson marks in a bit mask which defaulted integers it
 * read. If both integers were read, it calls the normal constructor; otherwise it calls a
 * reflective default-arguments constructor, cached in constructorRef.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SyncDuplicateTreasuresRecordJsonAdapter(moshi: Moshi) : JsonAdapter<SyncDuplicateTreasuresRecord>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("treasure_info", "lottery_chance", "complete_trail")

  /**
   * Nullable adapter, so treasure_info may be absent or an explicit null; either way treasureInfo
   * ends up null.
   */
  private val nullableDuplicateTreasureInfoAdapter: JsonAdapter<DuplicateTreasureInfo?> =
      moshi.adapter(DuplicateTreasureInfo::class.java, emptySet(), "treasureInfo")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "lotteryChance")

  @OptIn(ExperimentalStdlibApi::class)
  override fun fromJson(reader: JsonReader): SyncDuplicateTreasuresRecord {
    var treasureInfo: DuplicateTreasureInfo? = null
    // Starts at 0 instead of null because newInstance cannot unbox null into the primitive int
    // parameter when the key is absent.
    var lotteryChance: Int? = 0
    var completeTrail: Int? = 0
    // Bit 0 belongs to treasureInfo and is never cleared here. Reading lottery_chance clears bit
    // 1, and reading complete_trail clears bit 2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          treasureInfo = nullableDuplicateTreasureInfoAdapter.fromJson(reader)
        }
        1 -> {
          lotteryChance = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("lotteryChance", "lottery_chance", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          completeTrail = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("completeTrail", "complete_trail", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared. For example, {"lottery_chance":3} leaves
    // 0xfffffffd, so the else branch builds the record with lotteryChance 3, and the still-set bit
    // 2 makes completeTrail take its default of 0.
    return if (mask0 == 0xfffffff9.toInt()) {
      // All parameters are present
      SyncDuplicateTreasuresRecord(
        treasureInfo = treasureInfo,
        lotteryChance = lotteryChance!!,
        completeTrail = completeTrail!!
      )
    } else {
      // The signature lists the three constructor parameters, then the mask int and the marker,
      // matching the order of the arguments passed to newInstance below.
      val localConstructor: Constructor<SyncDuplicateTreasuresRecord> = this.constructorRef ?:
          SyncDuplicateTreasuresRecord::class.java.getDeclaredConstructor(DuplicateTreasureInfo::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      localConstructor.newInstance(
          treasureInfo,
          lotteryChance,
          completeTrail,
          mask0,
          null
      )
    }
  }

  /**
   * The treasure_info key is always written, even when treasureInfo is null.
   */
  override fun toJson(writer: JsonWriter, value_: SyncDuplicateTreasuresRecord?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("treasure_info")
    nullableDuplicateTreasureInfoAdapter.toJson(writer, value_.treasureInfo)
    writer.name("lottery_chance")
    intAdapter.toJson(writer, value_.lotteryChance)
    writer.name("complete_trail")
    intAdapter.toJson(writer, value_.completeTrail)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SyncDuplicateTreasuresRecord").append(')')
    }

  /**
   * Filled lazily by fromJson; volatile makes a stored constructor visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<SyncDuplicateTreasuresRecord>? = null
}

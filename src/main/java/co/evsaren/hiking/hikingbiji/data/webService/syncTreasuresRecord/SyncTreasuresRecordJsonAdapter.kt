/*
 * Decodes and encodes the SyncTreasuresRecord JSON object with Moshi, delegating each field to an
 * adapter fetched from the Moshi instance at construction. fromJson matches each name against the
 * options table and stores the value in a local. It also tracks in a bit mask which parameters
 * with defaults were read. When all of them were read it calls the constructor directly; otherwise
 * it looks up, caches and calls Kotlin's synthetic defaults constructor, and the mask makes that
 * constructor use defaults for the rest. toJson writes the nine names in a fixed order.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SyncTreasuresRecordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyncTreasuresRecord>() {
    /**
     * The index of each name here is what selectName returns, so the when branches 0 to 8 in
     * fromJson depend on this order; reordering names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("treasure_info",
        "complete_badge", "complete_trail", "next_goal", "certificate_goal",
        "complete_certificate", "message", "subtitle", "completed_status")

    private val nullableTreasureInfoAdapter: JsonAdapter<TreasureInfo?> =
        moshi.adapter(TreasureInfo::class.java, emptySet(), "treasureInfo")

    private val nullableCompleteBadgeAdapter: JsonAdapter<CompleteBadge?> =
        moshi.adapter(CompleteBadge::class.java, emptySet(), "completeBadge")

    /**
     * This single int adapter is shared by complete_trail, next_goal and certificate_goal.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "completeTrail")

    private val nullableCompleteCertificateAdapter: JsonAdapter<CompleteCertificate?> =
        moshi.adapter(CompleteCertificate::class.java, emptySet(), "completeCertificate")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "message")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "completedStatus")

    @Volatile
    private var constructorRef: Constructor<SyncTreasuresRecord>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SyncTreasuresRecord)"

    override fun fromJson(reader: JsonReader): SyncTreasuresRecord {
        // The three ints start at 0 only as placeholders: when a field is absent its mask bit
        // stays set and the defaults constructor ignores the passed value.
        var completeTrail: Int? = 0
        var certificateGoal: Int? = 0
        var nextGoal: Int? = 0
        // Starts with all bits set; reading a field that has a default clears its parameter's bit:
        // 4 for parameter 2, 8 for 3, 16 for 4, 64 for 6 and 128 for 7.
        var mask0 = -1
        var treasureInfo: TreasureInfo? = null
        var completeBadge: CompleteBadge? = null
        var completeCertificate: CompleteCertificate? = null
        var message: String? = null
        var subtitle: String? = null
        // Stays null until completed_status is read, so an absent field throws missingProperty
        // when the object is built.
        var completedStatus: Boolean? = null
        reader.beginObject()
        // If a name repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null and an absent field both leave treasureInfo null; no mask bit is
                // cleared here, nor for complete_badge or complete_certificate.
                0 -> treasureInfo = nullableTreasureInfoAdapter.fromJson(reader)
                1 -> completeBadge = nullableCompleteBadgeAdapter.fromJson(reader)
                2 -> {
                    completeTrail = intAdapter.fromJson(reader)
                    // An explicit null is rejected for the three ints because they are non-null
                    // Int; only absence falls back to a default.
                    if (completeTrail == null) {
                        throw Util.unexpectedNull("completeTrail", "complete_trail", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    nextGoal = intAdapter.fromJson(reader)
                    if (nextGoal == null) {
                        throw Util.unexpectedNull("nextGoal", "next_goal", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    certificateGoal = intAdapter.fromJson(reader)
                    if (certificateGoal == null) {
                        throw Util.unexpectedNull("certificateGoal", "certificate_goal",
                                reader)
                    }
                    mask0 = mask0 and 16.inv()
                }
                5 -> completeCertificate = nullableCompleteCertificateAdapter.fromJson(reader)
                6 -> {
                    // message and subtitle accept null, and an explicit null still clears the bit,
                    // so it replaces the class default instead of falling back to it.
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    // Unlike the ints, completed_status clears no bit; its presence is checked
                    // only when the object is built.
                    completedStatus = booleanAdapter.fromJson(reader)
                    if (completedStatus == null) {
                        throw Util.unexpectedNull("completedStatus", "completed_status",
                                reader)
                    }
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF23 is -1 with bits 2, 3, 4, 6 and 7 cleared, meaning all five defaulted fields
        // were read. Example: if only subtitle is missing, mask0 ends as 0xFFFFFFA3, so the
        // reflective branch runs and bit 7 selects subtitle's default.
        return if (mask0 == 0xFFFFFF23.toInt()) {
            // All parameters with defaults are present.
            @Suppress("UNCHECKED_CAST")
            SyncTreasuresRecord(
                treasureInfo = treasureInfo,
                completeBadge = completeBadge,
                completeTrail = completeTrail!!,
                nextGoal = nextGoal!!,
                certificateGoal = certificateGoal!!,
                completeCertificate = completeCertificate,
                message = message,
                subtitle = subtitle,
                completedStatus = completedStatus ?: throw
                        Util.missingProperty("completedStatus", "completed_status", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SyncTreasuresRecord> = this.constructorRef ?:
                    SyncTreasuresRecord::class.java.getDeclaredConstructor(TreasureInfo::class.java,
                    CompleteBadge::class.java, Integer::class.javaPrimitiveType,
                    Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType,
                    CompleteCertificate::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Integer::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Arguments are the nine fields in declared order, then the mask, then null for the
            // marker parameter; each set bit makes the constructor use that parameter's default
            // instead of the passed value.
            localConstructor.newInstance(
                treasureInfo,
                completeBadge,
                completeTrail,
                nextGoal,
                certificateGoal,
                completeCertificate,
                message,
                subtitle,
                completedStatus ?: throw Util.missingProperty("completedStatus",
                "completed_status", reader),
                mask0,
                null
            )
        }
    }

    /**
     * A null record throws instead of being written as JSON null; callers that need null support
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SyncTreasuresRecord?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written, nullable ones included, and each value goes through the same
        // adapter used for reading it.
        writer.beginObject()
        writer.name("treasure_info")
        nullableTreasureInfoAdapter.toJson(writer, value.treasureInfo)
        writer.name("complete_badge")
        nullableCompleteBadgeAdapter.toJson(writer, value.completeBadge)
        writer.name("complete_trail")
        intAdapter.toJson(writer, value.completeTrail)
        writer.name("next_goal")
        intAdapter.toJson(writer, value.nextGoal)
        writer.name("certificate_goal")
        intAdapter.toJson(writer, value.certificateGoal)
        writer.name("complete_certificate")
        nullableCompleteCertificateAdapter.toJson(writer, value.completeCertificate)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("completed_status")
        booleanAdapter.toJson(writer, value.completedStatus)
        writer.endObject()
    }
}

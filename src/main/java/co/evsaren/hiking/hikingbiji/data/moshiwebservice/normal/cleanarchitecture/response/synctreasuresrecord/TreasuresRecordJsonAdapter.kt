/*
 * Converts between JSON objects and TreasuresRecord with Moshi. It reads nine snake_case keys and
 * writes all nine back. fromJson matches each key by its position in options and hands the value
 * to a per-type adapter. It also clears a bit in mask0 for each defaulted property that arrives.
 * If all of them arrived it calls the primary constructor; otherwise it calls a default-aware
 * constructor found by reflection and cached in constructorRef. toJson writes the keys in a fixed
 * order from the record's properties.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord

import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.CompleteBadge
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.CompleteCertificate
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.TreasureInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TreasuresRecordJsonAdapter(
        moshi: Moshi
        ) : JsonAdapter<TreasuresRecord>() {
    /**
     * Key order must match the when branches in fromJson: selectName returns the position of a
     * matched key here, 0 for treasure_info through 8 for completed_status, or -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("treasure_info",
            "complete_badge", "complete_trail", "next_goal", "certificate_goal",
            "complete_certificate", "message", "subtitle", "completed_status")
    private val nullableTreasureInfoAdapter: JsonAdapter<TreasureInfo?> =
            moshi.adapter<TreasureInfo?>(TreasureInfo::class.java, emptySet(), "treasureInfo")
    private val nullableCompleteBadgeAdapter: JsonAdapter<CompleteBadge?> =
            moshi.adapter<CompleteBadge?>(CompleteBadge::class.java, emptySet(), "completeBadge")
    /**
     * Shared by the three Int keys: complete_trail, next_goal and certificate_goal.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "completeTrail")
    private val nullableCompleteCertificateAdapter: JsonAdapter<CompleteCertificate?> =
            moshi.adapter<CompleteCertificate?>(CompleteCertificate::class.java, emptySet(),
                    "completeCertificate")
    /**
     * Shared by message and subtitle, so both accept a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "message")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "completedStatus")

    /**
     * Filled by the first fromJson call that needs constructor defaults and reused by later calls;
     * volatile so other threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TreasuresRecord>? = null

    /**
     * Yields "GeneratedJsonAdapter(TreasuresRecord)"; 37 is just the builder's starting capacity.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TreasuresRecord").append(')')
    }

    override fun fromJson(reader: JsonReader): TreasuresRecord {
        var treasureInfo: TreasureInfo? = null
        var completeBadge: CompleteBadge? = null
        // The Int locals start at 0 only as placeholders; if their key is absent, the still-set
        // mask bit makes the constructor use its default instead.
        var completeTrail: Int = 0
        var nextGoal: Int = 0
        var certificateGoal: Int = 0
        var completeCertificate: CompleteCertificate? = null
        var message: String? = null
        var subtitle: String? = null
        // Boxed so that a missing completed_status stays null and can be reported once the object
        // has been read.
        var completedStatus: Boolean? = null
        // All 32 bits start set; each defaulted property that is present clears the bit at its
        // parameter position (2, 3, 4, 6 or 7).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the value read earlier.
                0 -> treasureInfo = nullableTreasureInfoAdapter.fromJson(reader)
                1 -> completeBadge = nullableCompleteBadgeAdapter.fromJson(reader)
                2 -> {
                    // A null result throws Util.unexpectedNull naming both the property and the
                    // JSON key, since the Int property cannot hold null.
                    completeTrail = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completeTrail",
                            "complete_trail", reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    nextGoal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextGoal",
                            "next_goal", reader)
                    // $mask = $mask and (1 shl 3).inv()
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    certificateGoal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("certificateGoal",
                            "certificate_goal", reader)
                    // $mask = $mask and (1 shl 4).inv()
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> completeCertificate = nullableCompleteCertificateAdapter.fromJson(reader)
                6 -> {
                    // Unlike the Int keys, an explicit null is accepted and still clears the bit,
                    // so null replaces the default.
                    message = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 6).inv()
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 7).inv()
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                // This key clears no mask bit because it has no default here; if it is absent, the
                // error is raised when the record is built.
                8 -> completedStatus = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completedStatus",
                        "completed_status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff23 is -1 with bits 2, 3, 4, 6 and 7 cleared, so equality means all five
        // defaulted keys were present. Example: without subtitle, bit 7 stays set, mask0 is
        // 0xffffffa3, and the else branch runs.
        if (mask0 == 0xffffff23.toInt()) {
            return TreasuresRecord(
                    treasureInfo = treasureInfo,
                    completeBadge = completeBadge,
                    completeTrail = completeTrail,
                    nextGoal = nextGoal,
                    certificateGoal = certificateGoal,
                    completeCertificate = completeCertificate,
                    message = message,
                    subtitle = subtitle,
                    completedStatus = completedStatus ?: throw Util.missingProperty("completedStatus",
                            "completed_status", reader)
            )
        } else {
            // Looks up the synthetic constructor that takes the nine values, the mask and a
            // marker; it applies defaults for the parameters whose bits are still set.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
            TreasuresRecord::class.java.getDeclaredConstructor(TreasureInfo::class.java,
                    CompleteBadge::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    CompleteCertificate::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The final null fills the marker parameter.
            return localConstructor.newInstance(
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
     * value_ must be non-null; wrapping this adapter with nullSafe() is what allows null.
     */
    override fun toJson(writer: JsonWriter, value_: TreasuresRecord?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine names are written in the same order as options, each value through the same
        // adapter that reads it.
        writer.beginObject()
        writer.name("treasure_info")
        nullableTreasureInfoAdapter.toJson(writer, value_.treasureInfo)
        writer.name("complete_badge")
        nullableCompleteBadgeAdapter.toJson(writer, value_.completeBadge)
        writer.name("complete_trail")
        intAdapter.toJson(writer, value_.completeTrail)
        writer.name("next_goal")
        intAdapter.toJson(writer, value_.nextGoal)
        writer.name("certificate_goal")
        intAdapter.toJson(writer, value_.certificateGoal)
        writer.name("complete_certificate")
        nullableCompleteCertificateAdapter.toJson(writer, value_.completeCertificate)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("completed_status")
        booleanAdapter.toJson(writer, value_.completedStatus)
        writer.endObject()
    }
}

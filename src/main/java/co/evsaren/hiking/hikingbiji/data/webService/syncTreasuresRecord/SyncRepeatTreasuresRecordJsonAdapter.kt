/*
 * Converts a repeat treasures record between its JSON object form and SyncRepeatTreasuresRecord.
 * fromJson reads the object once, matches each name against options and reads the value with the
 * adapter for its type. Along the way it records in a bit mask which defaulted properties were
 * found. If all of them were found it calls the constructor directly; otherwise it calls a
 * reflective constructor that fills in the missing defaults and caches that constructor for later
 * calls. toJson writes the six properties in a fixed order.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/** Moshi Generated JsonAdapter */
class SyncRepeatTreasuresRecordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyncRepeatTreasuresRecord>() {

    /**
     * selectName returns a name's index in this list, so this order must match the branches 0 to 5
     * in fromJson; a name not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "completed_status",
            "complete_badge",
            "message",
            "subtitle",
            "certificate_goal",
            "complete_certificate"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "completedStatus")

    private val nullableCompleteBadgeAdapter: JsonAdapter<CompleteBadge> = moshi.adapter(CompleteBadge::class.java,
            emptySet(), "completeBadge")

    /**
     * Used for both message and subtitle, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "certificateGoal")

    private val nullableCompleteCertificateAdapter: JsonAdapter<CompleteCertificate> = moshi.adapter(CompleteCertificate::class.java,
            emptySet(), "completeCertificate")

    @Volatile
    private var constructorRef: Constructor<SyncRepeatTreasuresRecord>? = null

    override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("SyncRepeatTreasuresRecord").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SyncRepeatTreasuresRecord {
        var completedStatus: Boolean? = null
        var completeBadge: CompleteBadge? = null
        var message: String? = null
        var subtitle: String? = null
        var certificateGoal: Int? = 0
        var completeCertificate: CompleteCertificate? = null
        // Every bit starts set, and a set bit means use the default. Reading message, subtitle or
        // certificate_goal clears bit 0x4, 0x8 or 0x10, which match their parameter positions 2, 3
        // and 4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    completedStatus = booleanAdapter.fromJson(reader)
                    if (completedStatus == null) {
                        // An explicit JSON null for a non-null property is rejected here. An
                        // absent name is a separate case, checked after the loop.
                        throw Util.unexpectedNull("completedStatus", "completed_status",
                                reader)
                    }
                }

                1 -> {
                    // This nullable property has no mask bit, so an explicit null and an absent
                    // name both leave it null.
                    completeBadge = nullableCompleteBadgeAdapter.fromJson(reader)
                }

                2 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    if (subtitle == null) {
                        throw Util.unexpectedNull("subtitle", "subtitle", reader)
                    }
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    certificateGoal = intAdapter.fromJson(reader)
                    if (certificateGoal == null) {
                        throw Util.unexpectedNull("certificateGoal", "certificate_goal",
                                reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    completeCertificate = nullableCompleteCertificateAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0x1c is 0x4 | 0x8 | 0x10, so this holds only when all three defaulted properties were
        // read. Example: with only message present, mask0 is -5 rather than -29, so the else
        // branch runs with 0x8 and 0x10 still set, and subtitle and certificateGoal take their
        // defaults.
        if (mask0 == 0x1c.inv()) {
            @Suppress("UNCHECKED_CAST")
            if (completedStatus == null) {
                throw Util.missingProperty("completedStatus", "completed_status", reader)
            }
            return SyncRepeatTreasuresRecord(
                    completedStatus,
                    completeBadge,
                    message as String,
                    subtitle as String,
                    certificateGoal as Int,
                    completeCertificate
            )
        } else {
            val localConstructorRef = this.constructorRef
            // The extra Int parameter and the marker type select the constructor that applies
            // defaults, not the primary one.
            val constructorRef: Constructor<SyncRepeatTreasuresRecord> = localConstructorRef ?:
            SyncRepeatTreasuresRecord::class.java.getDeclaredConstructor(

                    Boolean::class.javaPrimitiveType,
                    CompleteBadge::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    CompleteCertificate::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // Arguments follow the parameter order above: mask0 fills the Int slot and the
            // trailing null fills the marker slot.
            return constructorRef.newInstance(
                    // completedStatus
                    if (completedStatus == null) {
                        throw Util.missingProperty("completedStatus", "completed_status", reader)
                    } else {
                        completedStatus
                    },
                    completeBadge,
                    message,
                    subtitle,
                    certificateGoal,
                    completeCertificate,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SyncRepeatTreasuresRecord?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("completed_status")
        booleanAdapter.toJson(writer, value_.completedStatus)

        writer.name("complete_badge")
        nullableCompleteBadgeAdapter.toJson(writer, value_.completeBadge)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)

        writer.name("certificate_goal")
        intAdapter.toJson(writer, value_.certificateGoal)

        writer.name("complete_certificate")
        nullableCompleteCertificateAdapter.toJson(writer, value_.completeCertificate)

        writer.endObject()
    }
}

/*
 * Converts RepeatTreasures to and from JSON with Moshi. fromJson matches each key against a fixed
 * option list and hands each value to a per-type adapter looked up when the adapter is built.
 * Along the way it records in a bit mask which defaulted properties were present. If all of them
 * appeared, it calls the primary constructor; otherwise it calls Kotlin's synthetic
 * default-argument constructor through reflection and caches it in constructorRef. toJson writes
 * all six properties in a fixed order.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures

import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.CompleteBadge
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.CompleteCertificate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RepeatTreasuresJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RepeatTreasures>() {

    /**
     * The order of these names sets the indexes that selectName returns, so it must stay in step
     * with branches 0 to 5 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("completed_status", "complete_badge", "message", "subtitle", "certificate_goal", "complete_certificate")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "completedStatus")
    private val nullableCompleteBadgeAdapter: JsonAdapter<CompleteBadge?> =
        moshi.adapter(CompleteBadge::class.java, emptySet(), "completeBadge")
    /**
     * Shared by message and subtitle.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "certificateGoal")
    private val nullableCompleteCertificateAdapter: JsonAdapter<CompleteCertificate?> =
        moshi.adapter(CompleteCertificate::class.java, emptySet(), "completeCertificate")

    @Volatile
    private var constructorRef: Constructor<RepeatTreasures>? = null
    override fun toString(): String = "GeneratedJsonAdapter(${"RepeatTreasures"})"

    override fun fromJson(reader: JsonReader): RepeatTreasures {
        var completedStatus: Boolean? = null
        var complete_badge: CompleteBadge? = null
        var message: String? = null
        var subtitle: String? = null
        var certificate_goal_: Int? = 0
        var complete_certificate: CompleteCertificate? = null
        // All bits start set. Bits 2, 3 and 4 (values 4, 8 and 16) match the parameter positions
        // of message, subtitle and certificateGoal, and each is cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here, while a missing key is only caught after the
                // loop. A repeated key overwrites the earlier value.
                0 -> completedStatus = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "completedStatus",
                        "completed_status",
                        reader
                    )
                1 -> complete_badge = nullableCompleteBadgeAdapter.fromJson(reader)
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    // Null is rejected even though the property has a default; only an absent key
                    // falls back to it.
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    if (subtitle == null) {
                        throw Util.unexpectedNull("subtitle", "subtitle", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    certificate_goal_ = intAdapter.fromJson(reader)
                    if (certificate_goal_ == null) {
                        throw Util.unexpectedNull(
                            "certificateGoal",
                            "certificate_goal",
                            reader
                        )
                    }
                    mask0 = mask0 and 16.inv()
                }
                5 -> complete_certificate =
                    nullableCompleteCertificateAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Clearing bits 4, 8 and 16 from -1 gives -29, so this branch runs only when message,
        // subtitle and certificate_goal all appeared.
        if (mask0 == -29) {
            return RepeatTreasures(
                completedStatus = completedStatus
                    ?: throw Util.missingProperty("completedStatus", "completed_status", reader),
                completeBadge = complete_badge,
                message = message!!,
                subtitle = subtitle!!,
                certificateGoal = certificate_goal_!!,
                completeCertificate = complete_certificate
            )
        } else {

            // Otherwise the set bits tell the synthetic constructor which parameters to default.
            // For example, if only message is missing, mask0 is -1 & ~8 & ~16 = -25. Bit 4 is
            // still set, so message becomes an empty string whatever is passed in its slot.
            return (constructorRef ?: RepeatTreasures::class.java.getDeclaredConstructor(
                Boolean::class.java,
                CompleteBadge::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                CompleteCertificate::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })
                .newInstance(
                    completedStatus ?: throw Util.missingProperty(
                        "completedStatus",
                        "completed_status",
                        reader
                    ),
                    complete_badge,
                    message,
                    subtitle,
                    certificate_goal_,
                    complete_certificate,
                    mask0,
                    null
                )
        }
    }

    /**
     * Keys are written in the same order as options; a null object throws instead of producing
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: RepeatTreasures?) {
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

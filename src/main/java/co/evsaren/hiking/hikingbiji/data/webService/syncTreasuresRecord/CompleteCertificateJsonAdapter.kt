/*
 * Converts CompleteCertificate to and from a JSON object with the keys cert_id, certificate_title
 * and certificate_image, using one shared String adapter for every field. fromJson walks the keys
 * in whatever order they arrive and keeps each value in a nullable local. It skips unknown keys
 * along with their values. Only after the object closes does it construct the result, so a missing
 * key surfaces as an exception naming the property and its JSON key.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompleteCertificateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompleteCertificate>() {
    /**
     * The index selectName returns for each key (0, 1, 2) drives the when branches in fromJson,
     * and -1 means the key is not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cert_id",
        "certificate_title",
        "certificate_image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "certId")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CompleteCertificate").append(')')
    }

    override fun fromJson(reader: JsonReader): CompleteCertificate {
        var certId: String? = null
        var certificateTitle: String? = null
        var certificateImageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails immediately, while a key that appears twice keeps
                // only its last value.
                0 -> certId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("certId", "cert_id", reader)
                1 -> certificateTitle = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("certificateTitle", "certificate_title", reader)
                2 -> certificateImageUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("certificateImageUrl", "certificate_image", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked after the whole object is read; for example,
        // {"cert_id":"x","certificate_title":"t"} throws for certificateImageUrl.
        return CompleteCertificate(
            certId = certId ?: throw Util.missingProperty("certId", "cert_id", reader),
            certificateTitle = certificateTitle ?: throw
                    Util.missingProperty("certificateTitle", "certificate_title", reader),
            certificateImageUrl = certificateImageUrl ?: throw
                    Util.missingProperty("certificateImageUrl", "certificate_image", reader)
        )
    }

    /**
     * Writes all three keys in a fixed order; a null value is rejected, so callers needing null
     * must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CompleteCertificate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cert_id")
        stringAdapter.toJson(writer, value.certId)
        writer.name("certificate_title")
        stringAdapter.toJson(writer, value.certificateTitle)
        writer.name("certificate_image")
        stringAdapter.toJson(writer, value.certificateImageUrl)
        writer.endObject()
    }
}

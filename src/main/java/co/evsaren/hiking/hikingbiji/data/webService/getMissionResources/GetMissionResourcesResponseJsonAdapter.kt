/*
 * Reads and writes the response envelope. fromJson collects return_code as a String and return_msg
 * through the GetMissionResources adapter obtained from Moshi. It builds
 * GetMissionResourcesResponse only when both were found. toJson writes both keys back in the same
 * order.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getMissionResources

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetMissionResourcesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetMissionResourcesResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("return_code", "return_msg")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "returnCode")

    private val getMissionResourcesAdapter: JsonAdapter<GetMissionResources> =
        moshi.adapter(GetMissionResources::class.java, emptySet(), "returnMessage")

    override fun toString(): String = "GeneratedJsonAdapter(" + "GetMissionResourcesResponse" + ")"

    override fun fromJson(reader: JsonReader): GetMissionResourcesResponse {
        reader.beginObject()
        var string: String? = null
        var getMissionResources: GetMissionResources? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key throws unexpectedNull at once, before the
                // missing-property checks run.
                0 -> string =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "returnCode",
                        "return_code",
                        reader
                    )
                1 -> getMissionResources =
                    getMissionResourcesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "returnMessage",
                        "return_msg",
                        reader
                    )
                -1 -> {
                    // Unknown keys are skipped, and a repeated known key simply overwrites the
                    // earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are reported by missingProperty only after the whole object is consumed.
        // return_code is checked before return_msg, so a body missing both reports return_code.
        return when {
            string == null -> throw Util.missingProperty(
                "returnCode",
                "return_code",
                reader
            )
            getMissionResources == null -> throw Util.missingProperty(
                "returnMessage",
                "return_msg",
                reader
            )
            else -> GetMissionResourcesResponse(string, getMissionResources)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetMissionResourcesResponse?) {
        // A null value throws; wrap the adapter with nullSafe() for nullable writes.
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("return_code")
        stringAdapter.toJson(writer, value_.returnCode)
        writer.name("return_msg")
        getMissionResourcesAdapter.toJson(writer, value_.returnMessage)
        writer.endObject()
    }
}

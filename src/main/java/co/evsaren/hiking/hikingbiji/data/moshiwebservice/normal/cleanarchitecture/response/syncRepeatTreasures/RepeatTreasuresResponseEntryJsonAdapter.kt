/*
 * Moshi adapter that maps a JSON object with the keys return_code and return_msg onto
 * RepeatTreasuresResponseEntry: a String code and a RepeatTreasures body read by a nested adapter.
 * fromJson accepts the keys in any order, skips unknown ones, then requires both values. toJson
 * writes return_code first, then return_msg. For example,
 * {"return_code":"x","return_msg":{…},"return_code":"y"} ends with returnCode "y", because a
 * repeated key overwrites the earlier value.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class RepeatTreasuresResponseEntryJsonAdapter(moshi: Moshi) : JsonAdapter<RepeatTreasuresResponseEntry>() {
    /**
     * The order of these names sets the indexes 0 and 1 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("return_code", "return_msg")

    /**
     * The last argument is the property name that Moshi puts in this adapter's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "returnCode")

    private val repeatTreasuresAdapter: JsonAdapter<RepeatTreasures> = moshi.adapter(RepeatTreasures::class.java, emptySet(), "returnMessage")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "RepeatTreasuresResponseEntry" + ")"
    }

    override fun fromJson(reader: JsonReader): RepeatTreasuresResponseEntry {
        var returnCode: String? = null
        var returnMessage: RepeatTreasures? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped with its value; a repeated key overwrites.
            when (reader.selectName(options)) {
                0 -> {
                    returnCode = this.stringAdapter.fromJson(reader)
                    // A JSON null fails here, separately from the missingProperty error raised
                    // when the key never appears.
                    if (returnCode == null) {
                        throw Util.unexpectedNull("returnCode", "return_code", reader)
                    }
                }
                1 -> {
                    returnMessage = this.repeatTreasuresAdapter.fromJson(reader)
                    if (returnMessage == null) {
                        throw Util.unexpectedNull("returnMessage", "return_msg", reader)
                    }
                }
                -1 -> {
                    // selectName does not consume a name it fails to match, so it is skipped here
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after the closing brace, so a missing key is reported only once the object has been
        // fully read; returnCode is checked first.
        if (returnCode == null) {
            throw Util.missingProperty("returnCode", "return_code", reader)
        } else if (returnMessage == null) {
            throw Util.missingProperty("returnMessage", "return_msg", reader)
        } else {
            return RepeatTreasuresResponseEntry(returnCode, returnMessage)
        }
    }

    override fun toJson(writer: JsonWriter, value: RepeatTreasuresResponseEntry?) {
        // Rejects null instead of writing a JSON null; wrap the adapter with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("return_code")
        this.stringAdapter.toJson(writer, value.returnCode)
        writer.name("return_msg")
        this.repeatTreasuresAdapter.toJson(writer, value.returnMessage)
        writer.endObject()
    }

}

package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class TreasuresRecordResponseEntryJsonAdapter(moshi: Moshi) : JsonAdapter<TreasuresRecordResponseEntry>() {
    /**
     * The order of these names sets the indexes 0 and 1 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("return_code", "return_msg")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "returnCode")

    private val treasuresRecordAdapter: JsonAdapter<TreasuresRecord> = moshi.adapter(TreasuresRecord::class.java, emptySet(), "returnMessage")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "TreasuresRecordResponseEntry" + ")"
    }

    override fun fromJson(reader: JsonReader): TreasuresRecordResponseEntry {
        var returnCode: String? = null
        var returnMessage: TreasuresRecord? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped with its value; a repeated key overwrites.
            when (reader.selectName(options)) {
                0 -> {
                    returnCode = this.stringAdapter.fromJson(reader)
                    if (returnCode == null) {
                        throw Util.unexpectedNull("returnCode", "return_code", reader)
                    }
                }
                1 -> {
                    returnMessage = this.treasuresRecordAdapter.fromJson(reader)
                    if (returnMessage == null) {
                        throw Util.unexpectedNull("returnMessage", "return_msg", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (returnCode == null) {
            throw Util.missingProperty("returnCode", "return_code", reader)
        } else if (returnMessage == null) {
            throw Util.missingProperty("returnMessage", "return_msg", reader)
        } else {
            return TreasuresRecordResponseEntry(returnCode, returnMessage)
        }
    }

    override fun toJson(writer: JsonWriter, value: TreasuresRecordResponseEntry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("return_code")
        this.stringAdapter.toJson(writer, value.returnCode)
        writer.name("return_msg")
        this.treasuresRecordAdapter.toJson(writer, value.returnMessage)
        writer.endObject()
    }

}

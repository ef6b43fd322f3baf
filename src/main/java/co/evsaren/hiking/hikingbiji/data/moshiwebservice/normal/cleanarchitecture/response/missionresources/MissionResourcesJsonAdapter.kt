/*
 * Converts MissionResources to and from a JSON object with Moshi. Reading walks the object's keys
 * once, matches each against the options name table by index and hands the value to an adapter for
 * its type. Each value is held in a local variable until the object closes, and only then are
 * required fields checked and the object built. Writing emits the same fifteen keys in the same
 * order as the table. The order of names in options and the numbered cases in fromJson must stay
 * in step.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.missionresources

import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.PhotoFrame
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.TravelTour
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MissionResourcesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MissionResources>() {

    /**
     * Position in this list is the index selectName returns, so "title" is 0 and "mt_id" is 8,
     * which fromJson stores into mtId; inserting or reordering a name here without renumbering the
     * cases in fromJson would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "type",
            "bdate",
            "edate",
            "map_pin",
            "complete_tip",
            "default_share",
            "photo_frames",
            "mt_id",
            "gpx",
            "trail_cover",
            "corner",
            "round_id",
            "treasures",
            "travel_tour")

    /**
     * Shared by the four required string fields title, mt_id, gpx and trail_cover; fromJson itself
     * turns a null from it into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Same String type as stringAdapter but typed nullable, so a JSON null is kept as null for the
     * optional string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "type")

    /**
     * Used for both bdate and edate; fromJson stores the result in Long? locals so a key that
     * never appears can be told apart from a real value.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "bDate")

    private val nullableListOfPhotoFrameAdapter: JsonAdapter<List<PhotoFrame>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        PhotoFrame::class.java), emptySet(), "photoFrames")

    /**
     * javaObjectType gives the boxed Double class, since a List type argument cannot be the
     * primitive double.
     */
    private val nullableListOfDoubleAdapter: JsonAdapter<List<Double>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        Double::class.javaObjectType), emptySet(), "corner")

    /**
     * The only list adapter typed non-null, because treasures is the only required list.
     */
    private val listOfTreasureAdapter: JsonAdapter<List<Treasure>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        Treasure::class.java), emptySet(), "treasures")

    private val nullableListOfTravelTourAdapter: JsonAdapter<List<TravelTour>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        TravelTour::class.java), emptySet(), "travelTourList")

    override fun toString(): String = "GeneratedJsonAdapter(" + "MissionResources" + ")"

    /**
     * Each local starts at null, meaning the key has not been seen yet. If a key appears twice,
     * the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): MissionResources {
        var title: String? = null
        var type: String? = null
        var bDate: Long? = null
        var eDate: Long? = null
        var mapPinUrl: String? = null
        var completeTipUrl: String? = null
        var defaultShareImageUrl: String? = null
        var photoFrames: List<PhotoFrame>? = null
        var mtId: String? = null
        var gpxUrl: String? = null
        var trailCoverUrl: String? = null
        var corner: List<Double>? = null
        var roundId: String? = null
        var treasures: List<Treasure>? = null
        var travelTourList: List<TravelTour>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For a required field an explicit JSON null fails at once, naming both the Kotlin
                // property and the JSON key.
                0 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                // Optional field: a JSON null stores null, and the field also stays null when the
                // key is absent.
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> bDate = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bDate", "bdate", reader)
                3 -> eDate = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("eDate", "edate", reader)
                4 -> mapPinUrl = nullableStringAdapter.fromJson(reader)
                5 -> completeTipUrl = nullableStringAdapter.fromJson(reader)
                6 -> defaultShareImageUrl = nullableStringAdapter.fromJson(reader)
                7 -> photoFrames = nullableListOfPhotoFrameAdapter.fromJson(reader)
                8 -> mtId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("mtId", "mt_id", reader)
                9 -> gpxUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("gpxUrl", "gpx", reader)
                10 -> trailCoverUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("trailCoverUrl", "trail_cover", reader)
                11 -> corner = nullableListOfDoubleAdapter.fromJson(reader)
                12 -> roundId = nullableStringAdapter.fromJson(reader)
                // An empty treasures array is accepted; only null or absence fails.
                13 -> treasures = listOfTreasureAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("treasures", "treasures", reader)
                14 -> travelTourList = nullableListOfTravelTourAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and then skipValue step past the whole value, nested objects and
                    // arrays included, so unknown keys do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields still null here were never present. For example, an object with every
        // key except "bdate" passes the loop but throws missingProperty on bDate.
        return MissionResources(
            title = title ?:  throw Util.missingProperty("title", "title", reader),
            type = type,
            bDate = bDate ?: throw Util.missingProperty("bDate", "bdate", reader),
            eDate = eDate ?: throw Util.missingProperty("eDate", "edate", reader),
            mapPinUrl = mapPinUrl,
            completeTipUrl = completeTipUrl,
            defaultShareImageUrl = defaultShareImageUrl,
            photoFrames = photoFrames,
            mtId = mtId ?: throw Util.missingProperty("mtId", "mt_id", reader),
            gpxUrl = gpxUrl ?: throw Util.missingProperty("gpxUrl", "gpx", reader),
            trailCoverUrl = trailCoverUrl ?: throw Util.missingProperty("trailCoverUrl",
            "trail_cover", reader),
            corner = corner,
            roundId = roundId,
            treasures = treasures ?: throw Util.missingProperty("treasures", "treasures", reader),
            travelTourList = travelTourList
        )
    }

    override fun toJson(writer: JsonWriter, value_: MissionResources?) {
        if (value_ == null) {
            // This adapter never writes a bare null; the caller has to wrap it with nullSafe to
            // allow one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Every property goes to its adapter, nullable ones included, under the same JSON names
        // that fromJson reads.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("bdate")
        longAdapter.toJson(writer, value_.bDate)
        writer.name("edate")
        longAdapter.toJson(writer, value_.eDate)
        writer.name("map_pin")
        nullableStringAdapter.toJson(writer, value_.mapPinUrl)
        writer.name("complete_tip")
        nullableStringAdapter.toJson(writer, value_.completeTipUrl)
        writer.name("default_share")
        nullableStringAdapter.toJson(writer, value_.defaultShareImageUrl)
        writer.name("photo_frames")
        nullableListOfPhotoFrameAdapter.toJson(writer, value_.photoFrames)
        writer.name("mt_id")
        stringAdapter.toJson(writer, value_.mtId)
        writer.name("gpx")
        stringAdapter.toJson(writer, value_.gpxUrl)
        writer.name("trail_cover")
        stringAdapter.toJson(writer, value_.trailCoverUrl)
        writer.name("corner")
        nullableListOfDoubleAdapter.toJson(writer, value_.corner)
        writer.name("round_id")
        nullableStringAdapter.toJson(writer, value_.roundId)
        writer.name("treasures")
        listOfTreasureAdapter.toJson(writer, value_.treasures)
        writer.name("travel_tour")
        nullableListOfTravelTourAdapter.toJson(writer, value_.travelTourList)
        writer.endObject()
    }
}

/*
 * Converts a mission-resources JSON object to and from GetMissionResources with Moshi. fromJson
 * matches each key against the options table and reads its value with a delegate adapter. It then
 * clears the mask bit whose position equals that key's index, so the mask records which of the
 * fifteen properties appeared. If every bit was cleared, the primary constructor is called
 * directly. Otherwise a reflective default-argument constructor is cached in constructorRef and
 * given the leftover mask. toJson writes the same fifteen keys back.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getMissionResources

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetMissionResourcesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetMissionResources>() {

    /**
     * Key order here fixes the selectName index of each key in fromJson and the mask bit that
     * index clears, so inserting or reordering a key shifts both. toJson writes its names as
     * literals and has to be kept in step by hand.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "type",
        "bdate",
        "edate",
        "map_pin",
        "complete_tip",
        "default_share",
        "trail_cover",
        "photo_frames",
        "mt_id",
        "round_id",
        "gpx",
        "corner",
        "treasures",
        "travel_tour"
    )

    /**
     * One nullable String adapter is shared by all nine string-valued keys, even though it is
     * requested under the name title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "title"
    )

    /**
     * Adapter for the primitive long, shared by bdate and edate. It still returns null for a JSON
     * null, which fromJson turns into an unexpectedNull error.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(), "bDate"
    )

    /**
     * Each list adapter builds the parameterized List type, so Moshi parses elements with the
     * adapter for the element class. A JSON null yields a null list.
     */
    private val nullableListOfPhotoFrameAdapter: JsonAdapter<List<PhotoFrame>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PhotoFrame::class.java
        ), emptySet(),
        "photoFrames"
    )

    private val nullableListOfDoubleAdapter: JsonAdapter<List<Double>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Double::class.java
        ), emptySet(),
        "corner"
    )

    private val nullableListOfTreasureAdapter: JsonAdapter<List<Treasure>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Treasure::class.java
        ), emptySet(),
        "treasures"
    )

    private val nullableListOfTravelTourAdapter: JsonAdapter<List<TravelTour>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            TravelTour::class.java
        ), emptySet(),
        "travelTourList"
    )

    override fun toString(): String = "GeneratedJsonAdapter(" + "GetMissionResources" + ")"

    override fun fromJson(reader: JsonReader): GetMissionResources {
        // bDate and eDate start at 0L only so they hold a value. If their keys are absent, their
        // mask bits stay set and the constructor's defaults replace these zeros.
        var bDate: Long = 0L
        reader.beginObject()
        // All 32 bits start set, and each key read clears its own bit: index 0 clears bit 0 via
        // 0xfffffffe, index 14 clears bit 14 via 0xffffbfff. A repeated key overwrites the earlier
        // value and clears the same bit again.
        var mask = -1
        var title: String? = null
        var type: String? = null
        var mapPinUrl: String? = null
        var completeTipUrl: String? = null
        var defaultShareImageUrl: String? = null
        var trailCoverUrl: String? = null
        var photoFrames: List<PhotoFrame>? = null
        var mtId: String? = null
        var roundId: String? = null
        var gpxUrl: String? = null
        var corner: List<Double>? = null
        var treasures: List<Treasure>? = null
        var travelTourList: List<TravelTour>? = null
        var eDate = bDate
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null is rejected here rather than stored, because bDate is a non-null
                    // Long; eDate below follows the same rule.
                    bDate = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bDate", "bdate", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    eDate = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eDate", "edate", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    mapPinUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    completeTipUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    defaultShareImageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    trailCoverUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    photoFrames = nullableListOfPhotoFrameAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    mtId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    roundId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    gpxUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    corner = nullableListOfDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    treasures = nullableListOfTreasureAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    travelTourList = nullableListOfTravelTourAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                -1 -> {
                    // Keys not in options are consumed, name and value, so extra fields in the
                    // body do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val mask0 = mask
        // 0xffff8000 has its low fifteen bits clear, which happens only when every one of the
        // fifteen keys appeared. Example: a body holding only title and bdate leaves mask
        // 0xfffffffa, so the reflective branch below runs.
        return if (mask0 == 0xffff8000.toInt()) {
            GetMissionResources(
                title,
                type,
                bDate,
                eDate,
                mapPinUrl,
                completeTipUrl,
                defaultShareImageUrl,
                trailCoverUrl,
                photoFrames, mtId, roundId, gpxUrl, corner, treasures, travelTourList
            )
        } else {
            // Kotlin emits a constructor with a trailing Int mask and DefaultConstructorMarker for
            // default arguments, and it substitutes the declared default for each parameter whose
            // bit is set. The lookup is cached, so reflection normally runs once per adapter.
            val localConstructor: Constructor<GetMissionResources> =
                this.constructorRef ?: GetMissionResources::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // Arguments follow the parameter types above, then the mask and a null marker. Absent
            // fields go in as null or 0L placeholders that the constructor replaces with defaults.
            val instance = localConstructor.newInstance(
                title,
                type,
                bDate,
                eDate,
                mapPinUrl,
                completeTipUrl,
                defaultShareImageUrl,
                trailCoverUrl,
                photoFrames, mtId, roundId, gpxUrl, corner, treasures, travelTourList,
                mask0,
                null
            )
            instance as GetMissionResources
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetMissionResources?) {
        // Only a non-null value can be written at the top level.
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Keys mirror the options table name for name and in the same order.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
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
        nullableStringAdapter.toJson(
            writer,
            value_.defaultShareImageUrl
        )
        writer.name("trail_cover")
        nullableStringAdapter.toJson(
            writer,
            value_.trailCoverUrl
        )
        writer.name("photo_frames")
        nullableListOfPhotoFrameAdapter.toJson(
            writer,
            value_.photoFrames
        )
        writer.name("mt_id")
        nullableStringAdapter.toJson(writer, value_.mtId)
        writer.name("round_id")
        nullableStringAdapter.toJson(writer, value_.roundId)
        writer.name("gpx")
        nullableStringAdapter.toJson(writer, value_.gpxUrl)
        writer.name("corner")
        nullableListOfDoubleAdapter.toJson(writer, value_.corner)
        writer.name("treasures")
        nullableListOfTreasureAdapter.toJson(writer, value_.treasures)
        writer.name("travel_tour")
        nullableListOfTravelTourAdapter.toJson(
            writer,
            value_.travelTourList
        )
        writer.endObject()
    }

    /**
     * Holds the constructor found by fromJson's default-filling branch. It is volatile, so a
     * reference stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<GetMissionResources>? = null

}

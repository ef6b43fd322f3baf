/*
 * Models an emergency contact entry made of a display name, a dial string and a map coordinate,
 * which can travel through an Android Parcel, and supplies ready-made lists of such entries. Each
 * companion builder returns a fresh mutable list. The builders take names from string resources
 * through the given Context, and take phone numbers and coordinates from literals. sortByDistance
 * takes such a list and a device Location, computes the distance in metres to each entry's
 * coordinate, and reorders that same list in place, nearest first. Parceling carries only name and
 * phone, so an item rebuilt from a Parcel has the default latLng.
 */
package co.evsaren.hiking.hikingbiji.ui.rescue.FireDepartList

import android.content.Context
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import co.evsaren.hiking.hikingbiji.R

import com.google.android.gms.maps.model.LatLng

/**
 * All three properties are var with defaults, so the no-argument form gives empty strings and
 * LatLng(0.00, 0.00). The data class equality, hashCode and copy cover all three properties,
 * latLng included, even though parceling does not.
 */
data class FireDepartmentItem(
    var name: String = "",
    var phone: String = "",
    var latLng: LatLng = LatLng(0.00, 0.00)
) : Parcelable {
    /**
     * Rebuilds an item by reading two strings in the order writeToParcel writes them, name then
     * phone; a null string read back becomes "". No third argument is passed, so latLng takes its
     * default LatLng(0.00, 0.00). Any field added to writeToParcel must be read here at the same
     * position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /**
     * Writes name then phone; this order is the contract with the Parcel constructor above. flags
     * is not consulted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phone)
    }

    /**
     * Zero declares that the parcel content holds no file descriptors, which matches the two plain
     * strings written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it to the Android framework as the static CREATOR field
     * that Parcelable requires. It therefore serves both as the Parcel factory and as the holder
     * of the list builders and the sorter.
     */
    companion object CREATOR : Parcelable.Creator<FireDepartmentItem> {
        /**
         * Class simple name used as the log tag by sortByDistance; its type is a nullable String.
         */
        private val TAG = FireDepartmentItem::class.simpleName

        /**
         * Delegates to the secondary constructor, so the same two-string layout applies.
         */
        override fun createFromParcel(parcel: Parcel): FireDepartmentItem {
            return FireDepartmentItem(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, as the Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<FireDepartmentItem?> {
            return arrayOfNulls(size)
        }

        /**
         * Builds 23 department entries in a fixed order, allocating new items and a new list on
         * each call, so callers may mutate or sort the result without affecting later calls. Names
         * come from string resources and so follow the Context's locale. Every entry gets
         * LatLng(25.03, 121.21), so sortByDistance computes equal distances for all of them and,
         * with its strict comparison, leaves this order unchanged.
         */
        fun getMessageFireDepartList( context: Context): MutableList<FireDepartmentItem> {
            val fireDepartList = mutableListOf<FireDepartmentItem>()

            val keelung = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_keelung_city),
                "0911511901",
                LatLng(25.03, 121.21)
            )

            // String plus Int appends the digit, so this name is the resource text followed by the
            // character 1. The next entry appends 2, which gives two distinct names from one
            // resource.
            val taipei1 = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_taipei_city) + 1,
                "0932299702",
                LatLng(25.03, 121.21)
            )

            val taipei2 = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_taipei_city) + 2,
                "0963330119",
                LatLng(25.03, 121.21)
            )

            val newTaipei = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_new_taipei_city),
                "0911510495",
                LatLng(25.03, 121.21)
            )

            val taoyuan = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_taoyuan_city),
                "0911511904",
                LatLng(25.03, 121.21)
            )

            val hsinchuCity = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_hsinchu_city),
                "0911511905",
                LatLng(25.03, 121.21)
            )

            val hsinchuCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_hsinchu_county),
                "0911511906",
                LatLng(25.03, 121.21)
            )

            val miaoliCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_miaoli_county),
                "0911511907",
                LatLng(25.03, 121.21)
            )

            val taichungCity = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_taichung_city),
                "0911511908",
                LatLng(25.03, 121.21)
            )

            val changhuaCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_changhua_county),
                "0911511910",
                LatLng(25.03, 121.21)
            )

            val nantouCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_nantou_county),
                "0911511911",
                LatLng(25.03, 121.21)
            )

            val yunlinCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_yunlin_county),
                "0911511912",
                LatLng(25.03, 121.21)
            )

            val chiayiCity = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_chiayi_city),
                "0911511913",
                LatLng(25.03, 121.21)
            )

            val chiayiCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_chiayi_county),
                "0911511914",
                LatLng(25.03, 121.21)
            )

            val tainanCity = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_tainan_city),
                "0911511915",
                LatLng(25.03, 121.21)
            )

            val kaohsiungCity = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_kaohsiung_city),
                "0911511917",
                LatLng(25.03, 121.21)
            )

            val pingtungCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_pingtung_county),
                "0911511919",
                LatLng(25.03, 121.21)
            )

            val yilanCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_yilan_county),
                "0911511920",
                LatLng(25.03, 121.21)
            )

            val hualienCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_hualien_county),
                "0911511921",
                LatLng(25.03, 121.21)
            )

            val taitungCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_taitung_county),
                "0911511922",
                LatLng(25.03, 121.21)
            )

            val penghuCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_penghu_county),
                "0911511923",
                LatLng(25.03, 121.21)
            )

            val kinmenCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_kinmen_county),
                "0911511924",
                LatLng(25.03, 121.21)
            )

            val lienchiangCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_lienchiang_county),
                "0919919995",
                LatLng(25.03, 121.21)
            )

            // Insertion order here is the order in which the list is returned, and the order a
            // caller sees before any sorting.
            fireDepartList.add(keelung)
            fireDepartList.add(taipei1)
            fireDepartList.add(taipei2)
            fireDepartList.add(newTaipei)
            fireDepartList.add(taoyuan)
            fireDepartList.add(hsinchuCity)
            fireDepartList.add(hsinchuCounty)
            fireDepartList.add(miaoliCounty)
            fireDepartList.add(taichungCity)
            fireDepartList.add(changhuaCounty)
            fireDepartList.add(nantouCounty)
            fireDepartList.add(yunlinCounty)
            fireDepartList.add(chiayiCity)
            fireDepartList.add(chiayiCounty)
            fireDepartList.add(tainanCity)
            fireDepartList.add(kaohsiungCity)
            fireDepartList.add(pingtungCounty)
            fireDepartList.add(yilanCounty)
            fireDepartList.add(hualienCounty)
            fireDepartList.add(taitungCounty)
            fireDepartList.add(penghuCounty)
            fireDepartList.add(kinmenCounty)
            fireDepartList.add(lienchiangCounty)

            return fireDepartList
        }

        /**
         * Returns 25 entries: the two built from the emergency line and emergency report resources
         * come first, followed by the same 23 department entries as getMessageFireDepartList, with
         * the same names, numbers and coordinates. Those department entries are built again here
         * rather than taken from that method, so an edit to one list must be repeated in the other
         * to keep them alike.
         */
        fun getPhoneFireDepartList( context: Context): MutableList<FireDepartmentItem> {
            val fireDepartList = mutableListOf<FireDepartmentItem>()

            // This is the only entry in either list at latitude 25.02 instead of 25.03, and 0.01
            // degree of latitude is roughly 1.1 km. After sorting, it lands ahead of or behind the
            // others depending on the device position. From 25.00, 121.21 it is about 2.2 km away
            // against about 3.3 km for the rest, so it stays first.
            val emergencyLine = FireDepartmentItem(
                context.getString(R.string.info_emergency_line),
                "112",
                LatLng(25.02, 121.21)
            )

            // Uses the same coordinate as every department entry, so it ties with them when
            // sorted.
            val fireEmergencyReport = FireDepartmentItem(
                context.getString(R.string.info_emergency_report_line),
                "119",
                LatLng(25.03, 121.21)
            )

            val keelung = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_keelung_city),
                "0911511901",
                LatLng(25.03, 121.21)
            )

            val taipei1 = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_taipei_city) + 1,
                "0932299702",
                LatLng(25.03, 121.21)
            )

            val taipei2 = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_taipei_city) + 2,
                "0963330119",
                LatLng(25.03, 121.21)
            )

            val newTaipei = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_new_taipei_city),
                "0911510495",
                LatLng(25.03, 121.21)
            )

            val taoyuan = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_taoyuan_city),
                "0911511904",
                LatLng(25.03, 121.21)
            )

            val hsinchuCity = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_hsinchu_city),
                "0911511905",
                LatLng(25.03, 121.21)
            )

            val hsinchuCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_hsinchu_county),
                "0911511906",
                LatLng(25.03, 121.21)
            )

            val miaoliCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_miaoli_county),
                "0911511907",
                LatLng(25.03, 121.21)
            )

            val taichungCity = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_taichung_city),
                "0911511908",
                LatLng(25.03, 121.21)
            )

            val changhuaCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_changhua_county),
                "0911511910",
                LatLng(25.03, 121.21)
            )

            val nantouCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_nantou_county),
                "0911511911",
                LatLng(25.03, 121.21)
            )

            val yunlinCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_yunlin_county),
                "0911511912",
                LatLng(25.03, 121.21)
            )

            val chiayiCity = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_chiayi_city),
                "0911511913",
                LatLng(25.03, 121.21)
            )

            val chiayiCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_chiayi_county),
                "0911511914",
                LatLng(25.03, 121.21)
            )

            val tainanCity = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_tainan_city),
                "0911511915",
                LatLng(25.03, 121.21)
            )

            val kaohsiungCity = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_kaohsiung_city),
                "0911511917",
                LatLng(25.03, 121.21)
            )

            val pingtungCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_pingtung_county),
                "0911511919",
                LatLng(25.03, 121.21)
            )

            val yilanCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_yilan_county),
                "0911511920",
                LatLng(25.03, 121.21)
            )

            val hualienCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_hualien_county),
                "0911511921",
                LatLng(25.03, 121.21)
            )

            val taitungCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_taitung_county),
                "0911511922",
                LatLng(25.03, 121.21)
            )

            val penghuCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_penghu_county),
                "0911511923",
                LatLng(25.03, 121.21)
            )

            val kinmenCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_kinmen_county),
                "0911511924",
                LatLng(25.03, 121.21)
            )

            val lienchiangCounty = FireDepartmentItem(
                context.getString(R.string.info_fire_depart_lienchiang_county),
                "0919919995",
                LatLng(25.03, 121.21)
            )

            // The two short-number entries are added first so they lead the unsorted list.
            fireDepartList.add(emergencyLine)
            fireDepartList.add(fireEmergencyReport)
            fireDepartList.add(keelung)
            fireDepartList.add(taipei1)
            fireDepartList.add(taipei2)
            fireDepartList.add(newTaipei)
            fireDepartList.add(taoyuan)
            fireDepartList.add(hsinchuCity)
            fireDepartList.add(hsinchuCounty)
            fireDepartList.add(miaoliCounty)
            fireDepartList.add(taichungCity)
            fireDepartList.add(changhuaCounty)
            fireDepartList.add(nantouCounty)
            fireDepartList.add(yunlinCounty)
            fireDepartList.add(chiayiCity)
            fireDepartList.add(chiayiCounty)
            fireDepartList.add(tainanCity)
            fireDepartList.add(kaohsiungCity)
            fireDepartList.add(pingtungCounty)
            fireDepartList.add(yilanCounty)
            fireDepartList.add(hualienCounty)
            fireDepartList.add(taitungCounty)
            fireDepartList.add(penghuCounty)
            fireDepartList.add(kinmenCounty)
            fireDepartList.add(lienchiangCounty)
            return fireDepartList
        }

        /**
         * Orders fireDepartList by straight-line distance from currentLocation, nearest first, and
         * returns the same list object, so the caller's list is reordered too. Distances are kept
         * in a parallel Float list whose index i matches item i throughout. An empty list or a
         * one-element list passes through unchanged.
         */
        fun sortByDistance(currentLocation: Location, fireDepartList: MutableList<FireDepartmentItem>): MutableList<FireDepartmentItem> {
            Log.d(TAG, "sortByDistance currentLocation: $currentLocation")
            // Holds Location.distanceTo results in metres, one per item, in list order.
            val fireDepartDisList = mutableListOf<Float>()
            fireDepartList.forEach { fireDepartItem ->
                Log.d(TAG, "sortByDistance fireDepartItem.latLng: ${fireDepartItem.latLng}")
                // A temporary Location is needed because distanceTo works between Location
                // objects; the provider string only labels it. Only latitude and longitude are
                // set, so the result depends on those two values alone.
                val desLocation = Location("fire_depart_location")
                desLocation.latitude = fireDepartItem.latLng.latitude
                desLocation.longitude = fireDepartItem.latLng.longitude
                // Each distance is appended in the order the items are visited, which keeps index
                // j of this list paired with index j of fireDepartList.
                fireDepartDisList.add(desLocation.distanceTo(currentLocation))
            }

            // At this point the size equals fireDepartList.size, one distance per item.
            Log.d(TAG, "fireDepartDisList.size: ${fireDepartDisList.size}")

            for (n in fireDepartDisList.indices) {
                Log.d(TAG, "sortByDistance before distance: ${fireDepartDisList[n]}")
            }

            // Bubble sort the distances, swapping the matching items along with them
            for (i in 0..(fireDepartDisList.size - 1 - 1)) {
                // The outer pass i runs from 0 to size-2 and this index from 0 to size-2-i, so
                // after pass i the i+1 largest distances sit at the end and are not compared
                // again. For sizes 0 and 1 the outer range is empty, so nothing happens. For 25
                // entries there are at most 24+23+…+1 = 300 comparisons.
                for (j in 0..(fireDepartDisList.size - 1 - i - 1)) {
                    // Strict greater-than means equal distances never swap, so ties keep their
                    // input order. Example: in the first pass, distances [5, 3, 4] become [3, 5,
                    // 4] at j=0 and then [3, 4, 5] at j=1; the second pass finds nothing to swap.
                    if (fireDepartDisList[j] > fireDepartDisList[j + 1]) {
                        val temp = fireDepartDisList[j]
                        fireDepartDisList[j] = fireDepartDisList[j+1]
                        fireDepartDisList[j+1] = temp

                        // The item swap must mirror the distance swap at the same j. Swapping only
                        // one list would detach items from their distances, and the final item
                        // order would no longer follow the distances.
                        val fireDepartTemp = fireDepartList[j]
                        fireDepartList[j] = fireDepartList[j+1]
                        fireDepartList[j+1] = fireDepartTemp
                    }
                }
            }

            // Logs the distances, which by now are in ascending order.
            for (m in fireDepartDisList.indices) {
                Log.d(TAG, "sortByDistance after distance: ${fireDepartDisList[m]}")
            }

            // Returns the input list itself, now reordered, not a copy.
            return fireDepartList
        }
    }
}

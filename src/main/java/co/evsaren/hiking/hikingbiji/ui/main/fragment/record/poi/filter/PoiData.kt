/*
 * Serializable point record holding an id, a name and a latitude/longitude pair.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter

import java.io.Serializable

data class PoiData(
    val id: Long,
    val name: String,
    val latitude: Double,
    val longitude: Double
) : Serializable

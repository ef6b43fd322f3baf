/*
 * Serializable category tree node holding an id, a title, a mutable check flag and a mutable list
 * of child nodes.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter

import java.io.Serializable

data class PoiCategoryData(
    val id: Int,
    val title: String,
    var isChecked: Boolean,
    var children: MutableList<PoiCategoryData>
) : Serializable

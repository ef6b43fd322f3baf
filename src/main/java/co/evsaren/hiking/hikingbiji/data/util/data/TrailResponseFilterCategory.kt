package co.evsaren.hiking.hikingbiji.data.util.data

import java.io.Serializable

/**
 * A trail-report category in the report filter: its type id, name, icon, icon colour and whether it is chosen.
 */
data class TrailResponseFilterCategory(
    var response_id: String,
    var response_condition: String,
    var response_icon_path: String,
    var response_icon_color: String,
    var response_filter_isChecked: Boolean
) : Serializable

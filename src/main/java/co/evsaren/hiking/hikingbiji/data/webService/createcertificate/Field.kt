/*
 * A set_id and value string pair; with no SerializedName, Gson's default naming uses these
 * property names as the JSON keys.
 */
package co.evsaren.hiking.hikingbiji.data.webService.createcertificate

data class Field(var set_id: String, var value: String)

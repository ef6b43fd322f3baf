/*
 * Stores a trail's id and name in Realm, and Gson reads them from the JSON keys "id" and "name".
 */
package co.evsaren.hiking.hikingbiji.data.db.recordgpx

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

open class TrailEntity : RealmObject() {
    @SerializedName("id")
    var id: String = ""
    @SerializedName("name")
    var name: String = ""
}

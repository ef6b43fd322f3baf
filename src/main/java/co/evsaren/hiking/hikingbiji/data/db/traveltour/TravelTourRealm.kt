/*
 * One tour stop in Realm: an id, coordinates, a title, a summary and photo URLs, with every field
 * defaulting to a non-null value.
 */
package co.evsaren.hiking.hikingbiji.data.db.traveltour

import io.realm.RealmList
import io.realm.RealmObject

open class TravelTourRealm
    : RealmObject() {
    var id: String = ""
    var lat: Double = 0.0
    var lng: Double = 0.0
    var title: String = ""
    var summary: String = ""
    var photos: RealmList<String> = RealmList<String>()
}

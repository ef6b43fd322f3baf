/*
 * Realm model for one trail report, keyed by id, for which TrailReportDao.newPrimaryKey supplies
 * unused UUIDs.
 */
package co.evsaren.hiking.hikingbiji.data.db.trailreport

import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class TrailReportEntity : RealmModel {
    @PrimaryKey
    var id: String = ""

    var eid: String = ""

    var type_id: String = ""

    var trail_id: String = ""

    var trail_name: String = ""

    var content: String = ""

    /**
     * Declared as a RealmList because Realm stores list fields only in its own list type.
     */
    var photos: RealmList<String> = RealmList()

    var lat: String = ""

    var lng: String = ""

    var create_time: String = ""

}

/*
 * Realm model for one stored trail, keyed by trail_id and declared open so Realm can subclass it.
 */
package co.evsaren.hiking.hikingbiji.data.db.traildata

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class TrailDataEntity : RealmModel {
    @PrimaryKey
    var trail_id = ""

    var trail_name = ""

    var location = ""

}

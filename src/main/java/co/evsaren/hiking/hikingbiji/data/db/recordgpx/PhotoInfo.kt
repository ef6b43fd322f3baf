/*
 * Realm row that links a photo's file path to where and when it was taken during a recording; all
 * four fields start as empty strings.
 */
package co.evsaren.hiking.hikingbiji.data.db.recordgpx

import io.realm.RealmObject

/**
 * A photo taken during a recording. Coordinates and time are kept as Strings, as they are sent
 * in the upload's photos_data.
 */
open class PhotoInfo : RealmObject() {
    var lat: String = ""
    var lng: String = ""
    var path: String = ""
    var time: String = ""

    /**
     * The accessor name Realm's bytecode transformer gives path; MissionRecordSummeryPresenter
     * calls it by that name.
     */
    fun `realmGet$path`(): String = path
}

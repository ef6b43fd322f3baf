/*
 * Holds one trail report type in Realm, keyed by type_id; every field defaults to an empty string,
 * so unset values are never null.
 */
package co.evsaren.hiking.hikingbiji.data.db.trailreporttype

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class TrailReportTypeEntity : RealmModel {

    /** 影響範圍種類特徵圖片 */
    var type_icon = ""

    /** 影響範圍類型名稱 */
    var type_name = ""

    /** 回報主題案例敘述 */
    var type_example = ""

    /** 回報主題主要顏色 */
    var background = ""

    /** 影響範圍類型ID */
    @PrimaryKey
    var type_id: String = ""

    /** 回報主題Marker String */
    var type_marker = ""
}

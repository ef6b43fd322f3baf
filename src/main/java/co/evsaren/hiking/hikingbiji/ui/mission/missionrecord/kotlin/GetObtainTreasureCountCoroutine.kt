/*
 * Returns the obtained-treasure count of the latest stored GPX record, reading it through a
 * default Realm instance opened only for this read.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import io.realm.Realm

internal class GetObtainTreasureCountCoroutine
{
    suspend operator fun invoke(): Int
    {
        LogUtil.d("MissionRecordViewModel getObtainTreasureCount")
        val db: Realm = Realm.getDefaultInstance()
        // The !! throws NullPointerException when the DAO returns no last record, so callers need
        // at least one stored record.
        val lastData = RecordGpxDao(db).getLastEntity()!!
        val obtainTreasuresCount = lastData.obtainTreasureCount
        db.close()
        return obtainTreasuresCount
    }
}

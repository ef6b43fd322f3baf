/*
 * Rebuilds the Realm treasure data for the view model's current mission trail from downloaded
 * mission resources. The treasure folder path is built from the mission and trail ids and their
 * URL-encoded titles, and TreasureController.updateTreasureRealm does the writing. Every exception
 * is printed and sent to Crashlytics. The Boolean result tells whether the update finished.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.app.Application
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureController
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.missionresources.MissionResources
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController
import io.realm.exceptions.RealmException
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

internal class UpdateTreasureDatabaseCoroutine(private val resources: MissionResources,
                                               private val model: MissionRecordViewModel,
                                               private val info: String)
{
    suspend operator fun invoke(): Boolean
    {
        LogUtil.d("MissionRecordViewModel updateTreasureDatabase")
        var bSuccess = false
        try
        {
            // Titles are URL-encoded with the charset named by R.string.utf_8 so each becomes one
            // folder name; mission_id 12, title "A B", trail_id 3 and trail title "C" give
            // <root>/12/A+B/3/C/treasure.
            val treasureRootPath = File(MissionResourceController.getMissionRootDirectory(model.getApplication<Application>()), model.mission_id + "/" + URLEncoder.encode(model.mission_title, model.getApplication<Application>().getString(R.string.utf_8)) + "/" + model.trail_id + "/" + URLEncoder.encode(model.trail_title, model.getApplication<Application>().getString(R.string.utf_8)) + "/treasure").absolutePath
            TreasureController.updateTreasureRealm(model.mission_id,
                    model.trail_id,
                    resources,
                    treasureRootPath,
                    info)
            // This is reached only when building the path and updating Realm both return without
            // throwing; every catch below leaves the result false.
            bSuccess = true
        }
        catch (e: UnsupportedEncodingException)
        {
            DeviceController.sendCrashlytics(e)
            e.printStackTrace()
        }
        catch (e: RealmException)
        {
            DeviceController.sendCrashlytics(e)
            e.printStackTrace()
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            DeviceController.sendCrashlytics(e)
        }
        return bSuccess
    }
}

/*
 * Copies the travel tours of a mission resource response into Realm, stored once per mission and
 * trail pair. insertTravelTourRealm opens its own default Realm, skips the work when the key
 * already exists, converts each tour into a managed object, then stores the list under one entity
 * through TravelTourDao. The Realm is closed on every return path, including when conversion
 * throws.
 */
package co.evsaren.hiking.hikingbiji.data.db.traveltour

import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.TravelTour

import io.realm.Realm
import io.realm.RealmList

class TravelTourController {
    companion object {
        @JvmStatic
        private fun convertTravelTourListToRealmList(realm: Realm, travelTourList: List<TravelTour>, travelTourPhotoDirPath: String): RealmList<TravelTourRealm> {
            val result = RealmList<TravelTourRealm>()
            if (travelTourList.isNotEmpty()) {
                for (it in travelTourList) {
                    realm.beginTransaction()
                    val travelTourRealm = realm.createObject(TravelTourRealm::class.java)
                    travelTourRealm?.id = it.id
                    travelTourRealm?.lat = it.lat
                    travelTourRealm?.lng = it.lng
                    travelTourRealm?.summary = it.summary
                    travelTourRealm?.title = it.title

                    val photos = RealmList<String>()
                    if (it.photos != null && it.photos.size > 0) {
                        for (photo in it.photos) {
                            val endIndex = photo.lastIndexOf("/")
                            photos.add("$travelTourPhotoDirPath/${it.id}${photo.substring(endIndex)}")
                            LogUtil.d("TravelTourController photoUrl: ${photos.last()}")
                        }
                    }
                    travelTourRealm!!.photos = photos
                    realm.commitTransaction()
                    result.add(travelTourRealm)
                }
            }
            return result
        }

        @JvmStatic
        fun insertTravelTourRealm(mission_id: String, trail_id: String, getMissionResources: GetMissionResources, travelTourPhotoDirPath: String) {
            val realm = Realm.getDefaultInstance()
            val dao = TravelTourDao(realm)
            // The key joins both ids with an underscore, e.g. "12" and "34" give "12_34".
            val key = TravelTourDao.getKey(mission_id, trail_id)
            LogUtil.dd("TravelTourController insertTravelTourRealm: key: $key")
            val travelTourRealms = dao.searchData(TravelTourDao.pirmaryKey, key)
            if (travelTourRealms.isNotEmpty()) {
                realm.close()
                LogUtil.dd("TravelTourController insertTravelTourRealm: already created")
                return
            }
            val travelTourList = getMissionResources.travelTourList

            // An exception here, including a null tour list failing the !!, may leave a tour
            // transaction open, so it is cancelled and the Realm closed before rethrowing.
            val travelTourRealmList = try {
                convertTravelTourListToRealmList(realm, travelTourList!!, travelTourPhotoDirPath)
            } catch (e: Throwable) {
                if (realm.isInTransaction) realm.cancelTransaction()
                realm.close()
                throw e
            }
            // An empty tour list stores nothing, so a later call with the same key will try again.
            if (travelTourRealmList.size > 0) {
                val travelTourEntity = TravelTourEntity()
                travelTourEntity.travelTourList = travelTourRealmList
                dao.insert(key, travelTourEntity)
            }
            realm.close()
        }
    }
}

/*
 * Stores one keyed list of tour stops in Realm and turns it into a plain List<TravelTour> for
 * callers. There are two converters. One reads each stored TravelTourRealm directly. The other
 * first detaches each element with realm.copyFromRealm and then reads it. Both copy the photo URLs
 * into a fresh ArrayList, and both expect travelTourList to be set.
 */
package co.evsaren.hiking.hikingbiji.data.db.traveltour

import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.TravelTour

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TravelTourEntity : RealmObject() {

    /**
     * Realm primary key, so only one TravelTourEntity can exist for a given id.
     */
    @PrimaryKey
    var id: String? = null
    var travelTourList: RealmList<TravelTourRealm>? = null

    companion object {

        /**
         * Reads fields straight from the stored objects, so for a managed entity this must run
         * while its Realm is open and on that Realm's thread.
         */
        @JvmStatic
        fun covert2TravelTour(travelTourEntity: TravelTourEntity): List<TravelTour> {
            return ArrayList<TravelTour>()
                    .apply {
                        // The !! throws NullPointerException when travelTourList was never set; an
                        // empty list just yields an empty result.
                        for (travelTourRealm in travelTourEntity.travelTourList!!) {
                            add(TravelTour(travelTourRealm.id,
                                           travelTourRealm.lat,
                                           travelTourRealm.lng,
                                           travelTourRealm.title,
                                           travelTourRealm.summary,
                                           ArrayList<String>()
                                               .apply {
                                                   // The photos are copied out of the RealmList, so the
                                                   // returned TravelTour holds an ordinary ArrayList.
                                                   for (photoUrl in travelTourRealm.photos) {
                                                       add(photoUrl)
                                                   }
                                               }
                            ))
                        }
                    }
        }

        /**
         * This overload detaches each element before reading it, so the values no longer depend on
         * the Realm being open.
         */
        @JvmStatic
        fun covert2TravelTour(realm: Realm, travelTourEntity: TravelTourEntity): List<TravelTour> {
            return ArrayList<TravelTour>()
                    .apply {
                        for (travelTourRealm in travelTourEntity.travelTourList!!) {
                            // copyFromRealm needs a managed object; it throws
                            // IllegalArgumentException for an unmanaged one.
                            realm.copyFromRealm(travelTourRealm)
                                    .apply {
                                        add(TravelTour(
                                                this.id,
                                                this.lat,
                                                this.lng,
                                                this.title,
                                                this.summary,
                                                ArrayList<String>()
                                                        .apply {
                                                            for (photoUrl in photos) {
                                                                add(photoUrl)
                                                            }
                                                        }
                                        ))

                                    }
                        }
                    }
        }
    }
}

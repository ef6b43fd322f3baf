/*
 * Holds one round's treasures in Realm under a primary key and converts them into plain Treasure
 * objects. toList reads the stored entities directly. covert2TreasureList first detaches the whole
 * list with realm.copyFromRealm. Both map the fields in the same order and set isTimes and story
 * after construction. isRoundEnd is built on toList.
 */
package co.evsaren.hiking.hikingbiji.data.db.treasure

import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TreasureListEntity : RealmObject() {
    @PrimaryKey
    var id: String? = null
    /**
     * The round this treasure list belongs to.
     */
    var roundId = ""
    var treasureEntities: RealmList<TreasureEntity>? = null


    /**
     * True only if every treasure is achieved, for example [true, false, true] gives false. reduce
     * throws UnsupportedOperationException on an empty list, so no treasures, or a null list,
     * throws here instead of returning true.
     */
    fun isRoundEnd(): Boolean {
        return this.toList().map { it.isAchieved }.reduce { acc, b -> acc && b }
    }

    fun toList(): List<Treasure> {
        return ArrayList<Treasure>()
                .apply {
                    // A null treasureEntities is skipped and the result is an empty list.
                    treasureEntities?.forEach {
                        // isTimes and story are not constructor arguments, so they are copied in
                        // the apply block after construction.
                        add(
                                Treasure(
                                        it.tpId,
                                        it.lat,
                                        it.lng,
                                        it.jewelImgUrl,
                                        it.jewelPath,
                                        it.isHidden,
                                        it.isAchieved,
                                        it.earnedAt
                                ).apply { isTimes = it.isTimes; story = it.story }
                        )
                    }
                }
    }

    companion object {
        @JvmStatic
        fun covert2TreasureList(realm: Realm, treasureListEntity: TreasureListEntity?): List<Treasure> {
            return ArrayList<Treasure>()
                    .apply {
                        if (treasureListEntity != null) {
                            realm.copyFromRealm(treasureListEntity)
                                    .apply {
                                        treasureEntities?.forEach {
                                            add(
                                                    Treasure(
                                                            it.tpId,
                                                            it.lat,
                                                            it.lng,
                                                            it.jewelImgUrl,
                                                            it.jewelPath,
                                                            it.isHidden,
                                                            it.isAchieved,
                                                            it.earnedAt
                                                    ).apply { isTimes = it.isTimes; story = it.story }
                                            )
                                        }
                                    }
                        }
                    }
        }

    }
}

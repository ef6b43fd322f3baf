/*
 * Adds a treasure marker for each treasure that is neither hidden nor achieved and is not in the
 * saved GPX's obtained id list, counting each one in shouldAddTreasureSize. It then adds a travel
 * guide marker for every entry of the travel tour entity, if one exists.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import co.evsaren.hiking.hikingbiji.data.db.traveltour.TravelTourEntity

suspend fun MissionRecordActivityKt.addMapMarkers() {
    //寶石標記、秘寶標記
    val mTreasureEntity = viewModel.getTreasureEntity()
    val recordGpxEntity = viewModel.getRecordGpxEntity()

    // The treasure entity must be non-null here, since the !! throws otherwise.
    mTreasureEntity!!.toList().let { treasureEntities ->
        for (treasure in treasureEntities) {
            if (treasure.isHidden || treasure.isAchieved) continue
            //第一次錄製，一定沒有gpx，若是續錄要檢查已取得的寶石
            if (recordGpxEntity == null || recordGpxEntity.obtainTreasureIdList.isEmpty()) {
                // With no GPX or an empty obtained list, nothing has been collected yet, so every
                // remaining treasure gets a marker and continue skips the id scan below.
                shouldAddTreasureSize++
                mGoogleMapTemplate.addTreasureMarker(
                    treasure.lat!!,
                    treasure.lng!!,
                    treasure
                )
                continue
            }

            //檢查已取得的寶石
            val execLength: Int = recordGpxEntity.obtainTreasureIdList.size
            // Example with obtained ids [A, B]: treasure C misses at j=0 and j=1, and j=1 is the
            // last index, so C is added; treasure B breaks at j=1 before the last-index check, so
            // it is not added.
            for (j in 0 until execLength) {
                //已取得跳出，不記入shouldAddTreasureSize
                if (treasure.tpId == recordGpxEntity.obtainTreasureIdList[j]) break

                //最後一次迴圈未跳出代表尚未取得，需要記入shouldAddTreasureSize
                if (j == (execLength - 1)) {
                    shouldAddTreasureSize++
                    mGoogleMapTemplate.addTreasureMarker(
                        treasure.lat!!,
                        treasure.lng!!,
                        treasure
                    )
                }
            }
        }
    }
    // end 寶石

    // start 顯示導航點/旅途回憶(GPX)
    viewModel.getTravelTourEntity()?.let { travelTourEntity ->
        TravelTourEntity.covert2TravelTour(travelTourEntity).forEach { tourInfo ->
            mGoogleMapTemplate.addTravelGuideMarker(tourInfo)
        }
    }
}

/*
 * Finishes starting a record after RecordFragment's setup: it binds the service, turns following
 * on with an untinted icon, and centres the map on the last position.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record

class RecordFragmentStartRecord(private val fragment: RecordFragment) {

    operator fun invoke() {
        fragment.bindRecordService()

        fragment.isTracking = true

        // 更新圖示
        val tintList = null
        fragment.binding.fabRecordMyLocation.imageTintList = tintList

        // 移動開始位置
        fragment.myLocation?.run {
            fragment.moveMapCamera(latitude,longitude)
        }
    }
}

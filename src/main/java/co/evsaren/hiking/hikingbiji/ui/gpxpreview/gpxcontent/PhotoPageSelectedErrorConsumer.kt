/*
 * On a failed photo page load, reports the error and clears photoListLoading, so a later page
 * selection can try loading again.
 */
package co.evsaren.hiking.hikingbiji.ui.gpxpreview.gpxcontent

import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import io.reactivex.rxjava3.functions.Consumer

class PhotoPageSelectedErrorConsumer(private val activity: GpxContentActivity) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        DeviceController.sendCrashlytics(throwable)
        activity.photoListLoading = false
    }
}

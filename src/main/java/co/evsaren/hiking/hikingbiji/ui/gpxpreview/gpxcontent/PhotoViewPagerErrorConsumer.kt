/*
 * Stateless error handler for the photo pager that only passes the throwable to
 * DeviceController.sendCrashlytics.
 */
package co.evsaren.hiking.hikingbiji.ui.gpxpreview.gpxcontent

import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import io.reactivex.rxjava3.functions.Consumer

object PhotoViewPagerErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        DeviceController.sendCrashlytics(t)
    }

}

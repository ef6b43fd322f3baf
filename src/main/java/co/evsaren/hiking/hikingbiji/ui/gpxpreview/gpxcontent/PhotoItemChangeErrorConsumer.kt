/*
 * Shared error handler for photo item changes: prints the stack trace, then passes the throwable
 * to DeviceController.sendCrashlytics.
 */
package co.evsaren.hiking.hikingbiji.ui.gpxpreview.gpxcontent

import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import io.reactivex.rxjava3.functions.Consumer

/*Photo item change: error handling*/
object PhotoItemChangeErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
        DeviceController.sendCrashlytics(throwable)
    }

}

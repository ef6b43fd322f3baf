/*
 * Handles a stream error only by passing it to DeviceController's crash reporting, with no local
 * logging.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse

import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController

import io.reactivex.rxjava3.functions.Consumer

object ReportErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        DeviceController.sendCrashlytics(throwable)
    }
}

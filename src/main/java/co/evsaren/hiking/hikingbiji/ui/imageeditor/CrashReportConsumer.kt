package co.evsaren.hiking.hikingbiji.ui.imageeditor

import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController

import io.reactivex.rxjava3.functions.Consumer

/**
 * Passes any Throwable it receives to DeviceController.sendCrashlytics, so it can serve as an
 * RxJava error consumer.
 */
object CrashReportConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable) {
        DeviceController.sendCrashlytics(t)
    }

}

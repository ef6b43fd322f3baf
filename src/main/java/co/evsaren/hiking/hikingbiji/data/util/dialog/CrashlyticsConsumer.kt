/*
 * Forwards each Throwable it receives to DeviceController.sendCrashlytics, serving as an RxJava
 * error consumer.
 */
package co.evsaren.hiking.hikingbiji.data.util.dialog

import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController

import io.reactivex.rxjava3.functions.Consumer

internal object CrashlyticsConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable) {
        DeviceController.sendCrashlytics(t)
    }
}

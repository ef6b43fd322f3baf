/*
 * Handles a stream error by sending it to crash reporting through DeviceController and then
 * printing its stack trace.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse

import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController

import io.reactivex.rxjava3.functions.Consumer

object NullableErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        throwable?.let { DeviceController.sendCrashlytics(it) }
        throwable?.printStackTrace()
    }

}

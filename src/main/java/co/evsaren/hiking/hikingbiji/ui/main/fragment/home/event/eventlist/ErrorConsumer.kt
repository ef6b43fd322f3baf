/*
 * Singleton RxJava error handler that passes each Throwable it receives to
 * DeviceController.sendCrashlytics and does nothing else.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist

import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController

import io.reactivex.rxjava3.functions.Consumer

object ErrorConsumer : Consumer<Throwable>{
    override fun accept(t: Throwable) {
        DeviceController.sendCrashlytics(t)
    }

}

/*
 * Handles a failed collect request by printing the stack trace and passing the throwable to
 * DeviceController.sendCrashlytics.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.eventcontent

import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import io.reactivex.rxjava3.functions.Consumer

object CollectErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
        DeviceController.sendCrashlytics(throwable)
    }
}

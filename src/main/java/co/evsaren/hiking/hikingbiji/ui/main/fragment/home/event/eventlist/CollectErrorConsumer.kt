/*
 * Reports errors from the collect request to DeviceController.sendCrashlytics; the adapter creates
 * a new instance for each collect click.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist

import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController

import io.reactivex.rxjava3.functions.Consumer

class CollectErrorConsumer: Consumer<Throwable>{
    override fun accept(t: Throwable) {
        DeviceController.sendCrashlytics(t)
    }

}

/*
 * Singleton RxJava error handler that reports each Throwable to DeviceController.sendCrashlytics;
 * the adapter passes it as the error path for banner clicks.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist

import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController

import io.reactivex.rxjava3.functions.Consumer

object BannerErrorConsumer : Consumer<Throwable>{
    override fun accept(t: Throwable) {
        DeviceController.sendCrashlytics(t)
    }

}

package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController

import io.reactivex.rxjava3.functions.Consumer

/**
 * Rx error handler sending every throwable to Crashlytics.
 */
object CrashlyticsErrorConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable) {
        DeviceController.sendCrashlytics(t)
    }

}

/*
 * RxJava Consumer of Long progress values whose accept takes no action.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record

import io.reactivex.rxjava3.functions.Consumer

internal class OfflineMapEventConsumer : Consumer<Long> {
    override fun accept(progress: Long) {
    }
}

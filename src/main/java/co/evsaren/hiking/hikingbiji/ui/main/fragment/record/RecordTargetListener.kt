/*
 * Private OnTargetListener that takes no action when a single spotlight target starts or ends.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record

import com.takusemba.spotlight.OnTargetListener

private class RecordTargetListener : OnTargetListener {
    override fun onStarted() {
    }

    override fun onEnded() {
    }
}

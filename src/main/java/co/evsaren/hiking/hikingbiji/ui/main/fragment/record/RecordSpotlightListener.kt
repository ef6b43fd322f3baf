/*
 * Private OnSpotlightListener that takes no action when a spotlight sequence starts or ends.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record

import com.takusemba.spotlight.OnSpotlightListener

private class RecordSpotlightListener : OnSpotlightListener {
    override fun onStarted() {
    }

    override fun onEnded() {
    }
}

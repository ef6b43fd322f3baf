/*
 * Wraps handleTrackDataChange as a bound function reference usable as a nullable TrackData
 * listener.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.TrackData

internal fun RecordFragment.trackDataListener(): (TrackData?) -> Unit = this::handleTrackDataChange

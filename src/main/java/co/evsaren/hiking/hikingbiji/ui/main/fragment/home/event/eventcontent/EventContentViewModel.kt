package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventcontent

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import co.evsaren.hiking.hikingbiji.data.webService.geteventinfo.GetEventInfo

private const val TAG = "EventContentViewModel"

class EventContentViewModel(app: Application) : AndroidViewModel(app) {

    private val context = app

    lateinit var event_id: String

    lateinit var eid: String

    /**
     * Stays as this empty GetEventInfo until EventInfoResponseFunction stores a 200 response body.
     */
    var eventInfo: GetEventInfo = GetEventInfo(false, "", "")
}

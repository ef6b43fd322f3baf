/*
 * Pairs the events shown as list rows with a list of banner info, as one emitted value.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist

import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfo
import co.evsaren.hiking.hikingbiji.data.webService.geteventlist.GetEventList

data class EventListData (
    var eventList: List<GetEventList>,
    var getBannerInfoList: List<GetBannerInfo>
)

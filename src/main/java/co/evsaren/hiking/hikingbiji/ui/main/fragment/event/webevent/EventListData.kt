/*
 * Bundles three lists, for event entries, banner info and missions, in one data class. Its var
 * fields can be reassigned after construction.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent

import co.evsaren.hiking.hikingbiji.data.webService.eventlist.gson.EventList
import co.evsaren.hiking.hikingbiji.data.webService.getMissionList.GetMissionList
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfo

data class EventListData(
  var eventList: List<EventList>,
  var getBannerInfoList: List<GetBannerInfo>,
  var getMissionList: List<GetMissionList>
)

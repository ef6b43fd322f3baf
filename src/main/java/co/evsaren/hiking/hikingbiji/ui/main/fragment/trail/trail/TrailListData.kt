/*
 * Pairs a trail list with a banner info list in one value; both fields are reassignable.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail

import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfo
import co.evsaren.hiking.hikingbiji.data.webService.traillist.gson.TrailList

data class TrailListData(
    var trailLists: List<TrailList>,
    var getBannerInfoList: List<GetBannerInfo>
)

/*
 * Declares the contract between the mission-event content screen and its presenter. The view adds
 * nothing beyond the network-check view. The presenter offers overloads for downloading resources,
 * a fetch of mission resources by station id and token, cancellation of the pending request, and a
 * stored event id.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.missionevent.eventcontent;

import android.content.Context;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkContract;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface MissionEventContentContract {
    interface View extends CheckNetworkContract.View{

    }

    interface Presenter extends BaseContract.Presenter<View>{
        void clearCall();

        void downloadResource(Context context, String stationId, String fileUrl);

        void downloadResource(Context context, String stationId, String fileName, String gpxUrl);

        void downloadResource(Context context, String gpxFileName, String xmlFileName, String gpxUrl, List<LatLng> pointList);

        /**
         * Returns the resource description as a plain value rather than through a callback or
         * stream, so callers receive it directly.
         */
        GetMissionResources getMissionResources(Context context, String stationId, String token);

        String getEid();

        void setEid(String eid);
    }
}

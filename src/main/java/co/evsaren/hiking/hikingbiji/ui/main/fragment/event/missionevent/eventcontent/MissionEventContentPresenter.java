/*
 * Fetches a mission's resource description from the web API for the mission-content screen. It
 * first obtains an authorization token, then runs the Retrofit call synchronously inside the token
 * stream, blocking the caller until the result arrives. Both fetch paths share the last created
 * call, which clearCall can cancel, and the last result, kept in a field. The event id set through
 * setEid is sent with every request. Failures while executing a request are reported to crash
 * logging and turned into an empty resources object.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.missionevent.eventcontent;

import android.content.Context;
import android.util.Log;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResourcesResponse;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class MissionEventContentPresenter extends BasePresenter<MissionEventContentContract.View> implements MissionEventContentContract.Presenter  {
    private static final String TAG =  "MissionEventContentPres";
    /**
     * Overwritten by every request, so clearCall reaches only the newest call.
     */
    private Call<GetMissionResourcesResponse> callGetMissionResourcesResponse;
    private GetMissionResources getMissionResources;
    /**
     * Event id sent with each request; it stays null until setEid is called.
     */
    private String eid;
    /**
     * Created lazily by the first download that has full corner data.
     */
    private MissionResourceController missionResourceController;

    @Override
    public void downloadResource(Context context, String stationId, String token) {
        Log.d(TAG, "downloadResource: directoryName: " + stationId);
        // Blocks the calling thread until the token stream emits and the mapped request finishes.
        getMissionResources = AuthorizationController.executeNewThread(context)
                .map(aToken->{
                    try{
                        // Only the part before the first slash of each id is sent, so a station id
                        // of "abc/def" becomes "abc". An id without a slash gives indexOf -1,
                        // substring(0, -1) throws, and the catch below returns an empty resources
                        // object.
                        callGetMissionResourcesResponse = NormalRetrofit.getmInstance().getAPI()
                                .getMissionResources(aToken, stationId.substring(0, stationId.indexOf("/")), token.substring(0, token.indexOf("/")), eid);
                        Response<GetMissionResourcesResponse> response = callGetMissionResourcesResponse.execute();
                        // isSuccessful covers 2xx codes. Any other code yields an empty object,
                        // and the error body is reported only when one is present.
                        if(response.isSuccessful()){
                            Log.d(TAG, "downloadResource: getMissionResources is null? " + Objects.equals(response.body().getReturnMessage(), null));
                            return response.body().getReturnMessage();
                        }else{
                            if(response.code() != 200 && response.errorBody() != null) {
                                DeviceController.sendCrashlytics(response.errorBody());
                            }
                            return new GetMissionResources();
                        }
                    }catch (Exception e){
                        DeviceController.sendCrashlytics(e);
                        Log.e(TAG, "downloadResource: Exception: " + e.fillInStackTrace());
                        return new GetMissionResources();
                    }
                }).blockingFirst();
        getMissionResources.getGpxUrl();
        // Corner must hold at least four numbers. Indices 0 and 1 form the left-top point, and 2
        // and 3 the right-bottom point. With fewer, the method stops before touching the
        // controller.
        if(getMissionResources.getCorner() == null || getMissionResources.getCorner().size() < 4){
            return;
        }
        LatLng leftTopCorner = new LatLng(getMissionResources.getCorner().get(0), getMissionResources.getCorner().get(1));
        LatLng rightBottomCorner = new LatLng(getMissionResources.getCorner().get(2), getMissionResources.getCorner().get(3));
        List<LatLng> corners = new ArrayList<>();
        corners.add(leftTopCorner);
        corners.add(rightBottomCorner);
        //if missionResourcesController is null, create it
        if(Objects.equals(missionResourceController, null)){
            missionResourceController = new MissionResourceController();
        }
        // The mission directory comes from the full station id, slash included, and the download
        // target is a child of it named by the whole token.
        File missionFile = new File(MissionResourceController.getMissionDirectory(context, stationId));
        File downloadFile = new File(missionFile, token);
    }

    @Override
    public void downloadResource(Context context, String gpxFileName, String xmlFileName, String gpxUrl) {
    }

    @Override
    public void downloadResource(Context context, String gpxFileName, String xmlFileName, String gpxUrl, List<LatLng> pointList) {
    }

    @Override
    public String getEid() {
        return this.eid;
    }

    @Override
    public GetMissionResources getMissionResources(Context context, String stationId, String token){
        getMissionResources = AuthorizationController.executeNewThread(context)
                .map(aToken->{
                    callGetMissionResourcesResponse = NormalRetrofit.getmInstance().getAPI().getMissionResources(aToken, stationId, token, eid);
                    try{
                        Response<GetMissionResourcesResponse> response = callGetMissionResourcesResponse.execute();
                        if(response.isSuccessful()){
                            Log.d(TAG, "downloadResource: getMissionResources is null? " + Objects.equals(response.body().getReturnMessage(), null));
                            return response.body().getReturnMessage();
                        }else{
                            if(response.code() != 200 && response.errorBody() != null) {
                                DeviceController.sendCrashlytics(response.errorBody());
                            }
                            return new GetMissionResources();
                        }
                    }catch (Exception e){
                        DeviceController.sendCrashlytics(e);
                        Log.e(TAG, "getMissionResources: onFailure: " + e.fillInStackTrace());
                        return new GetMissionResources();
                    }
                }).blockingFirst();
        // Returns the field, which keeps this latest result for later reads.
        return this.getMissionResources;
    }

    @Override
    public void clearCall() {
        // Nothing to cancel before the first request has been made.
        if(!Objects.equals(callGetMissionResourcesResponse, null)){
            callGetMissionResourcesResponse.cancel();
        }
    }

    @Override
    public void setEid(String eid) {
        this.eid = eid;
    }
}

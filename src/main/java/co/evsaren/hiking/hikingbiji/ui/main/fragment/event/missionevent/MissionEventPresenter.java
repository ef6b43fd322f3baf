/*
 * Supplies the mission list to the screen as a Single and keeps the last result in a list field
 * that serves as a cache. A fetch first obtains a token from AuthorizationController and then
 * calls the mission list API with that token and the stored EID. When the request fails, the
 * cleared, empty cache is emitted. onPresenterCreated must run before getMinisiteList, because the
 * cache is created there.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.missionevent;

import android.content.Context;
import android.util.Log;

import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionList.GetMissionList;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionList.GetMissionListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class MissionEventPresenter extends BasePresenter<MissionEventContract.View>
        implements MissionEventContract.Presenter
{
    /**
     * The cache is cleared before each fetch and replaced by the response body's list on success.
     * The same object is handed to callers.
     */
    private List<GetMissionList> getMissionList;

    private static final String TAG = "MissionEventPresenter";

    /**
     * An empty string until setEid is called, and sent as-is in the request.
     */
    private String eid = "";

    private Call<GetMissionListResponse> callGetMinisiteList;

    @Override
    public Single<List<GetMissionList>> getMinisiteList(Context context, int loadType) {
        Log.d(TAG, "getMinisiteList: eid: " + eid);
        // Offline, the cache is returned for every load type, even when it is empty.
        if(DeviceChecker.checkInternet(context)) {
            // Cached list is used unless it is empty (and loadType is not 3) or loadType is 1
            if (loadType != 1 && (getMissionList.size() > 0 || loadType == 3)) {
                // For example, load type 0 with 3 cached entries returns them, load type 0 with
                // none fetches, load type 1 always fetches and load type 3 never fetches.
                return Single.just(getMissionList);
            } else {
                NormalRetrofit.NormalDataService normalRetrofitService = NormalRetrofit.getmInstance().getAPI();
                // Clearing the list here means a caller holding the same list object sees it empty
                // while the request runs.
                getMissionList.clear();
                return AuthorizationController.executeNewThreadBySingle(context)
                        .flatMap(new Function<String, Single<Response<GetMissionListResponse>>>() {
                            @Override
                            public Single<Response<GetMissionListResponse>> apply(String token) {
                                return normalRetrofitService.getMissionListRX(
                                        token
                                        ,"1"
                                        , eid
                                );
                            }
                        }).flatMap(new Function<Response<GetMissionListResponse>, Single<List<GetMissionList>>>() {
                            @Override
                            public Single<List<GetMissionList>> apply(Response<GetMissionListResponse> getMissionListResponse) {
                                // On failure the cache stays empty from the clear above. The error
                                // body is reported only when one exists, and the Single still
                                // succeeds.
                                if (getMissionListResponse.isSuccessful() && getMissionListResponse.code() == 200) {
                                    getMissionList = getMissionListResponse.body().getReturnMessage();
                                } else if (getMissionListResponse.code() != 200 && getMissionListResponse.errorBody() != null) {
                                    DeviceController.sendCrashlytics(getMissionListResponse.errorBody());
                                }
                                return Single.just(getMissionList);
                            }
                        });
            }
        }else {
            return Single.just(getMissionList);
        }
    }

    @Override
    public List<GetMissionList> getMinisiteList() {
        return getMissionList;
    }

    @Override
    public String getEid() {
        return eid;
    }


    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        // The existing list is kept if there is one, so cached data survives a repeated creation
        // callback.
        if (Objects.equals(getMissionList, null)) {
            getMissionList = new ArrayList<>();
        }
    }

    @Override
    public void setEid(String eid) {
        this.eid = eid;
    }

    @Override
    public void clearCall() {
        // Cancels the stored call only when one is set.
        if (!Objects.equals(callGetMinisiteList, null))
            callGetMinisiteList.cancel();
    }
}

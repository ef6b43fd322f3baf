/*
 * Fetches a mission part's trails fifteen at a time and keeps the loaded rows in one list that it
 * hands to the view. getMissionPartTrail chooses by type whether to reuse the list, reset it or
 * ask for the next page, and refreshMissionPartTrail obtains a string from
 * AuthorizationController, calls the service with it, appends the reply and records the new
 * offset. Each branch emits the same list object, so callers see later pages appear in it.
 * onPresenterCreated must have run before the first request, since the list is used there without
 * a null check.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionlist;

import android.content.Context;
import android.util.Log;

import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionPartTrail.GetMissionPartTrail;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionPartTrail.GetMissionPartTrailResponse;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class MissionListPresenter extends BasePresenter<MissionListContract.View> implements MissionListContract.Presenter {
    private static final String TAG = "MissionListPresenter";

    /**
     * The accumulated rows; the adapter holds this same object after the first load.
     */
    private List<GetMissionPartTrail> getMissionPartTrailList;

    /**
     * User EID from the login preferences, sent with every page request.
     */
    private String eid;

    private Call<GetMissionPartTrailResponse> callGetMissionPartTrail;

    /**
     * Page size; index is the offset of the last page that loaded successfully, so the next page
     * starts at index + rows.
     */
    private final static int rows = 15;
    private int index = 0;

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        getMissionPartTrailList = new ArrayList<>();
    }

    @Override
    public void clearCall() {
        if (!Objects.equals(callGetMissionPartTrail, null)) {
            callGetMissionPartTrail.cancel();
        }
    }

    @Override
    public Single<List<GetMissionPartTrail>> getMissionPartTrail(Context context, String mission_id, String part_id, int type) {
        Log.d(TAG, "getTrailLists: type: " + type);

        switch (type) {
            case 0:
            default:
                // A non-empty list is returned without a network call.
                if (getMissionPartTrailList.size() > 0) {
                    return Single.just(getMissionPartTrailList);
                } else {
                    index = 0;
                    getMissionPartTrailList.clear();
                    return refreshMissionPartTrail(context, mission_id, part_id, index, rows);
                }

            case 1:
                // Type 1 always restarts: offset zero and the held rows dropped before the first
                // page is fetched.
                index = 0;
                getMissionPartTrailList.clear();
                return refreshMissionPartTrail(context, mission_id, part_id, index, rows);

            case 2:
                // The offset advances once the request succeeds. Example: from 15 to 30 for the
                // third page.
                Log.d(TAG, "getMissionPartTrail: getMissionPartTrail.size: " + getMissionPartTrailList.size());
                return refreshMissionPartTrail(context, mission_id, part_id, index + rows, rows);
        }
    }

    /**
     * The index parameter shadows the field; the field is updated to it only after a reply with a
     * body.
     */
    private Single<List<GetMissionPartTrail>> refreshMissionPartTrail(Context context, String mission_id, String part_id, int index, int rows) {
        Log.d(TAG, "refreshMissionPartTrail: ");
        NormalRetrofit.NormalDataService normalDataServiceRX = NormalRetrofit.getmInstance().getAPI();
        if (DeviceChecker.checkInternet(context)) {
            Log.d(TAG, "refreshMissionPartTrail: mission_id: " + mission_id);
            Log.d(TAG, "refreshMissionPartTrail: part_id: " + part_id);
            return AuthorizationController.executeNewThreadBySingle(context).flatMap(new Function<String, Single<Response<GetMissionPartTrailResponse>>>() {
                @Override
                public Single<Response<GetMissionPartTrailResponse>> apply(String s) {
                    // The string emitted by AuthorizationController goes first, followed by the
                    // ids, the offset, the page size and the EID.
                    return normalDataServiceRX.getMissionPartTrailRX(s, mission_id, part_id, index, rows, eid);
                }
            }).flatMap(new Function<Response<GetMissionPartTrailResponse>, Single<List<GetMissionPartTrail>>>() {
                @Override
                public Single<List<GetMissionPartTrail>> apply(Response<GetMissionPartTrailResponse> getMissionPartTrailResponse) {
                    // Non-200 replies are reported but not rejected; what happens next depends
                    // only on whether a body is present.
                    if (getMissionPartTrailResponse.code() != 200 && getMissionPartTrailResponse.errorBody() != null) {
                        DeviceController.sendCrashlytics(getMissionPartTrailResponse.errorBody());
                    }
                    // A reply without a body leaves the list and offset unchanged, which the
                    // activity reads as no more data.
                    if (getMissionPartTrailResponse.body() == null) {
                        return Single.just(getMissionPartTrailList);
                    }

                    if (Objects.equals(getMissionPartTrailList, null)) {
                        getMissionPartTrailList = new ArrayList<>();
                    }
                    getMissionPartTrailList.addAll(getMissionPartTrailResponse.body().getReturnMessage());
                    // Set only here, so an error or a reply without a body keeps the old offset
                    // and the next type 2 call asks for the same page again.
                    MissionListPresenter.this.index = index;
                    return Single.just(getMissionPartTrailList);
                }
            });
        } else {
            // When offline, no request is made and the current list is emitted as is.
            return Single.just(getMissionPartTrailList);
        }
    }

    @Override
    public String getEid() {
        return eid;
    }

    @Override
    public void setEid(String eid) {
        this.eid = eid;
    }

    @Override
    public List<GetMissionPartTrail> getMissionPartTrail() {
        return getMissionPartTrailList;
    }

}

/*
 * Loads a track list in pages of 15 from the web service and keeps every page gathered so far in
 * one list. getMyTrackList(context, type) chooses between a fresh reload, the next page, or the
 * cached list. refreshMyTrailCollection() then gets an access token, requests the page at the
 * current offset with the current eid and keyword, and appends tracks whose tgId is new. The
 * offset is shared state: it advances before a next-page request and steps back on offline, failed
 * or erroring requests. onPresenterCreated() must run first, since it creates the list.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab;

import android.content.Context;
import android.util.Log;

import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResourcesResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getmytracklist.GetMyTrackList;
import co.evsaren.hiking.hikingbiji.data.webService.getmytracklist.GetMyTrackListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Response;

public class MyTrackTabPresenter
        extends BasePresenter<MyTrackTabContract.View>
        implements MyTrackTabContract.Presenter {
    private final static String TAG =
            "MyTrackTabPresenter";

    /**
     * Sent with each mission-resource and track-list request, and null until setEid() is called.
     */
    private String eid;

    /**
     * Accumulates every page loaded since the last reload. Callers receive this same list object,
     * so they see later pages appended to it.
     */
    private List<GetMyTrackList> getMyTrackLists;

    /**
     * index is the offset for the next page request and rows is the page size. For example, after
     * two next-page loads index is 30, and the request asks for 15 rows starting there.
     */
    private int index = 0;
    private int rows = 15;

    /**
     * Sent as the search filter on track-list requests. Changing it leaves the loaded pages in
     * place until a type 1 reload clears them.
     */
    public String keyword = "";

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        getMyTrackLists = new ArrayList<>();
        keyword = "";
    }

    @Override
    public List<GetMyTrackList> getMyTrackList() {
        return getMyTrackLists;
    }

    @Override
    public void deleteRecord(RecordGpxEntity recordGpxEntity) {
        // refresh() brings this Realm instance up to date before the row with the entity's id is
        // deleted.
        Realm mRealm = Realm.getDefaultInstance();
        mRealm.refresh();
        RecordGpxDao recordGpxDao = new RecordGpxDao(mRealm);
        recordGpxDao.deleteByPrimaryKey(recordGpxEntity.getId());
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public Single<GetMissionResources> getMissionResource(Context context, String missionID) {
        // The access token from AuthorizationController feeds the mission request. A 200 response
        // yields its return message; any other response yields an empty GetMissionResources, after
        // reporting the error body when there is one. Errors thrown along the chain pass on to the
        // subscriber.
        return AuthorizationController.executeNewThreadBySingle(context)
                .flatMap(new Function<String, Single<Response<GetMissionResourcesResponse>>>() {
                    @Override
                    public Single<Response<GetMissionResourcesResponse>> apply(String accessToken) {
                        return NormalRetrofit.getmInstance()
                                .getAPI()
                                .getMissionResourcesRX(accessToken,missionID,null,getEid());
                    }
                })
                .flatMap(new Function<Response<GetMissionResourcesResponse>, Single<GetMissionResources>>() {
                    @Override
                    public Single<GetMissionResources> apply(Response<GetMissionResourcesResponse> response) {
                        if (response.isSuccessful() && response.code() == 200) {
                            return Single.just(response.body().getReturnMessage());
                        } else if (response.code() != 200 && response.errorBody() != null) {
                            DeviceController.sendCrashlytics(response.errorBody());
                        }
                        return Single.just(new GetMissionResources());
                    }
                });
    }

    @Override
    public Single<List<GetMyTrackList>> getMyTrackList(Context context, int type) {
        Log.d(TAG, "getEventList: type: " + type);
        if (type == 1) { // reload from the first page
            index = 0;
            getMyTrackLists.clear();
            return refreshMyTrailCollection(context);
        } else if (type == 2) { // load the next page
            // The offset advances before the request and steps back if the fetch fails or the
            // device is offline.
            index = index + rows;
            Log.d(TAG, "getMyTrackList: ingdex: " + index);
            return refreshMyTrailCollection(context);
        } else if (getMyTrackLists.size() <= 0 && type != 3) {
            index = 0;
            getMyTrackLists.clear();
            return refreshMyTrailCollection(context);
        } else
            return Single.just(getMyTrackLists);
    }

    private Single<List<GetMyTrackList>> refreshMyTrailCollection(Context context) {
        NormalRetrofit.NormalDataService dataService = NormalRetrofit
                .getmInstance().getAPI();

        // The offline check comes before any token request. Stepping back undoes a next-page
        // advance, for example index 30 returns to 15, and for a first-page load Math.max keeps
        // index at 0.
        if (!DeviceChecker.checkInternet(context)) {
            // offline: return the cached list
            index = Math.max(0, index - rows);
            return Single.just(getMyTrackLists);
        } else {
            return AuthorizationController.executeNewThreadBySingle(context)
                    .flatMap(new Function<String, Single<Response<GetMyTrackListResponse>>>() {
                        @Override
                        public Single<Response<GetMyTrackListResponse>> apply(String accessToken) {
                            // index and keyword are read when this function runs, not when the
                            // chain is built, so the request uses their values at subscription
                            // time.
                            return dataService.getMyTrackListRX(accessToken,
                                    getEid(),
                                    keyword,
                                    String.valueOf(index),
                                    String.valueOf(rows),
                                    "1");
                        }
                    })
                    .flatMap(new Function<Response<GetMyTrackListResponse>, Single<List<GetMyTrackList>>>() {
                        @Override
                        public Single<List<GetMyTrackList>> apply(Response<GetMyTrackListResponse> response) {
                            if (Objects.equals(getMyTrackLists, null)) {
                                getMyTrackLists = new ArrayList<>();
                            }
                            if (response.isSuccessful() && response.code() == 200) {
                                for (GetMyTrackList track : response.body().getReturnMessage()) {
                                    Log.d(TAG, "getMyTrack id: " + track.getTgId());
                                    // skip tracks already in the list
                                    if (!getMyTrackLists.stream().collect(Collectors.groupingBy(GetMyTrackList::getTgId)).containsKey(track.getTgId())) {
                                        getMyTrackLists.add(track);
                                    }
                                }
                            } else {
                                // the page was not loaded: step the offset back
                                index = Math.max(0, index - rows);
                                // Only non-200 codes that carry an error body are reported. A
                                // successful code other than 200 steps the offset back without a
                                // report.
                                if (response.code() != 200 && response.errorBody() != null) {
                                    DeviceController.sendCrashlytics(response.errorBody());
                                }
                            }
                            return Single.just(getMyTrackLists);
                        }
                    })
                    .doOnError(throwable -> index = Math.max(0, index - rows));
        }
    }

    private Call callGetMyTrackList;

    @Override
    public void clearCall() {
        if(!Objects.equals(callGetMyTrackList,null)){
            callGetMyTrackList.cancel();
        }
    }

    @Override
    public void setEid(String eid) {
        this.eid = eid;
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String getEid() {
        return eid;
    }
}

/*
 * Loads a track list one page at a time and keeps every loaded page in one growing list.
 * getMyTrackList chooses between a full reload, the next page, or the cached list.
 * refreshMyTrailCollection does the fetch: it obtains a token, calls the track-list service with
 * the current eid, keyword, offset and page size, and appends the results. The offset, keyword,
 * eid and list are shared across calls and read when the request is sent. Values set through
 * setEid or setKeyword therefore take effect on the next fetch.
 */
package co.evsaren.hiking.hikingbiji.ui.track.trackloader.mytrack;

import android.content.Context;
import android.util.Log;

import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.getmytracklist.GetMyTrackList;
import co.evsaren.hiking.hikingbiji.data.webService.getmytracklist.GetMyTrackListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class TL_MyTrackPresenter extends BasePresenter<TL_MyTrackContract.View> implements TL_MyTrackContract.Presenter {
    private static final String TAG = "TL_MyTrackPresenter";

    /**
     * Holds every page fetched since the last reset. Callers receive this same list instance, so
     * they see later appends.
     */
    private List<GetMyTrackList> getMyTrackLists;
    /**
     * Page size: each request asks for this many rows, starting at index.
     */
    private static final int rows = 15;
    private Call callGetMyTrackList;
    private String eid;
    /**
     * Offset of the first row of the most recent page. It grows by rows for each next-page request
     * and steps back by rows when that request fails.
     */
    private int index = 0;
    private String keyword = "";

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        // getMyTrackList calls clear and size on this list, so this method must run before it.
        getMyTrackLists = new ArrayList<>();
        keyword = "";
    }

    @Override
    public void clearCall() {
        if (!Objects.equals(callGetMyTrackList, null)){
            callGetMyTrackList.cancel();
        }
    }

    private Single<List<GetMyTrackList>> refreshMyTrailCollection(Context context) {
        Log.d(TAG, "refreshMyTrailCollection: ");
        NormalRetrofit.NormalDataService dataService = NormalRetrofit.getmInstance().getAPI();
        // When offline, no request is made and the current list is returned unchanged.
        if (!DeviceChecker.checkInternet(context)){
            return Single.just(getMyTrackLists);
        }else {
            // The token from the authorization step feeds the service call, and the response is
            // then folded into the list.
            return AuthorizationController.executeNewThreadBySingle(context)
                    .flatMap(new Function<String, Single<Response<GetMyTrackListResponse>>>() {
                        @Override
                        public Single<Response<GetMyTrackListResponse>> apply(String token) throws Throwable {
                            return dataService.getMyTrackListRX(
                                    token,
                                    eid,
                                    keyword,
                                    String.valueOf(index),
                                    String.valueOf(rows),
                                    "1");
                        }
                    })
                    .flatMap(new Function<Response<GetMyTrackListResponse>, Single<List<GetMyTrackList>>>() {
                        @Override
                        public Single<List<GetMyTrackList>> apply(Response<GetMyTrackListResponse> getMyTrackListResponseResponse) throws Throwable {
                            // Creates the list if it was never set up, so addAll below has a
                            // target.
                            if (Objects.equals(getMyTrackLists, null)) {
                                getMyTrackLists = new ArrayList<>();
                            }
                            // Only a successful response with code 200 adds rows. Other codes
                            // report their error body, if present, and add nothing.
                            if (getMyTrackListResponseResponse.isSuccessful() && getMyTrackListResponseResponse.code() == 200) {
                                getMyTrackLists.addAll(getMyTrackListResponseResponse.body().getReturnMessage());
                            } else if (getMyTrackListResponseResponse.code() != 200 && getMyTrackListResponseResponse.errorBody() != null) {
                                DeviceController.sendCrashlytics(getMyTrackListResponseResponse.errorBody());
                            }
                            // Nothing was loaded, so the index steps back to the page still to fetch.
                            if (!getMyTrackListResponseResponse.isSuccessful() || getMyTrackListResponseResponse.code() != 200) {
                                // Example: a failed request at index 30 sets it to 15, so the next
                                // page request asks for 30 again. At index 0 it stays 0.
                                index = Math.max(0, index - rows);
                            }
                            return Single.just(getMyTrackLists);
                        }
                    });
        }
    }

    @Override
    public Single<List<GetMyTrackList>> getMyTrackList(Context context, int searchType) {
        Log.d(TAG, "getEventList: type: " + searchType);
        // Type 1 is a full reload: the offset and the list are reset and the first page is
        // fetched.
        if (searchType == 1) {
            index = 0;
            getMyTrackLists.clear();
            return refreshMyTrailCollection(context);
        } else if (searchType == 2) {
            // When online, the index moves before the request; e.g. 15 becomes 30, which asks for
            // rows 30 to 44.
            if (DeviceChecker.checkInternet(context)) {
                // When offline, the index stays where it is, so no page is skipped once a later
                // request does go out.
                index = index + rows;
            }
            return refreshMyTrailCollection(context);
        }else if (getMyTrackLists.size() <= 0 && searchType != 3) {
            index = 0;
            getMyTrackLists.clear();
            return refreshMyTrailCollection(context);
        } else {
            // Returns the cached list without making a request.
            return Single.just(getMyTrackLists);
        }
    }

    @Override
    public String getEid(){
        return eid;
    }

    @Override
    public void setEid(String s) {
        this.eid = s;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public List<GetMyTrackList> getMyTrackList() {
        return getMyTrackLists;
    }
}

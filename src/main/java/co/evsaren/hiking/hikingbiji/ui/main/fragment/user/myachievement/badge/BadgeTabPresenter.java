/*
 * Fetches a user's badges page by page and keeps every page received so far in one cached
 * GetBadgeList. getBadgeListRX chooses by mode whether to serve the cache, reset and reload, or
 * append the next page. refreshBadgeListRX gets an authorization token, calls the badge API with
 * eid, offset index and page size rows, then merges the response into the cache. index and
 * getBadgeList are the state shared across calls, and setEid must be called before the first fetch
 * for the request to carry a user id.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.badge;

import android.content.Context;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.getBadgeList.GetBadgeList;
import co.evsaren.hiking.hikingbiji.data.webService.getBadgeList.GetBadgeListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class BadgeTabPresenter extends BasePresenter<BadgeTabContract.View> implements BadgeTabContract.Presenter {

    private static final String TAG = "BadgeTabPresenter";
    private String eid;
    private Call<GetBadgeListResponse> callGetBadgeList;
    /**
     * Page size sent with every request.
     */
    private static final int rows = 30;
    /**
     * Offset of the next page, advanced by the number of badges each successful response returns.
     */
    private int index = 0;
    /*儲存勳章資訊*/
    private GetBadgeList getBadgeList;
    @Override
    public Single<GetBadgeList> getBadgeListRX(Context context, int mode) {
        // Mode 1 clears the offset and the cache before reloading; mode 2 loads from the current
        // offset; mode 0 and any other value reuse the cache when it exists.
        switch (mode) {
            case 1: {
                this.index = 0; /*refresh*/
                this.getBadgeList = null;
                break;
            }
            case 2: {
                break; /*append*/
            }
            case 0:
            default:
                if(!Objects.equals(this.getBadgeList, null))
                    return Single.just(this.getBadgeList);
                break; /*first load*/
        }
        return refreshBadgeListRX(context);
    }

    @Override
    public void clearCall() {
        if(!Objects.equals(this.callGetBadgeList, null))
            this.callGetBadgeList.cancel();
    }

    @Override
    public String getEid() {
        return eid;
    }

    @Override
    public void setEid(String eid) {
        this.eid = eid;
    }

    /*Util*/
    private Single<GetBadgeList> refreshBadgeListRX(Context context) {

        return AuthorizationController.executeNewThreadBySingle(context).flatMap((Function<String, Single<Response<GetBadgeListResponse>>>)
                token -> {
                    return NormalRetrofit.getmInstance().getAPI().getBadgeListRX(
                            token, BadgeTabPresenter.this.eid, BadgeTabPresenter.this.index, rows
                    );

                }).flatMap(
                        (Function<Response<GetBadgeListResponse>, Single<GetBadgeList>>)
                                getBadgeListResponseResponse -> {
                                    // The cache is created on the first response even when it
                                    // fails, so a failed first fetch still emits an object with
                                    // count "0" and an empty list.
                                    if(Objects.equals(BadgeTabPresenter.this.getBadgeList, null)) {
                                        BadgeTabPresenter.this.getBadgeList = new GetBadgeList();
                                        /*第一次先設定內容*/
                                        BadgeTabPresenter.this.getBadgeList.setBadgeCount("0");
                                        BadgeTabPresenter.this.getBadgeList.setBadgeList(new ArrayList<>());
                                    }
                                    // A non-200 response leaves the count, list and index
                                    // unchanged and still emits the cache instead of an error.
                                    if(getBadgeListResponseResponse.isSuccessful() && getBadgeListResponseResponse.code() == 200) {
                                        GetBadgeList responseGetBadgeList = getBadgeListResponseResponse.body().getReturnMessage();
                                        BadgeTabPresenter.this.getBadgeList.setBadgeCount(responseGetBadgeList.getBadgeCount());
                                        if(!responseGetBadgeList.getBadgeList().isEmpty()) {
                                            BadgeTabPresenter.this.getBadgeList.getBadgeList().addAll(responseGetBadgeList.getBadgeList());
                                        }
                                        // Example: index 0 and a page of 30 badges gives index 30,
                                        // so the next mode-2 request starts at the 31st badge; an
                                        // empty page leaves index unchanged.
                                        BadgeTabPresenter.this.index += responseGetBadgeList.getBadgeList().size();
                                    }
                                    return Single.just(BadgeTabPresenter.this.getBadgeList);
                });
    }


}

/*
 * Supplies the theme trail list to the fragment as a Single and keeps the last list in
 * trailThemeList as an in-memory cache. getThemeTrailList uses refreshStatus to choose between the
 * cache and a network fetch. A fetch first gets an authorization string, passes it to the API
 * call, and stores a successful body's list back into the cache. When offline, or on a reply other
 * than 200, callers get whatever list is already held.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trailtheme;

import android.content.Context;
import android.util.Log;

import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.getThemeTrailList.GetThemeTrailList;
import co.evsaren.hiking.hikingbiji.data.webService.getThemeTrailList.GetThemeTrailListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class TrailThemePresenter extends BasePresenter<TrailThemeContract.View> implements TrailThemeContract.Presenter {
    private static final String TAG = "TrailThemePresenter";
    /**
     * Created empty in onPresenterCreated; getThemeTrailList reads its size, so that must have run
     * first. Callers receive this same list object.
     */
    public List<GetThemeTrailList> trailThemeList;
    public Call<GetThemeTrailListResponse> themeTrailCall;

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        if (Objects.equals(trailThemeList, null)) {
            trailThemeList = new ArrayList<>();
        }
    }

    @Override
    public void clearCall() {
        // Does nothing while no call is stored in themeTrailCall.
        if (!Objects.equals(themeTrailCall, null)) {
            themeTrailCall.cancel();
        }
    }

    @Override
    public Single<List<GetThemeTrailList>> getThemeTrailList(Context context, int refreshStatus) {
        Log.d(TAG, "getThemeTrailList: ");
        Single<List<GetThemeTrailList>> returnObervable;

        //1: 強制重新抓取, 3: 不重新抓取
        if (refreshStatus == 1) {
            returnObervable = refreshThemeTrailList(context);
        } else {
            if (trailThemeList.size() > 0 || refreshStatus == 3) {
                returnObervable = Single.just(trailThemeList);
            } else {
                returnObervable = refreshThemeTrailList(context);
            }
        }

        return returnObervable;
    }

    private Single<List<GetThemeTrailList>> refreshThemeTrailList(Context context) {
        Log.d(TAG, "refreshThemeTrailList: ");
        NormalRetrofit.NormalDataService service = NormalRetrofit.getmInstance()
                .getAPI();

        // With no connection, no request is made and the current cache, which may be empty, is
        // returned at once.
        if (!DeviceChecker.checkInternet(context)) {
            return Single.just(trailThemeList);
        }

        // The authorization step emits a string that becomes the argument of getThemeTrailListRX,
        // so the request runs only after it succeeds; errors from either step reach the
        // subscriber's error path.
        return AuthorizationController.executeNewThreadBySingle(context)
                .flatMap(new Function<String, Single<Response<GetThemeTrailListResponse>>>() {
                    @Override
                    public Single<Response<GetThemeTrailListResponse>> apply(String s) throws Throwable {
                        return service.getThemeTrailListRX(s);
                    }
                })
                .flatMap(new Function<Response<GetThemeTrailListResponse>, Single<List<GetThemeTrailList>>>() {
                    @Override
                    public Single<List<GetThemeTrailList>> apply(Response<GetThemeTrailListResponse> getThemeTrailListResponseResponse) throws Throwable {
                        // Only a 200 reply replaces the cache; other codes keep the previous list
                        // and report the error body when there is one.
                        if (getThemeTrailListResponseResponse.isSuccessful() && getThemeTrailListResponseResponse.code() == 200) {
                            trailThemeList = getThemeTrailListResponseResponse.body().getReturnMessage();
                        } else {
                            if (getThemeTrailListResponseResponse.code() != 200 && getThemeTrailListResponseResponse.errorBody() != null) {
                                DeviceController.sendCrashlytics(getThemeTrailListResponseResponse.errorBody());
                            }
                        }

                        // If a successful body holds a null list, the cache is reset to an empty
                        // list so that callers and later size checks still get a list.
                        if (Objects.equals(trailThemeList, null)) {
                            trailThemeList = new ArrayList<>();
                        }

                        return Single.just(trailThemeList);
                    }
                });

    }
}

/*
 * Supplies the nearby-trail list to the fragment, caching the last list together with the
 * latitude, longitude and range it was fetched for. getGetNearbyTrail chooses between that cache
 * and a reload. A reload first obtains an authorization string through AuthorizationController,
 * then calls the nearby-trail endpoint with the stored EID. The cached list is replaced only when
 * the server answers 200, so a failed reload hands back the previous list, or an empty one.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.nearbytrail;

import android.content.Context;
import android.util.Log;

import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.getNearbyTrail.GetNearbyTrail;
import co.evsaren.hiking.hikingbiji.data.webService.getNearbyTrail.GetNearbyTrailResponse;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class NearbyTrailPresenter
        extends BasePresenter<NearbyTrailContract.View>
        implements NearbyTrailContract.Presenter {

    private String eid;

    /**
     * Static helpers that read or write the cached list and the EID for the anonymous Function
     * classes below; setTrailListOf returns the list it stores.
     */
    public static List setTrailListOf(NearbyTrailPresenter nearbyTrailPresenter, List trailList) {
        nearbyTrailPresenter.getNearbyTrailList = trailList;
        return trailList;
    }
    private String lat;
    private String lng;
    private int range = 0;
    private static final String TAG = "NearbyTrailPresenter";

    private Call<GetNearbyTrailResponse> callGetNearbyTrail;

    private List<GetNearbyTrail> getNearbyTrailList;

    public static List getTrailListOf(NearbyTrailPresenter nearbyTrailPresenter) {
        return nearbyTrailPresenter.getNearbyTrailList;

    }

    private Single<List<GetNearbyTrail>> refreshGetNearbyTrail(Context context,
                                                          String lat, String lng, int range) {
        Log.d(TAG, "refreshGetNearbyTrail: ");
        NormalRetrofit.NormalDataService normalDataService = NormalRetrofit.getmInstance().getAPI();
        // When offline, the cached list (or an empty list if none) is returned and no request is made.
        if (!DeviceChecker.checkInternet(context))
            return Single.just(getNearbyTrailList != null
                    ? getNearbyTrailList : new ArrayList<GetNearbyTrail>());

        // The two steps are chained, so the endpoint is only called once an authorization string
        // has been emitted.
        return AuthorizationController.executeNewThreadBySingle(context)
                .flatMap(new Function<String, Single<Response<GetNearbyTrailResponse>>>() {
                    @Override
                    public Single<Response<GetNearbyTrailResponse>> apply(String authorization)
                            throws Throwable {
                        return normalDataService.getNearbyTrailRX(authorization, lat, lng,
                                getEidOf(NearbyTrailPresenter.this), range);
                    }
                })
                .flatMap(new Function<Response<GetNearbyTrailResponse>, Single<List<GetNearbyTrail>>>() {
                    @Override
                    public Single<List<GetNearbyTrail>> apply(Response<GetNearbyTrailResponse> response)
                            throws Throwable {
                        // Non-200 responses with an error body are reported to Crashlytics but do
                        // not fail the Single.
                        if (response.code() != 200 && !Objects.equals(response.errorBody(), null))
                            DeviceController.sendCrashlytics(response.errorBody());
                        // Ensures a non-null list is emitted even when the very first request
                        // fails.
                        if (Objects.equals(getTrailListOf(NearbyTrailPresenter.this), null))
                            setTrailListOf(NearbyTrailPresenter.this, new ArrayList<>());

                        // Only a 200 answer replaces the cache with the body's return message; any
                        // other code keeps the list from before.
                        if (response.isSuccessful() && response.code() == 200) {
                            setTrailListOf(NearbyTrailPresenter.this,
                                    response.body()
                                    .getReturnMessage());
                        }

                        return Single.just(getTrailListOf(NearbyTrailPresenter.this));
                    }
                });
    }

    public static String getEidOf(NearbyTrailPresenter nearbyTrailPresenter) {
        return nearbyTrailPresenter.eid;
    }

    @Override
    public Single<List<GetNearbyTrail>> getGetNearbyTrail(Context context, String lat,
                                                               String lng, int range, int refreshMode) {
        Log.d(TAG, "getThemeTrailList: ");
        // Mode 1 always reloads and records the new position. Any other mode reuses the cache
        // unless no list exists yet or lat, lng or range differ from the last call. For example,
        // repeating "25.03", "121.56", range 2 returns the cached list without a request, while
        // changing range to 3 reloads. The coordinates are compared as exact strings.
        if (refreshMode == 1) { // if refreshMode == 1, refresh from server
            this.lat = lat;
            this.lng = lng;
            this.range = range;
            return refreshGetNearbyTrail(context, lat, lng, range);
        } else {
            if (Objects.equals(getNearbyTrailList, null)
                    || !Objects.equals(this.lat, lat) || !Objects.equals(this.lng, lng)
                    || !Objects.equals(this.range, range)) {
                this.lat = lat;
                this.lng = lng;
                this.range = range;
                return refreshGetNearbyTrail(context, lat, lng, range);
            }
            return Single.just(getNearbyTrailList);
        }
    }

    @Override
    public void clearCall() {
        if (!Objects.equals(callGetNearbyTrail, null)) {
            callGetNearbyTrail.cancel();
        }
    }

    @Override
    public List<GetNearbyTrail> getNearbyTrailList() {
        return getNearbyTrailList;
    }

    @Override
    public String getEid() {
        return eid;
    }

    @Override
    public void setEid(String eid) {
        this.eid = eid;
    }
}

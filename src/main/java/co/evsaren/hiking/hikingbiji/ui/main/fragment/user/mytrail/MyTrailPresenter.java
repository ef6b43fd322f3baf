/*
 * Holds the trail-collection list for MyTrailFragment and fills it one page at a time from the web
 * service. getMyTrailCollection decides by type whether to reset, fetch the next page or return
 * what is cached. refreshMyTrailCollection does the fetch: it gets an authorization token,
 * requests rows starting at index, appends the page and emits the list. Every path emits the same
 * list instance, which lets the fragment measure growth by comparing sizes. onPresenterCreated
 * must run first, because getMyTrailCollection calls size() and clear() on that list.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrail;

import android.content.Context;
import android.util.Log;

import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.mytrailcollectior.gson.MyTrailCollectiorRespnse;
import co.evsaren.hiking.hikingbiji.data.webService.mytrailcollectior.gson.MyTrailCollector;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class MyTrailPresenter extends BasePresenter<MyTrailContract.View> implements MyTrailContract.Presenter {
    private static final String TAG = "MyTrailPresenter";
    /**
     * Sent with every request; the fragment sets it from shared preferences.
     */
    private String eid;
    /**
     * Row offset for the next request: 0 after a reset, and the current list size for the next
     * page.
     */
    private int index = 0;
    /**
     * Page size, passed to the service as a string.
     */
    private static final int rows = 15;
    private boolean canLoad = true;
    /**
     * The one list that every Single emits and that the fragment's adapters are built from; pages
     * are appended to it in place.
     */
    private List<MyTrailCollector> myTrailCollectors;
    private Call callGetMyTrailCollection;
    private Call callGetMyTrailCollectionMore;

    private static void setMyTrailCollectors(MyTrailPresenter presenter, List<MyTrailCollector> list) {
        presenter.myTrailCollectors = list;
    }

    private static List<MyTrailCollector> getMyTrailCollectors(MyTrailPresenter presenter) {
        return presenter.myTrailCollectors;
    }

    private static String getEid(MyTrailPresenter presenter) {
        return presenter.eid;
    }

    private static int getIndex(MyTrailPresenter presenter) {
        return presenter.index;
    }

    private Single<List<MyTrailCollector>> refreshMyTrailCollection(Context context) {
        Log.d(TAG, "refreshMyTrailCollection: ");
        NormalRetrofit.NormalDataService dataService = NormalRetrofit.getmInstance().getAPI();
        // Offline, the current list is emitted unchanged, so a next-page request sees no growth.
        if (DeviceChecker.checkInternet(context) == false) {
            return Single.just(myTrailCollectors);
        }
        // The token is obtained first, and the data request is chained on it.
        return AuthorizationController.executeNewThreadBySingle(context)
                .flatMap(new Function<String, Single<Response<MyTrailCollectiorRespnse>>>() {
                    @Override
                    public Single<Response<MyTrailCollectiorRespnse>> apply(String authorizationToken) throws Throwable {
                        // eid and index are read when the token arrives, not when the Single is
                        // built.
                        return dataService.getMyTrailCollectionRX(authorizationToken, getEid(MyTrailPresenter.this), String.valueOf(getIndex(MyTrailPresenter.this)), String.valueOf(rows), "1");
                    }
                })
                .flatMap(new Function<Response<MyTrailCollectiorRespnse>, Single<List<MyTrailCollector>>>() {
                    @Override
                    public Single<List<MyTrailCollector>> apply(Response<MyTrailCollectiorRespnse> response) throws Throwable {
                        if (response.isSuccessful() && response.code() == 200) {
                            // The list is recreated if it has become null, so addAll has a target.
                            if (Objects.equals(getMyTrailCollectors(MyTrailPresenter.this), null)) {
                                setMyTrailCollectors(MyTrailPresenter.this, new ArrayList<>());
                            }
                            getMyTrailCollectors(MyTrailPresenter.this).addAll(response.body().getMyTrailCollectors());
                        } else if (response.code() != 200 && response.errorBody() != null) {
                            DeviceController.sendCrashlytics(response.errorBody());
                        }
                        return Single.just(getMyTrailCollectors(MyTrailPresenter.this));
                    }
                });
    }

    @Override
    public void clearCall() {
        // Cancels whichever stored call is set; the fragment calls this from onDestroyView.
        if (!Objects.equals(callGetMyTrailCollection, null)) {
            callGetMyTrailCollection.cancel();
        }
        if (!Objects.equals(callGetMyTrailCollectionMore, null)) {
            callGetMyTrailCollectionMore.cancel();
        }
    }

    @Override
    public String getEid() {
        return eid;
    }

    @Override
    public Single<List<MyTrailCollector>> getMyTrailCollection(Context context, int type) {
        Log.d(TAG, "getEventList: type: " + type);
        // For example, after the first page of 15 rows, type 2 sets index to 15 and requests 15
        // more. Type 1 goes back to 0 on an emptied list.
        if (type == 1) {
            index = 0;
            getMyTrailCollectors().clear();
            return refreshMyTrailCollection(context);
        } else if (type == 2) {
            // The offset is the number of rows already loaded, so with 15 rows per page it goes
            // 0, 15, 30, and so on.
            index = getMyTrailCollectors().size();
            return refreshMyTrailCollection(context);
        } else {
            // Type 0, and any other value, reuse the cached list when it has rows, and type 3
            // reuses it even when empty. Otherwise the call resets and fetches as type 1 does.
            if ((getMyTrailCollectors().size() > 0) || type == 3) {
                return Single.just(getMyTrailCollectors());
            } else {
                index = 0;
                getMyTrailCollectors().clear();
                return refreshMyTrailCollection(context);
            }
        }
    }


    @Override
    public List<MyTrailCollector> getMyTrailCollectors() {
        return myTrailCollectors;
    }


    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        // Creates the list that getMyTrailCollection clears and measures; calls made before this
        // would hit a null list.
        myTrailCollectors = new ArrayList<>();
    }

    @Override
    public void setEid(String eid) {
        this.eid = eid;
    }
}

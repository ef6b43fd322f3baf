/*
 * Loads a user's track photos from a web service in pages of 21, either through a Retrofit
 * callback that fills a GridView adapter or through an RxJava Single that returns the growing
 * list. Both paths share the page offset in index, the running record list and the parallel
 * imageUrls list. The callback path uses canLoad so that only one of its requests runs at a time.
 * onPresenterCreated must run before any callback response arrives, because that path adds to
 * imageUrls without creating it. The Rx path reads eid from setEid, while the callback path takes
 * eid as a parameter.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myphoto;

import android.content.Context;
import android.util.Log;
import android.widget.GridView;
import android.widget.Toast;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.gettrackphotolist.GetTrackPhotosByUserResponse;
import co.evsaren.hiking.hikingbiji.data.webService.gettrackphotolist.getTrackPhotosByUser;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPhotoPresenter extends BasePresenter<MyPhotoContract.View> implements MyPhotoContract.Presenter {
    private static final String TAG = "MyPhotoPresenter";
    /**
     * Records from every page loaded so far. The callback path leaves this null until its first
     * non-empty page, then keeps that page's returned list and appends later pages to it.
     */
    private List<getTrackPhotosByUser> getTrackPhotosByUser;
    /**
     * Photo URLs in the same order as the records; the first adapter is built over this list.
     */
    private List<String> imageUrls;
    private Call callGetTrackPhotoList;
    /**
     * Cleared when a callback request starts and set again when it ends, so calls made while a
     * page is in flight do nothing.
     */
    private boolean canLoad = true;
    /**
     * Page size, sent as the count parameter of each request.
     */
    private static final int loadingNumber = 21;
    /**
     * Offset of the last page requested. It starts one page below zero so that the first increment
     * gives 0; the next calls then give 21 and 42.
     */
    private int index = -loadingNumber;
    /**
     * Event id sent by the Rx path.
     */
    private String eid;

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();

        imageUrls = new ArrayList<>();
    }

    @Override
    public void getTrackPhotoList(String userId, MyPhotoFragment fragment, String eid, GridView gridView, int columnWidth) {
        if (canLoad == true) {
            Log.d(TAG, "getTrackPhotoList: loading");
            canLoad = false;
            // The offset moves forward before the request is sent and is moved back if the
            // request fails.
            index = index + loadingNumber;
            Log.d(TAG, "getTrackPhotoList: index: " + index);

            callGetTrackPhotoList = NormalRetrofit.getmInstance().getAPI().getTrackPhotosByUser(userId,
                    String.valueOf(index),
                    String.valueOf(loadingNumber),
                    eid, "1");

            callGetTrackPhotoList.enqueue(new Callback<GetTrackPhotosByUserResponse>() {
                @Override
                public void onResponse(Call<GetTrackPhotosByUserResponse> call, Response<GetTrackPhotosByUserResponse> response) {
                    // A non-200 status moves the offset back a page so that the next call asks for
                    // the same page, and the error body is reported; the body is still examined
                    // below.
                    if (response.code() != 200) {
                        index = index - loadingNumber;
                        if (response.errorBody() != null) {
                            DeviceController.sendCrashlytics(response.errorBody());
                        }
                    }
                    // With no view attached there is nothing to update.
                    if (Objects.equals(getView(), null)) {
                        return;
                    } else {
                        canLoad = true;

                        if (response.body() != null && response.body().getReturnMessage().size() != 0) {
                            Log.i(TAG, "photoTitle: " + response.body().getReturnMessage().get(0).getTitle());
                            Log.i(TAG, "response.body().getReturnMessage().size: " + response.body().getReturnMessage().size());
                            // First page: keep the returned list as the running list, copy its
                            // URLs, and give both to a new adapter that is stored on the view and
                            // set on the grid.
                            if (Objects.equals(getTrackPhotosByUser, null)) {
                                getTrackPhotosByUser = response.body().getReturnMessage();
                                for (int i = 0; i < response.body().getReturnMessage().size(); i++) {
                                    imageUrls.add(response.body().getReturnMessage().get(i).getPhotoUrl());
                                }
                                Log.d(TAG, "onResponse: imageUrls.size: " + imageUrls.size());
                                getView().setMyPhotoAdapter(new MyPhotoAdapter(getView().getAppContext(), fragment, 0, gridView, getTrackPhotosByUser, imageUrls, columnWidth));
                                gridView.setAdapter(getView().getMyPhotoAdapter());
                            } else {
                                // Later pages: the records join the running list, but the URLs go
                                // to the adapter's add method instead of to imageUrls directly.
                                getTrackPhotosByUser.addAll(response.body().getReturnMessage());
                                for (int i = 0; i < response.body().getReturnMessage().size(); i++) {
                                    getView().getMyPhotoAdapter().add(response.body().getReturnMessage().get(i).getPhotoUrl());
                                }
                                Log.d(TAG, "onResponse: imageUrls.size: " + imageUrls.size());
                            }
                            Log.d(TAG, "getTrackPhotoList.size(): " + getTrackPhotosByUser.size());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetTrackPhotosByUserResponse> call, Throwable t) {
                    // Moves the offset back a page. The toast is shown and loading is re-enabled
                    // only while both the view and its context exist.
                    index = index - loadingNumber;
                    DeviceController.sendCrashlytics(t);
                    if (!Objects.equals(getView(), null)) {
                        if (!Objects.equals(getView().getAppContext(), null)) {
                            Toast.makeText(getView().getAppContext(), getView().getAppContext().getString(R.string.please_check_network_load_failed), Toast.LENGTH_SHORT).show();
                            canLoad = true;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void clearCall() {
        if (!Objects.equals(callGetTrackPhotoList, null)) {
            callGetTrackPhotoList.cancel();
        }
    }

    @Override
    public List<String> getImageUrls() {
        return imageUrls;
    }

    @Override
    public Single<List<getTrackPhotosByUser>> getGetTrackPhotoList(Context context, int type) {

        Log.d(TAG, "getEventList: type: " + type);
        if (type == 1) {
            index = 0;
            if (getTrackPhotosByUser != null) {
                getTrackPhotosByUser.clear();
            }
            if (imageUrls != null) {
                imageUrls.clear();
            }
            return refreshTrackPhotoList(context);
        } else if (type == 2) {
            index = index + loadingNumber;
            return refreshTrackPhotoList(context);
        } else {
            if (getTrackPhotosByUser.size() > 0) {
                return Single.just(getTrackPhotosByUser);
            } else {
                index = 0;
                getTrackPhotosByUser.clear();
                return refreshTrackPhotoList(context);
            }
        }
    }

    /**
     * When offline, returns the current list without a request. When online, fetches a token and
     * calls the Rx endpoint with it in place of a user id. index is read when apply runs, not when
     * this method is called.
     */
    private Single<List<getTrackPhotosByUser>> refreshTrackPhotoList(Context context) {
        NormalRetrofit.NormalDataService api = NormalRetrofit.getmInstance().getAPI();

        if (DeviceChecker.checkInternet(context) == false) {
            return Single.just(getTrackPhotosByUser);
        } else {
            return AuthorizationController.executeNewThreadBySingle(context)
                    .flatMap(new Function<String, Single<Response<GetTrackPhotosByUserResponse>>>() {
                        @Override
                        public Single<Response<GetTrackPhotosByUserResponse>> apply(String jwt) {
                            return api.getTrackPhotosByUserRX(jwt, String.valueOf(index),
                                    String.valueOf(loadingNumber),
                                    eid,
                                    "1");
                        }
                    })
                    .flatMap(new Function<Response<GetTrackPhotosByUserResponse>, Single<List<getTrackPhotosByUser>>>() {
                        @Override
                        public Single<List<getTrackPhotosByUser>> apply(Response<GetTrackPhotosByUserResponse> response) {
                            // A non-200 status is only reported here; the list is still returned,
                            // unchanged.
                            if (response.code() != 200) {
                                if (response.errorBody() != null) {
                                    DeviceController.sendCrashlytics(response.errorBody());
                                }
                            }
                            if (Objects.equals(getTrackPhotosByUser, null)) {
                                getTrackPhotosByUser = new ArrayList<>();
                            }
                            // Only a successful 200 appends records and URLs. The same list object
                            // is returned each time, so subscribers see every page loaded so far,
                            // not just the new one.
                            if (response.isSuccessful()
                                    &&
                                    response.code() == 200) {
                                if (Objects.equals(imageUrls, null)) {
                                    imageUrls = new ArrayList<>();
                                }
                                getTrackPhotosByUser.addAll(response.body().getReturnMessage());

                                for (int i = 0; i < response.body().getReturnMessage().size(); i++) {
                                    imageUrls.add(response.body().getReturnMessage().get(i).getPhotoUrl());
                                }

                            }
                            return Single.just(getTrackPhotosByUser);
                        }
                    });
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
}

/*
 * Loads the data for a GPX preview screen from two sources and pushes it to the view. For a remote
 * track, getTrackInfo gets an auth token and fetches the track info. It then shows that info,
 * records the GPX URL and calls getGpxFile, which downloads the file and passes its text to
 * setWebGpx. For a local file, getLocalTrackInfo parses and optimizes the routes on an I/O thread,
 * then on the main thread appends the parsed info and hands both to the view. Photos are fetched
 * in pages with a running offset, and the two chart datasets are created in onPresenterCreated.
 */
package co.evsaren.hiking.hikingbiji.ui.gpxpreview;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.GPXRoute;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GPXFileController;
import co.evsaren.hiking.hikingbiji.data.webService.GetFileRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.gettrackinfo.GetTrackInfo;
import co.evsaren.hiking.hikingbiji.data.webService.gettrackinfo.GetTrackInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.gettrackphotosbytrack.GetTrackPhotosByTrack;
import co.evsaren.hiking.hikingbiji.data.webService.gettrackphotosbytrack.GetTrackPhotosByTrackResponse;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;

import com.github.mikephil.charting.data.LineData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GpxPreviewPresenter extends BasePresenter<GpxPreviewContract.View> implements GpxPreviewContract.Presenter {

    private static final String TAG = "GpxPreviewPresenter";
    /**
     * Page size for photo requests. index grows by this amount after each successful page.
     */
    private static final int rows = 30;
    /**
     * Written on an I/O thread by getLocalTrackInfo and read on the main thread in its second
     * step.
     */
    public GetTrackInfo trackInfo;
    public List<GPXRoute> optimizedRoutes;
    /**
     * Holds only the latest call of each kind, so that clearCall can cancel it.
     */
    private Call<ResponseBody> callResponseBody;
    private Call<GetTrackInfoResponse> callGetTrackInfo;
    private List<GetTrackInfo> getTrackInfos;
    private List<GetTrackPhotosByTrack> trackPhotoList;
    private LineData distanceLineData, timeLineData;
    /**
     * Offset of the next photo page. It starts at 0 and only grows, so repeated calls page forward
     * through the track's photos.
     */
    private int index = 0;
    /**
     * Stays empty until a track info response arrives while a view is attached.
     */
    private String gpxUrl = "";

    @Override
    public void clearCall() {
        //判断callGetTrackInfo是否建立，如果已经建立了，就要释放掉
        if (!Objects.equals(callGetTrackInfo, null)) {
            // A cancelled enqueued call reports to its onFailure callback, not onResponse, so no
            // view update follows.
            callGetTrackInfo.cancel();
        }

        //判断callResponseBody是否建立，如果已经建立了，就要释放掉
        if (!Objects.equals(callResponseBody, null)) {
            callResponseBody.cancel();
        }
    }

    @Override
    public LineData getDistanceLineData() {
        return distanceLineData;
    }

    @Override
    public List<GetTrackInfo> getGetTrackInfos() {
        return getTrackInfos;
    }

    @Override
    public void getGpxFile(String gpxFile, Context context) {
        // The download waits for a token, but the token is not passed to it; only the file name is
        // sent.
        AuthorizationController.execute(context)
                .subscribe(token -> {
                    try {
                        GetFileRetrofit.GetFileService getFileService = GetFileRetrofit.getmInstance().getAPI();
                        // Keeps the text after the last slash, so "a/b/track.gpx" gives
                        // "track.gpx". A string with no slash is used whole, because lastIndexOf
                        // returns -1 and substring(0) returns everything.
                        String fileName = gpxFile.substring(gpxFile.lastIndexOf("/") + 1);
                        Log.i(TAG, "webGpxUrl.substring(39): " + fileName);
                        Log.d(TAG, "getGpxFile: webGpxUrl: " + gpxFile);
                        callResponseBody = getFileService.getGpxFile(fileName);

                        // enqueue sends the request off the calling thread, and the result arrives
                        // later in one of the two callbacks below.
                        callResponseBody.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Log.e(TAG, t.getMessage());
                                DeviceController.sendCrashlytics(t);
                            }

                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                //判断response的errorBody是否错误，如果错误，就回报给Crashlytics
                                if (!Objects.equals(response.errorBody(), null) && response.code() != 200) {
                                    DeviceController.sendCrashlytics(response.errorBody());
                                }

                                //判断view是否为空，为空不处理，不为空才处理
                                if (Objects.equals(getView(), null)) {
                                    return;
                                }

                                //執行gpx更新動作
                                Completable.fromAction(() -> {
                                    // Reading the body string is blocking I/O, so it runs on the
                                    // io scheduler. The body can be read only once.
                                    getView().setWebGpx(response.body().string()).subscribe();
                                }).subscribeOn(Schedulers.io()).subscribe(() -> {
                                }, throwable -> Completable.fromAction(() -> {
                                    DeviceController.sendCrashlytics(throwable);
                                    Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT).show();
                                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe());
                            }
                        });
                    } catch (Exception exception) {
                        DeviceController.sendCrashlytics(exception);
                        if (!Objects.equals(context, null)) {
                            Completable.fromAction(() -> {
                                        Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT).show();
                                    }).subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe();
                        }
                    }

                }, DeviceController::sendCrashlytics);
    }

    @Override
    public String getGpxUrl() {
        return gpxUrl;
    }

    @Override
    public void getLocalTrackInfo(String filePath) {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Throwable {
                // The unoptimized routes feed parseTrackInfo, while the optimized ones go to the
                // view.
                List<GPXRoute> optimizedRoutesTemp = GPXFileController.gpxParse(0, filePath);
                optimizedRoutes = GPXFileController.routeOptimization(optimizedRoutesTemp);
                trackInfo = GPXFileController.parseTrackInfo(filePath, optimizedRoutesTemp);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .andThen(Completable.fromAction(new Action() {
                    @Override
                    public void run() throws Throwable {
                        //新增之前判断getTrackInfos是否为null
                        if (Objects.equals(getTrackInfos, null)) {
                            // Created on first use. Later calls keep appending, so the list grows
                            // by one entry for each local parse.
                            getTrackInfos = new ArrayList<>();
                        }
                        // Appended before the view check, so the data is kept even when no view is
                        // attached.
                        getTrackInfos.add(trackInfo);


                        //判断view是否为空，为空不处理，不为空才处理
                        if (Objects.equals(getView(), null)) {
                            return;
                        }

                        getView().setGpxPreviewData(getTrackInfos);
                        // The Completable from setLocalGpx is subscribed here, so its work starts
                        // now.
                        getView().setLocalGpx(optimizedRoutes).subscribe();
                    }
        }))
        .subscribe(() -> {
        }, DeviceController::sendCrashlytics);
    }

    @Override
    public LineData getTimeLineData() {
        return timeLineData;
    }

    @Override
    public void getTrackInfo(String trackSerNo, Context context) {
        AuthorizationController.execute(context)
                .subscribe(token -> {
                    // Stored so clearCall can cancel it.
                    callGetTrackInfo = NormalRetrofit.getmInstance().getAPI()
                            .getTrackInfo(token, trackSerNo);
                    callGetTrackInfo.enqueue(new Callback<GetTrackInfoResponse>() {
                        @Override
                        public void onResponse(Call<GetTrackInfoResponse> call,
                                               Response<GetTrackInfoResponse> response) {
                            //判断getTrackInfos是否成功获取到数据
                            if (!Objects.equals(response, null) && response.isSuccessful()) {
                                //拿到getTrackInfos
                                getTrackInfos = response.body().getReturnMessage();

                                //判断view是否为空，为空不处理，不为空才处理
                                if (Objects.equals(getView(), null)) {
                                    return;
                                }

                                //显示从server获取到的资料
                                getView().setGpxPreviewData(getTrackInfos);

                                //取得gpx档案路径
                                Log.d(TAG, "onResponse: getTrackInfos.get(0).getGpxFileUrl(): " + getTrackInfos.get(0).getGpxFileUrl());
                                // Recorded only when a view is attached, because the early return
                                // above skips both this line and the download.
                                gpxUrl = getTrackInfos.get(0).getGpxFileUrl();

                                //取得gpxFile
                                getGpxFile(getTrackInfos.get(0).getGpxFileUrl(), context);
                            }
                        }

                        @Override
                        public void onFailure(Call<GetTrackInfoResponse> call, Throwable t) {
                            // Network failures and cancellations made through clearCall end here,
                            // and the view is not told.
                            DeviceController.sendCrashlytics(t);
                        }
                    });
                }, throwable -> {
                    throwable.printStackTrace();
                    DeviceController.sendCrashlytics(throwable);
                });
    }

    @Override
    public Single<List<GetTrackPhotosByTrack>> getTrackPhotoByTrack(Context context, String serNo) {
        //判断trackPhotoList是否已经初始化，没有的话要先初始化，不然加入资料时会产生NPE错误
        if (Objects.equals(trackPhotoList, null)) {
            trackPhotoList = new ArrayList<>();
        }

        // The returned Single does nothing until it is subscribed, and each subscription requests
        // the page at the current index.
        return AuthorizationController.executeNewThreadBySingle(context)
                .flatMap(new Function<String, SingleSource<Response<GetTrackPhotosByTrackResponse>>>() {
                    @Override
                    public SingleSource<Response<GetTrackPhotosByTrackResponse>> apply(String token) throws Throwable {

                        // 取得getTrackPhotosByTrackResponseCall
                        return NormalRetrofit.getmInstance().getAPI()
                                .getTrackPhotosByTrackRX(token, index, rows, serNo);
                    }
                })
                .flatMap(new Function<Response<GetTrackPhotosByTrackResponse>, SingleSource<List<GetTrackPhotosByTrack>>>() {
                    @Override
                    public SingleSource<List<GetTrackPhotosByTrack>> apply(Response<GetTrackPhotosByTrackResponse> getTrackPhotosByTrackResponseResponse) throws Throwable {
                        try {
                            // A failed response returns the list unchanged and leaves index as it
                            // was, so the next call asks for the same page again.
                            if (!getTrackPhotosByTrackResponseResponse.isSuccessful() || getTrackPhotosByTrackResponseResponse.code() != 200) {
                                return Single.just(trackPhotoList);
                            }

                            trackPhotoList.addAll(getTrackPhotosByTrackResponseResponse.body().getReturnMessage());
                            // Grows by rows even when the page is shorter. After two successful
                            // calls, index is 60 and the list holds both pages.
                            index += rows;
                            return Single.just(trackPhotoList);
                        } catch (Exception exception) {
                            DeviceController.sendCrashlytics(exception);
                            return Single.just(trackPhotoList);
                        }
                    }
                });
    }

    @Override
    public List<GetTrackPhotosByTrack> getTrackPhotoList() {
        // Null until getTrackPhotoByTrack has been called once.
        return trackPhotoList;
    }

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();

        // New LineData objects are made once for each presenter, and the setters below can replace
        // them later.
        distanceLineData = GPXFileController.createLineData();
        timeLineData = GPXFileController.createLineData();
    }

    @Override
    public void setDistanceLineData(LineData distanceLineData) {
        this.distanceLineData = distanceLineData;
    }

    @Override
    public void setTimeLineData(LineData timeLineData) {
        this.timeLineData = timeLineData;
    }

}

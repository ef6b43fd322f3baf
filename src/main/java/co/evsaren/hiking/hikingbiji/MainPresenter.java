/*
 * Presenter for the main screen's contract. It signs the user in from an API token, refreshes the
 * stored user profile, checks the server version and then shows banners, and fetches a default
 * photo frame. It also imports and downloads GPX tracks, keeps offline reference data in sync, and
 * uploads queued trail reports. Requests go through Retrofit, either as enqueued Calls whose
 * handles are kept for clearCall or as RxJava Singles. Results land in Realm, SharedPreferences,
 * files in app-private storage, or the attached view from getView(). Shared state is the eid
 * string, the cached banner list and the upload flag; getAppVersion leads into the banner fetch,
 * and checkOfflineDataStamp chains the private list fetchers and icon downloads.
 */
package co.evsaren.hiking.hikingbiji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import co.evsaren.hiking.hikingbiji.data.db.traildata.TrailDataDao;
import co.evsaren.hiking.hikingbiji.data.db.trailreport.TrailReportDao;
import co.evsaren.hiking.hikingbiji.data.db.trailreport.TrailReportEntity;
import co.evsaren.hiking.hikingbiji.data.db.trailreporttype.TrailReportTypeDao;
import co.evsaren.hiking.hikingbiji.data.db.userinfo.UserInfoDao;
import co.evsaren.hiking.hikingbiji.data.eventbus.GpxDownloadEvent;
import co.evsaren.hiking.hikingbiji.data.gps.LocationUpdatesService;
import co.evsaren.hiking.hikingbiji.data.sharedpreference.newsfilter.NewsFilterController;
import co.evsaren.hiking.hikingbiji.data.sharedpreference.eventfilter.EventFilterController;
import co.evsaren.hiking.hikingbiji.data.sharedpreference.reviewfilter.ReviewFilterController;
import co.evsaren.hiking.hikingbiji.data.sharedpreference.trailfilter.TrailFilterController;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController;
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GPXFileController;
import co.evsaren.hiking.hikingbiji.data.webService.GetFileRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.SendChangeSuccessResponse;
import co.evsaren.hiking.hikingbiji.data.webService.authenticationUser.AuthenticationUserResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getalltraildata.GetAllTrailData;
import co.evsaren.hiking.hikingbiji.data.webService.getalltraildata.GetAllTrailDataResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getappversion.GetAppVersionResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfo;
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getdatastamp.GetOfflineDataStamp;
import co.evsaren.hiking.hikingbiji.data.webService.getdatastamp.GetOfflineDataStampResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getdefaultframe.GetDefaultFrameResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getnewsfilterlist.GetNewsFilterList;
import co.evsaren.hiking.hikingbiji.data.webService.getnewsfilterlist.GetNewsFilterListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist.EventFilterList;
import co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist.EventFilterListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getreviewfilterlist.GetReviewFilterList;
import co.evsaren.hiking.hikingbiji.data.webService.getreviewfilterlist.GetReviewFilterListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.gettrackinfo.GetTrackInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.gettrailreporttype.GetTrailReportType;
import co.evsaren.hiking.hikingbiji.data.webService.gettrailreporttype.GetTrailReportTypeResponse;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;
import co.evsaren.hiking.hikingbiji.data.webService.savetrailreport.SaveTrailReportResponse;
import co.evsaren.hiking.hikingbiji.data.webService.trailfilterlist.TrailFilterList;
import co.evsaren.hiking.hikingbiji.data.webService.trailfilterlist.TrailFilterListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.userInfo.gson.UserInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.userInfo.retrofit.UserInfoRetrofit;
import co.evsaren.hiking.hikingbiji.ui.MainContract;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bound to a MainContract.View through BasePresenter. getView() can be null once the view
 * detaches, so several callbacks below check it before calling into the view.
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * Handles to enqueued Retrofit requests, kept so clearCall can cancel them. Each field holds
     * only the latest request of its kind, so starting the same request again replaces the
     * reference to the earlier one.
     */
    private Call<SaveTrailReportResponse> callSaveTrailReport;
    private Call<SendChangeSuccessResponse> callSendChangeSuccess;
    private Call<UserInfoResponse> callUserInfo;
    private Call<GetBannerInfoResponse> callGetBannerInfo;
    private Call<GetAppVersionResponse> callGetAppVersion;
    private Call<GetDefaultFrameResponse> callGetDefaultFrame;
    private Call<ResponseBody> callResponseBody;
    private Call<GetTrackInfoResponse> callGetTrackInfo;

    /**
     * Starts as an empty string and changes only through setEid. getUserInfo sends no request when
     * it is given an empty eid.
     */
    private String eid = "";
    /**
     * Set to true as soon as uploadTrailReport builds its Completable, and reset to false when the
     * upload action finishes or a single report's upload throws. Callers read it through
     * isTrailReportUpload().
     */
    private boolean isTrailReportUpload = false;

    /**
     * Banner list from the first non-empty banner response. Once set, getBannerInfo hands it
     * straight to the view and skips the network request.
     */
    private ArrayList<GetBannerInfo> getBannerInfos;

    /**
     * SharedPreferences file name and key under which getDefaultFrame records the URL of the last
     * saved frame. The next call compares the server URL against this value.
     */
    public static final String DEFAULT_PHOTO_IMAGE_INFO = "BijiNoteDefaultPhotoBackgroundImageInfo";
    public static final String DEFAULT_PHOTO_IMAGE = "BijiNoteDefaultPhotoBackgroundImage";

//--------------------------------------------------------------------------------------

    @Override
    public void clearCall() {
        // Cancels whichever of the seven checked requests has been started. A field that is still
        // null, because that request never ran, is skipped.
        if (!Objects.equals(callSaveTrailReport, null))
            callSaveTrailReport.cancel();
        if (!Objects.equals(callSendChangeSuccess, null))
            callSendChangeSuccess.cancel();
        if (!Objects.equals(callUserInfo, null))
            callUserInfo.cancel();
        if (!Objects.equals(callGetBannerInfo, null))
            callGetBannerInfo.cancel();
        if (!Objects.equals(callGetAppVersion, null))
            callGetAppVersion.cancel();
        if (!Objects.equals(callGetDefaultFrame, null))
            callGetDefaultFrame.cancel();
        if (!Objects.equals(callResponseBody, null))
            callResponseBody.cancel();
    }

    @Override
    public void setEid(Context context, String eid) {
        // The eid is stored before the two AuthorizationController registrations run with the same
        // context.
        this.eid = eid;
        AuthorizationController.registerNotificationToken(context);
        AuthorizationController.setUserGroup(context);
    }

    @Override
    public String getEid() {
        return this.eid;
    }

//--------------------------------------------------------------------------------------

    @SuppressLint("CheckResult")
    @Override
    public void getAuthenticationUser(Context context, final String api_token) {
        LogUtil.dd("MainPresenter getAuthenticationUser: ");
        // Builds the bearer form of the Authorization value, for example token "abc" becomes
        // "Bearer abc".
        String api_token_send = "Bearer " + api_token;
        NormalRetrofit.getmInstance().getAPI().authenticationUser(api_token_send).enqueue(new Callback<AuthenticationUserResponse>() {
            @Override
            public void onResponse(Call<AuthenticationUserResponse> call, Response<AuthenticationUserResponse> response) {
                // A non-200 error body is only logged. For such responses Retrofit leaves body()
                // null, so the next check ends the callback.
                if (response.code() != 200 && response.errorBody() != null) {
                    LogUtil.d("MainPresenter getAuthenticationUser onResponse ERROR:" + response.errorBody());
                }
                if (response.body() == null)
                    return;
                // A parsed return code of 0 is success. Any other value is only logged, and
                // nothing is stored.
                int returnCode = Integer.parseInt(response.body().getReturnCode());
                if (Objects.equals(returnCode, 0)) {
                    String eid = response.body().getReturnMessage().getEid();
                    String user_id = response.body().getReturnMessage().getUserId();
                    LogUtil.dd("MainPresenter getAuthenticationUser onResponse SUCCESS:" + eid + ":" + user_id);

                    // Saves eid and user id URL-encoded (a space becomes "+"), and clears the
                    // first-open flag. commit() writes synchronously, so the values are on disk
                    // before the activity restarts and reads them back.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
                    try {
                        sharedPreferences
                                .edit()
                                .putString("EID", URLEncoder.encode(eid, "UTF-8"))
                                .putString("USERID", URLEncoder.encode(user_id, "UTF-8"))
                                .putBoolean("FIRST_OPEN", false)
                                .commit();

                        // The restart happens only while a view is attached. Otherwise the
                        // credentials stay saved, but no reload occurs.
                        MainContract.View view = getView();
                        if (!Objects.equals(view, null)) {
                            LogUtil.dd("MainPresenter getAuthenticationUser 重新載入 MainActivity");
                            view.restartMainActivity();
                        }
                    } catch (UnsupportedEncodingException uee) {
                        LogUtil.d("MainPresenter getAuthenticationUser UnsupportedEncodingException:" + uee);
                    }
                } else
                    LogUtil.d("MainPresenter getAuthenticationUser onResponse FAIL:" + response.body().getReturnCode());
            }

            @Override
            public void onFailure(Call<AuthenticationUserResponse> call, Throwable t) {
                LogUtil.d("MainPresenter getAuthenticationUser onFailure Throwable:" + t);
            }
        });
    }

    @Override
    public void getUserInfo(String eid, String api_token) {
        // Returns without a request when either value is null or empty, so no callback or refresh
        // follows.
        if (Objects.equals(eid, null) || Objects.equals(api_token, null) || "".equals(eid) || "".equals(api_token)) {
            return;
        }
        callUserInfo = UserInfoRetrofit.getmInstance().getAPI().getUserInfo(eid, api_token, "1", "android");
        callUserInfo.enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                if (response.code() != 200 && response.errorBody() != null) {
                    DeviceController.sendCrashlytics(response.errorBody());
                }
                if (response.body() == null)
                    return;
                // Only the first entry of the returned user list is used, both in this log line
                // and in the store below.
                LogUtil.dd("MainPresenter UserInfoResponse: " + response.body().getUserInfos().get(0).getUserName());
                // The Realm write runs on an io thread. The Realm instance is opened and closed
                // inside the action because Realm instances belong to the thread that opened them.
                Completable.fromAction(() -> {
                    Realm realm = Realm.getDefaultInstance();
                    UserInfoDao userInfoDao = new UserInfoDao(realm);
                    // The user table holds a single row under the fixed key "0". When no rows
                    // exist yet the row is inserted, and when one exists it is overwritten.
                    int find_primary_key = userInfoDao.searchAll().size();
                    if (Objects.equals(find_primary_key, 0)) {
                        userInfoDao.insert("0", response.body().getUserInfos().get(0));
                        LogUtil.dd("MainPresenter realm.insert");
                    } else {
                        userInfoDao.update("0", response.body().getUserInfos().get(0));
                        LogUtil.dd("MainPresenter realm.update");
                    }
                    realm.close();
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .andThen(Completable.fromAction(() -> {
                            if (!Objects.equals(getView(), null))
                                getView().refreshUserAdapter();
                        }))
                        .subscribe();
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                DeviceController.sendCrashlytics(t);
                LogUtil.d("MainPresenter getUserInfo onFailure: " + t.getMessage());
            }
        });
    }

//--------------------------------------------------------------------------------------

    @Override
    public void recordBannerAnalytics(String eid, String ad_id, final String type) {
        // Sends a banner analytics record for the given ad id and type. The response body is
        // ignored, and only error bodies and failures are reported to Crashlytics.
        callSendChangeSuccess = NormalRetrofit.getmInstance().getAPI().recordBannerAnalytics(eid, ad_id, type, "1");
        callSendChangeSuccess.enqueue(new Callback<SendChangeSuccessResponse>() {
            @Override
            public void onResponse(Call<SendChangeSuccessResponse> call, Response<SendChangeSuccessResponse> response) {
                if (response.code() != 200 && response.errorBody() != null) {
                    DeviceController.sendCrashlytics(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<SendChangeSuccessResponse> call, Throwable t) {
                DeviceController.sendCrashlytics(t);
            }
        });
    }

    @Override
    public void getAppVersion(final String eid) {
        // The version result decides between the upgrade dialog and the banner fetch, so banners
        // are requested only through this path.
        callGetAppVersion = NormalRetrofit.getmInstance().getAPI().getAppVersion((eid), "android");
        callGetAppVersion.enqueue(new Callback<GetAppVersionResponse>() {
            @Override
            public void onResponse(Call<GetAppVersionResponse> call, Response<GetAppVersionResponse> response) {
                if (response.code() != 200 && response.errorBody() != null) {
                    DeviceController.sendCrashlytics(response.errorBody());
                }
                try {
                    // The whole check is skipped while LocationUpdatesService is running, so
                    // neither the upgrade dialog nor banners appear then.
                    if (!DeviceController.isServiceRunning(HikingBijiApplication.getInstance(), LocationUpdatesService.class)) {
                        // Compared against the fixed local value 286. For example, a server
                        // version "290" sets the upgrade flag and shows the dialog, while "286" or
                        // lower loads banners. A missing body or a non-numeric version throws and
                        // is caught and reported below.
                        int v = 286;
                        int new_version = Integer.parseInt(response.body().getReturnMessage().getVersion());
                        if (v < new_version) {
                            LogUtil.setUpgrade(true);
                            getView().showNewVersionDialog();
                        } else {
                            LogUtil.setUpgrade(false);
                            invokeGetBannerInfo(MainPresenter.this, eid);
                        }
                    }
                } catch (Exception e) {
                    DeviceController.sendCrashlytics(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetAppVersionResponse> call, Throwable t) {
                DeviceController.sendCrashlytics(t);
                LogUtil.d("MainPresenter getAppVersion onFailure: " + t.fillInStackTrace());
            }
        });
    }

    @Override
    public void getDefaultFrame(String eid, Context context, LifecycleOwner lifecycleOwner) {
        // Without a connection the method returns at once, leaving the saved frame and stored URL
        // as they were.
        if (!DeviceChecker.checkInternet(context))
            return;
        // There is no observeOn, so onSuccess runs on the io thread, where Glide's blocking
        // submit().get() and the file writes are allowed. AutoDispose drops the subscription at
        // ON_DESTROY.
        NormalRetrofit.getmInstance().getAPI().getDefaultFrame(eid)
                .subscribeOn(Schedulers.io())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DisposableSingleObserver<GetDefaultFrameResponse>() {
                    @Override
                    public void onSuccess(GetDefaultFrameResponse getDefaultFrameResponse) {
                        String imageUrl = getDefaultFrameResponse.getReturnMessage().getDefaultFrame();
                        LogUtil.dd("onResponse: imageUrl: " + imageUrl);
                        SharedPreferences infoSP = context.getSharedPreferences(DEFAULT_PHOTO_IMAGE_INFO, Context.MODE_PRIVATE);
                        String previousImage = infoSP.getString(DEFAULT_PHOTO_IMAGE, "");
                        LogUtil.dd("onResponse: previousImageUrl: " + previousImage);
                        File file = new File(context.getFilesDir(), "DefaultPhoto.jpg");
                        // Downloads only when the server URL differs from the stored one or
                        // DefaultPhoto.jpg is absent. For example, stored ".../a.jpg", returned
                        // ".../a.jpg" and the file present leaves everything as is.
                        if (!Objects.equals(imageUrl, previousImage) || !file.exists()) {
                            Bitmap imageBitmap = null;
                            try {
                                // Blocks until Glide delivers the full-size bitmap. On any failure
                                // the method returns before deleting files or updating the stored
                                // URL.
                                imageBitmap = Glide.with(context)
                                        .asBitmap()
                                        .load(imageUrl)
                                        .submit()
                                        .get();
                            } catch (Exception e) {
                                DeviceController.sendCrashlytics(e);
                                LogUtil.d("MainPresenter run: glide load new default frame fail");
                                return;
                            }

                            // The fixed-name file and the file named after the previously stored
                            // URL are both removed before the new image is written.
                            if (file.exists())
                                file.delete();

                            if (!Objects.equals(previousImage, null) && !Objects.equals(previousImage, "")) {
                                // The local file name is the URL's last path segment, for example
                                // "/frames/b.jpg" gives "b.jpg".
                                String previousFileName = previousImage.substring(previousImage.lastIndexOf("/") + 1);
                                File previousFile = new File(context.getFilesDir(), previousFileName);
                                if (previousFile.exists())
                                    previousFile.delete();
                            }

                            // The new frame is saved under its own URL's last segment in filesDir,
                            // next to where DefaultPhoto.jpg is checked.
                            File imageFile = new File(context.getFilesDir(), imageUrl.substring(imageUrl.lastIndexOf("/") + 1));
                            if (!imageFile.exists()) {
                                imageFile.getParentFile().mkdirs();
                            } else {
                                imageFile.delete();
                                imageFile.getParentFile().mkdirs();
                            }
                            LogUtil.dd("MainPresenter run: imageFile.path: " + imageFile.getAbsolutePath());
                            FileOutputStream out = null;
                            try {
                                out = new FileOutputStream(imageFile);
                                // Written as JPEG at quality 100. A FileNotFoundException is
                                // reported and the stream is closed in finally.
                                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            } catch (FileNotFoundException e) {
                                DeviceController.sendCrashlytics(e);
                                LogUtil.d("MainPresenter createTileFile: " + e);
                            } finally {
                                try {
                                    if (!Objects.equals(out, null))
                                        out.close();
                                } catch (IOException e) {
                                    DeviceController.sendCrashlytics(e);
                                    e.printStackTrace();
                                }
                            }

                            // The URL is recorded after the write attempt, so the next call
                            // compares against this image.
                            context.getSharedPreferences(MainPresenter.DEFAULT_PHOTO_IMAGE_INFO, Context.MODE_PRIVATE)
                                    .edit()
                                    .putString(DEFAULT_PHOTO_IMAGE, imageUrl)
                                    .commit();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DeviceController.sendCrashlytics(e);
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void getWebGpxInfo(String trailId, Context context) {
        LogUtil.dd("MainPresenter getWebGpxInfo: gpx_id: " + trailId);
        // Gets an API token first and then requests the track info with it. The first returned
        // entry's GPX URL goes to the view's importWebGpx.
        AuthorizationController.execute(context)
                .subscribe(api_token -> {
                    callGetTrackInfo = NormalRetrofit.getmInstance().getAPI().getTrackInfo(api_token, trailId);
                    callGetTrackInfo.enqueue(new Callback<GetTrackInfoResponse>() {
                        @Override
                        public void onResponse(Call<GetTrackInfoResponse> call, Response<GetTrackInfoResponse> response) {
                            if (response.code() != 200 && response.errorBody() != null) {
                                DeviceController.sendCrashlytics(response.errorBody());

                            }
                            // Only a successful response with an attached view reaches the view.
                            // Error bodies are reported just above.
                            if (!Objects.equals(response, null) && response.isSuccessful()) {
                                if (Objects.equals(getView(), null))
                                    return;
                                getView().importWebGpx(response.body().getReturnMessage().get(0).getGpxFileUrl());
                            }
                        }

                        @Override
                        public void onFailure(Call<GetTrackInfoResponse> call, Throwable t) {
                            DeviceController.sendCrashlytics(t);

                        }
                    });
                }, DeviceController::sendCrashlytics);
    }

    /**
     * Forwards to the private getBannerInfo on the given presenter. getAppVersion's callback calls
     * it with MainPresenter.this.
     */
    public static void invokeGetBannerInfo(MainPresenter mainPresenter, String eid) {
        mainPresenter.getBannerInfo(eid);
    }

    private void getBannerInfo(String eid) {
        // Cache hit: the stored list goes to the view and no request is made.
        if (!Objects.equals(getBannerInfos, null)) {
            getView().initAdDialog(getBannerInfos);
            return;
        }

        LogUtil.dd("MainPresenter getBannerInfo: getToken: " + eid);
        callGetBannerInfo = NormalRetrofit.getmInstance().getAPI().getBannerInfo(eid, "C1", "1");
        callGetBannerInfo.enqueue(new Callback<GetBannerInfoResponse>() {
            @Override
            public void onResponse(Call<GetBannerInfoResponse> call, Response<GetBannerInfoResponse> response) {
                // Only a non-empty list is cached and shown. An empty or missing list caches
                // nothing, so the next call requests again.
                if (response.isSuccessful() && !Objects.equals(response.body(), null) && !Objects.equals(response.body().getReturnMessage(), null) && !Objects.equals(response.body().getReturnMessage().size(), 0)) {
                    getBannerInfos = response.body().getReturnMessage();
                    getView().initAdDialog(response.body().getReturnMessage());
                    LogUtil.dd("MainPresenter refresh Home BannerInfo");
                } else if (response.code() != 200 && response.errorBody() != null) {
                    DeviceController.sendCrashlytics(response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<GetBannerInfoResponse> call, Throwable t) {
                DeviceController.sendCrashlytics(t);
                LogUtil.d("MainPresenter getBannerInfo onFailure: " + t.fillInStackTrace());
            }
        });

    }

//--------------------------------------------------------------------------------------

    @Override
    public void checkOfflineDataStamp(String token, Context context, LifecycleOwner lifecycleOwner) {
        // Keeps six offline data sets in step with the server: report types, the trail list, and
        // the trail, event, review and news filters. For each one it compares the server's stamp
        // with the copy stored in "BijiNoteOfflineDataStamp".
        LogUtil.dd("MainPresenter checkOfflineDataStamp: checkOfflineDataStamp");
        if (!DeviceChecker.checkInternet(context))
            return;
        LogUtil.dd("MainPresenter checkOfflineDataStamp: checkOfflineDataStamp2");
        // Without observeOn, onSuccess runs off the main thread. The six refresh chains started
        // inside it are subscribed independently and are not awaited.
        NormalRetrofit.getmInstance().getAPI().getOfflineDataStampRX(token)
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableSingleObserver<Response<GetOfflineDataStampResponse>>() {
                    @Override
                    public void onSuccess(Response<GetOfflineDataStampResponse> getOfflineDataStampResponseResponse) {
                        if (getOfflineDataStampResponseResponse.code() != 200 && getOfflineDataStampResponseResponse.errorBody() != null) {
                            DeviceController.sendCrashlytics(getOfflineDataStampResponseResponse.errorBody());
                        }
                        try {
                            int returnCode = getOfflineDataStampResponseResponse.code();
                            LogUtil.dd("MainPresenter onSuccess: code: " + returnCode);
                            // Any exception in this block, including a missing body, is caught by
                            // the outer catch and reported, and then no data set is refreshed.
                            final GetOfflineDataStamp getOfflineDataStamp = getOfflineDataStampResponseResponse.body().getReturnMessage();
                            final SharedPreferences sharedPreferences = context.getSharedPreferences("BijiNoteOfflineDataStamp", Context.MODE_PRIVATE);
                            String currentReportType = sharedPreferences.getString("report_type", "");
                            String currentTrailList = sharedPreferences.getString("trail_list", "");
                            String currentTrailFilter = sharedPreferences.getString("trail_filter_version", "");
                            String currentEventFilter = sharedPreferences.getString("event_filter_version", "");
                            String currentNewsFilter = sharedPreferences.getString("news_filter_version", "");
                            String currentReviewFilter = sharedPreferences.getString("review_filter_version", "");


                            LogUtil.dd("MainPresenter onResponse: getOfflineDataStamp.reportType: " + getOfflineDataStamp.getReportType());
                            LogUtil.dd("MainPresenter onResponse: getOfflineDataStamp.trailList: " + getOfflineDataStamp.getTrailList());
                            LogUtil.dd("MainPresenter onResponse: currentReportType: " + currentReportType);
                            LogUtil.dd("MainPresenter onResponse: currentTrailList: " + currentTrailList);

                            // This Realm is used only for the emptiness checks below and is closed
                            // at the end of the block. The success consumers open and close their
                            // own instances instead.
                            final Realm realm = Realm.getDefaultInstance();
                            TrailReportTypeDao trailReportTypeDao = new TrailReportTypeDao(realm);
                            // Refreshes when the stamp changed or the local table is empty. For
                            // example, stored "3" and server "4" refetches, and matching "4" with
                            // no rows refetches too.
                            if (!Objects.equals(currentReportType, getOfflineDataStamp.getReportType()) || trailReportTypeDao.searchAll().isEmpty()) {
                                invokeGetTrailReportTypeList(MainPresenter.this, token, context)
                                        .subscribe(getTrailReportTypes -> {
                                            Realm upDateReportTypeRealm = Realm.getDefaultInstance();
                                            TrailReportTypeDao reportTypeDao = new TrailReportTypeDao(upDateReportTypeRealm);
                                            int getTrailReportTypeSize = getTrailReportTypes.size();
                                            // An empty list, which getTrailReportTypeList also
                                            // emits after a non-200 reply, keeps the old rows. The
                                            // stamp below is saved in either case.
                                            if (!Objects.equals(getTrailReportTypeSize, 0)) {
                                                // Replaces the whole table and then reinserts each
                                                // type keyed by its type id.
                                                reportTypeDao.deleteAll();
                                                for (GetTrailReportType getTrailReportType : getTrailReportTypes) {
                                                    reportTypeDao.insert(getTrailReportType.getTypeId(), reportTypeDao.convertToEntity(getTrailReportType));
                                                    // Each report type's marker icon is fetched, and
                                                    // that fetch skips icons already saved on disk.
                                                    invokeDownloadPhotoMarkerIcon(MainPresenter.this, context, getTrailReportType.getType_marker());
                                                }
                                            }
                                            sharedPreferences.edit()
                                                    .putString("report_type", getOfflineDataStamp.getReportType()).commit();
                                            upDateReportTypeRealm.close();
                                        }, throwable -> {
                                            throwable.printStackTrace();
                                            DeviceController.sendCrashlytics(throwable);
                                        });
                            }

                            TrailDataDao trailDataDao = new TrailDataDao(realm);
                            if (!Objects.equals(currentTrailList, getOfflineDataStamp.getTrailList()) || trailDataDao.searchAll().isEmpty()) {
                                invokeGetAllTrailDataList(MainPresenter.this, token, context)
                                        .subscribe(getAllTrailDatas -> {
                                            // Same replace-all rule for trail data. An empty list
                                            // leaves the stored trails, while the trail-list stamp
                                            // is still recorded.
                                            if (getAllTrailDatas.size() > 0) {
                                                Realm allTrailDataRealm = Realm.getDefaultInstance();
                                                TrailDataDao trailDataDao1 = new TrailDataDao(allTrailDataRealm);
                                                trailDataDao1.deleteAll();
                                                for (GetAllTrailData getAllTrailData : getAllTrailDatas) {
                                                    trailDataDao1.insert(getAllTrailData.getTrailId(), trailDataDao1.convertToEntity(getAllTrailData));
                                                }
                                                allTrailDataRealm.close();
                                            }
                                            sharedPreferences.edit()
                                                    .putString("trail_list", getOfflineDataStamp.getTrailList()).commit();
                                        }, throwable -> {
                                            throwable.printStackTrace();
                                            DeviceController.sendCrashlytics(throwable);
                                        });
                            }

                            // A stored filter equal to a fresh TrailFilterList counts as missing.
                            // Unlike the event, review and news branches, the fetched filter is
                            // stored without a size check.
                            if (!Objects.equals(currentTrailFilter, getOfflineDataStamp.getTrail_filter()) || Objects.equals(TrailFilterController.get(context), new TrailFilterList())) {
                                invokeGetTrailFilterList(MainPresenter.this, token, context)
                                        .subscribe(getTrailFilterList -> {
                                            TrailFilterController.update(context, getTrailFilterList);
                                            sharedPreferences.edit()
                                                    .putString("trail_filter_version", getOfflineDataStamp.getTrail_filter()).commit();
                                        }, throwable -> {
                                            throwable.printStackTrace();
                                            DeviceController.sendCrashlytics(throwable);
                                        });
                            }

                            // Same rule for the event filter: one with no categories counts as missing.
                            if (!Objects.equals(currentEventFilter, getOfflineDataStamp.getEvent_filter()) || EventFilterController.get(context).getCategories().isEmpty()) {
                                invokeGetEventFilterList(MainPresenter.this, token, context)
                                        .subscribe(getEventFilterList -> {
                                            // Only a list with categories replaces the stored
                                            // filter. The version stamp is written either way.
                                            if (getEventFilterList.getCategories().size() > 0)
                                                EventFilterController.update(context, getEventFilterList);
                                            sharedPreferences.edit()
                                                    .putString("event_filter_version", getOfflineDataStamp.getEvent_filter()).commit();
                                        }, throwable -> {
                                            throwable.printStackTrace();
                                            DeviceController.sendCrashlytics(throwable);
                                        });
                            }

                            // Refetches when the stamp changed or the stored review filter has no
                            // labels. Only a non-empty result replaces it.
                            if (!Objects.equals(currentReviewFilter, getOfflineDataStamp.getReview_filter()) || ReviewFilterController.get(context).getLabelList().size() == 0) {
                                invokeGetReviewFilterList(MainPresenter.this, token, context)
                                        .subscribe(getReviewFilterList -> {
                                            if (getReviewFilterList.getLabelList().size() > 0)
                                                ReviewFilterController.update(context, getReviewFilterList);
                                            sharedPreferences.edit()
                                                    .putString("review_filter_version", getOfflineDataStamp.getReview_filter()).commit();
                                        }, throwable -> {
                                            throwable.printStackTrace();
                                            DeviceController.sendCrashlytics(throwable);
                                        });
                            }


                            // Same rule for news. NewsFilterUpdateConsumer does the conditional
                            // update and writes the news stamp.
                            if (!Objects.equals(currentNewsFilter, getOfflineDataStamp.getNews_filter()) || NewsFilterController.get(context).getLabelList().size() == 0) {
                                invokeGetNewsFilterList(MainPresenter.this, token, context)
                                        .subscribe(new NewsFilterUpdateConsumer(context, sharedPreferences, getOfflineDataStamp), throwable -> {
                                            throwable.printStackTrace();
                                            DeviceController.sendCrashlytics(throwable);
                                        });
                            }

                            // Closing here does not wait for the refresh chains above; those
                            // chains use their own Realm instances.
                            realm.close();
                        } catch (Exception e) {
                            DeviceController.sendCrashlytics(e);
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        DeviceController.sendCrashlytics(e);
                        e.printStackTrace();
                    }
                });

    }

    public static Single<List<GetTrailReportType>> invokeGetTrailReportTypeList(MainPresenter mainPresenter, String token, Context context) {
        return mainPresenter.getTrailReportTypeList(token, context);
    }

    /**
     * A 200 reply maps to the returned list. Any other status is reported and turned into an empty
     * list rather than an error. Network exceptions still reach the subscriber's error consumer.
     */
    private Single<List<GetTrailReportType>> getTrailReportTypeList(String token, Context context){
        return NormalRetrofit.getmInstance().getAPI().getTrailReportTypeRX(token)
                .flatMap(new Function<Response<GetTrailReportTypeResponse>, Single<List<GetTrailReportType>>>() {
                    @NonNull
                    @Override
                    public Single<List<GetTrailReportType>> apply(@io.reactivex.rxjava3.annotations.NonNull Response<GetTrailReportTypeResponse> getTrailReportTypeResponseResponse) {
                        if (getTrailReportTypeResponseResponse.isSuccessful()&&getTrailReportTypeResponseResponse.code()==200){
                            return Single.just(getTrailReportTypeResponseResponse.body().getReturnMessage());
                        }else {
                            if (getTrailReportTypeResponseResponse.code() != 200 && getTrailReportTypeResponseResponse.errorBody() != null) {
                                DeviceController.sendCrashlytics(getTrailReportTypeResponseResponse.errorBody());
                            }
                        return Single.just(new ArrayList<>());
                    }}
                });
    }

    public static Single<List<GetAllTrailData>> invokeGetAllTrailDataList(MainPresenter mainPresenter, String token, Context context) {
        return mainPresenter.getAllTrailDataList(token, context);
    }

    /**
     * Same mapping for trail data. A non-200 reply becomes an empty list, which
     * checkOfflineDataStamp treats as no new data while still saving the stamp.
     */
    private Single<List<GetAllTrailData>> getAllTrailDataList(String token, Context context) {
        return NormalRetrofit.getmInstance().getAPI().getAllTrailDataRX(token)
                .flatMap(new Function<Response<GetAllTrailDataResponse>, Single<List<GetAllTrailData>>>() {
                    @Override
                    public Single<List<GetAllTrailData>> apply(Response<GetAllTrailDataResponse> getAllTrailDataResponseResponse) {
                        if (getAllTrailDataResponseResponse.isSuccessful()&&getAllTrailDataResponseResponse.code()==200){
                            return Single.just(getAllTrailDataResponseResponse.body().getReturnMessage());
                        }else if (getAllTrailDataResponseResponse.code() != 200 && getAllTrailDataResponseResponse.errorBody() != null) {
                                DeviceController.sendCrashlytics(getAllTrailDataResponseResponse.errorBody());
                            }
                        return Single.just(new ArrayList<>());
                    }
                });

    }

    public static Single<TrailFilterList> invokeGetTrailFilterList(MainPresenter mainPresenter, String token, Context context) {
        return mainPresenter.getTrailFilterList(token, context);
    }

    /**
     * A non-200 reply becomes a fresh TrailFilterList. That is the same value
     * checkOfflineDataStamp treats as missing, so the next sync tries again.
     */
    private Single<TrailFilterList> getTrailFilterList(String token, Context context) {
        return NormalRetrofit.getmInstance().getAPI().getTrailFilterListRX(token, "1")
                .flatMap(new Function<Response<TrailFilterListResponse>, Single<TrailFilterList>>() {
                    @Override
                    public Single<TrailFilterList> apply(Response<TrailFilterListResponse> trailFilterListResponseResponse) {
                       if (trailFilterListResponseResponse.isSuccessful()&&trailFilterListResponseResponse.code()==200){
                           return Single.just(trailFilterListResponseResponse.body().getReturn_msg());
                       }else {
                           if (trailFilterListResponseResponse.code() != 200 && trailFilterListResponseResponse.errorBody() != null) {
                               DeviceController.sendCrashlytics(trailFilterListResponseResponse.errorBody());
                           }
                           return Single.just(new TrailFilterList());
                       }
                    }
                });

    }



    public static Single<EventFilterList> invokeGetEventFilterList(MainPresenter mainPresenter, String token, Context context) {
        return mainPresenter.getEventFilterList(token, context);
    }

    /**
     * Same mapping. Anything other than 200 yields a filter with no categories.
     */
    private Single<EventFilterList> getEventFilterList(String token, Context context) {
        return NormalRetrofit.getmInstance().getAPI().getEventFilterListRX(token)
                .flatMap(new Function<Response<EventFilterListResponse>, Single<EventFilterList>>() {
                    @Override
                    public Single<EventFilterList> apply(Response<EventFilterListResponse> eventFilterListResponse) {
                       if (eventFilterListResponse.isSuccessful()&&eventFilterListResponse.code()==200){
                           return Single.just(eventFilterListResponse.body().getReturnMessage());
                       }else {
                           if (eventFilterListResponse.code() != 200 && eventFilterListResponse.errorBody() != null) {
                               DeviceController.sendCrashlytics(eventFilterListResponse.errorBody());
                           }
                           return Single.just(new EventFilterList());
                       }
                    }
                });

    }

    public static Single<GetReviewFilterList> invokeGetReviewFilterList(MainPresenter mainPresenter, String token, Context context) {
        return mainPresenter.getReviewFilterList(token, context);
    }

    /**
     * A non-200 reply becomes a review filter with an empty label list. The caller's size check
     * then keeps the stored filter.
     */
    private Single<GetReviewFilterList> getReviewFilterList(String token, Context context) {
        return NormalRetrofit.getmInstance().getAPI().getReviewFilterListRX(token)
                .flatMap(new Function<Response<GetReviewFilterListResponse>, Single<GetReviewFilterList>>() {
                    @Override
                    public Single<GetReviewFilterList> apply(Response<GetReviewFilterListResponse> getReviewFilterListResponse) {
                       if (getReviewFilterListResponse.isSuccessful()&&getReviewFilterListResponse.code()==200){
                           return Single.just(getReviewFilterListResponse.body().getReturnMessage());
                       }else {
                           if (getReviewFilterListResponse.code() != 200 && getReviewFilterListResponse.errorBody() != null) {
                               DeviceController.sendCrashlytics(getReviewFilterListResponse.errorBody());
                           }
                           return Single.just(new GetReviewFilterList(new ArrayList<>()));
                       }
                    }
                });

    }

    public static Single<GetNewsFilterList> invokeGetNewsFilterList(MainPresenter mainPresenter, String token, Context context) {
        return mainPresenter.getNewsFilterList(token, context);
    }

    /**
     * A non-200 reply becomes a news filter with an empty label list. NewsFilterUpdateConsumer
     * then leaves the stored filter alone.
     */
    private Single<GetNewsFilterList> getNewsFilterList(String token, Context context) {
        return NormalRetrofit.getmInstance().getAPI().getNewsFilterListRX(token)
                .flatMap(new Function<Response<GetNewsFilterListResponse>, Single<GetNewsFilterList>>() {
                    @Override
                    public Single<GetNewsFilterList> apply(Response<GetNewsFilterListResponse> getNewsFilterListResponse) {
                       if (getNewsFilterListResponse.isSuccessful()&&getNewsFilterListResponse.code()==200){
                           return Single.just(getNewsFilterListResponse.body().getReturnMessage());
                       }else {
                           if (getNewsFilterListResponse.code() != 200 && getNewsFilterListResponse.errorBody() != null) {
                               DeviceController.sendCrashlytics(getNewsFilterListResponse.errorBody());
                           }
                           return Single.just(new GetNewsFilterList(new ArrayList<>()));
                       }
                    }
                });

    }

    /**
     * 下載健行圖標
     */
    public static void invokeDownloadPhotoMarkerIcon(MainPresenter mainPresenter, Context context, String report_url) {
        mainPresenter.downloadPhotoMarkerIcon(context, report_url);
    }

    /**
     * Flowable.just(0) is subscribed without a scheduler, so the body runs synchronously on the
     * caller's thread. It includes Glide's blocking get().
     */
    private void downloadPhotoMarkerIcon(Context context, String report_url) {
        Flowable.just(0)
                .onBackpressureBuffer()
                .subscribe(integer -> {
                    ContextWrapper cw = new ContextWrapper(context);
                    // Icons live in the app-private "report_icon" directory, named by the URL's
                    // last segment. An icon already saved under that name is never downloaded
                    // again.
                    File imageFile = cw.getDir("report_icon", Context.MODE_PRIVATE);
                    // For example, "icons/type/rain.png" gives the file name "rain.png".
                    String[] report_url_lastPathSegment = report_url.split("/");
                    File iconFile = new File(imageFile, report_url_lastPathSegment[report_url_lastPathSegment.length - 1]);
                    if (!iconFile.exists()) {
                        // Glide loads the image at 100 by 100 and blocks until done. The icon is
                        // then saved as PNG at quality 100.
                        Bitmap image_bitmap = Glide.with(context)
                                .asBitmap()
                                .load(report_url)
                                .submit(100, 100)
                                .get();
                        FileOutputStream out = null;
                        try {
                            out = new FileOutputStream(iconFile.getPath());
                            image_bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        } catch (Exception e) {
                            DeviceController.sendCrashlytics(e);
                            e.printStackTrace();
                        } finally {
                            try {
                                if (out != null)
                                    out.close();
                            } catch (IOException ioe) {
                                DeviceController.sendCrashlytics(ioe);
                                ioe.printStackTrace();
                            }
                        }
                    }
                }, throwable -> {
                    DeviceController.sendCrashlytics(throwable);
                    Completable.fromAction(() -> {
                        // Toast must be shown on the main thread. subscribeOn(mainThread) runs the
                        // action there.
                        Toast.makeText(context, context.getString(R.string.error_occurred_please_try_later), Toast.LENGTH_SHORT).show();
                    })
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe();
                });
    }

//--------------------------------------------------------------------------------------

    @Override
    public void downloadGpxFile(LifecycleOwner lifecycleOwner, @Nullable String trail_id, String trail_name, String gpx_name, Context context, int type) {
        // The token lookup is tied to the owner's lifecycle and disposed at ON_DESTROY. The file
        // request then uses only the last path segment of gpx_name, for example "files/gpx/t1.gpx"
        // requests "t1.gpx".
        AuthorizationController.execute(context).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(api_token -> {
                    GetFileRetrofit.GetFileService getFileService = GetFileRetrofit.getmInstance().getAPI();
                    LogUtil.dd("MainPresenter webGpxUrl.substring(39): " + gpx_name.substring(gpx_name.lastIndexOf("/") + 1));
                    String[] gpx_url_lastPath = gpx_name.split("/");
                    LogUtil.dd("MainPresenter getWebGpxFile: gpx_url_lastPath: " + gpx_url_lastPath[gpx_url_lastPath.length - 1]);
                    callResponseBody = getFileService.getGpxFile(gpx_url_lastPath[gpx_url_lastPath.length - 1]);

                    callResponseBody.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                            if (!Objects.equals(response.errorBody(), null) && response.code() != 200) {
                                DeviceController.sendCrashlytics(response.errorBody());
                            }
                            // Reading the body and saving the GPX happen on an io thread. An
                            // exception, such as a missing body, is only printed, and then no
                            // toast or event follows.
                            Completable.fromAction(() -> {
                                try {
                                    boolean isSuccess = GPXFileController.saveGpxFile(trail_id, trail_name, response.body().string(), type);
                                    // The completion toast appears only when the save succeeded
                                    // and a view is attached. It is posted to the main thread.
                                    if (isSuccess && !Objects.equals(getView(), null)) {
                                        Completable.fromAction(new Action() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(context, trail_name + " " + context.getString(R.string.download_completed), Toast.LENGTH_SHORT).show();
                                            }
                                        })
                                                .subscribeOn(AndroidSchedulers.mainThread())
                                                .subscribe();
                                    }
                                    // The event with code 1 is posted after every save attempt
                                    // that did not throw, whether saveGpxFile returned true or
                                    // false.
                                    GpxDownloadEvent event = new GpxDownloadEvent();
                                    event.setEventCode(1);
                                    EventBus.getDefault().post(event);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            })
                                    .subscribeOn(Schedulers.io())
                                    .subscribe();
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeviceController.sendCrashlytics(t);
                            LogUtil.d("MainPresenter " + t.getMessage());
                        }
                    });
                }, DeviceController::sendCrashlytics);
    }

//--------------------------------------------------------------------------------------

    @Override
    public boolean isTrailReportUpload() {
        return isTrailReportUpload;
    }

    @Override
    public Completable uploadTrailReport(final Context context, final String api_token_send) {
        LogUtil.dd("uploadTrailReport: execute");
        // The flag is set when the Completable is built, not when it is subscribed. The caller
        // chooses the scheduler, and because call.execute() blocks, the action cannot run on the
        // main thread.
        this.isTrailReportUpload = true;
        return Completable.fromAction(new Action() {
            @Override
            public void run() {
                // Reports are read from Realm inside the action, on the subscriber's thread, and
                // uploaded one at a time in stored order.
                Realm upload_realm = Realm.getDefaultInstance();
                TrailReportDao upload_report_dao = new TrailReportDao(upload_realm);

                RealmResults<TrailReportEntity> result = upload_report_dao.searchAll();
                LogUtil.dd("run: result.isEmpty(): " + result.isEmpty());
                if (!result.isEmpty()) {
                    // The label lets the inner photo loop abandon the current report and move on
                    // to the next one.
                    reportLoop:
                    for (TrailReportEntity entity : result) {
                        Call<SaveTrailReportResponse> call;
                        LogUtil.dd("run: upload start entity id: " + entity.getId());
                        // Retrofit Request Service
                        NormalRetrofit.NormalDataService service = NormalRetrofit.getmInstance().getAPI();

                        //parts = files
                        ArrayList<MultipartBody.Part> parts = new ArrayList<>();

                        // make multipart photos
                        if (entity.getPhotos().isEmpty()) {
                            // A report with no photos is only logged to Crashlytics, and it is
                            // still uploaded with an empty photo list.
                            FirebaseCrashlytics mCrashlytics = FirebaseCrashlytics.getInstance();
                            mCrashlytics.log("回報沒有任何照片");
                            mCrashlytics.recordException(new Exception());
                        }
                        for (String photo_path : entity.getPhotos()) {
                            File photo_file = new File(photo_path);
                            // A missing photo file deletes the stored report row, and that report
                            // is skipped.
                            if (!photo_file.exists()) {
                                FirebaseCrashlytics mCrashlytics = FirebaseCrashlytics.getInstance();
                                mCrashlytics.log("照片不存在 filePath: " + photo_path);
                                mCrashlytics.recordException(new Exception());
                                upload_report_dao.deleteByPrimaryKey(entity.getId());
                                continue reportLoop;
                            }
                            LogUtil.dd("run: photo_path: " + photo_path);
                            // The MIME type comes from the text after the last dot, for example
                            // "/r/p1.jpg" gives "image/jpg".
                            String[] filetype = photo_path.split("\\.");
                            RequestBody photo_body = RequestBody.create(MediaType.parse("image/" + filetype[filetype.length - 1]), photo_file);
                            MultipartBody.Part photo = MultipartBody.Part.createFormData("photos[]", photo_file.getName(), photo_body);
                            parts.add(photo);
                        }


                        //request
                        if (Objects.equals(entity.getLat(), null) || Objects.equals(entity.getLng(), null)) {
                            call = service.saveTrailReport(
                                    api_token_send,
                                    RequestBody.create(MediaType.parse("application/octet-stream"), entity.getEid()),
                                    RequestBody.create(MediaType.parse("application/octet-stream"), entity.getType_id()),
                                    RequestBody.create(MediaType.parse("application/octet-stream"), entity.getTrail_id()),
                                    RequestBody.create(MediaType.parse("application/octet-stream"), entity.getTrail_name()),
                                    RequestBody.create(MediaType.parse("application/octet-stream"), entity.getContent()),
                                    parts,
                                    RequestBody.create(MediaType.parse("application/octet-stream"), entity.getCreate_time()));
                        } else {
                            call = service.saveTrailReport(
                                    api_token_send,
                                    RequestBody.create(MediaType.parse("application/octet-stream"), entity.getEid()),
                                    RequestBody.create(MediaType.parse("application/octet-stream"), entity.getType_id()),
                                    RequestBody.create(MediaType.parse("application/octet-stream"), entity.getTrail_id()),
                                    RequestBody.create(MediaType.parse("application/octet-stream"), entity.getTrail_name()),
                                    RequestBody.create(MediaType.parse("application/octet-stream"), entity.getContent()),
                                    parts,
                                    RequestBody.create(MediaType.parse("application/octet-stream"), entity.getLat()),
                                    RequestBody.create(MediaType.parse("application/octet-stream"), entity.getLng()),
                                    RequestBody.create(MediaType.parse("application/octet-stream"), entity.getCreate_time()));
                        }
                        try {
                            // A synchronous call, so the next report starts only after this one
                            // returns.
                            Response<SaveTrailReportResponse> response = call.execute();
                            LogUtil.dd("run: upload end entity id: " + entity.getId());
                            if (response.isSuccessful()) {
                                LogUtil.dd("run: upload trail report succeed");
                                // delete photos
                                for (String photo_path : entity.getPhotos()) {
                                    String photo_temp_path = FileController.getReportTempDir(context);
                                    if (photo_path.contains(photo_temp_path)) {
                                        FileController.deleteFileByPath(photo_path);
                                        LogUtil.dd("run: photo file deleted");
                                    }
                                }

                                // The row is removed only after a successful upload. When no rows
                                // remain, the whole temp directory is deleted.
                                upload_report_dao.deleteByPrimaryKey(entity.getId());
                                if (upload_report_dao.searchAll().isEmpty()) {
                                    FileController.deleteDir(new File(FileController.getReportTempDir(context)));
                                }
                            } else {
                                // On an unsuccessful status the row stays stored, so the next call
                                // uploads it again.
                                if (response.code() != 200 && response.errorBody() != null) {
                                    DeviceController.sendCrashlytics(response.errorBody());

                                }
                            }
                        } catch (Exception e) {
                            DeviceController.sendCrashlytics(e);
                            LogUtil.d("run: Exception: " + e.fillInStackTrace());
                            // An exception clears the flag, but the loop goes on with the next
                            // report. The flag is cleared again after the loop.
                            isTrailReportUpload = false;
                        }
                    }
                }
                upload_realm.close();

                isTrailReportUpload = false;
            }
        });
    }
}

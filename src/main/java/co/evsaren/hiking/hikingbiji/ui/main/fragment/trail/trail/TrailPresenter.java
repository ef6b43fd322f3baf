/*
 * Holds the trail screen's data, fetches it, and decides when to reuse it. Three lists (new
 * trails, theme trails and banners) and the filter list are kept in fields. Each public getter
 * that takes a Context and an int type either returns the cached data or resets it and calls a
 * private refresh method. A refresh method returns the cache unchanged when offline; otherwise it
 * waits for AuthorizationController's string, sends the request and merges the body into the
 * field. The filter values city, cityName, time, level and type are static, so every instance
 * shares them, and getTrailInfo opens the detail activity once the fragment is attached.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.sharedpreference.trailfilter.TrailFilterController;
import co.evsaren.hiking.hikingbiji.data.util.MinevelUtil;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.getTrailInfo.GetTrailInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfo;
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;
import co.evsaren.hiking.hikingbiji.data.webService.trailfilterlist.TrailFilterList;
import co.evsaren.hiking.hikingbiji.data.webService.trailfilterlist.TrailFilterListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.traillist.gson.TrailList;
import co.evsaren.hiking.hikingbiji.data.webService.traillist.gson.TrailListReponse;
import co.evsaren.hiking.hikingbiji.data.webService.traillist.retrofit.TrailListRetrofit;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.trailcontent.TrailContentActivityKt;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 路線 Presenter
 */
public class TrailPresenter extends BasePresenter<TrailContract.View> implements TrailContract.Presenter {
    private static final String TAG = "TrailPresenter";
    private String trail_id, tp_id;
    /**
     * These are static, so every presenter instance reads and writes the same filter values, and
     * an empty string means the filter is unset. The list request sends city, while cityName goes
     * only to the search log.
     */
    public static String city, cityName, time, level, type;
    private String keyword;
    /**
     * Page size for both trail and theme paging. Each "more" request moves the offset by this
     * much, so pages start at 0, 15, 30 and so on.
     */
    private static final int rows = 15;
    private Call<GetTrailInfoResponse> callGetTrailInfo;
    private AlertDialog progressDialog;
    private ArrayList<TrailList> trailLists;
    private TrailFilterList trailFilterList = null;
    private Call call;
    private Call<TrailFilterListResponse> callTrailFilterList;
    private String eid;
    private Call<TrailListReponse> callTrailList;
    private Call<TrailListReponse> getTrailFromThemeResponseCall;
    private boolean getListEnd = false, getBannerEnd = false, canLoad = true;
    /**
     * Offset for trail list paging. Theme list paging keeps its own offset in themeIndex.
     */
    private int index = 0;
    /**
     * Reset to 0 whenever the theme list is cleared for a fresh start.
     */
    private int themeIndex = 0;
    private boolean isSearchViewClicked = false;
    /**
     * These lists are created in onPresenterCreated, which must run before the list and banner
     * getters, because those call size() and clear() on them.
     */
    private List<GetBannerInfo> getBannerInfoList;
    private List<TrailList> getTrailFromThemeList;
    private Call<GetBannerInfoResponse> callGetBannerInfo;
    /**
     * Kept so that onDestroy can stop the wait started in getTrailInfo.
     */
    private Disposable trailInfoDisposable;

    @Override
    public void onPresenterCreated() {
        // The static filters are reset below too, so creating a new presenter also clears filters
        // that any other instance set.
        super.onPresenterCreated();
        // 初始化訪問主題列表數據
        getTrailFromThemeList = new ArrayList<>();
        // 初始化新路線列表數據
        trailLists = new ArrayList<>();
        // 初始化廣告列表數據
        getBannerInfoList = new ArrayList<>();

        // 重設搜尋關鍵字
        keyword = "";
        // 重設篩選縣市
        city = "";
        cityName = "";
        // 重設騎乘時間
        time = "";
        // 重設路線難度
        level = "";
        // 重設路線類型
        type = "";
    }

    @Override
    public void setEid(String eid) {
        this.eid = eid;
    }

    @Override
    public String getEid() {
        return eid;
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    /**
     * 取得路線路線篩選清單
     * @param context Context
     * @return TrailFilterList
     */
    private Single<TrailFilterList> refreshTrailFilterList(Context context) {
        // 建立資料請求
        NormalRetrofit.NormalDataService service = NormalRetrofit.getmInstance().getAPI();

        // 沒有網路
        if(!DeviceChecker.checkInternet(context))
        {
            // 檢查路線篩選清單是否為空
            if(Objects.equals(trailFilterList, null))
                trailFilterList = new TrailFilterList();
            // Even offline the caller gets a non-null value: an empty TrailFilterList when nothing
            // is cached.
            return Single.just(trailFilterList);
        }

        // 取得路線路線篩選清單
        return AuthorizationController.executeNewThreadBySingle(context)
                .flatMap(new Function<String, Single<Response<TrailFilterListResponse>>>() {
                    @Override
                    public Single<Response<TrailFilterListResponse>> apply(String s) {
                        // This runs only after AuthorizationController emits, and its string is
                        // passed as the first argument of the request.
                        return service.getTrailFilterListRX(s, "1");
                    }
                })
                .flatMap(new Function<Response<TrailFilterListResponse>, Single<TrailFilterList>>() {
                    @Override
                    public Single<TrailFilterList> apply(Response<TrailFilterListResponse> response) {
                        // 成功
                        if(response.isSuccessful() && response.code() == 200)
                            trailFilterList = response.body().getReturn_msg();
                        else if(response.code() != 200 && response.errorBody() != null)
                            // 錯誤回報
                            DeviceController.sendCrashlytics(response.errorBody());

                        // 如果清單為空
                        if(Objects.equals(trailFilterList, null))
                            // 建立篩選清單物件
                            trailFilterList = new TrailFilterList();

                        // This never emits null. A failed response, or a body whose return_msg is
                        // null, falls back to a new empty TrailFilterList; because the public
                        // getter nulls the cache before refreshing, a failure yields an empty list
                        // rather than an old one.
                        return Single.just(trailFilterList);
                    }
                });
    }

    /**
     * 取得路線路線篩選清單
     * @param context Context
     * @return TrailFilterList
     */
    @Override
    public TrailFilterList getTrailFilterList(Context context) {
        // Storage is read only while nothing is cached. Once a fetch or an earlier load has set
        // the field, that value comes back without reading storage.
        if(Objects.equals(trailFilterList, null))
            trailFilterList = TrailFilterController.get(context);

        return trailFilterList;
    }

    /**
     * 取得路線路線篩選清單
     * @param context Context
     * @param type 是否為重新整理
     * @return TrailFilterList
     */
    @Override
    public Single<TrailFilterList> getTrailFilterList(Context context, int type) {
        // 如果為重新整理、路線清單為空
        if(type == 1)
        {
            // Type 1 drops the cache first, so when offline or on failure the refresh yields an
            // empty list instead of stale data.
            trailFilterList = null;
            return refreshTrailFilterList(context);
        }
        else if(getTrailFromThemeList.size() <= 0 && type != 3)
        {
            trailFilterList = null;
            return refreshTrailFilterList(context);
        }

        // 回傳路線篩選清單
        if(Objects.equals(trailFilterList, null))
            return refreshTrailFilterList(context);
        // This is reached only when a cached list exists and neither branch above forced a
        // refetch.
        return Single.just(trailFilterList);
    }

    /**
     * 重設輸入之搜尋資料
     */
    @Override
    public void clearFilterData() {
        // Clears the keyword and the shared static filters, after which isFilterEmpty returns
        // true. The cached lists are not touched.
        keyword = "";
        city = "";
        cityName = "";
        time = "";
        level = "";
        type = "";
        Log.d(TAG, "refreshTrailList: keyword: " + keyword);
        Log.d(TAG, "refreshTrailList: city: " + city);
        Log.d(TAG, "refreshTrailList: time: " + time);
        Log.d(TAG, "refreshTrailList: level: " + level);
        Log.d(TAG, "refreshTrailList: type: " + type);
    }

    @Override
    public boolean isFilterEmpty() {
        // Objects.equals treats a null field as set, which makes the result false. cityName is not
        // part of this check.
        boolean isEmpty = Objects.equals(keyword, "") &&
                Objects.equals(city, "") &&
                Objects.equals(time, "") &&
                Objects.equals(level, "") &&
                Objects.equals(type, "");
        return isEmpty;
    }

    /**
     * 取得訪問主題列表
     * @param context Context
     * @param tpId 取得主題ID
     * @return List<TrailList>
     */
    private Single<List<TrailList>> refreshGetTrailFromThemeList(Context context, final String tpId) {
        // 建立資料請求
        NormalRetrofit.NormalDataService service = NormalRetrofit.getmInstance().getAPI();

        // Offline returns the current list unchanged. For "more" the caller advances themeIndex
        // only when online, so no page is skipped.
        if(!DeviceChecker.checkInternet(context))
            return Single.just(getTrailFromThemeList);

        // 取得訪問主題列表
        return AuthorizationController.executeNewThreadBySingle(context)
                .flatMap(new Function<String, Single<Response<TrailListReponse>>>() {
                    @Override
                    public Single<Response<TrailListReponse>> apply(String s) {
                        // themeIndex and eid are read here, when the request is built at
                        // subscription, not when the refresh method was called.
                        return service.getTrailFromThemeRX(s, tpId, eid, themeIndex, rows);
                    }
                })
                .flatMap(new Function<Response<TrailListReponse>, Single<List<TrailList>>>() {
                    // The page is appended rather than replaced, so paging accumulates: after the
                    // pages at offsets 0 and 15 the list holds up to 30 entries. Callers clear the
                    // list when starting over.
                    @Override
                    public Single<List<TrailList>> apply(Response<TrailListReponse> response) {
                        // 如果清單為空
                        if(Objects.equals(getTrailFromThemeList, null))
                            // 建立清單物件
                            getTrailFromThemeList = new ArrayList<TrailList>();

                        // 成功
                        if(response.isSuccessful() && response.code() == 200)
                        {
                            // 加入清單
                            getTrailFromThemeList.addAll(response.body().getReturnMessage());
                            // tp_id is recorded only after a successful fetch, so the
                            // return-to-page shortcut reuses the list only for the theme that
                            // actually loaded.
                            tp_id = tpId;
                        }
                        else if(response.code() != 200 && response.errorBody() != null)
                        {
                            // 錯誤回報
                            DeviceController.sendCrashlytics(response.errorBody());
                        }
                        // The same list object is emitted each time, so anyone holding an earlier
                        // result also sees later pages appended to it.
                        return Single.just(getTrailFromThemeList);
                    }
                });
    }

    /**
     * 取得訪問主題列表
     * @return List<TrailList>
     */
    @Override
    public List<TrailList> getGetTrailFromThemeList() {
        // Returns the field itself, so the caller sees, and can change, the presenter's own list.
        return getTrailFromThemeList;
    }

    /**
     * 取得訪問主題列表
     * @param context Context
     * @param type 是否為重新整理、首頁、更多、詳細頁返回
     * @param tpId 設定主題ID
     * @return List<TrailList>
     */
    @Override
    public Single<List<TrailList>> getGetTrailFromThemeList(Context context, String tpId, int type) {
        // 如果為重新整理、主題清單為空、主題ID不相同
        if(type == 1)
        {
            // Type 1 restarts paging at offset 0 and empties the list before fetching.
            themeIndex = 0;
            getTrailFromThemeList.clear();
            return refreshGetTrailFromThemeList(context, tpId);
        }
        else if(type == 2)
        {
            // Type 2 fetches the next page. The offset advances only when online, for example from
            // 15 to 30; offline, the unchanged list comes back and no page is skipped.
            if(DeviceChecker.checkInternet(context))
                themeIndex += rows;
            return refreshGetTrailFromThemeList(context, tpId);
        }
        else if(getTrailFromThemeList != null && Objects.equals(tp_id, tpId)) // 回上頁
        {
            return Single.just(getTrailFromThemeList);
        }

        // 回傳訪問主題列表
        themeIndex = 0;
        getTrailFromThemeList.clear();
        return refreshGetTrailFromThemeList(context, tpId);
    }

    /**
     * 取得新路線列表
     * @param context Context
     * @param type 是否為重新整理
     * @return ArrayList<TrailList>
     */
    private Single<ArrayList<TrailList>> refreshTrailList(Context context, String type) {
        Log.d(TAG, "refreshTrailList: keyword: " + keyword);
        Log.d(TAG, "refreshTrailList: city: " + city);
        Log.d(TAG, "refreshTrailList: time: " + time);
        Log.d(TAG, "refreshTrailList: level: " + level);
        // The parameter type hides the static filter field of the same name, so the filter has to
        // be read as TrailPresenter.type.
        Log.d(TAG, "refreshTrailList: type: " + TrailPresenter.type);

        // Only type "1", the call made for a new filter search, logs the search. Null filter
        // values are sent as empty strings.
        if(Objects.equals(type, "1"))
        {
            // 紀錄查詢紀錄
            MinevelUtil.logEventTrailSearch(
                    context,
                    (keyword != null) ? keyword : "",
                    (cityName != null) ? cityName : "",
                    (level != null) ? level : "",
                    (time != null) ? time : "",
                    (TrailPresenter.type != null) ? TrailPresenter.type : ""
            );
        }

        // 建立資料請求
        TrailListRetrofit.TrailListService service = TrailListRetrofit.getmInstance().getAPI();

        // This check comes after the search log, so the event is recorded even when offline and
        // the cached list is returned.
        if(!DeviceChecker.checkInternet(context))
            return Single.just(trailLists);

        // 取得取得新路線列表
        return AuthorizationController.executeNewThreadBySingle(context)
                .flatMap(new Function<String, Single<Response<TrailListReponse>>>() {
                    @Override
                    public Single<Response<TrailListReponse>> apply(String s) {
                        // All filters and the paging offset are read here at subscription, and
                        // index and rows are sent as strings.
                        return service.getTrailListRX(s, keyword, city, time, level, TrailPresenter.type, String.valueOf(index), String.valueOf(rows), eid, "1");
                    }
                })
                .flatMap(new Function<Response<TrailListReponse>, Single<ArrayList<TrailList>>>() {
                    @Override
                    public Single<ArrayList<TrailList>> apply(Response<TrailListReponse> response) {
                        // 如果清單為空
                        if(Objects.equals(trailLists, null))
                            // 建立清單物件
                            trailLists = new ArrayList<TrailList>();

                        // 成功
                        if(response.isSuccessful() && response.code() == 200)
                            // 加入清單
                            trailLists.addAll(response.body().getReturnMessage());
                        else if(response.errorBody() != null)
                            // 錯誤回報
                            DeviceController.sendCrashlytics(response.errorBody());

                        // Successful pages are appended, so results build up across "more" calls.
                        // A failed page leaves the list as it was.
                        return Single.just(trailLists);
                    }
                });
    }

    /**
     * 取得新路線列表
     * @return List<TrailList>
     */
    @Override
    public ArrayList<TrailList> getTrailLists() {
        return trailLists;
    }

    /**
     * 取得新路線列表
     * @param context Context
     * @param type 是否為重新整理、更多、開機、詳細頁返回
     * @return ArrayList<TrailList>
     */
    @Override
    public Single<ArrayList<TrailList>> getTrailLists(Context context, int type) {
        // 如果為重新整理、路線清單為空
        LogUtil.dd("getTrailLists: type: " + type);
        // Type 1 is a new filter search: the offset goes back to 0 and the list is emptied, and
        // the refresh logs the search.
        if(type == 1)
        {
            LogUtil.dd("getTrailLists case-1: 按下篩選");
            index = 0;
            trailLists.clear();
            return refreshTrailList(context, "1");
        }
        // 更多
        else if(type == 2)
        {
            LogUtil.dd("getTrailLists case-2");
            // Type 2 loads more. When online, index goes from 0 to 15 before the page at offset 15
            // is fetched; when offline, index stays put so that page is not skipped later.
            if(DeviceChecker.checkInternet(context))
                index += rows;
            return refreshTrailList(context, "2");
        }
        // 開機
        else if(trailLists.size() <= 0 && type != 3)
        {
            LogUtil.dd("getTrailLists case-4: 開機");
            index = 0;
            trailLists.clear();
            return refreshTrailList(context, "4");
        }
        // 回傳路線列表
        LogUtil.dd("getTrailLists case-3");
        // Type 3, or any type when the list already has entries, returns the cache without a
        // request.
        return Single.just(trailLists);
    }

    /**
     * 清除call物件
     */
    @Override
    public void clearCall() {
        // Cancels each stored call that has been set. Calls that were never started are null and
        // are skipped.
        Log.d(TAG, "clearCall: 123");
        if(!Objects.equals(call, null)) call.cancel();
        if(!Objects.equals(callGetBannerInfo, null)) callGetBannerInfo.cancel();
        if(!Objects.equals(callTrailFilterList, null)) callTrailFilterList.cancel();
        if(!Objects.equals(callTrailList, null)) callTrailList.cancel();
        if(!Objects.equals(callGetTrailInfo, null)) callGetTrailInfo.cancel();
        if(!Objects.equals(getTrailFromThemeResponseCall, null)) getTrailFromThemeResponseCall.cancel();
    }

    /**
     * 取得廣告列表
     * @param context Context
     * @return GetBannerInfo
     */
    private Single<List<GetBannerInfo>> refreshGetBannerInfo(Context context) {
        // 建立resource client
        NormalRetrofit.NormalDataService service = NormalRetrofit.getmInstance().getAPI();

        // 沒有網路
        if(!DeviceChecker.checkInternet(context))
            return Single.just(getBannerInfoList);

        // 取得廣告
        return AuthorizationController.executeNewThreadBySingle(context)
                .flatMap(new Function<String, Single<Response<GetBannerInfoResponse>>>() {
                    @Override
                    public Single<Response<GetBannerInfoResponse>> apply(String s) {
                        return service.getBannerInfoRX(s, "E1", "1");
                    }
                })
                .flatMap(new Function<Response<GetBannerInfoResponse>, Single<List<GetBannerInfo>>>() {
                    @Override
                    public Single<List<GetBannerInfo>> apply(Response<GetBannerInfoResponse> response) {
                        // 成功
                        if(response.isSuccessful() && response.code() == 200)
                            // 更新資料
                            getBannerInfoList = response.body().getReturnMessage();
                        else if(response.code() != 200 && response.errorBody() != null)
                            // 錯誤回報
                            DeviceController.sendCrashlytics( response.errorBody());

                        // A failed response re-emits the previous list; when the refresh came from
                        // getBannerInfo, that list has just been cleared.
                        return Single.just(getBannerInfoList);
                    }
                });
    }

    /**
     * 取得廣告列表
     * @param context Context
     * @param type 是否為第一次執行App
     * @return List<GetBannerInfo>
     */
    @Override
    public Single<List<GetBannerInfo>> getBannerInfo(Context context, int type) {
        // 第一次執行App
        if(type == 1)
        {
            // Type 1 clears the list before fetching, so an offline or failed result is empty
            // rather than stale.
            getBannerInfoList.clear();
            return refreshGetBannerInfo(context);
        }
        else if(getBannerInfoList.size() <= 0 && type != 3)
        {
            getBannerInfoList.clear();
            return refreshGetBannerInfo(context);
        }

        return Single.just(getBannerInfoList);

    }

    /**
     * 取得路線資訊
     * @param trail_id 取得路線ID
     * @param fragment Fragment
     */
    @Override
    public void getTrailInfo(String trail_id, Fragment fragment, String tpId) {
        // Unlike the Single-based fetches, this uses a Retrofit callback and does not wait on
        // AuthorizationController. The call is stored so that clearCall can cancel it.
        callGetTrailInfo = NormalRetrofit.getmInstance().getAPI()
                .getTrailInfo(
                        trail_id,
                        tpId,
                        eid,
                        "1",
                        "android"
                );
        callGetTrailInfo.enqueue(new Callback<GetTrailInfoResponse>() {
            @Override
            public void onFailure(Call<GetTrailInfoResponse> call, Throwable t) {
                // Network failures are only reported, and the user sees no message.
                DeviceController.sendCrashlytics(t);
            }

            @Override
            @SuppressLint("CheckResult")
            public void onResponse(Call<GetTrailInfoResponse> call, Response<GetTrailInfoResponse> response) {
                // An error body is reported here, but the check below still decides whether to
                // navigate.
                if(response.code() != 200 && response.errorBody() != null)
                    // 錯誤回報
                    DeviceController.sendCrashlytics(response.errorBody());
                // Navigation happens only when both the body and its return message are present.
                if(!Objects.equals(response.body(), null) &&
                        !Objects.equals(response.body().getReturnMessage(), null))
                {
                    // Ticks every second while the fragment is not added and completes at the
                    // first tick after it is. The activity therefore starts at least one second
                    // later, once the fragment is attached. There is no time limit while it stays
                    // detached, but the wait ends when the fragment is destroyed.
                    trailInfoDisposable = Flowable.interval(1, TimeUnit.SECONDS)
                            .onBackpressureDrop()
                            .takeWhile(n->!fragment.isAdded())
                            .doOnComplete(new Action() {
                                @Override
                                public void run() {
                                    // 建立 Intent
                                    Intent intent = new Intent(fragment.getActivity(), TrailContentActivityKt.class);
                                    // 將資料放入
                                    intent.putExtra("trail_id", tpId);
                                    // response is captured from onResponse, so the body is read
                                    // again when the wait completes.
                                    intent.putExtra("trail_title", response.body().getReturnMessage().getTrailName());
                                    intent.putExtra("is_collect", response.body().getReturnMessage().getCollectStatus());
                                    // 啟動新的 Activity
                                    fragment.startActivityForResult(intent, 1023);
                                }
                            }).subscribe(n->{}, e->{
                                // getString throws when the fragment has no context, so the toast
                                // is wrapped and any such exception is reported instead.
                                try {
                                    DeviceController.sendCrashlytics(e);
                                    // 錯誤回報
                                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.error_occurred_please_try_later), Toast.LENGTH_SHORT).show();
                                } catch (Exception ex){ DeviceController.sendCrashlytics(ex); }
                            });
                } // end of null check
            }
        });
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // A destroyed fragment is never added again, so its wait for the detail page ends here.
        if(!Objects.equals(trailInfoDisposable, null)) trailInfoDisposable.dispose();
        super.onDestroy(owner);
    }
}

/*
 * Loads the event list, mission list and banner list for the event screen and keeps each in a
 * cached list that the view reads back. Event pages come from an RxJava Single that first gets an
 * authorization token. It then asks the event-list service with the static filter fields, a row
 * offset and a page size of 15, and appends each good page to eventLists. Banners also come
 * through a Single, but the mission list is fetched synchronously and blocks the caller until it
 * returns. onPresenterCreated reads the user id that the event and mission requests send, so it
 * must run before any loading.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.TextView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist.EventFilterList;
import co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist.EventFilterListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.eventlist.gson.EventList;
import co.evsaren.hiking.hikingbiji.data.webService.eventlist.gson.EventListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.eventlist.retrofit.EventListRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionList.GetMissionList;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionList.GetMissionListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfo;
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class EventPresenter extends BasePresenter<EventContract.View> implements EventContract.Presenter {
    private static final String TAG = "EventPresenter";

    /******************************************** 資料區 *******************************************/
    private List<EventList> eventLists;
    /**
     * Filters are static, so every instance shares one value. The constructor wipes them back to
     * empty, setDateTime writes date and setKeyWord writes keyWord, and each event request reads
     * them when it is built.
     */
    public static String type = "";
    public static String location = "";
    public static String date = "";
    public static String keyWord = "";
    /**
     * Page size: sent as the row count, and also the step by which index moves forward for each
     * later page and back on each failure.
     */
    private static final int rows = 15;

    /**
     * The refresh methods may replace these caches with the response's list instead of filling the
     * old one, so a caller holding an older reference will not see new data.
     */
    private List<GetMissionList> getMissionList;
    private List<GetBannerInfo> getBannerInfo;

    /******************************************** DATA API ********************************************/
    private EventListRetrofit.EventListDataService eventListDataService;

    /******************************************** CALL ********************************************/
    private Call<EventListResponse> callEventList;
    private Call<EventFilterListResponse> callEventFilterList;
    private Call<GetBannerInfoResponse> callGetBannerInfo;
    private Call<GetMissionListResponse> callGetMinisiteList;
    private Call<EventListResponse> callNewEventList;

    /******************************************* FLAG ********************************************/
    private int index = 0;

    /******************************************* 資料区 ********************************************/
    private EventFilterList eventFilterList;

    /**
     * User id from shared preferences, or an empty string if none was saved.
     */
    private String eid;

    public EventPresenter() {
        type = "";
        location = "";
        date = "";
        keyWord = "";
        eventLists = new ArrayList<>();
        getMissionList = new ArrayList<>();
        getBannerInfo = new ArrayList<>();
    }

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        // getView() must already be attached, because its app context is what opens the
        // preferences.
        SharedPreferences preferences = getView().getAppContext().getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
        eid = preferences.getString("EID", "");
    }

    @Override
    public void clearCall() {
        // Each call is checked for null before it is cancelled, so this can run before any request
        // was made.
        if (!Objects.equals(callEventList, null)) callEventList.cancel();
        if (!Objects.equals(callEventFilterList, null)) callEventFilterList.cancel();
        if (!Objects.equals(callGetBannerInfo, null)) callGetBannerInfo.cancel();
        if (!Objects.equals(callGetMinisiteList, null)) callGetMinisiteList.cancel();
        if (!Objects.equals(callNewEventList, null)) callNewEventList.cancel();
    }

    @Override
    public Single<List<EventList>> getEventList(Context context, int page) {
        // Only page 1 resets the offset. Any other page value just adds rows, so the offset counts
        // calls since the last page 1 that did not fail, not the page number. Calling with 2 twice
        // gives offsets 15 then 30.
        if (page == 1) {
            index = 0;
            eventLists.clear();
            return refreshData(context);
        } else {
            index = index + rows;
            return refreshData(context);
        }

    }

    @Override
    public List<EventList> getEventList() {
        return eventLists;
    }

    @Override
    public List<GetMissionList> getMinisiteList(Context context, int page) {
        // Page 1 always refetches. Any other page reuses a non-empty cache and refetches only when
        // the cache is empty. The result comes back synchronously, so the caller's thread waits
        // for the network.
        if (page == 1) {
            getMissionList.clear();
            return refreshGetMinisiteList(context);
        } else {
            if (getMissionList.size() > 0) {
                return getMissionList;
            } else {
                getMissionList.clear();
                return refreshGetMinisiteList(context);
            }
        }
    }

    @Override
    public Single<List<GetBannerInfo>> getBannerInfoList(Context context, int page) {
        if (page == 1) {
            getBannerInfo.clear();
            return refreshBannerInfoList(context);
        } else {
            // Same cache rule as getMinisiteList, except that page 3 never fetches. Page 2 with an
            // empty cache makes a request, while page 3 with an empty cache returns that empty
            // list at once.
            if (getBannerInfo.size() > 0 || page == 3) {
                return Single.just(getBannerInfo);
            } else {
                getBannerInfo.clear();
                return refreshBannerInfoList(context);
            }
        }
    }

    @Override
    public String getKeyWord() {
        return keyWord;
    }

    @Override
    public void setDateTime(TextView v, Context context) {
        Calendar currentDate = Calendar.getInstance();
        int year = currentDate.get(Calendar.YEAR);
        int month = currentDate.get(Calendar.MONTH);
        int day = currentDate.get(Calendar.DAY_OF_MONTH);

        // The dialog opens on today's date. The picker's month is zero-based, hence the + 1. The
        // chosen day is shown with localized year, month and day words and is stored in the static
        // date filter as year-month-day without zero padding, so month index 0 and day 7 end in
        // "-1-7".
        DatePickerDialog dialog = new DatePickerDialog(
                context, (view, year1, month1, dayOfMonth) -> {
            v.setText(year1 + context.getString(R.string.info_year) + (month1 + 1) + context.getString(R.string.info_month) + dayOfMonth + context.getString(R.string.info_day));
            date = year1 + "-" + (month1 + 1) + "-" + dayOfMonth;
        }, year, month, day);
        dialog.show();
    }

    @Override
    public void setKeyWord(String keyWord) {
        EventPresenter.keyWord = keyWord;
    }

    /********************************************* 請求資料 *************************************************/

    private Single<List<EventList>> refreshData(Context context) {
        // Offline, this returns a new empty list, leaves eventLists untouched and steps index back.
        Log.d(TAG, "refreshData: ");
        eventListDataService = NormalRetrofit.getmInstance().getEventListApi();
        if (DeviceChecker.checkInternet(context)) {
            // The token comes first, then the list request with the current filters and offset;
            // the second flatMap handles the response.
            return AuthorizationController.executeNewThreadBySingle(context)
                    .flatMap(token -> eventListDataService.getEventListRX(token, type, location, date, keyWord, String.valueOf(index), String.valueOf(rows), eid, "1"))
                    .flatMap(new Function<Response<EventListResponse>, Single<List<EventList>>>() {
                        @Override
                        public Single<List<EventList>> apply(@NonNull Response<EventListResponse> eventListResponse) throws Throwable {
                            // A good page is appended to the shared list, and that same list
                            // object is returned every time, so the view sees all rows loaded
                            // since page 1. Otherwise nothing is added, index steps back, and the
                            // rows already loaded are returned.
                            if (eventListResponse.isSuccessful() && eventListResponse.code() == 200)
                                eventLists.addAll(eventListResponse.body().getEventListSuccess().getReturnMessages());
                            else {
                                index = Math.max(0, index - rows);
                                if (eventListResponse.errorBody() != null) DeviceController.sendCrashlytics(eventListResponse.errorBody());
                            }
                            return Single.just(eventLists);
                        }
                    })
                    .doOnError(throwable -> index = Math.max(0, index - rows));
        } else {
            index = Math.max(0, index - rows);
            return Single.just(new ArrayList<>());
        }
    }

    private List<GetMissionList> refreshGetMinisiteList(Context context) {
        Log.d(TAG, "refreshGetMinisiteList: ");
        NormalRetrofit.NormalDataService dataService = NormalRetrofit.getmInstance().getAPI();
        if (DeviceChecker.checkInternet(context)) {
            // executeNewThread emits the token, map runs the Retrofit call with execute(), and
            // blockingFirst waits for the first mapped value. The call is stored in
            // callGetMinisiteList so that clearCall can cancel it.
            return AuthorizationController.executeNewThread(context)
                    .doOnError(throwable -> DeviceController.sendCrashlytics(throwable))
                    .map(authorization -> {
                        try {
                            // API
                            callGetMinisiteList = dataService.getMinisiteList(authorization, "1", eid);
                            // Response
                            Response<GetMissionListResponse> response = callGetMinisiteList.execute();
                            if (response.isSuccessful() && !Objects.equals(response, null) && !Objects.equals(response.body(), null)) {
                                // On success the cache is replaced by the response's list.
                                getMissionList = response.body().getReturnMessage();
                                return getMissionList;
                            } else {
                                if (response.code() != 200 && response.errorBody() != null)
                                    DeviceController.sendCrashlytics(response.errorBody());
                                // A failed response or a thrown exception returns a fresh empty
                                // list and leaves the cache as it was.
                                return new ArrayList<GetMissionList>();
                            }
                        } catch (Exception e) {
                            DeviceController.sendCrashlytics(e);
                            Log.e(TAG, "refreshGetMinisiteList: Exception: " + e.fillInStackTrace());
                            return new ArrayList<GetMissionList>();
                        }
                    }).blockingFirst();
        } else {
            // Offline, this returns the cache, which is empty when the caller was page 1 because
            // it was just cleared.
            return getMissionList;
        }
    }

    private Single<List<GetBannerInfo>> refreshBannerInfoList(Context context) {
        Log.d(TAG, "refreshBannerInfoList: ");
        NormalRetrofit.NormalDataService dataService = NormalRetrofit.getmInstance().getAPI();
        if (DeviceChecker.checkInternet(context)) {
            return AuthorizationController.executeNewThreadBySingle(context)
                    .flatMap(new Function<String, Single<Response<GetBannerInfoResponse>>>() {
                        @Override
                        public Single<Response<GetBannerInfoResponse>> apply(@NonNull String authorization) throws Throwable {
                            return dataService.getBannerInfoRX(authorization, "E1", "1");
                        }
                    })
                    .flatMap(new Function<Response<GetBannerInfoResponse>, Single<List<GetBannerInfo>>>() {
                        @Override
                        public Single<List<GetBannerInfo>> apply(@NonNull Response<GetBannerInfoResponse> response) throws Throwable {
                            // On success the cache is replaced. Otherwise the cache is returned
                            // unchanged, and it is empty if this came from page 1.
                            if (response.isSuccessful() && response.code() == 200)
                                getBannerInfo = response.body().getReturnMessage();
                            else if (response.code() != 200 && response.errorBody() != null)
                                DeviceController.sendCrashlytics(response.errorBody());
                            return Single.just(getBannerInfo);
                        }
                    });
        } else {
            // Offline, this returns the cache without a request.
            return Single.just(getBannerInfo);
        }
    }

}

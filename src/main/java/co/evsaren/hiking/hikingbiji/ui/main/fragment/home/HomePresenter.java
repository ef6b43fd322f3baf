/*
 * Loads and caches the home dashboard's user analytics and the home banner list, and reports
 * banner clicks. Analytics arrive in one of two ways: refreshUserAnalytics blocks until a session
 * is obtained and the call finishes, while getUserAnalytics(session, eid) runs asynchronously and
 * pushes the result to the attached view. Banners come back as a Single that appends into the
 * shared getBannerInfos list. Fields hold the caches and the latest Call of each kind for
 * clearCall. onPresenterCreated must run before the cache-reading methods, because they
 * dereference both caches.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.SendChangeSuccessResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfo;
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getuseranalytics.GetUserAnalytics;
import co.evsaren.hiking.hikingbiji.data.webService.getuseranalytics.GetUserAnalyticsResponse;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presneter{

	private static final String TAG = "HomePresenter";
	//首頁各個廣告橫幅的資訊
	private List<GetBannerInfo> getBannerInfos;

	//看板的用戶分析資料
	private GetUserAnalytics getUserAnalytics;

	//紀錄廣告欄點擊次數
	private Call callRecordBannerAnalytics;

	//紀錄用戶分析的回報

	private Call callGetUserAnalytics;

	//紀錄橫幅網路結果的call
	private Call<GetBannerInfoResponse> callGetBannerInfo;


	// 用來作為刷新看板用戶分析的用戶區分
	private String eid = "";

	/**
	 * Creates empty caches only if they are absent, so the checks in getUserAnalytics and
	 * getBannerInfo never dereference null, and existing data survives repeated calls.
	 */
	@Override
	public void onPresenterCreated() {
		super.onPresenterCreated();

		if( Objects.equals(getBannerInfos, null)){
			getBannerInfos = new ArrayList<>();
		}
		if(Objects.equals(getUserAnalytics,null)){
			getUserAnalytics = new GetUserAnalytics();
		}

	}

	/**
	 * Cancels only the most recent call stored in each field; a null field means that request was
	 * never started.
	 */
	@Override
	public void clearCall() {
		if(!Objects.equals(callRecordBannerAnalytics, null)){
			callRecordBannerAnalytics.cancel();
		}

		if(!Objects.equals(callGetUserAnalytics, null)){
			callGetUserAnalytics.cancel();
		}

		if(!Objects.equals(callGetBannerInfo, null)){
			callGetBannerInfo.cancel();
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

	@Override
	public GetUserAnalytics getUserAnalytics(Context context, int type) {
		Log.d(TAG, "getEventList: type: "+type);
		// Type 1 always refreshes; any other type reuses the cache once its total mileage is set.
		// For example, type 0 after a refresh that got mileage "12" returns the cached object with
		// no network call.
		if(type == 1){
			//刷新重新連結
			return refreshUserAnalytics(context);
		}else{
			if(!Objects.equals(getUserAnalytics.getTotalMileage(), null)) {
				return getUserAnalytics;
			}else{
				return refreshUserAnalytics(context);
			}
		}

	}

	/**
	 * Blocks the caller at blockingFirst until the session stream yields, then executes the
	 * analytics call synchronously inside map. Every path stores an object whose total time and
	 * mileage are at least "0". A later non-refresh getUserAnalytics call therefore finds mileage
	 * set and does not retry.
	 */
	private GetUserAnalytics refreshUserAnalytics(Context context){
		Log.d(TAG, "refreshUserAnalytics: ");
		NormalRetrofit.NormalDataService dataService = NormalRetrofit.getmInstance().getAPI();

		// Offline, the current cache is returned unchanged, which may still be the empty object
		// from onPresenterCreated.
		if(!DeviceChecker.checkInternet(context)){
			return getUserAnalytics;
		}

		// Errors from the session stream are reported and logged on the main thread here, then
		// turned into a zeroed object by onErrorReturn.
		return (GetUserAnalytics) AuthorizationController.executeNewThread(context).doOnError(e -> {
					DeviceController.sendCrashlytics((Throwable) e);
					Completable.fromAction(() -> Log.e(TAG, "refreshUserAnalytics error: "+ ((Throwable) e).fillInStackTrace()))
							.subscribeOn(AndroidSchedulers.mainThread())
							.subscribe();
				}).map(objects -> {

					try {
						String session = ((String) objects);

						// The Call is stored before execute so clearCall can reach it while it
						// blocks; eid is sent as last given to setEid.
						callGetUserAnalytics  = dataService.getUserAnalytics(session,eid, "1");

							Response<GetUserAnalyticsResponse> getUserAnalyticsResponse = callGetUserAnalytics.execute();

							if(getUserAnalyticsResponse.isSuccessful() && !Objects.equals(getUserAnalyticsResponse,null) && !Objects.equals(getUserAnalyticsResponse.body(), null)) {
								getUserAnalytics = getUserAnalyticsResponse.body().getReturnMessage();
							}else{
								// A non-200 error body is reported, and the cache is replaced with
								// an empty object rather than kept.
								if(getUserAnalyticsResponse.code() != HttpURLConnection.HTTP_OK && getUserAnalyticsResponse.errorBody() != null){
									DeviceController.sendCrashlytics(getUserAnalyticsResponse.errorBody());
								}
								getUserAnalytics = new GetUserAnalytics();
							}

							if(Objects.equals(getUserAnalytics.getTotalTime(), null)){
								getUserAnalytics.setTotalTime("0");
							}
							if(Objects.equals(getUserAnalytics.getTotalMileage(), null)){
								getUserAnalytics.setTotalMileage("0");
							}

						return getUserAnalytics;
					} catch (Exception e) {

						// Any exception from the call lands here: it is reported, a network toast
						// is posted to the main thread if a context exists, and zeroed data is
						// returned.
						DeviceController.sendCrashlytics(e);
						//顯示連網失敗
						if(!Objects.equals(context, null))
							Completable.fromAction(() ->
											Toast.makeText(context,  context.getString(R.string.please_check_network), Toast.LENGTH_SHORT).show())
									.subscribeOn(AndroidSchedulers.mainThread())
									.subscribe();

						getUserAnalytics = new GetUserAnalytics();

						if(Objects.equals(getUserAnalytics.getTotalTime(), null)){
							getUserAnalytics.setTotalTime("0");
						}
						if(Objects.equals(getUserAnalytics.getTotalMileage(), null)){
							getUserAnalytics.setTotalMileage("0");
						}
						return getUserAnalytics;
					}

				}).onErrorReturn(e -> {
					// Reached for errors from the session stream, since map catches Exception
					// itself; the result is the same zeroed object.
					getUserAnalytics = new GetUserAnalytics();
					getUserAnalytics.setTotalTime("0");
					getUserAnalytics.setTotalMileage("0");
					return getUserAnalytics;
				}).blockingFirst();
	}

	@Override
	public void getUserAnalytics(String session, String eid) {
		Log.d(TAG, "getUserAnalytics: ");

		// The caller supplies the session and eid, and the result reaches the view through
		// refreshDashBoard instead of a return value.
		callGetUserAnalytics = NormalRetrofit.getmInstance().getAPI().getUserAnalytics(session,eid, "1");

		((Call<GetUserAnalyticsResponse>)callGetUserAnalytics).enqueue(new Callback<GetUserAnalyticsResponse>() {
			@Override
			public void onResponse(Call<GetUserAnalyticsResponse> call, Response<GetUserAnalyticsResponse> response) {
				if(response.code() != HttpURLConnection.HTTP_OK && response.errorBody() != null){
					DeviceController.sendCrashlytics(response.errorBody());
				}
				// 失敗的回應沒有 body
				if(Objects.equals(response.body(), null)){
					// With no body, the cached analytics stay as they were and the view is not
					// refreshed.
					return;
				}
				Log.d(TAG, "response.body.getReturnCode(): "+response.body().getReturnCode());
				if(Objects.equals(response.body().getReturnCode(), "0")){
					Log.i(TAG, "response.body.getReturnMessage(): "+response.body().getReturnMessage());
				}

				// The message is stored whatever the return code is; code "0" only adds a log
				// line.
				getUserAnalytics = response.body().getReturnMessage();
				if(Objects.equals(getUserAnalytics, null)){
					getUserAnalytics = new GetUserAnalytics();
				}

				if(Objects.equals(getUserAnalytics.getTotalTime(), null)){
					getUserAnalytics.setTotalTime("0");
				}
				if(Objects.equals(getUserAnalytics.getTotalMileage(), null)){
					getUserAnalytics.setTotalMileage("0");
				}

				// The view may have detached while the request was in flight, in which case the
				// push is skipped but the cache is still updated.
				if(!Objects.equals(getView(), null)) {
					getView().refreshDashBoard(getUserAnalytics);
				}
			}

			@Override
			public void onFailure(Call<GetUserAnalyticsResponse> call, Throwable t) {
				Log.e(TAG, "onFailure: "+t.fillInStackTrace() );
				DeviceController.sendCrashlytics(t);
			}
		});

	}

	@Override
	public Single<List<GetBannerInfo>> getBannerInfo(Context context, int type) {
		Log.d(TAG, "getEventList: type: "+type);
		// Type 1 always refetches after clearing, and type 3 never fetches, even if that means
		// returning an empty list. Other types fetch only when the cache is empty: type 2 with 4
		// cached banners returns them as they are, while with an empty cache it fetches.
		if(type == 1){
			//刷新重新連結
			getBannerInfos.clear();
			return refreshBannerInfo(context);
		}else{
			if(getBannerInfos.size()<=0 && type != 3) {
				// Clearing first matters because refreshBannerInfo appends to the list rather than
				// replacing it.
				getBannerInfos.clear();
				return refreshBannerInfo(context);
			}else{
				return Single.just(getBannerInfos);
			}
		}
	}

	/**
	 * 進行網路連線
	 */
	private Single<List<GetBannerInfo>> refreshBannerInfo(Context context){
		Log.d(TAG, "refreshBannerInfo: ");

		NormalRetrofit.NormalDataService dataService = NormalRetrofit.getmInstance().getAPI();

		// Offline, the list is returned as it stands, which is already emptied when called from
		// getBannerInfo.
		if(!DeviceChecker.checkInternet(context)){
			return Single.just(getBannerInfos);
		}

		// The session from the authorization Single feeds the banner request, and the result hands
		// back the same list object that the getter returns.
		return AuthorizationController.executeNewThreadBySingle(context)
				.flatMap(from -> {
					return dataService.getBannerInfoRX(from, "I1", "1");
				}).flatMap(new Function<Response<GetBannerInfoResponse>, Single<List<GetBannerInfo>>>() {
					@Override
					public Single<List<GetBannerInfo>> apply(Response<GetBannerInfoResponse> getBannerInfoResponseResponse) {
						if(Objects.equals(getBannerInfos, null)){
							getBannerInfos = new ArrayList<>();
						}
						// Only a successful 200 response adds banners; otherwise the list keeps
						// what it held and any error body is reported.
						if (getBannerInfoResponseResponse.isSuccessful() && getBannerInfoResponseResponse.code() == HttpURLConnection.HTTP_OK) {
							getBannerInfos.addAll(getBannerInfoResponseResponse.body().getReturnMessage());
						}else{
							if(getBannerInfoResponseResponse.code() != HttpURLConnection.HTTP_OK && getBannerInfoResponseResponse.errorBody() != null){
								DeviceController.sendCrashlytics(getBannerInfoResponseResponse.errorBody());
							}
						}

						return Single.just(getBannerInfos);
					}
				});

	}

	@Override
	public GetUserAnalytics getGetUserAnalytics() {
		return getUserAnalytics;
	}

	@Override
	public List<GetBannerInfo> getBannerInfo() {
		return getBannerInfos;
	}

	@Override
	public void recordBannerAnalytics(String bannerId, String bannerType) {
		// The session is obtained and the click is sent with enqueue; the outcome is only
		// reported, never stored or shown.
		AuthorizationController.execute(getView().getAppContext()).subscribe(session -> {

			callRecordBannerAnalytics = NormalRetrofit.getmInstance().getAPI().recordBannerAnalytics(session,bannerId, bannerType,"1");

			((Call<SendChangeSuccessResponse>)callRecordBannerAnalytics).enqueue(new Callback<SendChangeSuccessResponse>() {
				@Override
				public void onResponse(Call<SendChangeSuccessResponse> call, Response<SendChangeSuccessResponse> response) {
					//執行後不需要再重新整理一次畫面
					if(response.code() != HttpURLConnection.HTTP_OK && response.errorBody() != null){
						DeviceController.sendCrashlytics(response.errorBody());
					}
				}

				@Override
				public void onFailure(Call<SendChangeSuccessResponse> call, Throwable t) {
					DeviceController.sendCrashlytics(t);
				}
			});

		}, error -> {
			DeviceController.sendCrashlytics((Throwable) error);
		});

	}

}

/*
 * Supplies the Authorization header value for web-service calls and caches it in SharedPreferences
 * with an absolute expiry time. check decides whether the cached value can be used as it is. get
 * fetches a new token with a blocking Retrofit call and stores it, and the static isTokenGetting
 * flag makes concurrent callers wait for that fetch instead of starting their own. The execute
 * family wraps this choice in RxJava sources on the io scheduler, and the user-group and
 * notification-token calls chain their server requests onto executeNewThreadBySingle so each one
 * carries a current token. Their success is remembered in the separate login preferences so later
 * calls are skipped.
 */
package co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.annotation.NonNull;

import co.evsaren.hiking.hikingbiji.HikingBijiApplication;
import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.deleteNotificationToken.DeleteNotificationTokenResponse;
import co.evsaren.hiking.hikingbiji.data.webService.registernotificationtoken.RegisterNotificationTokenResponse;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.gson.RequestAuthorization;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.gson.RequestAuthorizationResponse;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * All members are static, and state lives in SharedPreferences plus the isTokenGetting flag, so
 * any Context of the same app sees the same cached token.
 */
public class AuthorizationController {
    /**
     * Name of the preferences file holding the cached header value and its expiry; get writes it,
     * and check, the execute methods and getAuth read it.
     */
    public static final String AUTHORIZATION_INFO = "BijiNoteAuthorizationInfo";
    /**
     * Key for the full header value, which is the token type and access token joined by one space,
     * e.g. type "Bearer" and token "abc" are stored as "Bearer abc".
     */
    public static final String ACCESS_TOKEN = "Access_Token";
    public static final String TOKEN_TYPE = "TokenType";
    /**
     * Key for the expiry moment as epoch milliseconds in string form, not the server's seconds
     * count; see get for how it is derived.
     */
    public static final String EXPIRES_IN = "ExpiresIn";
    /**
     * Set while get has a token request in flight, so other callers of get poll it instead of
     * sending a second request. Every exit from get's fetching branch clears it; otherwise waiters
     * would spin for the full 30 seconds.
     */
    public static boolean isTokenGetting = false;

    /**
     * Returns true when the cached token may be used as it is and false when a new one must be
     * fetched. A null context or no network both give true, so no request is attempted. Online, an
     * empty expiry gives false, and otherwise the stored millis are compared with the current
     * time.
     */
    public static boolean check(Context context) {
        LogUtil.dd("AuthorizationController check");
        Calendar calendar = Calendar.getInstance();
        if (Objects.equals(context, null)) {
            return true;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(AUTHORIZATION_INFO, Context.MODE_PRIVATE);
        String expiresIn = sharedPreferences.getString(EXPIRES_IN, "");
        // Tested before the expiry so that offline callers fall back to the cached value, even an
        // expired or empty one, instead of calling get.
        if(!DeviceChecker.checkInternet(context)) {
            return true;
        }
        if (Objects.equals(expiresIn, null) || Objects.equals(expiresIn, "")) {
            return false;
        }
        // Example: a stored "1700000000000" against a current time of 1699999990000 gives true;
        // ten seconds later the two are equal and it gives false.
        return Long.parseLong(expiresIn) > calendar.getTime().getTime();
    }

    /**
     * Registers the logged-in user's group on the server once. It is skipped when no EID is stored
     * or user_group is already true. The token comes from executeNewThreadBySingle, so the request
     * runs on the io scheduler, and only a 200 response sets the flag, so later calls retry after
     * any failure.
     */
    public static void setUserGroup(Context context) {
        SharedPreferences loginStorage = context.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
        String eid = loginStorage.getString("EID", "");
        if (eid.equals("")) {
            return;
        }
        final boolean[] userGroup = {loginStorage.getBoolean("user_group", false)};
        if(userGroup[0]) {
            return;
        }
        NormalRetrofit.NormalDataService service = NormalRetrofit.getmInstance().getAPI();
        // flatMap passes the header value, which is "" when the token fetch failed, as the first
        // argument of the request.
        executeNewThreadBySingle(context)
        .flatMap(s -> service.setUserGroup(s, eid))
        .subscribe(response -> {
            if(response.isSuccessful() && response.code() == 200) {
                // apply writes to disk asynchronously but updates the in-memory value at once, so
                // a following call in this process already sees true.
                loginStorage.edit().putBoolean("user_group", true).apply();
            }
            else {
                DeviceController.sendCrashlytics(response.errorBody());
            }
        }, e -> {
            e.printStackTrace();
            DeviceController.sendCrashlytics(e);
        });
    }

    /**
     * Clears the user_group flag so the next setUserGroup call contacts the server again; commit
     * writes synchronously before returning.
     */
    public static void setUserGroupFalse(Context context) {
        SharedPreferences loginStorage = context.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
        loginStorage.edit().putBoolean("user_group", false).commit();
    }

    /**
     * Sends this device's FCM registration token to the server for the logged-in user. It is
     * skipped without an EID or when a token is already stored, so it runs once until
     * deleteNotificationToken clears the stored value. Two asynchronous steps follow: Firebase
     * delivers the token to the completion listener, then the auth token and the server call run
     * as a Single on the io scheduler.
     */
    public static void registerNotificationToken(Context context) {
        SharedPreferences loginStorage = context.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
        String eid = loginStorage.getString("EID", "");
        if(eid.equals("")) {
            return;
        }
        if(!loginStorage.getString("notification token", "").equals("")) {
            return;
        }

        NormalRetrofit.NormalDataService service = NormalRetrofit.getmInstance().getAPI();

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // A failed Firebase lookup ends quietly with nothing stored, so the next
                        // call tries again.
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new FCM registration token
                        if(task.getResult() == null) {
                            return;
                        }
                        String token = task.getResult();
                        LogUtil.dd("AuthorizationController onComplete: notification token received");

                        // The auth token is fetched inside the listener, so it is only requested
                        // once an FCM token exists.
                        executeNewThreadBySingle(context)
                        .flatMap(new Function<String, Single<Response<RegisterNotificationTokenResponse>>>() {
                            @Override
                            public Single<Response<RegisterNotificationTokenResponse>> apply(String s) {
                                return service.registerNotificationTokenRX(s, eid, token);
                            }
                        }).subscribe(new Consumer<Response<RegisterNotificationTokenResponse>>() {
                            @Override
                            public void accept(Response<RegisterNotificationTokenResponse> response) {
                                if(response.isSuccessful() && response.code() == 200) {
                                    // The stored FCM token marks that registration succeeded; a
                                    // non-200 response leaves it empty so a later call retries.
                                    context.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).edit().putString("notification token", token).commit();
                                }
                                else {
                                    DeviceController.sendCrashlytics(response.errorBody());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                e.printStackTrace();
                                DeviceController.sendCrashlytics(e);
                            }
                        });

                    }
                });

    }

    /**
     * Removes the stored FCM token from the server for the logged-in user, the reverse of
     * registerNotificationToken. Nothing is sent without an EID or a stored token, and only a 200
     * response clears the local copy, which lets registration run again.
     */
    public static void deleteNotificationToken(Context context) {
        SharedPreferences loginStorage = context.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
        String eid = loginStorage.getString("EID", "");
        if(eid.equals("")) {
            return;
        }

        NormalRetrofit.NormalDataService service = NormalRetrofit.getmInstance().getAPI();
        // The token sent is the one saved at registration, not a fresh Firebase lookup.
        String token = loginStorage.getString("notification token", "");
        if(token.equals("")) {
            return;
        }

        executeNewThreadBySingle(context)
        .flatMap(new Function<String, Single<Response<DeleteNotificationTokenResponse>>>() {
            @Override
            public Single<Response<DeleteNotificationTokenResponse>> apply(String s) {
                return service.deleteNotificationTokenRX(s, eid, token);
            }
        }).subscribe(new Consumer<Response<DeleteNotificationTokenResponse>>() {
            @Override
            public void accept(Response<DeleteNotificationTokenResponse> response) {
                if(response.isSuccessful() && response.code() == 200) {
                    // Reset to the empty string instead of removed, because the guards in both
                    // token methods test for "".
                    context.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).edit().putString("notification token", "").commit();
                }
                else {
                    DeviceController.sendCrashlytics(response.errorBody());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                e.printStackTrace();
                DeviceController.sendCrashlytics(e);
            }
        });

    }

    /**
     * Emits the header value once and delivers it on the main thread through observeOn. The check
     * runs when execute is called, not on subscription, so a source kept for later keeps the
     * branch chosen now. When a refresh is needed, get runs on the io scheduler and blocks there
     * for the network or for another caller's fetch.
     */
    public static Flowable<String> execute(Context context) {
        if (!AuthorizationController.check(context)) {
            return Flowable.just(0)
                    .map(integer -> {
                        LogUtil.dd("AuthorizationController execute: ");
                        String token = AuthorizationController.get(context);
                        // A null result from get, or the string "null", counts as a failed fetch:
                        // the user sees a toast and the stream gets "". RxJava map may not emit
                        // null, so returning null would end the stream with an error instead.
                        if(Objects.equals(token, null) || Objects.equals(token, "null")) {
                            // The toast goes through a Completable subscribed on the main thread
                            // because this lambda runs on an io thread and Toast must be shown
                            // from the main thread.
                            Completable.fromAction(() -> Toast.makeText(context,context.getString(R.string.please_check_network), Toast.LENGTH_SHORT).show()).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                        }
                        return Objects.equals(token,null) || Objects.equals(token, "null") ? "" : token;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        // Cached branch, taken when the token is still valid or no refresh is possible: the stored
        // value is read on the io thread and is "" if nothing was ever stored.
        return Flowable.just(0).subscribeOn(Schedulers.io())
                .map(new Function<Integer, String>() {
                    @Override
                    public String apply(@io.reactivex.rxjava3.annotations.NonNull Integer integer) {

                        SharedPreferences settings = context.getSharedPreferences(AUTHORIZATION_INFO, Context.MODE_PRIVATE);
                        return settings.getString(ACCESS_TOKEN, "");

                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same choice as execute but without observeOn, so downstream operators stay on the io thread
     * and may make further blocking calls there.
     */
    public static Flowable<String> executeNewThread(Context context) {
        if (!AuthorizationController.check(context)) {
            return Flowable.just(0)
                    .map(new Function<Integer, String>() {
                        @Override
                        public String apply(@io.reactivex.rxjava3.annotations.NonNull Integer integer) {

                            LogUtil.dd("AuthorizationController executeNewThread: ");
                            String token = AuthorizationController.get(context);
                            if(Objects.equals(token, null) || Objects.equals(token, "null")) {
                                Completable.fromAction(() -> Toast.makeText(context,context.getString(R.string.please_check_network), Toast.LENGTH_SHORT).show()).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                            }
                            return Objects.equals(token,null) || Objects.equals(token, "null") ? "" : token;

                        }
                    })
                    .subscribeOn(Schedulers.io());
        }
        return Flowable.just(0).subscribeOn(Schedulers.io())
                .map(new Function<Integer, String>() {
                    @Override
                    public String apply(@io.reactivex.rxjava3.annotations.NonNull Integer integer) {

                        SharedPreferences settings = context.getSharedPreferences(AUTHORIZATION_INFO, Context.MODE_PRIVATE);
                        return settings.getString(ACCESS_TOKEN, "");

                    }
                });
    }

    /**
     * Single form of executeNewThread, used by the server calls in this class through flatMap; it
     * emits exactly one value, with "" in place of a failed fetch.
     */
    public static Single<String> executeNewThreadBySingle(Context context) {
        if (!AuthorizationController.check(context)) {
            return Single.just(0)
                    .map(new Function<Integer, String>() {
                        @Override
                        public String apply(@io.reactivex.rxjava3.annotations.NonNull Integer integer) {

                            LogUtil.dd("AuthorizationController executeNewThread: ");
                            String token = AuthorizationController.get(context);
                            if(Objects.equals(token, null) || Objects.equals(token, "null")) {
                                Completable.fromAction(() -> Toast.makeText(context,context.getString(R.string.please_check_network), Toast.LENGTH_SHORT).show()).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                            }
                            return Objects.equals(token,null) || Objects.equals(token, "null") ? "" : token;

                        }
                    })
                    .subscribeOn(Schedulers.io());
        }
        return Single.just(0).subscribeOn(Schedulers.io())
                .map(new Function<Integer, String>() {
                    @Override
                    public String apply(@io.reactivex.rxjava3.annotations.NonNull Integer integer) {

                        SharedPreferences settings = context.getSharedPreferences(AUTHORIZATION_INFO, Context.MODE_PRIVATE);
                        return settings.getString(ACCESS_TOKEN, "");

                    }
                });
    }

    /**
     * Always fetches a new token through getForTest, bypassing check, the cache and the
     * isTokenGetting wait; the result is not stored.
     */
    public static Flowable<String> executeNewThreadForTest(Context context) {
            return Flowable.just(0)
                    .map(new Function<Integer, String>() {
                        @Override
                        public String apply(@io.reactivex.rxjava3.annotations.NonNull Integer integer) {

                            LogUtil.dd("AuthorizationController executeNewThread: ");
                            String token = AuthorizationController.getForTest(context);
                            if(Objects.equals(token, null) || Objects.equals(token, "null")) {
                                Completable.fromAction(() -> Toast.makeText(context,context.getString(R.string.please_check_network), Toast.LENGTH_SHORT).show()).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                            }
                            return Objects.equals(token,null) || Objects.equals(token, "null") ? "" : token;

                        }
                    })
                    .subscribeOn(Schedulers.io());
    }

    /**
     * Single form of executeNewThreadForTest, with the same always-fetch behaviour and "" on
     * failure.
     */
    public static Single<String> executeNewThreadBySingleForTest(Context context) {
        return Single.just(0)
                .map(new Function<Integer, String>() {
                    @Override
                    public String apply(@io.reactivex.rxjava3.annotations.NonNull Integer integer) {

                        LogUtil.dd("AuthorizationController executeNewThread: ");
                        String token = AuthorizationController.getForTest(context);
                        if(Objects.equals(token, null) || Objects.equals(token, "null")) {
                            Completable.fromAction(() -> Toast.makeText(context,context.getString(R.string.please_check_network), Toast.LENGTH_SHORT).show()).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                        }
                        return Objects.equals(token,null) || Objects.equals(token, "null") ? "" : token;

                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Fetches a new header value with a blocking Retrofit call, stores it with its expiry and
     * returns it, or returns null on any failure. The network call means it must run off the main
     * thread. If another thread is already fetching, it waits instead and returns whatever the
     * cache then holds.
     */
    public static String get(Context context) {
        LogUtil.dd("AuthorizationController check");
        LogUtil.dd("AuthorizationController get: isTokenGetting: " + isTokenGetting);
        if(isTokenGetting) {
            LogUtil.dd("AuthorizationController Authorization get: isTokenGetting");
            // Polls once a second for at most 30 passes, so a waiter blocks for about 30 seconds
            // at most when the other fetch does not finish.
            int timer = 0;
            while(isTokenGetting) {
                if(timer >= 30) {
                    break;
                }
                try {
                    Thread.sleep(1000);
                    timer++;
                    LogUtil.dd("AuthorizationController get: timber: " + timer);
                } catch (InterruptedException e) {
                    DeviceController.sendCrashlytics(e);
                    e.printStackTrace();
                }
            }
            // Read after the wait, so it holds the other thread's committed token when that fetch
            // succeeded. After a failed or timed-out fetch it may be stale or "", and the expiry
            // is only logged, not checked.
            String token = context.getSharedPreferences(AUTHORIZATION_INFO, Context.MODE_PRIVATE).getString(ACCESS_TOKEN, "");
            LogUtil.dd("AuthorizationController Authorization get: token got");
            Calendar calendar = Calendar.getInstance();
            SharedPreferences sharedPreferences = context.getSharedPreferences(AUTHORIZATION_INFO, Context.MODE_PRIVATE);
            String expiresIn = sharedPreferences.getString(EXPIRES_IN, "");
            LogUtil.dd("AuthorizationController check: expiresIn: " + expiresIn);
            LogUtil.dd("AuthorizationController check: calendar.getTime().getTime(): " + calendar.getTime().getTime());
            return token;

        }
        // Set before the request so that concurrent callers take the waiting branch above.
        isTokenGetting = true;
        Call<RequestAuthorizationResponse> call = NormalRetrofit.getmInstance().getAPI().requestAuthorization();
        Response<RequestAuthorizationResponse> response = null;
        try {
            // Synchronous call; network and conversion errors land in the catch, which clears the
            // flag and returns null.
            response = call.execute();
        }
        catch (Exception e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
            isTokenGetting = false;
            return null;
        }
        if (!Objects.equals(context, null)) {
            if (response != null) {
                if (response.isSuccessful()) {
                    if (!Objects.equals(response.body(), null)) {
                        // Return code "0" is the only body treated as success; any other code
                        // gives null with nothing stored.
                        if (Objects.equals(response.body().getReturnCode(), "0")) {
                            RequestAuthorization requestAuthorization = response.body().getReturnMessage();
                            SharedPreferences sharedPreferences = context.getSharedPreferences(AUTHORIZATION_INFO, Context.MODE_PRIVATE);
                            Calendar calendar = Calendar.getInstance();
                            LogUtil.dd("AuthorizationController get: calendar.getTime().getTime(): " + calendar.getTime().getTime());
                            LogUtil.dd("AuthorizationController get: Long.parseLong(requestAuthorization.getExpiresIn()): " + Long.parseLong(requestAuthorization.getExpiresIn()));
                            // The expiry is now plus the server's seconds minus a 5-second margin,
                            // so the token is replaced shortly before the server would reject it.
                            // For example, "3600" gives now + 3595 s, stored as epoch millis.
                            calendar.add(Calendar.SECOND, Integer.parseInt(requestAuthorization.getExpiresIn()) - 5);
                            String expiresIn = String.valueOf(calendar.getTime().getTime());
                            LogUtil.dd("AuthorizationController onResponse: expiresIn: " + expiresIn);
                            // commit writes synchronously and runs before the flag is cleared, so
                            // threads leaving the wait loop read the new token and not the old
                            // one.
                            sharedPreferences.edit().putString(ACCESS_TOKEN, requestAuthorization.getTokenType() + " " + requestAuthorization.getAccessToken()).putString(EXPIRES_IN, expiresIn).commit();
                            isTokenGetting = false;
                            if(!Objects.equals(requestAuthorization, null) && !Objects.equals(requestAuthorization, requestAuthorization.getTokenType())) {
                                LogUtil.dd("AuthorizationController get: requestAuthorization is null?" + Objects.equals(requestAuthorization, null));
                                return requestAuthorization.getTokenType() + " " + requestAuthorization.getAccessToken();
                            }
                            isTokenGetting = false;
                            return null;
                        }
                        isTokenGetting = false;
                        return null;
                    }
                    else {
                        isTokenGetting = false;
                        return null;
                    }
                }

                // An unsuccessful HTTP response sends its error body to crash reporting and
                // returns null, leaving the cache as it was.
                if (response.code() != 200 && response.errorBody() != null) {
                    DeviceController.sendCrashlytics(response.errorBody());
                }
                LogUtil.dd("AuthorizationController get: error: " + response.errorBody());
                isTokenGetting = false;
                return null;

            }
            isTokenGetting = false;
            return null;
        }
        isTokenGetting = false;
        return null;

    }

    /**
     * Sends the same request and makes the same success checks as get, but it neither waits on nor
     * sets isTokenGetting and writes no preferences, so check keeps its previous answer. The
     * expiry is computed only for the log. Any failure, including a thrown exception, returns
     * null.
     */
    public static String getForTest(Context context) {
        Call<RequestAuthorizationResponse> call = NormalRetrofit.getmInstance().getAPI().requestAuthorization();
        Response<RequestAuthorizationResponse> response = null;
        try {
            response = call.execute();
        }
        catch (Exception e) {
            // After an exception response stays null, and the checks below turn that into a null
            // result.
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        }
        if (!Objects.equals(context, null)) {
            if (response != null) {
                if (response.isSuccessful()) {
                    if (!Objects.equals(response.body(), null)) {
                        if (Objects.equals(response.body().getReturnCode(), "0")) {
                            RequestAuthorization requestAuthorization = response.body().getReturnMessage();
                            Calendar calendar = Calendar.getInstance();
                            LogUtil.dd("AuthorizationController get: calendar.getTime().getTime(): " + calendar.getTime().getTime());
                            LogUtil.dd("AuthorizationController get: Long.parseLong(requestAuthorization.getExpiresIn()): " + Long.parseLong(requestAuthorization.getExpiresIn()));
                            calendar.add(Calendar.SECOND, Integer.parseInt(requestAuthorization.getExpiresIn()) - 5);
                            String expiresIn = String.valueOf(calendar.getTime().getTime());
                            LogUtil.dd("AuthorizationController onResponse: expiresIn: " + expiresIn);
                            if(!Objects.equals(requestAuthorization, null) && !Objects.equals(requestAuthorization, requestAuthorization.getTokenType())) {
                                LogUtil.dd("AuthorizationController get: requestAuthorization is null?" + Objects.equals(requestAuthorization, null));
                                return requestAuthorization.getTokenType() + " " + requestAuthorization.getAccessToken();
                            }
                            return null;

                        }
                        return null;
                    }
                    else {
                        return null;
                    }
                }
                if (response.code() != 200 && response.errorBody() != null) {
                    DeviceController.sendCrashlytics(response.errorBody());
                }
                LogUtil.dd("AuthorizationController get: error: " + response.errorBody());

            }
        }
        return null;

    }

    /**
     * Synchronous variant for code without a Context, using the application instance. It blocks on
     * the network when check asks for a refresh and maps a failed fetch to "", so a failed refresh
     * never yields null.
     */
    public static String getAuth() {
        if (!AuthorizationController.check(HikingBijiApplication.getInstance())) {
            String token = AuthorizationController.get(HikingBijiApplication.getInstance());
            if(token == null) {
                token = "";
            }
            return token;
        }
        // Cached branch, also taken offline, where the value may be expired or empty.
        SharedPreferences settings = HikingBijiApplication.getInstance().getSharedPreferences(AUTHORIZATION_INFO, Context.MODE_PRIVATE);
        return settings.getString(ACCESS_TOKEN, "");
    }
}

/*
 * Builds one Retrofit service per process for the profile endpoint and hands it out through
 * getAPI. It uses the same base URL and HTTP client as NormalRetrofit, so requests share that
 * client's connection pool and settings. getmInstance creates the object lazily, and the
 * constructor reads NormalRetrofit's instance, so the first call also creates that one. The
 * service offers one form POST in two forms: a Call to run directly, or a Single that emits the
 * whole Response.
 */
package co.evsaren.hiking.hikingbiji.data.webService.userInfo.retrofit;

import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.userInfo.gson.UserInfoResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Client for the profile of a user on the main API (BASE_URL), sharing NormalRetrofit's HTTP
 * client.
 */
public class UserInfoRetrofit {

    /**
     * Set once by getmInstance under the class lock and never cleared.
     */
    private static UserInfoRetrofit mInstance;
    private final UserInfoDataService userInfoDataService;

    private UserInfoRetrofit() {
        // The Gson converter turns the JSON body into UserInfoResponse, and the RxJava3 adapter is
        // what lets a method return Single.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NormalRetrofit.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(NormalRetrofit.getmInstance().httpClient)
                .build();
        userInfoDataService = retrofit.create(UserInfoDataService.class);
    }

    /**
     * The null check and the creation both run inside the lock, so two threads calling at once
     * still share one instance; every call pays for the lock.
     */
    public static UserInfoRetrofit getmInstance() {
        synchronized (UserInfoRetrofit.class) {
            if (mInstance == null) {
                mInstance = new UserInfoRetrofit();
            }
            return mInstance;
        }
    }

    public UserInfoDataService getAPI() {
        return userInfoDataService;
    }

    public interface UserInfoDataService {

        /**
         * Sends authorization as a header and eid, token and system as form-encoded body fields to
         * the relative path getUserInfo under BASE_URL.
         */
        @FormUrlEncoded
        @POST("getUserInfo")
        Call<UserInfoResponse> getUserInfo(@Header("Authorization") String authorization,
                                           @Field("eid") String eid,
                                           @Field("token") String token,
                                           @Field("system") String system);

        /**
         * Wrapping the body in Response means the Single emits for any HTTP status, including
         * error codes, so the caller must check isSuccessful; only network or conversion failures
         * reach onError.
         */
        @FormUrlEncoded
        @POST("getUserInfo")
        Single<Response<UserInfoResponse>> getUserInfoRX(@Header("Authorization") String authorization,
                                                         @Field("eid") String eid,
                                                         @Field("token") String token,
                                                         @Field("system") String system);
    }
}

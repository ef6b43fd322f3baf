/*
 * Builds one Retrofit client for the trail-list endpoint and hands out its service through a
 * lazily created singleton. The first getmInstance call runs the constructor, which points
 * Retrofit at NormalRetrofit.BASE_URL, reuses NormalRetrofit's HTTP client, parses replies with
 * Gson and wraps calls in RxJava Singles. Callers then use getAPI to post the form and subscribe
 * to the returned Single.
 */
package co.evsaren.hiking.hikingbiji.data.webService.traillist.retrofit;

import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.traillist.gson.TrailListReponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Client for the filtered trail list of the main API (BASE_URL), sharing NormalRetrofit's HTTP
 * client.
 */
public class TrailListRetrofit {

    /**
     * Created once under the class lock in getmInstance and never replaced afterwards.
     */
    private static TrailListRetrofit mInstance;
    private final TrailListService trailListService;

    private TrailListRetrofit() {
        // Needs NormalRetrofit's instance to exist first; Retrofit requires the base URL to end in
        // a slash, and the relative path getTrailList resolves against it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NormalRetrofit.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(NormalRetrofit.getmInstance().httpClient)
                .build();
        trailListService = retrofit.create(TrailListService.class);
    }

    /**
     * Every call takes the class lock, so the first caller builds the instance and later callers,
     * on any thread, receive that same object.
     */
    public static TrailListRetrofit getmInstance() {
        synchronized (TrailListRetrofit.class) {
            if (mInstance == null) {
                mInstance = new TrailListRetrofit();
            }
            return mInstance;
        }
    }

    public TrailListService getAPI() {
        return trailListService;
    }

    public interface TrailListService {

        /**
         * A null or empty filter value means no filtering on it.
         */
        @FormUrlEncoded
        @POST("getTrailList")
        Single<Response<TrailListReponse>> getTrailListRX(@Header("Authorization") String authorization,
                                                          @Field("keyword") String keyword,
                                                          @Field("city") String city,
                                                          @Field("time") String time,
                                                          @Field("level") String level,
                                                          @Field("type") String type,
                                                          @Field("index") String index,
                                                          @Field("rows") String rows,
                                                          @Field("eid") String eid,
                                                          @Field("token") String token);
    }
}

/*
 * Builds one lazily created Retrofit service for the form-encoded getEventList call. Gson parses
 * the body into EventListResponse, and an RxJava 3 Single delivers it. getmInstance creates the
 * instance on first use, and getAPI returns the service built in the constructor.
 */
package co.evsaren.hiking.hikingbiji.data.webService.eventlist.retrofit;

import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.eventlist.gson.EventListResponse;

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
 * Client for the filtered event list of the main API (BASE_URL), sharing NormalRetrofit's HTTP
 * client. NormalRetrofit.getEventListApi hands out its service.
 */
public class EventListRetrofit {

    /**
     * Kept for the life of the process and written only inside the class-locked block of
     * getmInstance.
     */
    private static EventListRetrofit mInstance;
    private final EventListDataService eventListDataService;

    private EventListRetrofit() {
        // The default GsonConverterFactory ignores @Expose, so every matching JSON key fills the
        // response fields whether or not it is annotated.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NormalRetrofit.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(NormalRetrofit.getmInstance().httpClient)
                .build();
        eventListDataService = retrofit.create(EventListDataService.class);
    }

    public static EventListRetrofit getmInstance() {
        // Locking on the class for every call stops two threads from both seeing null and building
        // two instances.
        synchronized (EventListRetrofit.class) {
            if (mInstance == null) {
                mInstance = new EventListRetrofit();
            }
            return mInstance;
        }
    }

    public EventListDataService getAPI() {
        return eventListDataService;
    }

    public interface EventListDataService {

        /**
         * Each argument goes out as a form field, and Retrofit leaves out any field, or the
         * Authorization header, whose value is null. Because the body is wrapped in Response, an
         * HTTP error status still arrives as a success. Callers must check isSuccessful() and a
         * non-null body before reading returnCode.
         */
        @FormUrlEncoded
        @POST("getEventList")
        Single<Response<EventListResponse>> getEventListRX(@Header("Authorization") String authorization,
                                                           @Field("type") String type,
                                                           @Field("location") String location,
                                                           @Field("date") String date,
                                                           @Field("keyword") String keyword,
                                                           @Field("index") String index,
                                                           @Field("rows") String rows,
                                                           @Field("eid") String eid,
                                                           @Field("token") String token);
    }
}

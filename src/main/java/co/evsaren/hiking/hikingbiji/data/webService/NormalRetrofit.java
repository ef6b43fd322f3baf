/*
 * Builds two Retrofit clients, one rooted at the main API base URL and one at the single sign-on
 * base URL, and exposes a single endpoint interface through each. Each client gets its own
 * OkHttpClient, Dispatcher and converter chain, built once when the class is first used. Callers
 * take a client from getmInstance or getsInstance, call getAPI for the generated
 * NormalDataService, and invoke a method whose relative path resolves against that client's base
 * URL. Many endpoints come as a Call, which the caller must execute or enqueue, and as an RX
 * Single; Single<Response<T>> forms deliver non-2xx statuses as values, while bare Single<T> forms
 * raise them as errors. Form-encoded methods send @Field pairs, multipart methods send @Part
 * bodies, and the raw methods take a caller-built RequestBody or query values and return an
 * unparsed ResponseBody.
 */
package co.evsaren.hiking.hikingbiji.data.webService;

import co.evsaren.hiking.hikingbiji.data.util.NullOnEmptyConverterFactory;
import co.evsaren.hiking.hikingbiji.data.webService.authenticationUser.AuthenticationUserResponse;
import co.evsaren.hiking.hikingbiji.data.webService.badgeinfo.gson.BadgeInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.badgelist.gson.BadgeListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.connectFacebookAccount.ConnectFacebookAccountResponse;
import co.evsaren.hiking.hikingbiji.data.webService.connectHikingAccount.ConnectHikingAccountResponse;
import co.evsaren.hiking.hikingbiji.data.webService.connectLineAccount.ConnectLineAccountResponse;
import co.evsaren.hiking.hikingbiji.data.webService.connectgoogleaccount.ConnectGoogleAccountResponse;
import co.evsaren.hiking.hikingbiji.data.webService.createcertificate.CreateCertificateResponse;
import co.evsaren.hiking.hikingbiji.data.webService.deleteNotificationToken.DeleteNotificationTokenResponse;
import co.evsaren.hiking.hikingbiji.data.webService.eventCollection.gson.EventCollectionResponse;
import co.evsaren.hiking.hikingbiji.data.webService.eventlist.retrofit.EventListRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask.GetAttendedEventsResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask.GetCompletedTaskCountResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask.GetCompletedTaskResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask.GetCompletedTasksInEventResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getBadgeList.GetBadgeListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getJewelList.GetJewelListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionList.GetMissionListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionPartTrail.GetMissionPartTrailResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResourcesResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getNearbyTrail.GetNearbyTrailResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getReportListByTrail.GetByReportListByTrailResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getThemeTrailList.GetThemeTrailListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getTrackList.GetTrackListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getTrailInfo.GetTrailInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getalltraildata.GetAllTrailDataResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getappversion.GetAppVersionResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getcertificatefield.GetCertificateFieldResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getcertificateinfo.GetCertificateInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getcertificatelist.GetCertificateListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getdatastamp.GetOfflineDataStampResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getdefaultframe.GetDefaultFrameResponse;
import co.evsaren.hiking.hikingbiji.data.webService.geteventinfo.GetEventInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.geteventlist.GetEventListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getminisiteinfo.GetMinisiteInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getminisitenav.GetMinisiteNavResponse;
import co.evsaren.hiking.hikingbiji.data.webService.myeventcollectior.gson.MyEventCollectiorResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getmynewscollection.GetMyNewsCollectionResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getmyreviewcollection.GetMyReviewCollectionResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getmytracklist.GetMyTrackListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist.EventFilterListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getnewsfilterlist.GetNewsFilterListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getnewsinfo.GetNewsInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getnewslist.GetNewsListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getreportinfo.GetReportInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getreportlist.GetReportListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getreportmap.GetReportMapResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getreportpointsbyarea.GetReportPointsByAreaResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getreportpointsbytrail.GetReportPointsByTrailResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getreviewfilterlist.GetReviewFilterListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getreviewinfo.GetReviewInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getreviewlist.GetReviewListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.gettrackinfo.GetTrackInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.gettrackphotolist.GetTrackPhotosByUserResponse;
import co.evsaren.hiking.hikingbiji.data.webService.gettrackphotosbytrack.GetTrackPhotosByTrackResponse;
import co.evsaren.hiking.hikingbiji.data.webService.gettraillistforreport.GetTrailListForReportResponse;
import co.evsaren.hiking.hikingbiji.data.webService.gettrailreporttype.GetTrailReportTypeResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getuseranalytics.GetUserAnalyticsResponse;
import co.evsaren.hiking.hikingbiji.data.webService.mytrailcollectior.gson.MyTrailCollectiorRespnse;
import co.evsaren.hiking.hikingbiji.data.webService.registernotificationtoken.RegisterNotificationTokenResponse;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.gson.RequestAuthorizationResponse;
import co.evsaren.hiking.hikingbiji.data.webService.savetrailreport.SaveTrailReportResponse;
import co.evsaren.hiking.hikingbiji.data.webService.setnewscollection.SetNewsCollectionResponse;
import co.evsaren.hiking.hikingbiji.data.webService.setreportrating.SetReportRatingResponse;
import co.evsaren.hiking.hikingbiji.data.webService.setreviewclap.SetReviewClapResponse;
import co.evsaren.hiking.hikingbiji.data.webService.setreviewcollection.SetReviewCollectionResponse;
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.DuplicateTreasureData;
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.SyncDuplicateTreasuresRecordResponse;
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.SyncRepeatTreasureResponse;
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.SyncTreasuresRecordResponse;
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.TreasureData;
import co.evsaren.hiking.hikingbiji.data.webService.trailfilterlist.TrailFilterListResponse;
import co.evsaren.hiking.hikingbiji.data.webService.traillist.gson.TrailListReponse;
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.PhotoData;
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.Trail;
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.UploadTrackDataResponse;
import co.evsaren.hiking.hikingbiji.data.webService.userInfo.gson.UserInfoResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Each instance owns one OkHttpClient, one Retrofit and the NormalDataService generated from that
 * Retrofit. The constructor is private, so instances come only from the two static initializers
 * and the two getters below.
 */
public class NormalRetrofit {

    /**
     * Read once, when the class initializes: the system property hikingbiji.BASE_URL wins,
     * otherwise the built-in default is used. Retrofit requires a base URL that ends in a slash,
     * so an override must keep its trailing slash, and paths such as getTrailInfo are appended
     * after it. These values are not compile-time constants, so they must stay declared above
     * mInstance and sInstance: static initializers run top to bottom, and an instance built
     * earlier would read null here.
     */
    public static final String BASE_URL = System.getProperty("hikingbiji.BASE_URL", "https://trails.example/api/");
    /**
     * Resolved the same way as BASE_URL, from the property hikingbiji.SSO_BIND_URL, at class
     * initialization.
     */
    public static final String SSO_BIND_URL = System.getProperty("hikingbiji.SSO_BIND_URL", "https://sso-bind.example/");
    /**
     * Base URL for the instance built with mode "SSO". Paths such as ApplicationUser/Login resolve
     * beneath it, so an override also needs the trailing slash.
     */
    public static final String SSO_URL = System.getProperty("hikingbiji.SSO_URL", "https://sso-api.example/api/");
    /**
     * Public and reassignable. Replacing it after construction has no effect on retrofit or
     * normalDataService, which keep the client passed to the builder in the constructor.
     */
    public OkHttpClient httpClient;
    /**
     * Public and reassignable as well. normalDataService is generated from the Retrofit present at
     * construction, so assigning a new Retrofit here does not change what getAPI returns.
     */
    public Retrofit retrofit;
    /**
     * Created once, at the end of the constructor, and handed out by getAPI. It is bound to this
     * instance's base URL and client.
     */
    private NormalDataService normalDataService;
    /**
     * Built eagerly when the class first initializes. Mode "hiking" is not "SSO", so this instance
     * targets BASE_URL; any other string, or null, would do the same.
     */
    private static NormalRetrofit mInstance = new NormalRetrofit("hiking");
    /**
     * Built eagerly right after mInstance, with mode "SSO", so it targets SSO_URL. The two
     * instances share no client, dispatcher or Retrofit object.
     */
    private static NormalRetrofit sInstance = new NormalRetrofit("SSO");

    /**
     * mode only chooses the base URL; timeouts, logging, dispatcher limits, converters and the
     * call adapter are the same for both modes. The steps must run in this order: the client is
     * built first because the Retrofit builder takes it through client(), and the service is
     * created last from the finished Retrofit.
     */
    private NormalRetrofit(String mode){
        // Instance fields start out null, so on a new object this branch always builds the client.
        // The read timeout is 60 s, the write timeout 90 s and the connect timeout 60 s. At BASIC
        // level the logging interceptor writes the request line and the response status with its
        // duration, but no headers or bodies. retryOnConnectionFailure(true) lets OkHttp repeat a
        // request silently after certain connection failures.
        if (Objects.equals(httpClient, null)){
            httpClient = new OkHttpClient.Builder()
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(90L,TimeUnit.SECONDS)
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                    .retryOnConnectionFailure(true)
                    .dispatcher(initDispatcher())
                    .build();
        }
        // Objects.equals is null-safe, so comparing against null works here, and a null mode in
        // the check below simply falls to the else branch.
        if (Objects.equals(retrofit, null)) {
            // "SSO" targets the single sign-on API, anything else the main API
            if (Objects.equals(mode, "SSO")){
                // Retrofit asks its built-in converters first and then these factories in the
                // order they were added; whichever returns a converter for a type first is the one
                // used. RequestBody parameters and ResponseBody results are handled by the
                // built-in converters, so the raw SSO-style calls bypass both factories. The
                // RxJava3 adapter is what lets methods return Single.
                retrofit = new Retrofit.Builder()
                        .baseUrl(SSO_URL)
                        .addConverterFactory(new NullOnEmptyConverterFactory())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        .client(httpClient)
                        .build();
            }else{
                // Same chain as the SSO branch; only the base URL differs. If a converter or
                // adapter factory is added to one branch and not the other, the two clients would
                // treat the same declared types differently.
                retrofit = new Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .addConverterFactory(new NullOnEmptyConverterFactory())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        .client(httpClient)
                        .build();
            }
        }

        // Retrofit returns a dynamic proxy here. It parses a method's annotations on that method's
        // first invocation, so a badly annotated method fails when first called, not at
        // construction.
        normalDataService = retrofit.create(NormalDataService.class);
    }
    /**
     * Returns the main-API instance. Every call takes the class lock, so concurrent callers run
     * this one at a time.
     */
    public static NormalRetrofit getmInstance() {
        synchronized (NormalRetrofit.class) {
            // mInstance is assigned during class initialization, so this test is true only if the
            // field has become null.
            if (mInstance == null) {
                // Re-entering the monitor already held by the outer block is allowed in Java, so
                // this nested lock cannot deadlock.
                synchronized (NormalRetrofit.class) {
                    if (mInstance == null) {
                        // Rebuilds with the same "hiking" mode as the eager initializer, giving a
                        // fresh client, dispatcher and service.
                        mInstance = new NormalRetrofit("hiking");
                    }
                }
            }
            // The instance is read while the lock is still held, so a caller never sees a
            // half-assigned value.
            return mInstance;
        }
    }

    /**
     * Same pattern as getmInstance, for the SSO instance. Both getters lock NormalRetrofit.class,
     * so a caller of one waits while the other runs.
     */
    public static NormalRetrofit getsInstance() {
        synchronized (NormalRetrofit.class) {
            if (sInstance == null) {
                synchronized (NormalRetrofit.class) {
                    if (sInstance == null) {
                        // Must be exactly "SSO": the constructor compares case-sensitively, and
                        // "sso" would build a client on BASE_URL instead.
                        sInstance = new NormalRetrofit("SSO");
                    }
                }
            }
            return sInstance;
        }
    }

    /**
     * Each instance gets its own Dispatcher, so the limits below apply to each client separately.
     * With both instances busy, up to 64 calls can be running on each.
     */
    private Dispatcher initDispatcher() {
        Dispatcher dispatcher1 = new Dispatcher();
        // At most 64 enqueued calls run at once across all hosts, and the 65th waits in the ready
        // queue until one finishes. OkHttp applies these limits only to asynchronous enqueue();
        // synchronous execute() calls are not counted.
        dispatcher1.setMaxRequests(64);
        // At most 10 concurrent enqueued calls per host. Every path in the interface is relative
        // to this instance's one base URL, so for calls made through getAPI this is the effective
        // cap: 12 enqueued calls leave 2 waiting.
        dispatcher1.setMaxRequestsPerHost(10);
        return dispatcher1;
    }

    /**
     * Both instances return the same interface type, so any method can be called on either. The
     * instance decides the host: an SSO-style method called through getmInstance compiles and is
     * sent under BASE_URL.
     */
    public NormalDataService getAPI() {
        return normalDataService;
    }

    /**
     * Returns the service of the filtered event list, a separate client on the same base URL.
     */
    public EventListRetrofit.EventListDataService getEventListApi() {
        return EventListRetrofit.getmInstance().getAPI();
    }

    public interface NormalDataService {
        /**
         * The static user-agent header takes precedence because OkHttp adds its default User-Agent
         * only when the request has none. With no parameters and no form encoding, Retrofit sends
         * this POST with an empty body.
         */
        @Headers({"user-agent: trail-app"})
        @POST("requestAuthorization")
        Call<RequestAuthorizationResponse> requestAuthorization();

        /**
         * The only input is the Authorization header, and the POST goes out with an empty body. A
         * null authorization leaves the header off entirely.
         */
        @POST("authenticationUser")
        Call<AuthenticationUserResponse> authenticationUser(@Header("Authorization") String authorization);

        @FormUrlEncoded
        @POST("getUserInfo")
        Call<UserInfoResponse> getUserInfo(@Header("Authorization") String authorization,
                                           @Field("sso_id") String sso_id);

        /**
         * The field name on the wire is ssoid, spelled without the underscore used by getUserInfo.
         * The annotation value, not the Java parameter name, is what gets sent.
         */
        @FormUrlEncoded
        @POST("connectHikingAccount")
        Call<ConnectHikingAccountResponse> connectHikingAccount(@Header("Authorization") String authorization,
                                                                @Field("ssoid") String ssoid);

        /**
         * data travels as one form value. Form encoding only percent-encodes the string, so any
         * structure inside it must already be serialized by the caller.
         */
        @FormUrlEncoded
        @POST("connectFacebookAccount")
        Call<ConnectFacebookAccountResponse> connectFacebookAccount(@Header("Authorization") String authorization,
                                                                    @Field("data") String data);

        /**
         * Because the Single wraps Response, a 4xx or 5xx status arrives as a normal emission
         * whose body() is null and whose errorBody() holds the payload. Only network or conversion
         * failures reach onError. The same holds for every Single<Response<T>> method below.
         */
        @FormUrlEncoded
        @POST("connectGoogleAccount")
        Single<Response<ConnectGoogleAccountResponse>> connectGoogleAccountRX(@Header("Authorization") String authorization,
                                                                              @Field("id") String id,
                                                                              @Field("name") String name,
                                                                              @Field("email") String email,
                                                                              @Field("avatar") String avatar);

        /**
         * Three profile fields sent as form pairs. A null pictureUrl is left out of the body
         * rather than sent as an empty value.
         */
        @FormUrlEncoded
        @POST("connectLineAccount")
        Call<ConnectLineAccountResponse> connectLineAccount(@Header("Authorization") String authorization,
                                                            @Field("userId") String userId,
                                                            @Field("displayName") String displayName,
                                                            @Field("pictureUrl") String pictureUrl);

        /**
         * Paging values are strings, so the caller formats the numbers itself: index "0" and rows
         * "20" encode as index=0&rows=20. The pairs are written in parameter order.
         */
        @FormUrlEncoded
        @POST("getTrackList")
        Call<GetTrackListResponse> getTrackList(@Header("Authorization") String authorization,
                                                @Field("keyword") String keyword,
                                                @Field("index") String index,
                                                @Field("rows") String rows,
                                                @Field("token") String token);

        /**
         * The first of two uploadTrackData overloads; Java picks one by its argument list. Named
         * RequestBody parts carry their own media type. The unnamed photo must be a
         * MultipartBody.Part that already has its name and filename, and parts expands into one
         * part per element. Each PhotoData in photos_data goes through the first converter that
         * accepts its type and is sent as its own part named photos_data[].
         */
        @Multipart
        @POST("uploadTrackData")
        Call<UploadTrackDataResponse> uploadTrackData(@Header("Authorization") String authorization,
                                                   @Part("title") RequestBody title,
                                                   @Part MultipartBody.Part photo,
                                                   @Part List<MultipartBody.Part> parts,
                                                   @Part("photos_data[]") List<PhotoData> photos_data,
                                                   @Part("distinces") RequestBody distinces,
                                                   @Part("total_time") RequestBody total_time,
                                                   @Part("total_ascent") RequestBody total_ascent,
                                                   @Part("total_descent") RequestBody total_descent,
                                                   @Part("eid") RequestBody eid,
                                                   @Part("token") RequestBody token,
                                                   @Part("mission_id") RequestBody mission_id,
                                                   @Part("trail_id") RequestBody trail_id
        );

        /**
         * Call form of getMyTrackListRX; both post the same five fields, in the same order, to
         * getMyTrackList.
         */
        @FormUrlEncoded
        @POST("getMyTrackList")
        Call<GetMyTrackListResponse> getMyTrackList(@Header("Authorization") String authorization,
                                                    @Field("eid") String eid,
                                                    @Field("keyword") String keyword,
                                                    @Field("index") String index,
                                                    @Field("rows") String rows,
                                                    @Field("token") String token);

        /**
         * RX form of the same request. Besides HTTP statuses, the emitted Response gives access to
         * headers.
         */
        @FormUrlEncoded
        @POST("getMyTrackList")
        Single<Response<GetMyTrackListResponse>> getMyTrackListRX(@Header("Authorization") String authorization,
                                                                  @Field("eid") String eid,
                                                                  @Field("keyword") String keyword,
                                                                  @Field("index") String index,
                                                                  @Field("rows") String rows,
                                                                  @Field("token") String token);

        /**
         * Same endpoint as getTrackPhotosByUserRX. Here eid comes after the paging fields, unlike
         * getMyTrackList, and the arguments are encoded in parameter order.
         */
        @FormUrlEncoded
        @POST("getTrackPhotosByUser")
        Call<GetTrackPhotosByUserResponse> getTrackPhotosByUser(@Header("Authorization") String authorization,
                                                                @Field("index") String index,
                                                                @Field("rows") String rows,
                                                                @Field("eid") String eid,
                                                                @Field("token") String token);

        /**
         * RX form with identical fields and order to the Call above.
         */
        @FormUrlEncoded
        @POST("getTrackPhotosByUser")
        Single<Response<GetTrackPhotosByUserResponse>> getTrackPhotosByUserRX(@Header("Authorization") String authorization,
                                                                              @Field("index") String index,
                                                                              @Field("rows") String rows,
                                                                              @Field("eid") String eid,
                                                                              @Field("token") String token);

        /**
         * index and rows are primitive ints here, so the caller cannot pass null to leave them
         * out: 0 and 20 are sent as index=0&rows=20.
         */
        @FormUrlEncoded
        @POST("getTrackPhotosByTrack")
        Single<Response<GetTrackPhotosByTrackResponse>> getTrackPhotosByTrackRX(@Header("Authorization") String authorization,
                                                                              @Field("index") int index,
                                                                              @Field("rows") int rows,
                                                                              @Field("tg_id") String tg_id);

        /**
         * Looks up a single track by tg_id. There is no RX form of this request in the interface.
         */
        @FormUrlEncoded
        @POST("getTrackInfo")
        Call<GetTrackInfoResponse> getTrackInfo(@Header("Authorization") String authorization,
                                                @Field("tg_id") String tg_id);

        /**
         * Sends eid and token as form fields, with the credential in the header.
         */
        @FormUrlEncoded
        @POST("getUserAnalytics")
        Call<GetUserAnalyticsResponse> getUserAnalytics(@Header("Authorization") String authorization,
                                                        @Field("eid") String eid,
                                                        @Field("token") String token);

        /**
         * The reply is parsed into the shared SendChangeSuccessResponse type, as with the delete
         * calls further down.
         */
        @FormUrlEncoded
        @POST("setTrailCollection")
        Call<SendChangeSuccessResponse> setTrailCollection(@Header("Authorization") String authorization,
                                                           @Field("trail_id") String trail_id,
                                                           @Field("eid") String eid,
                                                           @Field("token") String token,
                                                           @Field("system") String system);

        /**
         * RX form of setTrailCollection with the same four fields, so either form can replace the
         * other without changing what the server receives.
         */
        @FormUrlEncoded
        @POST("setTrailCollection")
        Single<Response<SendChangeSuccessResponse>> setTrailCollectionRX(@Header("Authorization") String authorization,
                                                           @Field("trail_id") String trail_id,
                                                           @Field("eid") String eid,
                                                           @Field("token") String token,
                                                           @Field("system") String system);

        /**
         * The second uploadTrackData overload, with 23 parameters. The part name "public" is a
         * Java keyword, so the parameter is called aPublic. Most parameters share the RequestBody
         * type, so swapping two of them still compiles; callers must follow this declaration order
         * exactly. trails[] and photos_data[] each expand to one converted part per list element.
         */
        @Multipart
        @POST("uploadTrackData")
        Call<UploadTrackDataResponse> uploadTrackData(@Header("Authorization") String authorization,
                                                      @Part("eid") RequestBody eid,
                                                      @Part("title") RequestBody title,
                                                      @Part MultipartBody.Part photo,
                                                      @Part("trails[]") List<Trail> trails,
                                                      @Part("system") RequestBody system,
                                                      @Part("model") RequestBody model,
                                                      @Part("public") RequestBody aPublic,
                                                      @Part("mission_id") RequestBody mission_id,
                                                      @Part("mt_id") RequestBody mt_id,
                                                      @Part("distinces") RequestBody distinces,
                                                      @Part("total_time") RequestBody total_time,
                                                      @Part("total_ascent") RequestBody total_ascent,
                                                      @Part("total_descent") RequestBody total_descent,
                                                      @Part("photo_upload") RequestBody photo_upload,
                                                      @Part List<MultipartBody.Part> parts,
                                                      @Part("photos_data[]") List<PhotoData> photos_data,
                                                      @Part("token") RequestBody token,
                                                      @Part("round_id") RequestBody round_id,
                                                      @Part("treasures") RequestBody treasures,
                                                      @Part("trail_id") RequestBody trail_id,
                                                      @Part("mission_type") RequestBody mission_type,
                                                      @Part("app_version") RequestBody app_version
        );

        /**
         * RX counterpart of the larger upload, with 22 parameters in a different order and no
         * mt_id part. The first body parameter is sent as the part named title whatever its Java
         * name. Copying arguments from the Call overload position by position would send the wrong
         * values, so each one must be matched by part name.
         */
        @Multipart
        @POST("uploadTrackData")
        Single<Response<UploadTrackDataResponse>> uploadTrackDataRX(@Header("Authorization") String authorization,
                                                                    @Part("title") RequestBody continent_id,
                                                                    @Part MultipartBody.Part photo,
                                                                    @Part List<MultipartBody.Part> parts,
                                                                    @Part("photos_data[]") List<PhotoData> photos_data,
                                                                    @Part("trails[]") List<Trail> trails,
                                                                    @Part("distinces") RequestBody distinces,
                                                                    @Part("total_time") RequestBody total_time,
                                                                    @Part("total_ascent") RequestBody total_ascent,
                                                                    @Part("total_descent") RequestBody total_descent,
                                                                    @Part("eid") RequestBody eid,
                                                                    @Part("token") RequestBody token,
                                                                    @Part("mission_id") RequestBody mission_id,
                                                                    @Part("round_id") RequestBody round_id,
                                                                    @Part("treasures") RequestBody treasures,
                                                                    @Part("trail_id") RequestBody trail_id,
                                                                    @Part("system") RequestBody system,
                                                                    @Part("model") RequestBody model,
                                                                    @Part("public") RequestBody aPublic,
                                                                    @Part("photo_upload") RequestBody photo_upload,
                                                                    @Part("mission_type") RequestBody mission_type,
                                                                    @Part("app_version") RequestBody app_version
        );


        /**
         * Each ArrayList field expands to one pair per element under the same bracketed name, with
         * the brackets percent-encoded as %5B%5D. type [a, b] sends type[]=a&type[]=b. sw_coords
         * [25.0, 121.5] sends two sw_coords[] pairs with the Double text "25.0" and "121.5", in
         * list order. An empty list sends nothing for that name, and null elements are skipped.
         */
        @FormUrlEncoded
        @POST("getReportList")
        Call<GetReportListResponse> getReportList(@Header("Authorization") String authorization,
                                                  @Field("type[]") ArrayList<String> type,
                                                  @Field("time") String time,
                                                  @Field("trail_id") String trail_id,
                                                  @Field("sw_coords[]") ArrayList<Double> sw_coords,
                                                  @Field("ne_coords[]") ArrayList<Double> ne_coords,
                                                  @Field("index") int index,
                                                  @Field("rows") int rows);

        /**
         * RX form with the same eight parameters in the same order as getReportList.
         */
        @FormUrlEncoded
        @POST("getReportList")
        Single<Response<GetReportListResponse>> getReportListRX(@Header("Authorization") String authorization,
                                                               @Field("type[]") ArrayList<String> type,
                                                               @Field("time") String time,
                                                               @Field("trail_id") String trail_id,
                                                               @Field("sw_coords[]") ArrayList<Double> sw_coords,
                                                               @Field("ne_coords[]") ArrayList<Double> ne_coords,
                                                               @Field("index") int index,
                                                               @Field("rows") int rows);

        /**
         * trail_id comes first here and there are no coordinate fields. Paging is int index and
         * rows.
         */
        @FormUrlEncoded
        @POST("getReportListByTrail")
        Call<GetByReportListByTrailResponse> getReportListByTrail(@Header("Authorization") String authorization,
                                                                  @Field("trail_id") String trail_id,
                                                                  @Field("type[]") ArrayList<String> type,
                                                                  @Field("time") String time,
                                                                  @Field("index") int index,
                                                                  @Field("rows") int rows);

        /**
         * RX form of getReportListByTrail with identical fields.
         */
        @FormUrlEncoded
        @POST("getReportListByTrail")
        Single<Response<GetByReportListByTrailResponse>> getReportListByTrailRX(@Header("Authorization") String authorization,
                                                                                @Field("trail_id") String trail_id,
                                                                                @Field("type[]") ArrayList<String> type,
                                                                                @Field("time") String time,
                                                                                @Field("index") int index,
                                                                                @Field("rows") int rows);

        /**
         * Same filter fields as getReportList, in the same order, but with no paging, so the reply
         * is not split by index and rows.
         */
        @FormUrlEncoded
        @POST("getReportMap")
        Call<GetReportMapResponse> getReportMap(@Header("Authorization") String authorization,
                                                @Field("type[]") ArrayList<String> type,
                                                @Field("time") String time,
                                                @Field("trail_id") String trail_id,
                                                @Field("sw_coords[]") ArrayList<Double> sw_coords,
                                                @Field("ne_coords[]") ArrayList<Double> ne_coords
        );

        /**
         * Filters by area only: it takes the type, time and corner coordinate lists, but no
         * trail_id.
         */
        @FormUrlEncoded
        @POST("getReportPointsByArea")
        Call<GetReportPointsByAreaResponse> getReportPointsByArea(@Header("Authorization") String authorization,
                                                                  @Field("type[]") ArrayList<String> type,
                                                                  @Field("time") String time,
                                                                  @Field("sw_coords[]") ArrayList<Double> sw_coords,
                                                                  @Field("ne_coords[]") ArrayList<Double> ne_coords
        );

        /**
         * RX form of getReportPointsByArea with the same fields.
         */
        @FormUrlEncoded
        @POST("getReportPointsByArea")
        Single<Response<GetReportPointsByAreaResponse>> getReportPointsByAreaRX(@Header("Authorization") String authorization,
                                                                                @Field("type[]") ArrayList<String> type,
                                                                                @Field("time") String time,
                                                                                @Field("sw_coords[]") ArrayList<Double> sw_coords,
                                                                                @Field("ne_coords[]") ArrayList<Double> ne_coords
        );

        /**
         * Filters by trail only: trail_id, type list and time, with no coordinates and no paging.
         */
        @FormUrlEncoded
        @POST("getReportPointsByTrail")
        Call<GetReportPointsByTrailResponse> getReportPointsByTrail(@Header("Authorization") String authorization,
                                                                    @Field("trail_id") String trail_id,
                                                                    @Field("type[]") ArrayList<String> type,
                                                                    @Field("time") String time
        );

        /**
         * RX form of getReportPointsByTrail with the same fields.
         */
        @FormUrlEncoded
        @POST("getReportPointsByTrail")
        Single<Response<GetReportPointsByTrailResponse>> getReportPointsByTrailRX(@Header("Authorization") String authorization,
                                                                                  @Field("trail_id") String trail_id,
                                                                                  @Field("type[]") ArrayList<String> type,
                                                                                  @Field("time") String time
        );

        /**
         * Fetches one report by report_id and also sends eid. There is no RX form of this request.
         */
        @FormUrlEncoded
        @POST("getReportInfo")
        Call<GetReportInfoResponse> getReportInfo(@Header("Authorization") String authorization,
                                                  @Field("report_id") String report_id,
                                                  @Field("eid") String eid);

        /**
         * status is sent as whatever string the caller passes; nothing in this interface restricts
         * its values.
         */
        @FormUrlEncoded
        @POST("setReportRating")
        Call<SetReportRatingResponse> setReportRating(@Header("Authorization") String authorization,
                                                      @Field("report_id") String report_id,
                                                      @Field("eid") String eid,
                                                      @Field("status") String status);

        /**
         * A GET whose recommendCode is URL-encoded into the query string; a null value drops the
         * parameter. The result is the raw ResponseBody, which the caller must read and close so
         * OkHttp can release the connection.
         */
        @GET("Recommend/CheckRecommendCode")
        Call<ResponseBody> ssoCheckRecommendCode(@Query("recommendCode") String recommendCode);

        /**
         * Two query parameters. If one of them is null, only the other appears in the query
         * string.
         */
        @GET("ApplicationUser/CheckRegisterUserInfo")
        Call<ResponseBody> ssoCheckRegisterUserInfo(@Query("account") String account,
                                                    @Query("email") String email);
        @POST("ApplicationUser/Register")
        Call<ResponseBody> ssoRegister(@Body RequestBody body);

        /**
         * Raw body, raw reply. The caller chooses the encoding and parses the result.
         */
        @POST("Mail/SendVerificationCode")
        Call<ResponseBody> ssoSendEmailCode(@Body RequestBody body);

        /**
         * Same shape as ssoSendEmailCode, posted to the SMS path.
         */
        @POST("SMS/SendVerificationCode")
        Call<ResponseBody> ssoSendSMSCode(@Body RequestBody body);

        /**
         * Raw body posted to ApplicationUser/ForgetMima; the reply body is returned unparsed.
         */
        @POST("ApplicationUser/ForgetMima")
        Call<ResponseBody> ssoForgetMima(@Body RequestBody body);

        /**
         * Raw body posted to SocialMaps/SocialRegister; the reply must be read and closed by the
         * caller.
         */
        @POST("SocialMaps/SocialRegister")
        Call<ResponseBody> ssoSocialRegister(@Body RequestBody body);

        /**
         * Raw body posted to ApplicationUser/Login. As with the other raw methods, the result is
         * returned unparsed, whatever the HTTP status.
         */
        @POST("ApplicationUser/Login")
        Call<ResponseBody> ssoPanoLogin(@Body RequestBody body);

        /**
         * Raw body posted to SocialMaps/SocialLogin; the reply body is returned unparsed.
         */
        @POST("SocialMaps/SocialLogin")
        Call<ResponseBody> ssoSocialLogin(@Body RequestBody body);

        /**
         * Unlike the other raw methods, it also sends an Authorization header; a null value leaves
         * the header off.
         */
        @POST("SubSystem/AccountCheck")
        Call<ResponseBody> ssoAccountCheck(@Header("Authorization") String authorization, @Body RequestBody body);

        /**
         * Deletes by tg_id. The reply uses the shared SendChangeSuccessResponse type.
         */
        @FormUrlEncoded
        @POST("deleteMyTrack")
        Call<SendChangeSuccessResponse> deleteMyTrack(@Header("Authorization") String authorization,
                                                      @Field("tg_id") String tg_id,
                                                      @Field("eid") String eid,
                                                      @Field("token") String token);

        /**
         * Deletes by tgp_id, with the same eid and token fields and the same reply type as
         * deleteMyTrack.
         */
        @FormUrlEncoded
        @POST("deleteTrackPhoto")
        Call<SendChangeSuccessResponse> deleteTrackPhoto(@Header("Authorization") String authorization,
                                                         @Field("tgp_id") String tgp_id,
                                                         @Field("eid") String eid,
                                                         @Field("token") String token);
        /**
         * A bare Single<T>: a non-2xx status becomes an HttpException in onError instead of a
         * Response value. A null photo part is omitted, so the text fields can be sent without an
         * image, and each non-null RequestBody becomes one named part.
         */
        @Multipart
        @POST("modifyUserInfo")
        Single<SendChangeSuccessResponse> modifyUserInfo(@Header("Authorization") String authorization,
                                                 @Part("eid") RequestBody eid,
                                                 @Part("username") RequestBody username,
                                                 @Part MultipartBody.Part photo,
                                                 @Part("email") RequestBody email,
                                                 @Part("birthday") RequestBody birthday,
                                                 @Part("gender") RequestBody gender,
                                                 @Part("phone") RequestBody phone,
                                                 @Part("website") RequestBody website,
                                                 @Part("desc") RequestBody desc

        );

        /**
         * lat and lng are strings the caller formats; range is an int, so 5 is sent as range=5.
         */
        @FormUrlEncoded
        @POST("getNearbyTrail")
        Call<GetNearbyTrailResponse> getNearbyTrail(@Header("Authorization") String authorization,
                                                    @Field("lat") String lat,
                                                    @Field("lng") String lng,
                                                    @Field("eid") String eid,
                                                    @Field("range") int range);

        /**
         * RX form of getNearbyTrail with the same fields.
         */
        @FormUrlEncoded
        @POST("getNearbyTrail")
        Single<Response<GetNearbyTrailResponse>> getNearbyTrailRX(@Header("Authorization") String authorization,
                                                    @Field("lat") String lat,
                                                    @Field("lng") String lng,
                                                    @Field("eid") String eid,
                                                    @Field("range") int range);

        @POST("getThemeTrailList")
        Call<GetThemeTrailListResponse> getThemeTrailList(@Header("Authorization") String authorization);

        /**
         * RX form of the same parameterless request.
         */
        @POST("getThemeTrailList")
        Single<Response<GetThemeTrailListResponse>> getThemeTrailListRX(@Header("Authorization") String authorization);

        /**
         * Pages the trails of one theme, identified by tp_id, with int index and rows.
         */
        @FormUrlEncoded
        @POST("getTrailFromTheme")
        Call<TrailListReponse> getTrailFromTheme(@Header("Authorization") String authorization,
                                             @Field("tp_id") String tp_id,
                                             @Field("eid") String eid,
                                             @Field("index") int index,
                                             @Field("rows") int rows);

        /**
         * RX form of getTrailFromTheme with the same fields.
         */
        @FormUrlEncoded
        @POST("getTrailFromTheme")
        Single<Response<TrailListReponse>> getTrailFromThemeRX(@Header("Authorization") String authorization,
                                                               @Field("tp_id") String tp_id,
                                                               @Field("eid") String eid,
                                                               @Field("index") int index,
                                                               @Field("rows") int rows);

        /**
         * Fetches one trail by trail_id, together with eid, token and system. There is no RX form
         * of this request.
         */
        @FormUrlEncoded
        @POST("getTrailInfo")
        Call<GetTrailInfoResponse> getTrailInfo(@Header("Authorization") String authorization,
                                                @Field("trail_id") String trail_id,
                                                @Field("eid") String eid,
                                                @Field("token") String token,
                                                @Field("system") String system);

        /**
         * Paging is sent as strings, as in getMyTrackList.
         */
        @FormUrlEncoded
        @POST("getMyTrailCollection")
        Call<MyTrailCollectiorRespnse> getMyTrailCollection(@Header("Authorization") String authorization,
                                                            @Field("eid") String eid,
                                                            @Field("index") String index,
                                                            @Field("rows") String rows,
                                                            @Field("token") String token);

        /**
         * RX form of getMyTrailCollection with the same fields.
         */
        @FormUrlEncoded
        @POST("getMyTrailCollection")
        Single<Response<MyTrailCollectiorRespnse>> getMyTrailCollectionRX(@Header("Authorization") String authorization,
                                                            @Field("eid") String eid,
                                                            @Field("index") String index,
                                                            @Field("rows") String rows,
                                                            @Field("token") String token);

        /**
         * Filters by city, type and keyword and pages with int index and rows. A null city or type
         * leaves that filter field off.
         */
        @FormUrlEncoded
        @POST("getTrailListForReport")
        Call<GetTrailListForReportResponse> getTrailListForReport(@Header("Authorization") String authorization,
                                                              @Field("city") String city,
                                                              @Field("type") String type,
                                                              @Field("keyword") String keyword,
                                                              @Field("index") int index,
                                                              @Field("rows") int rows
                                                              );

        /**
         * RX form of getTrailListForReport with the same fields.
         */
        @FormUrlEncoded
        @POST("getTrailListForReport")
        Single<Response<GetTrailListForReportResponse>> getTrailListForReportRX(@Header("Authorization") String authorization,
                                                                @Field("city") String city,
                                                                @Field("type") String type,
                                                                @Field("keyword") String keyword,
                                                                @Field("index") int index,
                                                                @Field("rows") int rows
        );

        /**
         * Parameterless, so there is no form encoding and the body is empty.
         */
        @POST("getTrailReportType")
        Call<GetTrailReportTypeResponse> getTrailReportType(@Header("Authorization") String authorization);

        /**
         * RX form of the same parameterless request.
         */
        @POST("getTrailReportType")
        Single<Response<GetTrailReportTypeResponse>> getTrailReportTypeRX(@Header("Authorization") String authorization);

        /**
         * The saveTrailReport overload without coordinates, with 9 parameters against 11 for the
         * other, which is how Java tells them apart. parts carries the attached files as
         * ready-made parts.
         */
        @Multipart
        @POST("saveTrailReport")
        Call<SaveTrailReportResponse> saveTrailReport(@Header("Authorization") String authorization,
                                                      @Part("eid") RequestBody eid,
                                                      @Part("type_id") RequestBody type_id,
                                                      @Part("trail_id") RequestBody trail_id,
                                                      @Part("trail_name") RequestBody trail_name,
                                                      @Part("content") RequestBody content,
                                                      @Part List<MultipartBody.Part> parts,
                                                      @Part("create_time") RequestBody create_time
        );

        /**
         * Overload with lat and lng parts. Both overloads post to saveTrailReport, and on the wire
         * they differ only by whether these two parts are present.
         */
        @Multipart
        @POST("saveTrailReport")
        Call<SaveTrailReportResponse> saveTrailReport(@Header("Authorization") String authorization,
                                                      @Part("eid") RequestBody eid,
                                                      @Part("type_id") RequestBody type_id,
                                                      @Part("trail_id") RequestBody trail_id,
                                                      @Part("trail_name") RequestBody trail_name,
                                                      @Part("content") RequestBody content,
                                                      @Part List<MultipartBody.Part> parts,
                                                      @Part("lat") RequestBody lat,
                                                      @Part("lng") RequestBody lng,
                                                      @Part("create_time") RequestBody create_time

        );

        /**
         * Paged with int index and rows; type and keyword are left out of the body when null.
         */
        @FormUrlEncoded
        @POST("getReviewList")
        Single<Response<GetReviewListResponse>> getReviewListRX(@Header("Authorization") String authorization,
                                                                @Field("type") String type,
                                                                @Field("keyword") String keyword,
                                                                @Field("index") int index,
                                                                @Field("rows") int rows,
                                                                @Field("eid") String eid
        );

        /**
         * Parameterless, returning the filter choices for reviews.
         */
        @POST("getReviewFilterList")
        Single<Response<GetReviewFilterListResponse>> getReviewFilterListRX(@Header("Authorization") String authorization);

        /**
         * Parameterless, returning the filter choices for events.
         */
        @POST("getEventFilterList")
        Single<Response<EventFilterListResponse>> getEventFilterListRX(@Header("Authorization") String authorization);

        /**
         * Parameterless, returning the filter choices for news.
         */
        @POST("getNewsFilterList")
        Single<Response<GetNewsFilterListResponse>> getNewsFilterListRX(@Header("Authorization") String authorization);

        /**
         * Fetches one news item by news_id, with eid.
         */
        @FormUrlEncoded
        @POST("getNewsInfo")
        Single<Response<GetNewsInfoResponse>> getNewsInfoRX( @Header("Authorization") String authorization,
                                                             @Field("news_id") String news_id,
                                                             @Field("eid") String eid
        );

        /**
         * Call form; unit and token are both form fields.
         */
        @FormUrlEncoded
        @POST("getBannerInfo")
        Call<GetBannerInfoResponse> getBannerInfo( @Header("Authorization") String authorization,
                                                   @Field("unit") String unit,
                                                   @Field("token") String token
        );

        /**
         * RX form of getBannerInfo with the same fields.
         */
        @FormUrlEncoded
        @POST("getBannerInfo")
        Single<Response<GetBannerInfoResponse>> getBannerInfoRX( @Header("Authorization") String authorization,
                                                                 @Field("unit") String unit,
                                                                 @Field("token") String token
        );

        /**
         * This RX form sends banner_id and type only, while the Call form below also sends token,
         * so the two are not interchangeable requests.
         */
        @FormUrlEncoded
        @POST("recordBannerAnalytics")
        Single<Response<SendChangeSuccessResponse>> recordBannerAnalyticsRX( @Header("Authorization") String authorization,
                                                                 @Field("banner_id") String banner_id,
                                                                 @Field("type") String type
        );

        /**
         * The Call form, which adds the token field to the RX request above.
         */
        @FormUrlEncoded
        @POST("recordBannerAnalytics")
        Call<SendChangeSuccessResponse> recordBannerAnalytics( @Header("Authorization") String authorization,
                                                               @Field("banner_id") String banner_id,
                                                               @Field("type") String type,
                                                               @Field("token") String token
        );

        /**
         * Fetches one review by review_id, with eid.
         */
        @FormUrlEncoded
        @POST("getReviewInfo")
        Single<Response<GetReviewInfoResponse>> getReviewInfoRX( @Header("Authorization") String authorization,
                                                                 @Field("review_id") String review_id,
                                                                 @Field("eid") String eid
        );

        /**
         * Sends review_id and eid; the reply is parsed as SetReviewClapResponse.
         */
        @FormUrlEncoded
        @POST("setReviewClap")
        Single<Response<SetReviewClapResponse>> setReviewClapRX( @Header("Authorization") String authorization,
                                                                 @Field("review_id") String review_id,
                                                                 @Field("eid") String eid
        );

        /**
         * The parameter named feature_id is sent under the field name review_id.
         */
        @FormUrlEncoded
        @POST("setReviewCollection")
        Single<Response<SetReviewCollectionResponse>> setReviewCollectionRX( @Header("Authorization") String authorization,
                                                                             @Field("review_id") String feature_id,
                                                                             @Field("eid") String eid
        );

        /**
         * Pages the user's review collection with int index and rows.
         */
        @FormUrlEncoded
        @POST("getMyReviewCollection")
        Single<Response<GetMyReviewCollectionResponse>> getMyReviewCollectionRX( @Header("Authorization") String authorization,
                                                                                 @Field("eid") String eid,
                                                                                 @Field("index") int index,
                                                                                 @Field("rows") int rows
        );

        /**
         * Same field layout as getReviewListRX, posted to getNewsList.
         */
        @FormUrlEncoded
        @POST("getNewsList")
        Single<Response<GetNewsListResponse>> getNewsListRX( @Header("Authorization") String authorization,
                                                             @Field("type") String type,
                                                             @Field("keyword") String keyword,
                                                             @Field("index") int index,
                                                             @Field("rows") int rows,
                                                             @Field("eid") String eid
        );

        /**
         * The parameter named feature_id is sent under the field name news_id.
         */
        @FormUrlEncoded
        @POST("setNewsCollection")
        Single<Response<SetNewsCollectionResponse>> setNewsCollectionRX( @Header("Authorization") String authorization,
                                                                         @Field("news_id") String feature_id,
                                                                         @Field("eid") String eid
        );

        /**
         * Pages the user's news collection with int index and rows.
         */
        @FormUrlEncoded
        @POST("getMyNewsCollection")
        Single<Response<GetMyNewsCollectionResponse>> getMyNewsCollectionRX( @Header("Authorization") String authorization,
                                                                             @Field("eid") String eid,
                                                                             @Field("index") int index,
                                                                             @Field("rows") int rows
        );

        /**
         * Registers token against eid; both are form fields.
         */
        @FormUrlEncoded
        @POST("registerNotificationToken")
        Single<Response<RegisterNotificationTokenResponse>> registerNotificationTokenRX( @Header("Authorization") String authorization,
                                                                                         @Field("eid") String eid,
                                                                                         @Field("token") String token
        );

        /**
         * Posts only eid, and parses the reply as RegisterNotificationTokenResponse.
         */
        @FormUrlEncoded
        @POST("setUserGroup")
        Single<Response<RegisterNotificationTokenResponse>> setUserGroup( @Header("Authorization") String authorization,
                                                                         @Field("eid") String eid
        );

        /**
         * The single system field selects the platform; the Call must be executed or enqueued by
         * the caller.
         */
        @FormUrlEncoded
        @POST("getAppVersion")
        Call<GetAppVersionResponse> getAppVersion( @Header("Authorization") String authorization,
                                                   @Field("system") String system
        );

        /**
         * Same two fields as registerNotificationTokenRX, posted to deleteNotificationToken.
         */
        @FormUrlEncoded
        @POST("deleteNotificationToken")
        Single<Response<DeleteNotificationTokenResponse>> deleteNotificationTokenRX( @Header("Authorization") String authorization,
                                                        @Field("eid") String eid,
                                                        @Field("token") String token
        );

        /**
         * Call form sends badge_id, eid and token.
         */
        @FormUrlEncoded
        @POST("getBadgeInfo")
        Call<BadgeInfoResponse> getBadgeInfo(@Header("Authorization") String authorization,
                                             @Field("badge_id") String badge_id,
                                             @Field("eid") String eid,
                                             @Field("token") String token
        );

        /**
         * This bare Single sends no token, and a non-2xx status reaches onError as an
         * HttpException.
         */
        @FormUrlEncoded
        @POST("getBadgeInfo")
        Single<BadgeInfoResponse> getBadgeInfoRX(@Header("Authorization") String authorization,
                                             @Field("badge_id") String badge_id,
                                             @Field("eid") String eid
        );

        /**
         * The getBadgeList overload taking a String token; its reply type is BadgeListResponse.
         */
        @FormUrlEncoded
        @POST("getBadgeList")
        Call<BadgeListResponse> getBadgeList(@Header("Authorization") String authorization,
                                             @Field("eid") String eid,
                                             @Field("token") String token
         );

        /**
         * The overload taking int index and rows, with reply type GetBadgeListResponse. A String
         * third argument selects the overload above, two ints select this one.
         */
        @FormUrlEncoded
        @POST("getBadgeList")
        Call<GetBadgeListResponse> getBadgeList(@Header("Authorization") String authorization,
                                               @Field("eid") String eid,
                                               @Field("index") int index,
                                               @Field("rows") int rows
        );

        /**
         * RX form of the paged overload.
         */
        @FormUrlEncoded
        @POST("getBadgeList")
        Single<Response<GetBadgeListResponse>> getBadgeListRX(@Header("Authorization") String authorization,
                                                @Field("eid") String eid,
                                                @Field("index") int index,
                                                @Field("rows") int rows
        );

        /**
         * Parameterless, so the body is empty. The Call is read fully into
         * GetAllTrailDataResponse.
         */
        @POST("getAllTrailData")
        Call<GetAllTrailDataResponse> getAllTrailData(@Header("Authorization") String authorization);

        /**
         * RX form of the same parameterless request.
         */
        @POST("getAllTrailData")
        Single<Response<GetAllTrailDataResponse>> getAllTrailDataRX(@Header("Authorization") String authorization);

        /**
         * Parameterless POST with an empty body.
         */
        @POST("getOfflineDataStamp")
        Call<GetOfflineDataStampResponse> getOfflineDataStamp(@Header("Authorization") String authorization);

        /**
         * RX form of the same parameterless request.
         */
        @POST("getOfflineDataStamp")
        Single<Response<GetOfflineDataStampResponse>> getOfflineDataStampRX(@Header("Authorization") String authorization);

        /**
         * A bare Single with no fields: the POST has an empty body, and a non-2xx status arrives
         * through onError.
         */
        @POST("getDefaultFrame")
        Single<GetDefaultFrameResponse> getDefaultFrame(@Header("Authorization") String authorization);

        /**
         * Fetches one minisite by minisite_id, with token.
         */
        @FormUrlEncoded
        @POST("getMinisiteInfo")
        Call<GetMinisiteInfoResponse> getMinisiteInfo(@Header("Authorization") String authorization,
                                                      @Field("minisite_id") String minisite_id,
                                                      @Field("token") String token);

        /**
         * Same fields as getMinisiteInfo, posted to getMinisiteNav.
         */
        @FormUrlEncoded
        @POST("getMinisiteNav")
        Call<GetMinisiteNavResponse> getMinisiteNav(@Header("Authorization") String authorization,
                                                    @Field("minisite_id") String minisite_id,
                                                    @Field("token") String token);

        /**
         * Pages the trails of one mission part, identified by mission_id and part_id, with int
         * index and rows.
         */
        @FormUrlEncoded
        @POST("getMissionPartTrail")
        Call<GetMissionPartTrailResponse> getMissionPartTrail(@Header("Authorization") String authorization,
                                                                  @Field("mission_id") String mission_id,
                                                                  @Field("part_id") String part_id,
                                                                  @Field("index") int index,
                                                                  @Field("rows") int rows,
                                                                  @Field("eid") String eid
        );

        /**
         * RX form of getMissionPartTrail with the same fields.
         */
        @FormUrlEncoded
        @POST("getMissionPartTrail")
        Single<Response<GetMissionPartTrailResponse>> getMissionPartTrailRX(@Header("Authorization") String authorization,
                                                              @Field("mission_id") String mission_id,
                                                              @Field("part_id") String part_id,
                                                              @Field("index") int index,
                                                              @Field("rows") int rows,
                                                              @Field("eid") String eid
        );

        /**
         * Despite its method name it posts to getMissionList, sending the same token and eid
         * fields as getMissionListRX.
         */
        @FormUrlEncoded
        @POST("getMissionList")
        Call<GetMissionListResponse> getMinisiteList(@Header("Authorization") String authorization,
                                                     @Field("token") String token,
                                                     @Field("eid") String eid);

        /**
         * RX form of the mission-list request, with the same two fields.
         */
        @FormUrlEncoded
        @POST("getMissionList")
        Single<Response<GetMissionListResponse>> getMissionListRX(@Header("Authorization") String authorization,
                                                     @Field("token") String token,
                                                     @Field("eid") String eid);

        /**
         * The Field element type is written fully qualified because retrofit2.http.Field is
         * imported under the same simple name. Each list element is converted and sent as its own
         * fields[] part, and parts carries ready-made file parts.
         */
        @Multipart
        @POST("createCertificate")
        Call<CreateCertificateResponse> createCertificate(@Header("Authorization") String authorization,
                                                    @Part("cert_id") RequestBody cert_id,
                                                    @Part("eid") RequestBody eid,
                                                    @Part("fields[]") List<co.evsaren.hiking.hikingbiji.data.webService.createcertificate.Field> list,
                                                    @Part List<MultipartBody.Part> parts
        );

        /**
         * Single form field cert_id.
         */
        @FormUrlEncoded
        @POST("getCertificateField")
        Call<GetCertificateFieldResponse> getCertificateField(@Header("Authorization") String authorization,
                                                    @Field("cert_id") String cert_id
        );

        /**
         * Fetches one certificate by eid and cert_id.
         */
        @FormUrlEncoded
        @POST("getCertificateInfo")
        Call<GetCertificateInfoResponse> getCertificateInfo(@Header("Authorization") String authorization,
                                                              @Field("eid") String eid,
                                                              @Field("cert_id") String cert_id
        );

        /**
         * Pages the certificate list with int index and rows.
         */
        @FormUrlEncoded
        @POST("getCertificateList")
        Call<GetCertificateListResponse> getCertificateList(@Header("Authorization") String authorization,
                                                            @Field("eid") String eid,
                                                            @Field("index") int index,
                                                            @Field("rows") int rows
        );

        /**
         * RX form of getCertificateList with the same fields.
         */
        @FormUrlEncoded
        @POST("getCertificateList")
        Single<Response<GetCertificateListResponse>> getCertificateListRX(@Header("Authorization") String authorization,
                                                            @Field("eid") String eid,
                                                            @Field("index") int index,
                                                            @Field("rows") int rows
        );

        /**
         * Sends mission_id, trail_id and eid.
         */
        @FormUrlEncoded
        @POST("getMissionResources")
        Call<GetMissionResourcesResponse> getMissionResources(@Header("Authorization") String authorization,
                                                              @Field("mission_id") String mission_id,
                                                              @Field("trail_id") String trail_id,
                                                              @Field("eid") String eid
        );

        /**
         * RX form of getMissionResources with the same fields.
         */
        @FormUrlEncoded
        @POST("getMissionResources")
        Single<Response<GetMissionResourcesResponse>> getMissionResourcesRX(@Header("Authorization") String authorization,
                                                              @Field("mission_id") String mission_id,
                                                              @Field("trail_id") String trail_id,
                                                              @Field("eid") String eid
        );

        /**
         * Single token field, so the annotation is valid for form encoding.
         */
        @FormUrlEncoded
        @POST("getTrailFilterList")
        Call<TrailFilterListResponse> getTrailFilterList(@Header("Authorization") String authorization,
                                                         @Field("token") String token);

        /**
         * RX form of getTrailFilterList.
         */
        @FormUrlEncoded
        @POST("getTrailFilterList")
        Single<Response<TrailFilterListResponse>> getTrailFilterListRX(@Header("Authorization") String authorization,
                                                         @Field("token") String token);

        /**
         * RX form of the saveTrailReport overload with coordinates, with the same 11 parameters in
         * the same order.
         */
        @Multipart
        @POST("saveTrailReport")
        Single<Response<SaveTrailReportResponse>> saveTrailReportRX(@Header("Authorization") String authorization,
                                                        @Part("eid") RequestBody eid,
                                                        @Part("type_id") RequestBody type_id,
                                                        @Part("trail_id") RequestBody trail_id,
                                                        @Part("trail_name") RequestBody trail_name,
                                                        @Part("content") RequestBody content,
                                                        @Part List<MultipartBody.Part> parts,
                                                        @Part("lat") RequestBody lat,
                                                        @Part("lng") RequestBody lng,
                                                        @Part("create_time") RequestBody create_time

        );

        /**
         * Single eid field.
         */
        @FormUrlEncoded
        @POST("getJewelList")
        Call<GetJewelListResponse> getJewelList(@Header("Authorization") String authorization,
                                                      @Field("eid") String eid);

        /**
         * RX form of getJewelList.
         */
        @FormUrlEncoded
        @POST("getJewelList")
        Single<Response<GetJewelListResponse>> getJewelListRX(@Header("Authorization") String authorization,
                                                        @Field("eid") String eid);

        /**
         * Each TreasureData is converted and sent as its own treasures_data[] part; mission_id,
         * trail_id and eid go as plain RequestBody parts.
         */
        @Multipart
        @POST("syncTreasuresRecord")
        Call<SyncTreasuresRecordResponse> syncTreasuresRecord(@Header("Authorization") String authorization,
                                                        @Part("mission_id") RequestBody mission_id,
                                                        @Part("trail_id") RequestBody trail_id,
                                                        @Part("eid") RequestBody eid,
                                                        @Part("treasures_data[]") List<TreasureData> treasures_data
        );

        /**
         * RX form of syncTreasuresRecord with the same parts.
         */
        @Multipart
        @POST("syncTreasuresRecord")
        Single<Response<SyncTreasuresRecordResponse>> syncTreasuresRecordRX(@Header("Authorization") String authorization,
                                                              @Part("mission_id") RequestBody mission_id,
                                                              @Part("trail_id") RequestBody trail_id,
                                                              @Part("eid") RequestBody eid,
                                                              @Part("treasures_data[]") List<TreasureData> treasures_data
        );

        /**
         * Adds tg_id to the syncTreasuresRecord parts and takes DuplicateTreasureData elements
         * instead of TreasureData.
         */
        @Multipart
        @POST("syncDuplicateTreasures")
        Call<SyncDuplicateTreasuresRecordResponse> syncDuplicateTreasures(@Header("Authorization") String authorization,
                                                                          @Part("mission_id") RequestBody mission_id,
                                                                          @Part("trail_id") RequestBody trail_id,
                                                                          @Part("tg_id") RequestBody tg_id,
                                                                          @Part("eid") RequestBody eid,
                                                                          @Part("treasures_data[]") List<DuplicateTreasureData> treasures_data
        );

        /**
         * Like syncDuplicateTreasures but also sends mt_id and round_id, posted to
         * syncRepeatTreasures.
         */
        @Multipart
        @POST("syncRepeatTreasures")
        Call<SyncRepeatTreasureResponse> syncRepeatTreasures(@Header("Authorization") String authorization,
                                                             @Part("mission_id") RequestBody mission_id,
                                                             @Part("mt_id") RequestBody mt_id,
                                                             @Part("round_id") RequestBody round_id,
                                                             @Part("tg_id") RequestBody tg_id,
                                                             @Part("eid") RequestBody eid,
                                                             @Part("treasures_data[]") List<DuplicateTreasureData> treasures_data
        );

        /**
         * Posts index and rows to getAchievedTask. The RX method below, despite its similar name,
         * posts a page field to getCompletedTask instead.
         */
        @FormUrlEncoded
        @POST("getAchievedTask")
        Call<GetCompletedTaskResponse> getAchievedTask(@Header("Authorization") String authorization,
                                                       @Field("eid") String eid,
                                                       @Field("index") int index,
                                                       @Field("rows") int rows
        );

        /**
         * Posts to getCompletedTask with eid and an int page rather than index and rows.
         */
        @FormUrlEncoded
        @POST("getCompletedTask")
        Single<Response<GetCompletedTaskResponse>> getAchievedTaskRX(@Header("Authorization") String authorization,
                                                     @Field("eid") String eid,
                                                     @Field("page") int page
        );

        /**
         * Paged by an int page, like getAchievedTaskRX.
         */
        @FormUrlEncoded
        @POST("getAttendedEvents")
        Single<Response<GetAttendedEventsResponse>> getAttendedEvents(@Header("Authorization") String authorization,
                                                                      @Field("eid") String eid,
                                                                      @Field("page") int page
        );

        /**
         * Single eid field; the reply is parsed as GetCompletedTaskCountResponse.
         */
        @FormUrlEncoded
        @POST("getCompletedTaskCount")
        Single<Response<GetCompletedTaskCountResponse>> getCompletedTaskCount(@Header("Authorization") String authorization,
                                                                              @Field("eid") String eid

        );

        /**
         * Narrows the completed tasks to one mission_id and pages them by an int page.
         */
        @FormUrlEncoded
        @POST("getCompletedTasksInEvent")
        Single<Response<GetCompletedTasksInEventResponse>> getCompletedTasksInEvent(@Header("Authorization") String authorization,
                                                                           @Field("eid") String eid,
                                                                           @Field("mission_id") String mission_id,
                                                                           @Field("page") int page
        );

        /**
         * Seven fields. location and date are strings the caller formats, and any null filter is
         * left out of the body.
         */
        @FormUrlEncoded
        @POST("getEventList")
        Single<Response<GetEventListResponse>> getEventListRX(@Header("Authorization") String authorization,
                                                              @Field("type") String type,
                                                              @Field("location") String location,
                                                              @Field("date") String date,
                                                              @Field("keyword") String keyword,
                                                              @Field("index") int index,
                                                              @Field("rows") int rows,
                                                              @Field("eid") String eid
        );

        /**
         * Fetches one event by event_id, with eid.
         */
        @FormUrlEncoded
        @POST("getEventInfo")
        Single<Response<GetEventInfoResponse>> getEventInfoRX(@Header("Authorization") String authorization,
                                                              @Field("event_id") String event_id,
                                                              @Field("eid") String eid
        );

        /**
         * Toggles the collect state of the event for the user.
         */
        @FormUrlEncoded
        @POST("setEventCollection")
        Single<Response<EventCollectionResponse>> setEventCollectionRX(@Header("Authorization") String authorization,
                                                                       @Field("event_id") String event_id,
                                                                       @Field("eid") String eid
        );

        /**
         * Same toggle as setEventCollectionRX, with the token field the older screens send.
         */
        @FormUrlEncoded
        @POST("setEventCollection")
        Single<Response<EventCollectionResponse>> getEventCollectionRX(@Header("Authorization") String authorization,
                                                                       @Field("event_id") String event_id,
                                                                       @Field("eid") String eid,
                                                                       @Field("token") String token
        );

        /**
         * Paging is sent as strings, like the other collection lists.
         */
        @FormUrlEncoded
        @POST("getMyEventCollection")
        Call<MyEventCollectiorResponse> getMyEventCollection(@Header("Authorization") String authorization,
                                                             @Field("eid") String eid,
                                                             @Field("index") String index,
                                                             @Field("rows") String rows,
                                                             @Field("token") String token
        );

        /**
         * RX form of getMyEventCollection with the same fields.
         */
        @FormUrlEncoded
        @POST("getMyEventCollection")
        Single<Response<MyEventCollectiorResponse>> getMyEventCollectionRX(@Header("Authorization") String authorization,
                                                                           @Field("eid") String eid,
                                                                           @Field("index") String index,
                                                                           @Field("rows") String rows,
                                                                           @Field("token") String token
        );

    }
}

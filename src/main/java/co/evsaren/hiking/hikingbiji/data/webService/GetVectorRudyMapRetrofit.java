/*
 * Keeps one Retrofit service per mirror, built on the first request for that mirror and then
 * reused. Each service fetches a named file relative to its mirror's base address and returns it
 * as a streamed raw body.
 */
package co.evsaren.hiking.hikingbiji.data.webService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

/**
 * Clients for the three mirrors of the vector map files (map, style, elevation zips). Mirror 1
 * and 2 serve the files at their root, mirror 3 under maps/. Any other number selects mirror 3.
 */
public class GetVectorRudyMapRetrofit {

    public static final String MAP_MIRROR_1 = System.getProperty("hikingbiji.MAP_MIRROR_1", "http://map-mirror-one.example/");
    public static final String MAP_MIRROR_2 = System.getProperty("hikingbiji.MAP_MIRROR_2", "http://map-mirror-two.example/");
    public static final String MAP_MIRROR_3 = System.getProperty("hikingbiji.MAP_MIRROR_3", "http://map-mirror-three.example/maps/");
    /**
     * Slots 0, 1 and 2 hold mirrors 1, 2 and 3, and are filled under the class lock.
     */
    private static final GetVectorRudyMapRetrofit[] instances = new GetVectorRudyMapRetrofit[3];
    private final GetVectorRudyMapService service;

    private GetVectorRudyMapRetrofit(String baseUrl) {
        // No write timeout is set, so OkHttp's default applies. Connect and read wait up to 60 s.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(60L, TimeUnit.SECONDS)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .build();
        service = retrofit.create(GetVectorRudyMapService.class);
    }

    public static GetVectorRudyMapRetrofit getmInstance(int mirror) {
        // Mirror 1 maps to slot 0 and mirror 2 to slot 1. Any other number, such as 0 or 7, maps
        // to slot 2.
        int i = mirror == 1 ? 0 : mirror == 2 ? 1 : 2;
        synchronized (GetVectorRudyMapRetrofit.class) {
            if (instances[i] == null) {
                instances[i] = new GetVectorRudyMapRetrofit(i == 0 ? MAP_MIRROR_1 : i == 1 ? MAP_MIRROR_2 : MAP_MIRROR_3);
            }
            return instances[i];
        }
    }

    public GetVectorRudyMapService getAPI() {
        return service;
    }

    public interface GetVectorRudyMapService {

        /**
         * The name is resolved against the base address, so mirror 3 keeps its maps/ prefix: the
         * name a.zip fetches maps/a.zip. The body is not buffered.
         */
        @Streaming
        @GET("{name}")
        Call<ResponseBody> getFile(@Path("name") String name);
    }
}

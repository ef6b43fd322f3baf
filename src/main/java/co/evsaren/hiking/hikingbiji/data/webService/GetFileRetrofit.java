/*
 * Holds one shared Retrofit service for downloading files whose bodies are handed over raw.
 * getmInstance builds it on first use with an OkHttp client and the coroutine call adapter, and
 * getAPI returns it. Each call returns a ResponseBody that the caller reads and closes.
 */
package co.evsaren.hiking.hikingbiji.data.webService;

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.Deferred;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Client for plain file downloads: any absolute resource URL (getFile), and GPX files by their
 * name under GPX_URL (getGpxFile, getGpxFileKt for coroutines). Bodies are streamed, not parsed.
 */
public class GetFileRetrofit {

    public static final String GPX_URL = System.getProperty("hikingbiji.GPX_URL", "https://trails.example/gpx/");
    private static GetFileRetrofit mInstance;
    private final GetFileService getFileService;

    private GetFileRetrofit() {
        // Connect, read and write each wait up to 60 s. BASIC logging records only the request and
        // response lines.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(GPX_URL)
                .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
                .client(httpClient)
                .build();
        getFileService = retrofit.create(GetFileService.class);
    }

    public static GetFileRetrofit getmInstance() {
        synchronized (GetFileRetrofit.class) {
            if (mInstance == null) {
                mInstance = new GetFileRetrofit();
            }
            return mInstance;
        }
    }

    public GetFileService getAPI() {
        return getFileService;
    }

    public interface GetFileService {

        @Streaming
        @GET
        Call<ResponseBody> getFile(@Url String fileUrl);

        /**
         * Not streamed, so Retrofit buffers the whole file before returning the body.
         */
        @GET("{name}")
        Call<ResponseBody> getGpxFile(@Path("name") String name);

        @GET("{name}")
        Deferred<Response<ResponseBody>> getGpxFileKt(@Path("name") String name);
    }
}

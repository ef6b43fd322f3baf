/*
 * Builds the Retrofit instance for the API on whatever OkHttpClient the caller passes in, with a
 * base URL from a system property, two converters and a coroutine call adapter.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal

import co.evsaren.hiking.hikingbiji.data.util.NullOnEmptyConverterFactory
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object NormalRetrofit {

    /**
     * Set up with timeouts, body logging and its own dispatcher; the logs hide the value of the
     * Authorization header.
     */
    var okHttpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(90, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.BODY)
                    .apply { redactHeader("Authorization") })
            .retryOnConnectionFailure(false)
            .dispatcher(initDispatcher())
            .build()

    private fun initDispatcher(): Dispatcher {
        return Dispatcher()
                .apply {
                    maxRequests = 64
                    maxRequestsPerHost = 10
                }
    }

    /**
     * Returns a new client with OkHttp's default settings, none of which come from okHttpClient.
     */
    fun provideOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
                .build()
    }

    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("hikingbiji.MOSHI_BASE_URL", "https://trailapp.example/api/"))
                .addConverterFactory(NullOnEmptyConverterFactory())
                .addConverterFactory(MoshiConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .build()
    }

}

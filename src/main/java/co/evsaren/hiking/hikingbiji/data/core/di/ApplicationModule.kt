/*
 * Gives the whole app a single Retrofit and a single GeneralRepository, both held by Hilt as
 * singletons; asking for GeneralRepository yields the injected Network implementation itself.
 */
package co.evsaren.hiking.hikingbiji.data.core.di

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.GeneralRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * App-wide bindings: the Moshi Retrofit behind GeneralService (GeneralApi) and the
 * GeneralRepository that the use cases receive.
 */
@Module
@InstallIn(SingletonComponent::class)
class ApplicationModule {

    @Provides
    @Singleton
    fun provideRetrofit(): Retrofit {
        // The base URL comes from a system property, with a built-in default, and is read only
        // once because the binding is a singleton; Retrofit rejects a base URL that does not end
        // in a slash.
        return Retrofit.Builder()
                .baseUrl(System.getProperty("hikingbiji.BASE_URL", "https://trails.example/api/"))
                .addConverterFactory(MoshiConverterFactory.create())
                .build()
    }

    @Provides
    @Singleton
    fun provideGeneralRepository(dataSource: GeneralRepository.Network): GeneralRepository = dataSource
}

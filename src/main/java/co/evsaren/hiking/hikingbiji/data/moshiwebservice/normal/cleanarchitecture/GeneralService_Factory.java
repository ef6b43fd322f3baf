/*
 * Creates GeneralService objects from a Retrofit instance held behind a provider. get() reads the
 * provider and passes the result to newInstance, which calls the GeneralService constructor.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The scope metadata marks GeneralService as singleton-scoped. This factory caches nothing itself,
 * so keeping a single instance is left to whatever wraps it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GeneralService_Factory implements Factory<GeneralService> {
    private final Provider<Retrofit> retrofitProvider;

    public GeneralService_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public GeneralService get() {
        return newInstance(retrofitProvider.get());
    }

    public static GeneralService_Factory create(Provider<Retrofit> retrofitProvider) {
        return new GeneralService_Factory(retrofitProvider);
    }

    public static GeneralService newInstance(Retrofit retrofit) {
        return new GeneralService(retrofit);
    }
}

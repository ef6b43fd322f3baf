/*
 * Builds DownloadFileRepository objects from a NetworkHandler provider and a DownloadFileService
 * provider. get() asks each provider for a value and passes both to newInstance, which only calls
 * the constructor, so every get() call produces a new repository. The static create and
 * newInstance let callers build the factory from providers, or the object from ready values,
 * without keeping a factory around.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.download.retrofit;

import co.evsaren.hiking.hikingbiji.data.core.platform.NetworkHandler;

import com.example.foregrounddownloadservicetest.module.retrofit.DownloadFileService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DownloadFileRepository_Factory implements Factory<DownloadFileRepository> {
    private final Provider<NetworkHandler> networkHandlerProvider;

    private final Provider<DownloadFileService> serviceProvider;

    public DownloadFileRepository_Factory(Provider<NetworkHandler> networkHandlerProvider,
                                          Provider<DownloadFileService> serviceProvider) {
        this.networkHandlerProvider = networkHandlerProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public DownloadFileRepository get() {
        // Providers are read in the constructor's parameter order, network handler first and then
        // service. Nothing is stored, so repeated calls never return the same repository.
        return newInstance(networkHandlerProvider.get(), serviceProvider.get());
    }

    public static DownloadFileRepository_Factory create(Provider<NetworkHandler> networkHandlerProvider,
                                                        Provider<DownloadFileService> serviceProvider) {
        return new DownloadFileRepository_Factory(networkHandlerProvider, serviceProvider);
    }

    public static DownloadFileRepository newInstance(NetworkHandler networkHandler,
                                                     DownloadFileService service) {
        // Arguments pass through unchanged, including null.
        return new DownloadFileRepository(networkHandler, service);
    }
}

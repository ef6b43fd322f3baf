/*
 * Fills the two injected fields of a DownloadService: its DownloadFileRepository and its
 * NetworkHandler. The values come from providers supplied at construction. injectMembers pulls one
 * value from each provider and passes it to a static setter that assigns the field directly, so
 * both fields must be visible from this package. The static setters can also be called on their
 * own with a ready value, skipping the providers.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.download.module;

import co.evsaren.hiking.hikingbiji.data.core.platform.NetworkHandler;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.download.retrofit.DownloadFileRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DownloadService_MembersInjector implements MembersInjector<DownloadService> {
    /**
     * Read again on every injectMembers call, so whether services share one repository depends on
     * this provider's scope.
     */
    private final Provider<DownloadFileRepository> downloadFileRepositoryProvider;

    private final Provider<NetworkHandler> networkHandlerProvider;

    public DownloadService_MembersInjector(Provider<DownloadFileRepository> downloadFileRepositoryProvider,
                                           Provider<NetworkHandler> networkHandlerProvider) {
        this.downloadFileRepositoryProvider = downloadFileRepositoryProvider;
        this.networkHandlerProvider = networkHandlerProvider;
    }

    public static MembersInjector<DownloadService> create(
            Provider<DownloadFileRepository> downloadFileRepositoryProvider,
            Provider<NetworkHandler> networkHandlerProvider) {
        return new DownloadService_MembersInjector(downloadFileRepositoryProvider, networkHandlerProvider);
    }

    @Override
    public void injectMembers(DownloadService instance) {
        // The repository is assigned before the network handler. Each call asks both providers
        // afresh and caches nothing.
        injectDownloadFileRepository(instance, downloadFileRepositoryProvider.get());
        injectNetworkHandler(instance, networkHandlerProvider.get());
    }

    @InjectedFieldSignature("co.evsaren.hiking.hikingbiji.data.moshiwebservice.download.module.DownloadService.downloadFileRepository")
    public static void injectDownloadFileRepository(DownloadService instance,
                                                    DownloadFileRepository downloadFileRepository) {
        // Assigns without any null check; a null argument leaves the field null.
        instance.downloadFileRepository = downloadFileRepository;
    }

    @InjectedFieldSignature("co.evsaren.hiking.hikingbiji.data.moshiwebservice.download.module.DownloadService.networkHandler")
    public static void injectNetworkHandler(DownloadService instance, NetworkHandler networkHandler) {
        // Overwrites whatever value the field held before, so injecting a service twice replaces
        // its handler.
        instance.networkHandler = networkHandler;
    }
}

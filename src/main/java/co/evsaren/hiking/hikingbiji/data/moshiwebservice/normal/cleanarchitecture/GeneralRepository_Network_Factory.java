/*
 * Supplies GeneralRepository.Network instances built from a NetworkHandler and a GeneralService
 * taken from the two providers kept at construction. get() fetches one value from each and sends
 * them through newInstance to the Network constructor, so every call yields a fresh object.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture;

import co.evsaren.hiking.hikingbiji.data.core.platform.NetworkHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GeneralRepository_Network_Factory implements Factory<GeneralRepository.Network> {
    private final Provider<NetworkHandler> networkHandlerProvider;

    private final Provider<GeneralService> serviceProvider;

    public GeneralRepository_Network_Factory(Provider<NetworkHandler> networkHandlerProvider,
                                             Provider<GeneralService> serviceProvider) {
        this.networkHandlerProvider = networkHandlerProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public GeneralRepository.Network get() {
        // Arguments reach the constructor in the order the providers are declared: handler first,
        // then service.
        return newInstance(networkHandlerProvider.get(), serviceProvider.get());
    }

    public static GeneralRepository_Network_Factory create(
            Provider<NetworkHandler> networkHandlerProvider,
            Provider<GeneralService> serviceProvider) {
        return new GeneralRepository_Network_Factory(networkHandlerProvider, serviceProvider);
    }

    public static GeneralRepository.Network newInstance(NetworkHandler networkHandler,
                                                        GeneralService service) {
        // Network is a nested type of GeneralRepository, so its constructor must stay non-private
        // for this class to call it.
        return new GeneralRepository.Network(networkHandler, service);
    }
}

/*
 * Makes SyncRepeatTreasures objects on demand, each built around the GeneralRepository that the
 * stored provider returns. get() consults the provider once per call and forwards its value to
 * newInstance, which does nothing but call the constructor. Static create and newInstance cover
 * callers that have a provider or an existing repository.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures;

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.GeneralRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncRepeatTreasures_Factory implements Factory<SyncRepeatTreasures> {
    private final Provider<GeneralRepository> generalRepositoryProvider;

    public SyncRepeatTreasures_Factory(Provider<GeneralRepository> generalRepositoryProvider) {
        this.generalRepositoryProvider = generalRepositoryProvider;
    }

    @Override
    public SyncRepeatTreasures get() {
        // Unscoped, as the empty scope metadata shows, so repeated calls hand back distinct
        // objects.
        return newInstance(generalRepositoryProvider.get());
    }

    public static SyncRepeatTreasures_Factory create(
            Provider<GeneralRepository> generalRepositoryProvider) {
        return new SyncRepeatTreasures_Factory(generalRepositoryProvider);
    }

    public static SyncRepeatTreasures newInstance(GeneralRepository generalRepository) {
        return new SyncRepeatTreasures(generalRepository);
    }
}

/*
 * Produces SyncDuplicateTreasures objects, each given the GeneralRepository that the held provider
 * yields when get() runs. get() reads that provider once and forwards the repository to
 * newInstance, which simply calls the constructor. The static create wraps a provider in a new
 * factory, while newInstance builds the object straight from a repository already in hand.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncduplicatetreasure;

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.GeneralRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncDuplicateTreasures_Factory implements Factory<SyncDuplicateTreasures> {
    private final Provider<GeneralRepository> generalRepositoryProvider;

    public SyncDuplicateTreasures_Factory(Provider<GeneralRepository> generalRepositoryProvider) {
        this.generalRepositoryProvider = generalRepositoryProvider;
    }

    @Override
    public SyncDuplicateTreasures get() {
        // The provider is consulted on every call and its result is not kept, so each call builds
        // a new instance.
        return newInstance(generalRepositoryProvider.get());
    }

    public static SyncDuplicateTreasures_Factory create(
            Provider<GeneralRepository> generalRepositoryProvider) {
        return new SyncDuplicateTreasures_Factory(generalRepositoryProvider);
    }

    public static SyncDuplicateTreasures newInstance(GeneralRepository generalRepository) {
        return new SyncDuplicateTreasures(generalRepository);
    }
}

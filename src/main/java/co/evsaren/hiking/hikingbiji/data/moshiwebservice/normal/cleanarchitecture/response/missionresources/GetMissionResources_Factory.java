/*
 * Builds GetMissionResources objects, each holding the GeneralRepository that the stored provider
 * returns at call time. get() reads the provider once and passes the value to newInstance, which
 * only invokes the constructor. The static create and newInstance serve callers holding a provider
 * or a ready repository.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.missionresources;

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.GeneralRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetMissionResources_Factory implements Factory<GetMissionResources> {
    private final Provider<GeneralRepository> generalRepositoryProvider;

    public GetMissionResources_Factory(Provider<GeneralRepository> generalRepositoryProvider) {
        this.generalRepositoryProvider = generalRepositoryProvider;
    }

    @Override
    public GetMissionResources get() {
        // Empty scope metadata above means unscoped, so every call returns a new object.
        return newInstance(generalRepositoryProvider.get());
    }

    public static GetMissionResources_Factory create(
            Provider<GeneralRepository> generalRepositoryProvider) {
        return new GetMissionResources_Factory(generalRepositoryProvider);
    }

    public static GetMissionResources newInstance(GeneralRepository generalRepository) {
        return new GetMissionResources(generalRepository);
    }
}

/*
 * Produces DoSaveTrailReport objects, each wrapping a GeneralRepository obtained from the provider
 * held since construction. get() pulls one repository per call and hands it to newInstance, whose
 * only job is to invoke the constructor. The static create builds the factory from a provider, and
 * newInstance skips providers entirely.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.savetrailreport;

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.GeneralRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DoSaveTrailReport_Factory implements Factory<DoSaveTrailReport> {
    private final Provider<GeneralRepository> generalRepositoryProvider;

    public DoSaveTrailReport_Factory(Provider<GeneralRepository> generalRepositoryProvider) {
        this.generalRepositoryProvider = generalRepositoryProvider;
    }

    @Override
    public DoSaveTrailReport get() {
        // No scope is recorded in the metadata, so each call creates a separate DoSaveTrailReport;
        // none is stored for reuse.
        return newInstance(generalRepositoryProvider.get());
    }

    public static DoSaveTrailReport_Factory create(
            Provider<GeneralRepository> generalRepositoryProvider) {
        return new DoSaveTrailReport_Factory(generalRepositoryProvider);
    }

    public static DoSaveTrailReport newInstance(GeneralRepository generalRepository) {
        return new DoSaveTrailReport(generalRepository);
    }
}

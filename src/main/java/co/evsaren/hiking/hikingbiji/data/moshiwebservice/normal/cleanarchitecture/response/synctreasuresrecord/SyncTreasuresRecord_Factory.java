/*
 * Builds SyncTreasuresRecord objects for Dagger injection: get() asks the held provider for a
 * GeneralRepository and passes it to newInstance, which calls the constructor. The static create
 * only wraps a provider in a new factory, so the repository is not fetched until get() runs.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord;

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.GeneralRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncTreasuresRecord_Factory implements Factory<SyncTreasuresRecord> {
  private final Provider<GeneralRepository> generalRepositoryProvider;

  public SyncTreasuresRecord_Factory(Provider<GeneralRepository> generalRepositoryProvider) {
    this.generalRepositoryProvider = generalRepositoryProvider;
  }

  @Override
  public SyncTreasuresRecord get() {
    // Nothing is cached here, so every call returns a new SyncTreasuresRecord.
    return newInstance(generalRepositoryProvider.get());
  }

  public static SyncTreasuresRecord_Factory create(
      Provider<GeneralRepository> generalRepositoryProvider) {
    return new SyncTreasuresRecord_Factory(generalRepositoryProvider);
  }

  /**
   * Skips the provider entirely, so the caller must supply the repository.
   */
  public static SyncTreasuresRecord newInstance(GeneralRepository generalRepository) {
    return new SyncTreasuresRecord(generalRepository);
  }
}

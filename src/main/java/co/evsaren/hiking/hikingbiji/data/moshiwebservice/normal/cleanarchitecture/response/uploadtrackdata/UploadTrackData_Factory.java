/*
 * Creates UploadTrackData objects for Dagger injection by taking a GeneralRepository from the
 * stored provider inside get() and handing it to newInstance. The static create just wraps the
 * provider in a new factory, so no repository is requested until the first get().
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata;

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.GeneralRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UploadTrackData_Factory implements Factory<UploadTrackData> {
  private final Provider<GeneralRepository> generalRepositoryProvider;

  public UploadTrackData_Factory(Provider<GeneralRepository> generalRepositoryProvider) {
    this.generalRepositoryProvider = generalRepositoryProvider;
  }

  @Override
  public UploadTrackData get() {
    // Each call asks the provider again and constructs a separate UploadTrackData.
    return newInstance(generalRepositoryProvider.get());
  }

  public static UploadTrackData_Factory create(
      Provider<GeneralRepository> generalRepositoryProvider) {
    return new UploadTrackData_Factory(generalRepositoryProvider);
  }

  /**
   * Works without any provider; the caller passes the repository in.
   */
  public static UploadTrackData newInstance(GeneralRepository generalRepository) {
    return new UploadTrackData(generalRepository);
  }
}

/*
 * Dagger factory that builds a RecordViewModel from an Application and an UploadTrackData. Each
 * get call pulls fresh values from both providers and constructs a new view model, so nothing is
 * cached here. create wraps the two providers, and newInstance lets a caller construct the view
 * model directly from values it already holds.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record;

import android.app.Application;

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.UploadTrackData;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RecordViewModel_Factory implements Factory<RecordViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<UploadTrackData> uploadTrackDataProvider;

  public RecordViewModel_Factory(Provider<Application> appProvider,
      Provider<UploadTrackData> uploadTrackDataProvider) {
    this.appProvider = appProvider;
    this.uploadTrackDataProvider = uploadTrackDataProvider;
  }

  @Override
  public RecordViewModel get() {
    // Providers are read in constructor-argument order: the application first, then the upload
    // data.
    return newInstance(appProvider.get(), uploadTrackDataProvider.get());
  }

  public static RecordViewModel_Factory create(Provider<Application> appProvider,
      Provider<UploadTrackData> uploadTrackDataProvider) {
    return new RecordViewModel_Factory(appProvider, uploadTrackDataProvider);
  }

  public static RecordViewModel newInstance(Application app, UploadTrackData uploadTrackData) {
    return new RecordViewModel(app, uploadTrackData);
  }
}

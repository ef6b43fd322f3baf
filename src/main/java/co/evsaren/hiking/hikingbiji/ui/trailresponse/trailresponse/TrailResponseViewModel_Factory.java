/*
 * Builds TrailResponseViewModel for Dagger from a provider of DoSaveTrailReport. create() wraps a
 * provider in a new factory, get() asks the provider and calls newInstance, and newInstance is the
 * only place the constructor is called.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse;

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.savetrailreport.DoSaveTrailReport;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrailResponseViewModel_Factory implements Factory<TrailResponseViewModel> {
  // The provider is queried on every get(), so each call builds a new view model.
  private final Provider<DoSaveTrailReport> doSaveTrailReportProvider;

  public TrailResponseViewModel_Factory(Provider<DoSaveTrailReport> doSaveTrailReportProvider) {
    this.doSaveTrailReportProvider = doSaveTrailReportProvider;
  }

  @Override
  public TrailResponseViewModel get() {
    return newInstance(doSaveTrailReportProvider.get());
  }

  // Every call returns a new factory; nothing is cached.
  public static TrailResponseViewModel_Factory create(
      Provider<DoSaveTrailReport> doSaveTrailReportProvider) {
    return new TrailResponseViewModel_Factory(doSaveTrailReportProvider);
  }

  // Builds the view model from an instance already at hand, without going through the provider.
  public static TrailResponseViewModel newInstance(DoSaveTrailReport doSaveTrailReport) {
    return new TrailResponseViewModel(doSaveTrailReport);
  }
}

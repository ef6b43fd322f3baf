/*
 * Builds DelayResponseViewModel instances for the dependency graph from an application provider
 * and a trail-report saver provider. Each get call pulls one value from each provider and passes
 * both to newInstance.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.delayresponse;

import android.app.Application;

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
public final class DelayResponseViewModel_Factory implements Factory<DelayResponseViewModel> {
  // Providers are held instead of values, so each get call receives whatever instance the graph
  // supplies at that moment.
  private final Provider<Application> appProvider;

  private final Provider<DoSaveTrailReport> doSaveTrailReportProvider;

  public DelayResponseViewModel_Factory(Provider<Application> appProvider,
      Provider<DoSaveTrailReport> doSaveTrailReportProvider) {
    this.appProvider = appProvider;
    this.doSaveTrailReportProvider = doSaveTrailReportProvider;
  }

  @Override
  public DelayResponseViewModel get() {
    // Every call creates a new view model; no instance is cached here.
    return newInstance(appProvider.get(), doSaveTrailReportProvider.get());
  }

  public static DelayResponseViewModel_Factory create(Provider<Application> appProvider,
      Provider<DoSaveTrailReport> doSaveTrailReportProvider) {
    return new DelayResponseViewModel_Factory(appProvider, doSaveTrailReportProvider);
  }

  // Lets callers that already hold both dependencies build the view model without going through
  // providers.
  public static DelayResponseViewModel newInstance(Application app,
      DoSaveTrailReport doSaveTrailReport) {
    return new DelayResponseViewModel(app, doSaveTrailReport);
  }
}

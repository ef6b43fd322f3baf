/*
 * Dagger factory for MissionRecordViewModel that holds one provider per constructor argument and
 * builds the view model from them. create() wraps four providers in a factory, and get() pulls a
 * value from each and passes them to newInstance(), which calls the constructor directly.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin;

import android.app.Application;

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures.SyncRepeatTreasures;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord.SyncTreasuresRecord;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.UploadTrackData;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MissionRecordViewModel_Factory implements Factory<MissionRecordViewModel> {
  /**
   * Providers are stored rather than values, so each dependency is resolved only when get() runs.
   */
  private final Provider<Application> appProvider;

  private final Provider<SyncTreasuresRecord> syncTreasuresRecordProvider;

  private final Provider<SyncRepeatTreasures> syncRepeatRecordProvider;

  private final Provider<UploadTrackData> uploadTrackDataProvider;

  public MissionRecordViewModel_Factory(Provider<Application> appProvider,
      Provider<SyncTreasuresRecord> syncTreasuresRecordProvider,
      Provider<SyncRepeatTreasures> syncRepeatRecordProvider,
      Provider<UploadTrackData> uploadTrackDataProvider) {
    this.appProvider = appProvider;
    this.syncTreasuresRecordProvider = syncTreasuresRecordProvider;
    this.syncRepeatRecordProvider = syncRepeatRecordProvider;
    this.uploadTrackDataProvider = uploadTrackDataProvider;
  }

  @Override
  public MissionRecordViewModel get() {
    // No caching here: every call fetches the four dependencies again and constructs a new view
    // model, and whether those dependencies are shared depends on the providers passed in.
    return newInstance(appProvider.get(), syncTreasuresRecordProvider.get(), syncRepeatRecordProvider.get(), uploadTrackDataProvider.get());
  }

  public static MissionRecordViewModel_Factory create(Provider<Application> appProvider,
      Provider<SyncTreasuresRecord> syncTreasuresRecordProvider,
      Provider<SyncRepeatTreasures> syncRepeatRecordProvider,
      Provider<UploadTrackData> uploadTrackDataProvider) {
    return new MissionRecordViewModel_Factory(appProvider, syncTreasuresRecordProvider, syncRepeatRecordProvider, uploadTrackDataProvider);
  }

  /**
   * Static path for callers that already have the four dependencies; argument order must match the
   * constructor's order of app, treasures record, repeat treasures and track upload.
   */
  public static MissionRecordViewModel newInstance(Application app,
      SyncTreasuresRecord syncTreasuresRecord, SyncRepeatTreasures syncRepeatRecord,
      UploadTrackData uploadTrackData) {
    return new MissionRecordViewModel(app, syncTreasuresRecord, syncRepeatRecord, uploadTrackData);
  }
}

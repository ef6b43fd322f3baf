/*
 * Factory for the key string from MissionRecordViewModel_HiltModules.KeyModule. It has no state,
 * so create() hands out one shared instance held in InstanceHolder.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MissionRecordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MissionRecordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so the key set never receives a
    // null entry.
    return Preconditions.checkNotNullFromProvides(MissionRecordViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class: INSTANCE is built once, when the holder is first loaded by getInstance().
   */
  public static final class InstanceHolder {
    private static final MissionRecordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MissionRecordViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static MissionRecordViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}

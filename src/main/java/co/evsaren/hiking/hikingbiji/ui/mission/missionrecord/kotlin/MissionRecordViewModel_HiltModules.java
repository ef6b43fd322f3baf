/*
 * Registers MissionRecordViewModel with Hilt's view-model lookup in two halves. KeyModule adds the
 * class name to the key set in the activity-retained component, and BindsModule maps the same name
 * to the view model instance in the view-model component.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = MissionRecordViewModel.class
)
public final class MissionRecordViewModel_HiltModules {
  private MissionRecordViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on binds() below; a mismatch would leave the key set and the
      // view-model map out of step.
      return "co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin.MissionRecordViewModel";
    }

    private KeyModule() {
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin.MissionRecordViewModel")
    public abstract ViewModel binds(MissionRecordViewModel vm);

    private BindsModule() {
    }
  }
}

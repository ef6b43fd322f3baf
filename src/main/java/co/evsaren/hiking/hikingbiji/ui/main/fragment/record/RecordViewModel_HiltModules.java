/*
 * Registers RecordViewModel with Hilt's view model lookup in two halves. KeyModule adds the
 * class's full name to the key set in the activity-retained component. BindsModule maps that same
 * string to the view model in the view model component. Both strings must match for the view model
 * to be found under that key.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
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
    topLevelClass = RecordViewModel.class
)
public final class RecordViewModel_HiltModules {
  /**
   * Private constructor, because the class only groups the nested modules.
   */
  private RecordViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "co.evsaren.hiking.hikingbiji.ui.main.fragment.record.RecordViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.evsaren.hiking.hikingbiji.ui.main.fragment.record.RecordViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(RecordViewModel vm);
  }
}

/*
 * Registers TrailResponseViewModel with Hilt in two places that must use the same key string.
 * BindsModule puts the instance into the view-model map in the view-model component. KeyModule
 * adds the key to the set held in the activity-retained component. The outer class and both
 * modules have private constructors and only abstract or static members, so none of them is
 * instantiated.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse;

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
    topLevelClass = TrailResponseViewModel.class
)
public final class TrailResponseViewModel_HiltModules {
  private TrailResponseViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to Hilt's view-model map under its fully qualified class name, so the
     * factory can look it up by that key.
     */
    @Binds
    @IntoMap
    @StringKey("co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.TrailResponseViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(TrailResponseViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This string must match the map key in BindsModule exactly; changing only one of them breaks
     * the pairing.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.TrailResponseViewModel";
    }
  }
}

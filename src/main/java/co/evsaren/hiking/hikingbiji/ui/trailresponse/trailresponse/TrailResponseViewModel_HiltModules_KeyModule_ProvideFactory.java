/*
 * Dagger's factory for KeyModule's key string. get() and the static provide() both return that
 * string after a null check. create() always hands out the one holder instance, because the
 * factory keeps no state.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrailResponseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Each call goes back through the null check and returns the same key string.
    return provide();
  }

  public static TrailResponseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide() returns null, because Dagger does not accept null from an unannotated
    // @Provides method.
    return Preconditions.checkNotNullFromProvides(TrailResponseViewModel_HiltModules.KeyModule.provide());
  }

  // The holder creates the single stateless instance on the first create() call.
  public static final class InstanceHolder {
    private static final TrailResponseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrailResponseViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

/*
 * Supplies the view model's key string to the dependency graph through one shared factory
 * instance. Both get and provide return KeyModule's string after checking that it is not null.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.delayresponse;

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
public final class DelayResponseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DelayResponseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads on the first create call, so the single instance is built lazily and
    // without locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails if the module returns null, which its constant return never does.
    return Preconditions.checkNotNullFromProvides(DelayResponseViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final DelayResponseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DelayResponseViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

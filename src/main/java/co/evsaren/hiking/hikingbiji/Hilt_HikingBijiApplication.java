/*
 * Base class for HikingBijiApplication. It owns the singleton component through
 * ApplicationComponentManager and injects the application once, during onCreate. Activities and
 * services reach the component through generatedComponent.
 */
package co.evsaren.hiking.hikingbiji;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HikingBijiApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * Supplier that ApplicationComponentManager calls when the component is first requested; it
   * wraps this application in ApplicationContextModule so the application context can be injected.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerHikingBijiApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_HikingBijiApplication.this))
          .build();
    }
  });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // This is a known unsafe cast, but is safe in the only correct use case:
    // HiltAndroidApp is only applied to HikingBijiApplication
    inject();
    // Application.onCreate runs after injection, so the subclass's code after super.onCreate sees
    // injected fields.
    super.onCreate();
  }

  public void inject() {
    // The flag makes repeat calls no-ops, so fields are injected once.
    if (!injected) {
      injected = true;
      ((HikingBijiApplication_GeneratedInjector) generatedComponent()).injectHikingBijiApplication((HikingBijiApplication) UnsafeCasts.<HikingBijiApplication>unsafeCast(this));
    }
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }
}

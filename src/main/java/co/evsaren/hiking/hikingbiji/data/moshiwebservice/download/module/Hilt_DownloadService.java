/*
 * Base class of DownloadService that ties dependency injection into the service lifecycle.
 * onCreate calls inject, which asks the lazily built ServiceComponentManager for its component and
 * hands the service to it for field injection. DownloadService has to extend this class so its
 * @Inject fields are set before they are used.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.download.module;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DownloadService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Injection runs before super.onCreate, so the subclass's fields are set when its own onCreate
   * and onStartCommand run.
   */
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile field makes the manager visible to all threads, and the
    // lock lets only one manager be created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Protected so a subclass can supply another manager; componentManager calls it only once per
   * instance.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // Builds the manager on first use, so inject can call this from onCreate.
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // The flag keeps injection to once per service instance.
    if (!injected) {
      injected = true;
      ((DownloadService_GeneratedInjector) generatedComponent()).injectDownloadService(UnsafeCasts.<DownloadService>unsafeCast(this));
    }
  }
}

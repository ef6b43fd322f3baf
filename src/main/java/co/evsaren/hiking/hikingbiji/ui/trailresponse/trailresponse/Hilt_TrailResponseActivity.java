/*
 * Injects TrailResponseActivity's fields from an activity component that is built lazily, and
 * supplies a view-model factory that knows Hilt's view models. The constructor registers a context
 * listener. When the context becomes available, injectActivity fetches the component through
 * componentManager, casts it to the injector interface and fills the subclass's fields, once per
 * instance.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TrailResponseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Registered in the constructor so injection runs when the context becomes available, during
   * super.onCreate, before the subclass uses its fields.
   */
  public Hilt_TrailResponseActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    // The first call builds the component manager; later calls reuse it and return its component.
    return componentManager().generatedComponent();
  }

  /**
   * Called at most once per instance, from inside componentManager's lock; a subclass may override
   * it to return another manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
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

  public void injectActivity() {
    // The flag keeps injection to once per activity instance.
    if (!injected) {
      injected = true;
      // This cast holds only because the activity component implements the injector interface
      // installed in ActivityComponent; otherwise it throws ClassCastException.
      TrailResponseActivity_GeneratedInjector activityGeneratedInjector = (TrailResponseActivity_GeneratedInjector) generatedComponent();
      // Assumes this instance is a TrailResponseActivity.
      TrailResponseActivity trailResponseActivity = (TrailResponseActivity) UnsafeCasts.unsafeCast(this);
      activityGeneratedInjector.injectTrailResponseActivity(trailResponseActivity);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory, so Hilt creates the view models it knows and the rest fall back
    // to the default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

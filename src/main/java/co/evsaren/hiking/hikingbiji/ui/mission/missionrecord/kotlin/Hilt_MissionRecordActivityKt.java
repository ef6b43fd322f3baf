/*
 * Abstract activity base that hooks a MissionRecordActivityKt into Hilt's activity-level
 * component. componentManager() lazily creates one ActivityComponentManager per instance, and
 * generatedComponent() reads the component from it. The constructor registers a context-available
 * listener. Once a context exists, that listener runs injectActivity(), which casts this activity
 * to MissionRecordActivityKt and hands it to the component's injector interface. The default
 * ViewModel factory is also wrapped, so Hilt-bound view models can be created.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MissionRecordActivityKt extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the unlocked null check in componentManager() sees a fully assigned manager once
     * another thread has set it.
     */
    private volatile ActivityComponentManager componentManager;


    private final Object componentManagerLock = new Object();

    /**
     * Set before the injection call, so later calls to injectActivity() do nothing.
     */
    private boolean injected = false;

    public Hilt_MissionRecordActivityKt() {
        _initHiltInternal();
    }

    /**
     * Creates a new instance of the corresponding component manager.
     */
    public ActivityComponentManager createComponentManager() {
       return new ActivityComponentManager(this); 
    }
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the second null check inside the lock stops two threads from
        // each creating a manager.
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
        if (! injected) {
            injected = true;
            ((MissionRecordActivityKt_GeneratedInjector) generatedComponent()).injectMissionRecordActivityKt((MissionRecordActivityKt) UnsafeCasts.<MissionRecordActivityKt>unsafeCast(this));
        }
    }
    // Injects the activity as soon as a context becomes available.
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * On attach the fragment wraps its host context once, then injects itself through its component
 * cast to RecordFragment_GeneratedInjector. getContext, onGetLayoutInflater and the view-model
 * factory all resolve through that same component, so they depend on attach having happened first.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base fragment that builds its component manager lazily and injects the fragment once, when it is first
 * attached. Its context and layout inflater are wrapped so that views can reach the fragment's component.
 */
public abstract class Hilt_RecordFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;

    /**
     * volatile, so the double-checked read in componentManager sees a fully built manager even
     * when another thread built it.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * This flag is not saved in state, so an instance recreated after a process restore starts
     * false and is injected on its first attach.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package, such as RecordFragment, can extend it.
     */
    Hilt_RecordFragment() {
        super();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super.onAttach(Context) itself calls onAttach(Activity) when the host is an activity, so
        // both overrides run. The null check and the injected flag make the repeated calls do
        // nothing.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host may attach the same fragment again after it was detached; the component context
        // is kept from the first attach.
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Throws if the host activity is not an entry point of the component tree.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach (and after detach) there is no context to wrap.
        if (super.getContext() == null) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built on every call instead of reusing componentContext, and it wraps
        // whatever context the inflater carries.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Creates a new instance of the corresponding component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking, as in the activity bases: one manager per fragment.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // createComponentManager is protected, so a subclass can supply its own
                    // manager, and it runs at most once per instance.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    protected void inject() {
        // Injects once, even when the fragment is attached again.
        if (!injected) {
            // The flag is set before injecting, so if injection throws, a later attach does not
            // retry it.
            injected = true;
            ((RecordFragment_GeneratedInjector) this.generatedComponent()).injectRecordFragment(UnsafeCasts.<RecordFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models bound through Hilt (RecordViewModel) resolve from this fragment's component;
        // other view models fall back to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

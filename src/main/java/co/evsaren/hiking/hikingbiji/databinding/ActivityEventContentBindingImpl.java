/*
 * Concrete binding for activity_event_content. Its constructor maps the view tree into 11 slots,
 * gives the typed views to the base class, clears the root tag and requests a first pass. The view
 * model is stored but never read, so a binding pass does nothing beyond resetting the dirty flags.
 * hasPendingBindings reports true only between construction or invalidateAll and the next pass.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.evsaren.hiking.hikingbiji.R;

public class ActivityEventContentBindingImpl extends ActivityEventContentBinding {

    /**
     * Null: no contained include binding is tracked, and the lost-connection view is wrapped by
     * its own bind call instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns each view id a slot; slots 0 and 1 are not in the table, and indexes run up to
        // 10, hence the 11 slots below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_eventcontent_lostConnectionView, 2);
        sViewsWithIds.put(R.id.constraintLayout5, 3);
        sViewsWithIds.put(R.id.textView4, 4);
        sViewsWithIds.put(R.id.imageView_eventcontent_back, 5);
        sViewsWithIds.put(R.id.constraintLayout_eventcontent_main, 6);
        sViewsWithIds.put(R.id.webView_eventcontent_container, 7);
        sViewsWithIds.put(R.id.fab_eventcontent_share, 8);
        sViewsWithIds.put(R.id.fab_eventcontent_collect, 9);
        sViewsWithIds.put(R.id.fab_eventcontent_mainFab, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;
    @Nullable
    private final co.evsaren.hiking.hikingbiji.databinding.IncludeLoadingviewBinding mboundView0;

    public ActivityEventContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityEventContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed. The title bar container comes from slot 3, the back
        // ImageView from slot 5 and the WebView from slot 7. Slot 2 is wrapped as a
        // lost-connection binding only when present, else null.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , bindings[2] != null ? co.evsaren.hiking.hikingbiji.databinding.IncludeLostConnectionBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[4]
            , (android.webkit.WebView) bindings[7]
            );
        // Slot 1 becomes a loading-view binding only if the mapping filled it; the field is
        // @Nullable for that case.
        this.mboundView0 = bindings[1] != null ? co.evsaren.hiking.hikingbiji.databinding.IncludeLoadingviewBinding.bind((android.view.View) bindings[1]) : null;
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        // After clearing the root's tag, setRootTag associates this binding with root.
        setRootTag(root);
        // The field initializer has already run, so this overwrites the all-ones value with 0x2
        // and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; only invalidateAll sets a bit after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is vm; other ids return false and leave the binding unchanged.
        if (3 == variableId) {
            setVm((co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.eventcontent.EventContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.eventcontent.EventContentViewModel Vm) {
        // No dirty bit or rebind follows, so setting the model does not schedule a pass.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change report is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // A pass only clears the flags; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

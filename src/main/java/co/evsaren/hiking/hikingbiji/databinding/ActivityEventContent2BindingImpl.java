/*
 * Concrete binding for activity_event_content2. At construction it maps the inflated tree into an
 * 11-slot array, passes the typed views to the base constructor and marks itself dirty. No code
 * here reads the view model, so setVm only stores it and executeBindings only clears the dirty
 * flags. hasPendingBindings is therefore true from construction until the first binding pass.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.evsaren.hiking.hikingbiji.R;

public class ActivityEventContent2BindingImpl extends ActivityEventContent2Binding {

    /**
     * Null, so no layout is registered as a contained include; the lost-connection view is found
     * by id and wrapped with its own bind call.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to bindings-array slots. Slot 0 is the root and slot 1 is not assigned by
        // id here, so the table starts at 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_eventContent_lostConnectionView, 2);
        sViewsWithIds.put(R.id.constraintLayout_eventContent_titleBar, 3);
        sViewsWithIds.put(R.id.imageView_eventContent_back, 4);
        sViewsWithIds.put(R.id.textView_eventContent_title, 5);
        sViewsWithIds.put(R.id.constraintLayout_eventContent_main, 6);
        sViewsWithIds.put(R.id.webView_eventContent_container, 7);
        sViewsWithIds.put(R.id.fab_eventContent_share, 8);
        sViewsWithIds.put(R.id.fab_eventContent_collect, 9);
        sViewsWithIds.put(R.id.fab_eventContent_mainFab, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;
    @Nullable
    private final co.evsaren.hiking.hikingbiji.databinding.IncludeLoadingviewBinding mboundView0;

    public ActivityEventContent2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityEventContent2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields. Each cast reads the slot the id table assigned, for
        // example the title TextView from slot 5 and the WebView from slot 7. Slot 2 becomes an
        // IncludeLostConnectionBinding only when the mapping filled it, otherwise null.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , bindings[2] != null ? co.evsaren.hiking.hikingbiji.databinding.IncludeLostConnectionBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[5]
            , (android.webkit.WebView) bindings[7]
            );
        // Slot 1 is wrapped as a loading-view binding only when filled; otherwise this @Nullable
        // field stays null.
        this.mboundView0 = bindings[1] != null ? co.evsaren.hiking.hikingbiji.databinding.IncludeLoadingviewBinding.bind((android.view.View) bindings[1]) : null;
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags goes from all bits set to 0x2 and a
        // rebind is requested.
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
            // setVm sets no bit, so assigning a model alone never makes this true again after a
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the only id accepted, as vm; any other id changes nothing and returns false.
        if (3 == variableId) {
            setVm((co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventcontent.EventContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventcontent.EventContentViewModel Vm) {
        // Stores only: no dirty bit, notification or rebind request follows.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the pending state; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

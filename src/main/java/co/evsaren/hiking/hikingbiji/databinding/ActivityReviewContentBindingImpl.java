/*
 * Connects the review content screen's views to typed fields. A static table maps view ids to
 * slots in the array that mapBindings fills from the root, and the private constructor casts those
 * slots into the fields handed to the superclass. Slot 0 is the root ConstraintLayout, and slots 1
 * and 2 are included layouts wrapped in their own bindings. One dirty-flag word, guarded by the
 * binding's own lock, is shared by the other methods: invalidateAll marks it and asks for a
 * rebind, hasPendingBindings reads it, and executeBindings only clears it.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.evsaren.hiking.hikingbiji.R;

public class ActivityReviewContentBindingImpl extends ActivityReviewContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its slot in the bindings array; slots 0 and 1 are not
        // listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_reviewContent_lostConnectionView, 2);
        sViewsWithIds.put(R.id.constraintLayout_reviewContent_titleBar, 3);
        sViewsWithIds.put(R.id.imageView_reviewContent_back, 4);
        sViewsWithIds.put(R.id.textView_reviewContent_title, 5);
        sViewsWithIds.put(R.id.constraintLayout_reviewContent_main, 6);
        sViewsWithIds.put(R.id.webView_reviewContent_container, 7);
        sViewsWithIds.put(R.id.fab_reviewContent_share, 8);
        sViewsWithIds.put(R.id.fab_reviewContent_clap, 9);
        sViewsWithIds.put(R.id.fab_reviewContent_collect, 10);
        sViewsWithIds.put(R.id.fab_reviewContent_mainFab, 11);
    }

    @Nullable
    private final IncludeLoadingviewBinding includeReviewContentLoadingView;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityReviewContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 12 sizes the array for slots 0 to 11, the highest index the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityReviewContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, so no field change is ever routed to
        // onFieldChange. A null slot 2 yields a null lost-connection binding rather than an
        // exception.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , bindings[2] != null ? IncludeLostConnectionBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[5]
            , (android.webkit.WebView) bindings[7]
            );
        // initialize for include tags;
        this.includeReviewContentLoadingView = bindings[1] != null ? IncludeLoadingviewBinding.bind((android.view.View) bindings[1]) : null;
        // The root's tag is cleared and setRootTag then records this binding on the root view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the first rebind runs with every field already assigned.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the single
                // full-refresh bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
	public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the vm variable
        if (3 == variableId) {
            setVm((co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewcontent.ReviewContentViewModel) variable);
        }
        else {
            // Unknown variable ids are reported as not set, so the caller can try them elsewhere.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewcontent.ReviewContentViewModel vm) {
        // Only stores the reference; no dirty bit is raised and no rebind is requested.
        this.vm = vm;
    }

	@Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, nothing reaches this method, and it always reports no
        // change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

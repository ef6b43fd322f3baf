/*
 * Concrete binding for the news-content layout. The public constructor collects the layout's views
 * into an 11-slot array via mapBindings and hands slots 2 through 10 to the parent constructor,
 * keeping slots 0 and 1 itself. One dirty-flag word tracks whether a rebind is pending:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it under the same
 * lock. No view property is written during a binding pass, so a rebind only resets the flag.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.evsaren.hiking.hikingbiji.R;

public class ActivityNewsContentBindingImpl extends ActivityNewsContentBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // No include is registered, so the included layouts are picked up through the id table below
    // and wrapped from plain Views in the constructor.
    sIncludes = null;
    // Maps each view id to the slot that mapBindings fills; the constructor reads those same
    // indexes, for example fab_newsContent_mainFab from slot 10.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.include_newsContent_lostConnectionView, 2);
    sViewsWithIds.put(R.id.constraintLayout_newsContent_titleBar, 3);
    sViewsWithIds.put(R.id.imageView_newsContent_back, 4);
    sViewsWithIds.put(R.id.textView_newsContent_title, 5);
    sViewsWithIds.put(R.id.constraintLayout_newsContent_main, 6);
    sViewsWithIds.put(R.id.webView_newsContent_container, 7);
    sViewsWithIds.put(R.id.fab_newsContent_share, 8);
    sViewsWithIds.put(R.id.fab_newsContent_collect, 9);
    sViewsWithIds.put(R.id.fab_newsContent_mainFab, 10);
  }
  // views
  @Nullable
  private final IncludeLoadingviewBinding mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;

  public ActivityNewsContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the array size, covering slots 0 through 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityNewsContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable local fields are tracked, which is why onFieldChange can simply
    // return false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , bindings[2] != null ? IncludeLostConnectionBinding.bind((android.view.View) bindings[2]) : null
        , (android.widget.TextView) bindings[5]
        , (android.webkit.WebView) bindings[7]
        );
    // Slot 1 may be empty, so the loading-view binding is built only when a view landed there.
    this.mboundView0 = (bindings[1] != null) ? IncludeLoadingviewBinding.bind((android.view.View) bindings[1]) : null;
    this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag on the root layout view; setRootTag then associates this binding with root.
    this.mboundView01.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only flag this class sets; any nonzero value keeps hasPendingBindings true
        // until executeBindings runs.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 3 is the id that names vm; any other id is rejected by returning false.
    if (3 == variableId) {
      setVm((co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newscontent.NewsContentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newscontent.NewsContentViewModel Vm) {
    // Only stores the model: no dirty flag is raised and no rebind is requested, so this call
    // alone refreshes nothing in the layout.
    this.mVm = Vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing under the lock is the whole binding pass, because no view takes a value from vm.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Implements the trail content binding by walking the inflated tree once, collecting the views
 * into an eleven-slot array at the indexes given in sViewsWithIds, and passing them up to the
 * parent constructor. A dirty-flag field tracks whether a rebind is pending: invalidateAll sets it
 * and requests a rebind, and executeBindings clears it without writing anything to the views.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.evsaren.hiking.hikingbiji.R;

public class ActivityTrailContentBindingImpl extends ActivityTrailContentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is the root and slot 1 has no id
    // here, so this table fills slots 2 to 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.include_trailcontent_lostConnectionView, 2);
    sViewsWithIds.put(R.id.constraintLayout5, 3);
    sViewsWithIds.put(R.id.textView4, 4);
    sViewsWithIds.put(R.id.imageView_trailcontent_back, 5);
    sViewsWithIds.put(R.id.constraintLayout_trailcontent_main, 6);
    sViewsWithIds.put(R.id.webView_trailcontent_container, 7);
    sViewsWithIds.put(R.id.fab_trailcontent_share, 8);
    sViewsWithIds.put(R.id.fab_trailcontent_collect, 9);
    sViewsWithIds.put(R.id.fab_trailcontent_mainFab, 10);
  }

  @NonNull
  private final ConstraintLayout mboundView01;

  @Nullable
  private final IncludeLoadingviewBinding mboundView0;

  /**
   * Starts at -1, so hasPendingBindings reports true even before the constructor's invalidateAll
   * runs.
   */
  private long mDirtyFlags = -1;

  public ActivityTrailContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven is the size of the bindings array, one more than the highest index, 10, in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityTrailContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
        , (android.widget.ImageView) bindings[5]
        , (bindings[2] != null) ? IncludeLostConnectionBinding.bind((android.view.View) bindings[2]) : null
        , (android.widget.TextView) bindings[4]
        , (android.webkit.WebView) bindings[7]
        );
    // Slot 1 may be empty, in which case mboundView0 stays null instead of failing.
    this.mboundView0 = (bindings[1] != null) ? IncludeLoadingviewBinding.bind((android.view.View) bindings[1]) : null;
    this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root child's tag before setRootTag attaches this binding to the root view.
    this.mboundView01.setTag(null);
    setRootTag(root);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 3 is the id of the vm variable; any other id leaves the binding unchanged and returns false,
    // so the caller knows it was not handled.
    if (3 == variableId) {
      setVm((co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.trailcontent.TrailContentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.trailcontent.TrailContentViewModel Vm) {
    // Only stores the model: it sets no dirty bit and requests no rebind.
    this.mVm = Vm;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count is 0), so there is no change to
    // react to.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // batch finished
  }
}

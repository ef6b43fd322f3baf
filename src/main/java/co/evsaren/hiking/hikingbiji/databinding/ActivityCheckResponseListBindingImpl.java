/*
 * Implements the binding for activity_check_response_list. The constructor maps the tree into 9
 * slots, wraps the included loading view in IncludeLoadingviewBinding.bind, and stores the
 * remaining slots in the parent's fields. setVm only keeps the reference, and executeBindings only
 * resets the dirty flags, so setting a view model does not change anything on screen through this
 * class.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.responselist.CheckResponseListViewModel;

public class ActivityCheckResponseListBindingImpl extends ActivityCheckResponseListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * The highest index here is 8, which gives 9 slots once the root in slot 0 is counted; the
   * include in slot 1 is looked up by its id.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.include_checkResponseList_loadingView, 1);
    sViewsWithIds.put(R.id.constraintLayout40, 2);
    sViewsWithIds.put(R.id.imageView_checkResponseList_back, 3);
    sViewsWithIds.put(R.id.constraintLayout43, 4);
    sViewsWithIds.put(R.id.textView30, 5);
    sViewsWithIds.put(R.id.textView_checkResponseList_time, 6);
    sViewsWithIds.put(R.id.textView_checkResponseList_category, 7);
    sViewsWithIds.put(R.id.recyclerView_checkResponseList, 8);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts as all ones and is replaced by 0x2 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1;

  public ActivityCheckResponseListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is the slot count: indices 1 to 8 from sViewsWithIds plus the root at 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityCheckResponseListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // When slot 1 is empty the included binding is passed as null instead of being bound;
    // otherwise the included view is wrapped in its own binding.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[4], (ImageView) bindings[3], bindings[1] != null ? IncludeLoadingviewBinding.bind((View) bindings[1]) : null, (RecyclerView) bindings[8], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[6]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that one executeBindings pass runs and resets the flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value is enough for hasPendingBindings to report work.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from construction until the first executeBindings clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 3 is handled; any other id returns false.
    if (3 == variableId) {
      setVm((co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.responselist.CheckResponseListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable CheckResponseListViewModel Vm) {
    // Only stores the reference: no dirty bit is set, no property is reported and no rebind is
    // requested.
    this.mVm = Vm;
  }

  // No views in this layout are bound to vm, so there is nothing to update.
  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass, and it makes hasPendingBindings return false
      // afterwards.
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed (the local field count is 0), so this never requests a rebind.
    return false;
  }
}

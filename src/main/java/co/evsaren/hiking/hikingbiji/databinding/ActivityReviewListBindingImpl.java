/*
 * Binds the review list layout to a ReviewListViewModel and treats its included filter layout as a
 * nested binding that receives the same vm. Three bits in mDirtyFlags record what changed: 0x1 a
 * change reported by the filter include, 0x2 a new vm, and 0x4 a full invalidate. setVm and
 * invalidateAll raise bits and request a rebind. executeBindings takes and clears the flags under
 * the lock, pushes vm into the filter when 0x2 or 0x4 is set, then runs the filter's own pending
 * bindings. Invalidation, pending checks and the lifecycle owner are all passed down to the
 * include, so the two bindings stay in step.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewlist.ReviewListViewModel;

public class ActivityReviewListBindingImpl extends ActivityReviewListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The filter layout is included at slot 4, inside the view at slot 1, the main
    // ConstraintLayout.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(1, new String[] {"include_review_filter"}, new int[] {4}, new int[] {R.layout.include_review_filter});
    // Id-bearing views map to slots 2, 3 and 5 to 11; slots 0, 1 and 4 come from the root and the
    // include table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.include_reviewList_loadingView, 2);
    sViewsWithIds.put(R.id.include_reviewList_lostConnectionView, 3);
    sViewsWithIds.put(R.id.constraintLayout_reviewList_titleBar, 5);
    sViewsWithIds.put(R.id.imageView_reviewList_back, 6);
    sViewsWithIds.put(R.id.textView_reviewList_title, 7);
    sViewsWithIds.put(R.id.guideline79, 8);
    sViewsWithIds.put(R.id.guideline80, 9);
    sViewsWithIds.put(R.id.recyclerView_reviewList, 10);
    sViewsWithIds.put(R.id.materialButton_reviewList_filter, 11);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ActivityReviewListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityReviewListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 1 is the filter include, known as local field 0 in onFieldChange.
    // Slot 4 already holds an IncludeReviewFilterBinding built by mapBindings, while slots 2 and 3
    // hold plain views wrapped here; a null slot gives a null binding.
    super(bindingComponent, root, 1, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], (androidx.constraintlayout.widget.Guideline) bindings[8], (androidx.constraintlayout.widget.Guideline) bindings[9], (android.widget.ImageView) bindings[6], (IncludeReviewFilterBinding) bindings[4], bindings[2] != null ? IncludeLoadingviewBinding.bind((android.view.View) bindings[2]) : null, bindings[3] != null ? IncludeLostConnectionBinding.bind((android.view.View) bindings[3]) : null, (com.google.android.material.button.MaterialButton) bindings[11], (androidx.recyclerview.widget.RecyclerView) bindings[10], (android.widget.TextView) bindings[7]);
    this.constraintLayoutReviewListMainView.setTag(null);
    // Marks the filter binding as contained in this one.
    setContainedBinding(includeReviewListFilter);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assigning 0x4 drops bits 0x1 and 0x2; nothing is lost, because 0x4 alone passes the
            // 0x6 test in executeBindings.
            mDirtyFlags = 0x4L;
    }
    // The include is invalidated too, so its own views are refreshed on the same pass.
    includeReviewListFilter.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A rebind still owed by the include counts as pending for the whole screen.
    if (includeReviewListFilter.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 3 is the id of the vm variable
    if (3 == variableId) {
      setVm((co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewlist.ReviewListViewModel) variable);
    }
    else {
      // Unknown variable ids are reported as not set.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable ReviewListViewModel vm) {
    this.vm = vm;
    synchronized(this) {
      // Bit 0x2 makes the next executeBindings push the new vm into the filter include.
      mDirtyFlags |= 0x2L;
    }
    // Uses id 3, the same vm id that setVariable matches.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include gets the same owner, so any LiveData it observes follows this screen's
    // lifecycle.
    includeReviewListFilter.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the filter include, is tracked; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeReviewListFilter((IncludeReviewFilterBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeIncludeReviewListFilter(IncludeReviewFilterBinding IncludeReviewListFilter,
      int fieldId) {
    // fieldId 0 is the all-properties id; changes to single properties are ignored here.
    if (fieldId == 0) {
      synchronized(this) {
        // Bit 0x1 is outside the 0x6 mask, so it does not re-push vm; the rebind still runs the
        // include through executeBindingsOn.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a setVm arriving during this pass sets
      // fresh bits for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewlist.ReviewListViewModel vm = this.vm;
    // After setVm alone, the flags are 0x2 and 0x2 & 0x6 = 0x2, so vm is pushed; after only a
    // filter change, the flags are 0x1 and 0x1 & 0x6 = 0, so the push is skipped.
    if ((dirtyFlags & 0x6L) != 0) {
      includeReviewListFilter.setVm(vm);
    }
    // Runs on every pass, whatever bits were set.
    executeBindingsOn(includeReviewListFilter);
  }
}

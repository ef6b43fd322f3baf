/*
 * Implements the binding for activity_check_response. The constructor walks the inflated tree once
 * through mapBindings into a 13-slot array, hands those slots to the parent's fields and marks the
 * binding dirty. setVm, or setVariable with id 3, stores the view model, sets the vm dirty bit and
 * requests a rebind. executeBindings later takes and clears the dirty flags and writes
 * vm.getChosenTime() into textViewCheckResponseTime, which is the only view this class updates.
 * mDirtyFlags is shared by these paths and guarded by synchronized(this).
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.CheckResponseViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ActivityCheckResponseBindingImpl extends ActivityCheckResponseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each child's id to its slot in the bindings array; slots 0 and 1 are not listed here, and
   * they hold the root and textViewCheckResponseTime, the two views whose tags the constructor
   * clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.constraintLayout40, 2);
    sViewsWithIds.put(R.id.imageView_checkResponse_back, 3);
    sViewsWithIds.put(R.id.constraintLayout43, 4);
    sViewsWithIds.put(R.id.textView30, 5);
    sViewsWithIds.put(R.id.textView_checkResponse_category, 6);
    sViewsWithIds.put(R.id.autoCompleteTextView_checkResponse_searchTrail, 7);
    sViewsWithIds.put(R.id.materialButton_checkResponse_searchTrail, 8);
    sViewsWithIds.put(R.id.textView_checkResponse_scan, 9);
    sViewsWithIds.put(R.id.fab_checkResponse_myLocation, 10);
    sViewsWithIds.put(R.id.materialButton_checkResponse_reportList, 11);
    sViewsWithIds.put(R.id.constraintLayout_checkResponse_reportList, 12);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  // bit 0 (0x1L): vm changed, bit 1 (0x2L): full rebind requested
  private long mDirtyFlags = -1;

  public ActivityCheckResponseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 slots because the highest index in sViewsWithIds is 12 and slot 0 is included.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityCheckResponseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot for each parameter must match sViewsWithIds; bindings[1] becomes
    // textViewCheckResponseTime.
    super(bindingComponent, root, 0, (AutoCompleteTextView) bindings[7], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[12], (FloatingActionButton) bindings[10], (ImageView) bindings[3], (MaterialButton) bindings[11], (MaterialButton) bindings[8], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[1]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tags these two views carried while the tree was being mapped, so their tags are
    // free for other use.
    this.mboundView0.setTag(null);
    this.textViewCheckResponseTime.setTag(null);
    setRootTag(root);
    // Forces a first pass that writes the time text even before any view model is set; with mVm
    // null the text is set to null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment rather than OR is enough, because executeBindings treats any bit inside
        // 0x3 as a reason to rewrite the text.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit still set means executeBindings has not yet consumed a change.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 3 is the only variable id this binding accepts; for any other id it returns false and does
    // nothing.
    if (3 == variableId) {
      setVm((co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.CheckResponseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable CheckResponseViewModel Vm) {
    // The field is written before the dirty bit is set, so the next executeBindings reads the new
    // model.
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Reports property 3 to registered callbacks, then schedules executeBindings.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Copies and clears the flags under the lock; a setVm that arrives after this sets bit 0 again
    // and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.CheckResponseViewModel vm = mVm;
    java.lang.String vmGetChosenTime = null;

    // Either bit triggers the update; for example, right after construction the flags are 0x2, and
    // 0x2 & 0x3 = 2, which is not zero.
    if ((dirtyFlags & 0x3L) != 0) {
        if (vm != null) {
            // read vm.getChosenTime()
            vmGetChosenTime = vm.getChosenTime();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Runs even when vm is null, in which case the text view is cleared.
        TextViewBindingAdapter.setText(this.textViewCheckResponseTime, vmGetChosenTime);
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The binding observes no fields (the local field count passed to the parent is 0), so a field
    // change never causes a rebind.
    return false;
  }
}

/*
 * Concrete binding for the trail-response screen. It maps the inflated views into a 24-slot array
 * and hands them to the parent constructor by index. Pending work is tracked in a dirty-flag field
 * that is only touched inside synchronized blocks. invalidateAll marks the binding dirty and
 * requests a rebind, while executeBindings clears the flags without writing to any view. setVm
 * only stores the view model, so no view here changes when it is set. The constructor calls
 * invalidateAll only after every field is assigned, so a rebind never sees unset views.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.TrailResponseViewModel;

public class ActivityTrailResponseBindingImpl extends ActivityTrailResponseBinding {

  /**
   * No included layouts exist, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts with all bits set, and the constructor's invalidateAll then replaces it with 2L; any
   * nonzero value means bindings are pending.
   */
  private long mDirtyFlags = -1L;

  /**
   * Slot 0 of the bindings array, the layout's root view, which has no entry in sViewsWithIds.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  // Maps each view ID to its index in the bindings array
  static {
    // Indices 1 to 23 must agree with the casts in the private constructor; for example,
    // button_trailResponse_confirm goes to slot 23, which is cast to Button and passed as the
    // first view argument.
    sViewsWithIds.put(R.id.constraintLayout35, 1);
    sViewsWithIds.put(R.id.imageView_trailResponse_back, 2);
    sViewsWithIds.put(R.id.constraintLayout_trailResponse_photoFrame, 3);
    sViewsWithIds.put(R.id.imageView_trailResponse_addPhoto, 4);
    sViewsWithIds.put(R.id.recyclerView_trailResponse_photos, 5);
    sViewsWithIds.put(R.id.constraintLayout_trailResponse_GPS, 6);
    sViewsWithIds.put(R.id.textView13, 7);
    sViewsWithIds.put(R.id.textView_trailResponse_GPS, 8);
    sViewsWithIds.put(R.id.constraintLayout_trailResponse_trail, 9);
    sViewsWithIds.put(R.id.textView26, 10);
    sViewsWithIds.put(R.id.textView_trailResponse_trail, 11);
    sViewsWithIds.put(R.id.imageView16, 12);
    sViewsWithIds.put(R.id.constraintLayout_trailResponse_category, 13);
    sViewsWithIds.put(R.id.textVie, 14);
    sViewsWithIds.put(R.id.textView_trailResponse_category, 15);
    sViewsWithIds.put(R.id.imageView17, 16);
    sViewsWithIds.put(R.id.constraintLayout_trailResponse_telecom, 17);
    sViewsWithIds.put(R.id.textView31, 18);
    sViewsWithIds.put(R.id.textView_trailResponse_telecom, 19);
    sViewsWithIds.put(R.id.imageView19, 20);
    sViewsWithIds.put(R.id.editText_trailResponse_describe, 21);
    sViewsWithIds.put(R.id.constraintLayout39, 22);
    sViewsWithIds.put(R.id.button_trailResponse_confirm, 23);
  }

  public ActivityTrailResponseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 24 slots: slot 0 for the root plus the 23 mapped ids.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private ActivityTrailResponseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0 because this binding observes no fields; each bindings index is
    // cast to the type its parameter position requires.
    super(bindingComponent, root, 0, (Button) bindings[23], (ConstraintLayout) bindings[1],
        (ConstraintLayout) bindings[22], (ConstraintLayout) bindings[13],
        (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[3],
        (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[9], (EditText) bindings[21],
        (ImageView) bindings[12], (ImageView) bindings[16], (ImageView) bindings[20],
        (ImageView) bindings[4], (ImageView) bindings[2], (RecyclerView) bindings[5],
        (TextView) bindings[14], (TextView) bindings[7], (TextView) bindings[10],
        (TextView) bindings[18], (TextView) bindings[15], (TextView) bindings[8],
        (TextView) bindings[19], (TextView) bindings[11]);
    mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's view tag before setRootTag ties this binding to the root view.
    mboundView0.setTag(null);
    setRootTag(root);
    // Runs last so the requested rebind sees every field already assigned.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts as pending, so this is true at -1L or 2L and false only after
      // executeBindings has reset the flags.
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 2L is the only value invalidateAll ever sets; the flag is changed under the lock, and
      // requestRebind is called outside it.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Only resets the flags; no view is written here, so running a rebind just marks the binding
      // clean.
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet;
    // 3 is the generated id of the "vm" variable
    if (3 == variableId) {
      setVm((TrailResponseViewModel) variable);
      variableSet = true;
    } else {
      // Any other id returns false, telling the caller that this binding has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable TrailResponseViewModel vm) {
    // Stores the view model only; unlike invalidateAll, it sets no dirty flag and requests no
    // rebind.
    this.mVm = vm;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, which matches the local field count of 0, so a field
    // change never triggers a rebind here.
    return false;
  }
}

/*
 * Concrete binding for the news-list layout that passes its NewsListViewModel on to the included
 * filter binding. Construction maps the layout into a 12-slot array, registers the filter include
 * as a contained binding and invalidates everything. The flags record three things: setVm sets
 * 0x2, a change reported by the include sets 0x1, and invalidateAll sets 0x4. executeBindings
 * takes and clears the flags under the lock. It calls setVm on the include when 0x2 or 0x4 was
 * set, then runs the include's own pending bindings.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import co.evsaren.hiking.hikingbiji.R;

public class ActivityNewsListBindingImpl extends ActivityNewsListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // The filter layout is declared as an include inside slot 1, the main ConstraintLayout, with
    // its binding stored in slot 4, so mapBindings builds a binding there rather than leaving a
    // plain View.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(1, 
        new String[] {"include_news_filter"},
        new int[] {4},
        new int[] {co.evsaren.hiking.hikingbiji.R.layout.include_news_filter});
    // The remaining ids map to slots the constructor reads directly, for example
    // recyclerView_newsList at slot 8 and guideline80 at slot 11.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.include_newsList_loadingView, 2);
    sViewsWithIds.put(R.id.include_newsList_lostConnectionView, 3);
    sViewsWithIds.put(R.id.constraintLayout_newsList_titleBar, 5);
    sViewsWithIds.put(R.id.imageView_newsList_back, 6);
    sViewsWithIds.put(R.id.textView_newsList_title, 7);
    sViewsWithIds.put(R.id.recyclerView_newsList, 8);
    sViewsWithIds.put(R.id.materialButton_newsList_filter, 9);
    sViewsWithIds.put(R.id.guideline79, 10);
    sViewsWithIds.put(R.id.guideline80, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityNewsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityNewsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 covers the filter include, which onFieldChange knows as field 0.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[10]
        , (androidx.constraintlayout.widget.Guideline) bindings[11]
        , (android.widget.ImageView) bindings[6]
        , (co.evsaren.hiking.hikingbiji.databinding.IncludeNewsFilterBinding) bindings[4]
        , bindings[2] != null ? IncludeLoadingviewBinding.bind((android.view.View) bindings[2]) : null
        , bindings[3] != null ? IncludeLostConnectionBinding.bind((android.view.View) bindings[3]) : null
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.TextView) bindings[7]
        );
    this.constraintLayoutNewsListMainView.setTag(null);
    // Records this binding as the container of the filter include, tying the include's rebinds to
    // this binding.
    setContainedBinding(this.includeNewsListFilter);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies inside the 0x6 mask used in executeBindings, so the next pass pushes vm into
        // the include even if setVm was never called.
        mDirtyFlags = 0x4L;
    }
    // The include keeps its own dirty state, separate from these flags, so it must be invalidated
    // explicitly.
    includeNewsListFilter.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the include counts as pending here, because executeBindings runs the include
    // via executeBindingsOn.
    if (includeNewsListFilter.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 3 is the id that names vm; any other id returns false.
    if (3 == variableId) {
      setVm((co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newslist.NewsListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newslist.NewsListViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
        // Uses OR rather than assignment so a pending 0x1 or 0x4 survives; for example 0x4 | 0x2
        // gives 0x6.
        mDirtyFlags |= 0x2L;
    }
    // Notifies listeners under property id 3, the same id setVariable accepts for vm.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down so the include uses the same lifecycle owner as this binding.
    includeNewsListFilter.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the filter include, is handled; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeNewsListFilter((co.evsaren.hiking.hikingbiji.databinding.IncludeNewsFilterBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeNewsListFilter(co.evsaren.hiking.hikingbiji.databinding.IncludeNewsFilterBinding IncludeNewsListFilter, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 marks the include dirty with 0x1; any other field id returns false and
      // schedules nothing.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the flags in one locked block means a flag raised during the pass is
      // kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newslist.NewsListViewModel vm = mVm;
    // The mask 0x6 covers vm (0x2) and invalidate-all (0x4); a change from the include alone
    // leaves 0x1, and 0x1 & 0x6 is 0, so the model is not sent again.
    if ((dirtyFlags & 0x6L) != 0) {

        this.includeNewsListFilter.setVm(vm);
    }
    // Runs even when no flag here was set, so the include's own pending changes are applied in the
    // same pass.
    executeBindingsOn(includeNewsListFilter);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeNewsListFilter
      flag 1 (0x2L): vm
      flag 2 (0x4L): null
    flag mapping end*/
}

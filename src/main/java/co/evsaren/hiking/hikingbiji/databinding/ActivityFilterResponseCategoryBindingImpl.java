/*
 * Builds the concrete binding for activity_filter_response_category. mapBindings walks the root
 * and files views into an array by index: 0 is the root, and 1–6 come from sViewsWithIds. The
 * private constructor then casts those slots into the base-class fields. Pending work is tracked
 * in one long of dirty flags. invalidateAll sets it to 0x2 and requests a rebind,
 * hasPendingBindings reports whether it is nonzero, and executeBindings clears it without touching
 * any view. setVm only stores the model.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.evsaren.hiking.hikingbiji.R;

public class ActivityFilterResponseCategoryBindingImpl extends ActivityFilterResponseCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each index picks an array slot in the constructor; for example,
        // button_trailcontent_start maps to 6, and bindings[6] becomes buttonTrailcontentStart.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout44, 1);
        sViewsWithIds.put(R.id.imageView_filterResponseCategory_close, 2);
        sViewsWithIds.put(R.id.textView_responseCaategory_clear, 3);
        sViewsWithIds.put(R.id.recyclerView_filterResponseCategory, 4);
        sViewsWithIds.put(R.id.constraintLayout45, 5);
        sViewsWithIds.put(R.id.button_trailcontent_start, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFilterResponseCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: slot 0 for the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFilterResponseCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root, which is why it is cast to ConstraintLayout rather than read through
        // an id.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later bind calls on the same root can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every flag rather than OR-ing, leaving only bit 0x2 set.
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
        // 3 is the id this binding accepts for vm; any other id leaves state unchanged and returns
        // false.
        if (3 == variableId) {
            setVm((co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.regionfilter.filterresponsecategory.FilterResponseCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.regionfilter.filterresponsecategory.FilterResponseCategoryViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable local fields were passed to the base constructor, so there is nothing to
        // react to here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole of the work, so hasPendingBindings turns false after
            // this runs.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits start set; the constructor's invalidateAll then replaces this with 0x2, because
     * field initializers run before the rest of the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

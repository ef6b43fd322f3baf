/*
 * Concrete binding for activity_gpx_content. mapBindings walks the inflated tree into a 17-slot
 * array, and the private constructor casts each slot to its view type before handing it to the
 * parent constructor. No view reads the bound variable, so executeBindings only clears
 * mDirtyFlags. invalidateAll, executeBindings and hasPendingBindings coordinate solely through
 * that word under the object's lock, and setVariable routes one variable id to setVm.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.evsaren.hiking.hikingbiji.R;

public class ActivityGpxContentBindingImpl extends ActivityGpxContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot in the mapped array, and slot 0 is the root. For example,
        // cardView_gpxContent_bottomSheet gets slot 4, so bindings[4] becomes the first view
        // argument to the parent constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout_gpxContent_titleBar, 1);
        sViewsWithIds.put(R.id.imageView_gpxContent_back, 2);
        sViewsWithIds.put(R.id.textView_gpxContent_title, 3);
        sViewsWithIds.put(R.id.cardView_gpxContent_bottomSheet, 4);
        sViewsWithIds.put(R.id.imageView_gpxContent_bottomSheetSlider, 5);
        sViewsWithIds.put(R.id.materialButton_gpxContent_altimeter, 6);
        sViewsWithIds.put(R.id.materialButton_gpxContent_photo, 7);
        sViewsWithIds.put(R.id.constraintLayout_gpxContent_altimeter, 8);
        sViewsWithIds.put(R.id.lineChart_gpxContent_distance, 9);
        sViewsWithIds.put(R.id.lineChart_gpxContent_time, 10);
        sViewsWithIds.put(R.id.textView_gpxContent_altimeter_distance, 11);
        sViewsWithIds.put(R.id.textView_gpxContent_altimeter_time, 12);
        sViewsWithIds.put(R.id.constraintLayout_gpxContent_Photo, 13);
        sViewsWithIds.put(R.id.viewPager2_gpxContent_photoList, 14);
        sViewsWithIds.put(R.id.switchMaterial_gpxContent_photoVisible, 15);
        sViewsWithIds.put(R.id.fab_gpxContent_switchMap, 16);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public ActivityGpxContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 counts the root plus the sixteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityGpxContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order because the parent takes views in field-name order. The
        // titleBar layout is slot 1 but the fourth view argument, and fab_gpxContent_switchMap is
        // slot 16 but the fifth. Passing 0 local fields means no observable is watched.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.github.mikephil.charting.charts.LineChart) bindings[9]
            , (com.github.mikephil.charting.charts.LineChart) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            );
        // The root here is a CoordinatorLayout, so a layout whose root has another type would fail
        // this cast.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag once mapping is done. setRootTag then ties this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks work as pending, and requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing is all this does, so hasPendingBindings turns false after a pass. The
            // starting all-ones value is already replaced by invalidateAll in the constructor.
            mDirtyFlags = 0L;
        }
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
        // Only id 3 is handled. Any other id returns false, and a value of the wrong type throws
        // ClassCastException.
        if (3 == variableId) {
            setVm((co.evsaren.hiking.hikingbiji.ui.gpxpreview.gpxcontent.GpxContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable co.evsaren.hiking.hikingbiji.ui.gpxpreview.gpxcontent.GpxContentViewModel Vm) {
        this.vm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

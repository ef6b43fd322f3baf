/*
 * Concrete binding for fragment_main_record. It maps each view id to a slot of the array that
 * ViewDataBinding.mapBindings fills from the root view, passes those slots to the parent
 * constructor in field order, and tracks whether a rebind is pending. The layout binds no
 * variables, so the only dirty state is a single flag set by invalidateAll and cleared by
 * executeBindings. The only work executeBindings does is to run pending bindings on the ranging
 * view stub's binding once that stub has been inflated. Every read and write of mDirtyFlags inside
 * the methods happens under synchronized(this).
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

public class FragmentMainRecordBindingImpl extends FragmentMainRecordBinding {

    /**
     * Null because no include is handled through IncludedLayouts; the two included roots are found
     * as ordinary ids in sViewsWithIds and bound by hand in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; slot 0 is left for the root, so the ids
     * occupy slots 1 to 50.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot numbers must be unique and below the 51 passed to mapBindings. Example:
        // R.id.fab_record_start maps to 20, so bindings[20] is cast and handed over as the
        // fabRecordStart argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_record_loadingView, 1);
        sViewsWithIds.put(R.id.include_record_summery, 2);
        sViewsWithIds.put(R.id.constraintLayout7, 3);
        sViewsWithIds.put(R.id.imageView_record_setting, 4);
        sViewsWithIds.put(R.id.constraintLayout_record_mainContent, 5);
        sViewsWithIds.put(R.id.constraintLayout_record_googleMapFrame, 6);
        sViewsWithIds.put(R.id.mapScaleView_record, 7);
        sViewsWithIds.put(R.id.constraintLayout_record_topFrame, 8);
        sViewsWithIds.put(R.id.viewStub_record_ranging, 9);
        sViewsWithIds.put(R.id.constraintLayout_record_headUpDisplay, 10);
        sViewsWithIds.put(R.id.textView_record_totalDistance, 11);
        sViewsWithIds.put(R.id.textView_record_totalTime, 12);
        sViewsWithIds.put(R.id.textView_record_totalUP, 13);
        sViewsWithIds.put(R.id.textView_record_totalDown, 14);
        sViewsWithIds.put(R.id.textView_record_altitude, 15);
        sViewsWithIds.put(R.id.viewPager_record_headUpDisplay, 16);
        sViewsWithIds.put(R.id.textView_record_hint, 17);
        sViewsWithIds.put(R.id.linearLayout_record_pausingBar, 18);
        sViewsWithIds.put(R.id.linearLayout_record_start, 19);
        sViewsWithIds.put(R.id.fab_record_start, 20);
        sViewsWithIds.put(R.id.linearLayout_record_switchMap, 21);
        sViewsWithIds.put(R.id.fab_record_switchMap, 22);
        sViewsWithIds.put(R.id.linearLayout_record_myLcation, 23);
        sViewsWithIds.put(R.id.fab_record_myLocation, 24);
        sViewsWithIds.put(R.id.linearLayout_record_getRoute, 25);
        sViewsWithIds.put(R.id.fab_record_getRoute, 26);
        sViewsWithIds.put(R.id.linearLayout_record_trailResponse, 27);
        sViewsWithIds.put(R.id.fab_record_trailResponse, 28);
        sViewsWithIds.put(R.id.linearLayout_record_toolBox, 29);
        sViewsWithIds.put(R.id.fab_record_toolBox, 30);
        sViewsWithIds.put(R.id.constraintLayout_record_compassFrame, 31);
        sViewsWithIds.put(R.id.constraintLayout_record_compass, 32);
        sViewsWithIds.put(R.id.imageView_record_compass, 33);
        sViewsWithIds.put(R.id.imageView_record_myDirection, 34);
        sViewsWithIds.put(R.id.constraintLayout_record_pausingFrame, 35);
        sViewsWithIds.put(R.id.constraintLayout_record_pausingBar, 36);
        sViewsWithIds.put(R.id.linearLayout_record_stop, 37);
        sViewsWithIds.put(R.id.fab_record_stop, 38);
        sViewsWithIds.put(R.id.linearLayout_record_resume, 39);
        sViewsWithIds.put(R.id.fab_record_resume, 40);
        sViewsWithIds.put(R.id.linearLayout_record_startingBar, 41);
        sViewsWithIds.put(R.id.linearLayout_record_location, 42);
        sViewsWithIds.put(R.id.fab_record_location, 43);
        sViewsWithIds.put(R.id.linearLayout_record_pause, 44);
        sViewsWithIds.put(R.id.fab_record_pause, 45);
        sViewsWithIds.put(R.id.linearLayout_record_camera, 46);
        sViewsWithIds.put(R.id.fab_record_camera, 47);
        sViewsWithIds.put(R.id.constraintLayout_record_max_accuracy, 48);
        sViewsWithIds.put(R.id.textView32, 49);
        sViewsWithIds.put(R.id.textView_record_max_accuracy, 50);
    }

    public FragmentMainRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 slots means the 50 mapped ids plus the root at slot 0. mapBindings walks the view
        // tree under root and fills the array, and slots whose view is not found stay null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    /**
     * The casts must follow the parent constructor's parameter order: bindings[3] goes first as
     * constraintLayout7, and bindings[32] comes next as constraintLayoutRecordCompass.
     */
    private FragmentMainRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. The included roots in slots 1 and 2
        // are bound with their own bind method only when present, otherwise null is passed. Slot
        // 9, the ViewStub, is wrapped in a new ViewStubProxy.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[47]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[26]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[43]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[24]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[45]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[40]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[20]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[38]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[22]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[30]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[28]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[4]
                , (bindings[1] != null) ? co.evsaren.hiking.hikingbiji.databinding.IncludeLoadingviewBinding.bind((View) bindings[1]) : null
                , (bindings[2] != null) ? co.evsaren.hiking.hikingbiji.databinding.IncludeRecordSummeryBinding.bind((View) bindings[2]) : null
                , (android.widget.LinearLayout) bindings[46]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[42]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[44]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[39]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[41]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.LinearLayout) bindings[27]
                , (com.github.pengrad.mapscaleview.MapScaleView) bindings[7]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[50]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (androidx.viewpager2.widget.ViewPager2) bindings[16]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears whatever tag the root carried once mapBindings has read it, leaving the tag free
        // for setRootTag.
        this.mboundView0.setTag(null);
        // Links the proxy to this binding so that, when the stub inflates, the binding it creates
        // belongs to this one, which executeBindings relies on.
        this.viewStubRecordRanging.setContainingBinding(this);
        // Stores this binding on the root so a later bind or lookup on that view returns this
        // instance instead of mapping the tree again.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, since there are no variables, so it
                // overwrites any earlier value.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so requestRebind() runs without holding this monitor.
        requestRebind();
    }

    /**
     * Returns true while mDirtyFlags is non-zero: from construction, or after invalidateAll, until
     * executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts any variableId and reports success without storing anything, because this layout has
     * no variables to hold.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Never asks for a rebind: with zero local fields there is no observable whose change could
     * arrive here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock before any work starts, so an invalidateAll
        // arriving while the nested binding runs sets the flag again and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the ranging stub is inflated, so this check keeps
        // executeBindings a no-op before then.
        if (viewStubRecordRanging.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(viewStubRecordRanging.getBinding());
        }
    }
}

/*
 * Concrete binding for the certificate layout. A static table maps each view id to a slot,
 * mapBindings fills an eight-slot array from the inflated tree, and the private constructor hands
 * those slots to the parent class. A long dirty-flag field tracks pending work, and every access
 * to it happens under the instance lock: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it. setVariable routes a single variable id to setVm.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.evsaren.hiking.hikingbiji.R;

public class FragmentMyachiCertificateBindingImpl extends FragmentMyachiCertificateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers for each id. Slot 0 belongs to the root, which is why mapBindings is asked for
     * 8 slots for these 7 ids.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_lost_lostConnectionView, 1);
        sViewsWithIds.put(R.id.textView_certificate_total, 2);
        sViewsWithIds.put(R.id.textView23, 3);
        sViewsWithIds.put(R.id.linearLayout11, 4);
        sViewsWithIds.put(R.id.spinner_certificate_filter, 5);
        sViewsWithIds.put(R.id.divider_buttom, 6);
        sViewsWithIds.put(R.id.recyclerView_certificate, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMyachiCertificateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root using sViewsWithIds and returns the found views by slot, and the
        // private constructor then unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMyachiCertificateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order; for example, slot 6
        // becomes dividerButtom. The 0 means no observable local fields. The included view is
        // wrapped only when its slot is non-null, and null is passed otherwise.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (bindings[1] != null) ? co.evsaren.hiking.hikingbiji.databinding.IncludeLostConnectionBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the layout root. Its tag is cleared and root is tagged with this binding
        // before the first rebind is requested.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with a single set bit rather than adding to them, so
                // hasPendingBindings reports true until executeBindings clears it.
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
        // Only variable id 3 is recognised. Any other id leaves state unchanged and returns false.
        if (3 == variableId) {
            setVm((co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.certificate.CertificateTabModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.certificate.CertificateTabModel Vm) {
        // Only stores the value: it sets no dirty bit and requests no rebind, and executeBindings
        // reads nothing from vm.
        this.vm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view values are written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds and clears the ImageView field of ThreeSecAdFragment for ButterKnife: the constructor
 * finds image_3secondad in the inflated view and stores it, and unbind sets it back to null.
 */
package co.evsaren.hiking.hikingbiji.ui.login.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

public class ThreeSecAdFragment_ViewBinding implements Unbinder {
    private ThreeSecAdFragment target;

    @UiThread
    public ThreeSecAdFragment_ViewBinding(ThreeSecAdFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the layout has no view with this id or the view is not
        // an ImageView.
        target.image3secondad = (ImageView) Utils.findRequiredViewAsType(source, R.id.image_3secondad, "field 'image3secondad'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThreeSecAdFragment threeSecAdFragment = target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (threeSecAdFragment != null) {
            target = null;
            threeSecAdFragment.image3secondad = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

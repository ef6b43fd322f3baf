/*
 * Binds and releases the three BadgeTabFragment views: the constructor looks each one up by id in
 * the inflated layout and stores it in the fragment's public field, and unbind clears those
 * fields. Each lookup is required, so a missing view fails at bind time.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.badge;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

public class BadgeTabFragment_ViewBinding implements Unbinder {
    private BadgeTabFragment target;

    @UiThread
    public BadgeTabFragment_ViewBinding(final BadgeTabFragment target, View source) {
        this.target = target;
        target.textViewBadgeTotal = Utils.findRequiredViewAsType(source, R.id.textView_badge_total, "field 'textViewBadgeTotal'", TextView.class);
        target.spinnerViewBadgeFilter = Utils.findRequiredViewAsType(source, R.id.spinner_badge_filter, "field 'spinnerViewBadgeFilter'", Spinner.class);
        target.recyclerViewBadge = Utils.findRequiredViewAsType(source, R.id.recyclerView_badge, "field 'recyclerViewBadge'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BadgeTabFragment target = this.target;
        // A second unbind throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textViewBadgeTotal = null;
        target.spinnerViewBadgeFilter = null;
        target.recyclerViewBadge = null;
    }
}

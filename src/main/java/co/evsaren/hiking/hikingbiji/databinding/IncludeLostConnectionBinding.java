/*
 * Wraps the lost connection layout in a binding that reads no child views and only holds and
 * returns its ConstraintLayout root.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class IncludeLostConnectionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    private IncludeLostConnectionBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeLostConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLostConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here, so the view is added to parent by hand only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.include_lost_connection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any non-null view but casts it to ConstraintLayout, so a root of another type fails
     * with ClassCastException. A null rootView fails with a NullPointerException whose message is
     * "rootView".
     */
    @NonNull
    public static IncludeLostConnectionBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new IncludeLostConnectionBinding((ConstraintLayout) rootView);
    }
}

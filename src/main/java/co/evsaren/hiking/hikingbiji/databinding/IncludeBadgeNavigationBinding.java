/*
 * Wraps the include_badge_navigation layout, whose ConstraintLayout root holds one required
 * recycler view. inflate builds the tree and bind looks up that child, throwing if it is missing.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class IncludeBadgeNavigationBinding implements ViewBinding {

    /**
     * Kept private and returned by getRoot; filled by casting the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerViewBadgenavigation;

    private IncludeBadgeNavigationBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerViewBadgenavigation) {
        this.rootView = rootView;
        this.recyclerViewBadgenavigation = recyclerViewBadgenavigation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeBadgeNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the parent only supplies layout parameters. addView then
     * requires a non-null parent whenever attachToParent is true.
     */
    @NonNull
    public static IncludeBadgeNavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_badge_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single lookup, a failure always reports recyclerView_badgenavigation. rootView must
     * be a ConstraintLayout for the cast in the return to succeed.
     */
    @NonNull
    public static IncludeBadgeNavigationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView_badgenavigation;
            RecyclerView recyclerViewBadgenavigation = (RecyclerView) rootView.findViewById(id);
            if (recyclerViewBadgenavigation == null) {
                break missingId;
            }

            return new IncludeBadgeNavigationBinding((ConstraintLayout) rootView,
                    recyclerViewBadgenavigation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

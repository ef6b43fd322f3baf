/*
 * Binds an inflated trail theme layout to typed fields for its content container, list,
 * pull-to-refresh container and two included layouts, one for lost connection and one for loading.
 * inflate creates the view tree and hands it to bind. bind looks up each view by id in a fixed
 * order, wraps the two includes in their own bindings and builds the instance only when all five
 * are found.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class FragmentTrailThemeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayoutTrailthemeFragmentContent;

    @NonNull
    public final IncludeLostConnectionBinding includeTrailthemeLostConnectionView;

    @NonNull
    public final IncludeLoadingviewBinding loadingviewTrailtheme;

    @NonNull
    public final RecyclerView recyclerViewTrailtheme;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayoutTrailtheme;

    /**
     * Reached only from bind after every lookup succeeded, so all fields are set once and never
     * null.
     */
    private FragmentTrailThemeBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ConstraintLayout constraintLayoutTrailthemeFragmentContent,
                                      @NonNull IncludeLostConnectionBinding includeTrailthemeLostConnectionView,
                                      @NonNull IncludeLoadingviewBinding loadingviewTrailtheme,
                                      @NonNull RecyclerView recyclerViewTrailtheme,
                                      @NonNull SwipeRefreshLayout swipeRefreshLayoutTrailtheme) {
        this.rootView = rootView;
        this.constraintLayoutTrailthemeFragmentContent = constraintLayoutTrailthemeFragmentContent;
        this.includeTrailthemeLostConnectionView = includeTrailthemeLostConnectionView;
        this.loadingviewTrailtheme = loadingviewTrailtheme;
        this.recyclerViewTrailtheme = recyclerViewTrailtheme;
        this.swipeRefreshLayoutTrailtheme = swipeRefreshLayoutTrailtheme;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTrailThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTrailThemeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachToRoot stays false; the root is attached
        // afterwards with addView, so the method still holds the root itself for bind.
        View root = inflater.inflate(R.layout.fragment_trail_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTrailThemeBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so breaking out leaves the first
        // missing view's id available to the error message below.
        missingId: {
            id = R.id.constraintLayout_trailtheme_fragmentContent;
            ConstraintLayout constraintLayoutTrailthemeFragmentContent = rootView.findViewById(id);
            if (constraintLayoutTrailthemeFragmentContent == null) {
                break missingId;
            }

            id = R.id.include_trailtheme_lostConnectionView;
            View includeTrailthemeLostConnectionView = rootView.findViewById(id);
            if (includeTrailthemeLostConnectionView == null) {
                break missingId;
            }
            // Included layouts are found as plain views and then handed to their own binding's
            // bind, which checks the views inside them.
            IncludeLostConnectionBinding binding_includeTrailthemeLostConnectionView = IncludeLostConnectionBinding.bind(includeTrailthemeLostConnectionView);

            id = R.id.loadingview_trailtheme;
            View loadingviewTrailtheme = rootView.findViewById(id);
            if (loadingviewTrailtheme == null) {
                break missingId;
            }
            // Same step for the loading view; a failure in its inner bind throws from there, not
            // from the message below.
            IncludeLoadingviewBinding binding_loadingviewTrailtheme = IncludeLoadingviewBinding.bind(loadingviewTrailtheme);

            id = R.id.recyclerView_trailtheme;
            RecyclerView recyclerViewTrailtheme = rootView.findViewById(id);
            if (recyclerViewTrailtheme == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout_trailtheme;
            SwipeRefreshLayout swipeRefreshLayoutTrailtheme = rootView.findViewById(id);
            if (swipeRefreshLayoutTrailtheme == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout; any other root type throws ClassCastException.
            return new FragmentTrailThemeBinding((ConstraintLayout) rootView, constraintLayoutTrailthemeFragmentContent,
                    binding_includeTrailthemeLostConnectionView, binding_loadingviewTrailtheme,
                    recyclerViewTrailtheme, swipeRefreshLayoutTrailtheme);
        }
        // Only reached via break missingId; the message names the missing resource, for example
        // the swipe refresh id if only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

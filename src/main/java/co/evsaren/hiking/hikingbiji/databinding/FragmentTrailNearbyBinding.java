/*
 * Wraps an inflated nearby-trails layout in an object that holds typed references to its content
 * container, list, pull-to-refresh container and an included lost-connection view. Callers either
 * inflate the layout through inflate, which delegates to bind, or call bind on a view they already
 * have. bind resolves every view by id once and fails fast if any is absent.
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

public final class FragmentTrailNearbyBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayoutTrailnearbyFragmentContent;

    @NonNull
    public final IncludeLostConnectionBinding includeTrailnearbyLostConnectionView;

    @NonNull
    public final RecyclerView recyclerViewTrailnearby;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayoutTrailnearby;

    /**
     * Private so instances come only from bind, which guarantees every field is non-null.
     */
    private FragmentTrailNearbyBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout constraintLayoutTrailnearbyFragmentContent,
                                       @NonNull IncludeLostConnectionBinding includeTrailnearbyLostConnectionView,
                                       @NonNull RecyclerView recyclerViewTrailnearby,
                                       @NonNull SwipeRefreshLayout swipeRefreshLayoutTrailnearby) {
        this.rootView = rootView;
        this.constraintLayoutTrailnearbyFragmentContent = constraintLayoutTrailnearbyFragmentContent;
        this.includeTrailnearbyLostConnectionView = includeTrailnearbyLostConnectionView;
        this.recyclerViewTrailnearby = recyclerViewTrailnearby;
        this.swipeRefreshLayoutTrailnearby = swipeRefreshLayoutTrailnearby;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTrailNearbyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTrailNearbyBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent is used only for
        // layout params; addView then attaches the root, and the root, not the parent, is what
        // reaches bind.
        View root = inflater.inflate(R.layout.fragment_trail_nearby, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTrailNearbyBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching; the first null breaks out of the block with
        // id still naming the failed view, and views after it are not searched.
        missingId: {
            id = R.id.constraintLayout_trailnearby_fragmentContent;
            ConstraintLayout constraintLayoutTrailnearbyFragmentContent = rootView.findViewById(id);
            if (constraintLayoutTrailnearbyFragmentContent == null) {
                break missingId;
            }

            id = R.id.include_trailnearby_lostConnectionView;
            View includeTrailnearbyLostConnectionView = rootView.findViewById(id);
            if (includeTrailnearbyLostConnectionView == null) {
                break missingId;
            }
            // The included layout gets its own binding built from the found view, and that bind
            // can itself throw if a view inside it is missing.
            IncludeLostConnectionBinding binding_includeTrailnearbyLostConnectionView = IncludeLostConnectionBinding.bind(includeTrailnearbyLostConnectionView);

            id = R.id.recyclerView_trailnearby;
            RecyclerView recyclerViewTrailnearby = rootView.findViewById(id);
            if (recyclerViewTrailnearby == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout_trailnearby;
            SwipeRefreshLayout swipeRefreshLayoutTrailnearby = rootView.findViewById(id);
            if (swipeRefreshLayoutTrailnearby == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, so a root of another type throws
            // ClassCastException here.
            return new FragmentTrailNearbyBinding((ConstraintLayout) rootView, constraintLayoutTrailnearbyFragmentContent,
                    binding_includeTrailnearbyLostConnectionView, recyclerViewTrailnearby,
                    swipeRefreshLayoutTrailnearby);
        }
        // Reached only through a break; the resource name turns the numeric id into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the fragment_user_myevent layout. These are title-bar and
 * container ConstraintLayouts, add and back controls, a RecyclerView inside a SwipeRefreshLayout,
 * and two included sub-layouts. bind checks each view and then builds the binding. The two
 * included sub-layouts are wrapped in their own binding classes, so callers reach their children
 * through nested objects rather than raw views. Both inflate overloads end in bind, and getRoot
 * returns the checked root.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

/**
 * The constructor is private, so an instance exists only after all twelve lookups in bind have
 * found a view.
 */
public final class FragmentUserMyeventBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constarintLayoutMyeventTitleBar;

    @NonNull
    public final ConstraintLayout constraintLayoutMyeventAddButton;

    @NonNull
    public final ConstraintLayout constraintLayoutMyeventBackButton;

    @NonNull
    public final ConstraintLayout contraintLayoutMyeventFragmentContainer;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageViewMyeventAdd;

    @NonNull
    public final ImageView imageViewMyeventBack;

    /**
     * Holds the binding built from the included lost-connection view, not the view itself.
     */
    @NonNull
    public final IncludeLostConnectionBinding includeMyeventLostConnectionView;

    /**
     * Holds the binding built from the included loading view; its children are reached through
     * this object.
     */
    @NonNull
    public final IncludeLoadingviewBinding loadingviewMyevent;

    @NonNull
    public final RecyclerView recyclerViewMyeventList;

    @NonNull
    public final SwipeRefreshLayout swipteRefreshLayoutMyevent;

    private FragmentUserMyeventBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constarintLayoutMyeventTitleBar,
            @NonNull ConstraintLayout constraintLayoutMyeventAddButton,
            @NonNull ConstraintLayout constraintLayoutMyeventBackButton,
            @NonNull ConstraintLayout contraintLayoutMyeventFragmentContainer,
            @NonNull ImageView imageView4, @NonNull ImageView imageViewMyeventAdd,
            @NonNull ImageView imageViewMyeventBack,
            @NonNull IncludeLostConnectionBinding includeMyeventLostConnectionView,
            @NonNull IncludeLoadingviewBinding loadingviewMyevent,
            @NonNull RecyclerView recyclerViewMyeventList,
            @NonNull SwipeRefreshLayout swipteRefreshLayoutMyevent) {
        this.rootView = rootView;
        this.constarintLayoutMyeventTitleBar = constarintLayoutMyeventTitleBar;
        this.constraintLayoutMyeventAddButton = constraintLayoutMyeventAddButton;
        this.constraintLayoutMyeventBackButton = constraintLayoutMyeventBackButton;
        this.contraintLayoutMyeventFragmentContainer = contraintLayoutMyeventFragmentContainer;
        this.imageView4 = imageView4;
        this.imageViewMyeventAdd = imageViewMyeventAdd;
        this.imageViewMyeventBack = imageViewMyeventBack;
        this.includeMyeventLostConnectionView = includeMyeventLostConnectionView;
        this.loadingviewMyevent = loadingviewMyevent;
        this.recyclerViewMyeventList = recyclerViewMyeventList;
        this.swipteRefreshLayoutMyevent = swipteRefreshLayoutMyevent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserMyeventBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attaching, which leaves the result
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserMyeventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Attaching is deferred, so the returned
        // root is always the layout's own top view and bind can search it.
        View root = inflater.inflate(R.layout.fragment_user_myevent, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true and a null parent fails here with
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserMyeventBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Each break leaves the block with id set to the lookup that failed, so the error below
        // reports the first absent view in this order.
        missingId: {
            id = R.id.constarintLayout_myevent_titleBar;
            ConstraintLayout constarintLayoutMyeventTitleBar = rootView.findViewById(id);
            if (constarintLayoutMyeventTitleBar == null) {
                break missingId;
            }

            id = R.id.constraintLayout_myevent_addButton;
            ConstraintLayout constraintLayoutMyeventAddButton = rootView.findViewById(id);
            if (constraintLayoutMyeventAddButton == null) {
                break missingId;
            }

            id = R.id.constraintLayout_myevent_backButton;
            ConstraintLayout constraintLayoutMyeventBackButton = rootView.findViewById(id);
            if (constraintLayoutMyeventBackButton == null) {
                break missingId;
            }

            id = R.id.contraintLayout_myevent_fragmentContainer;
            ConstraintLayout contraintLayoutMyeventFragmentContainer = rootView.findViewById(id);
            if (contraintLayoutMyeventFragmentContainer == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = rootView.findViewById(id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.imageView_myevent_add;
            ImageView imageViewMyeventAdd = rootView.findViewById(id);
            if (imageViewMyeventAdd == null) {
                break missingId;
            }

            id = R.id.imageView_myevent_back;
            ImageView imageViewMyeventBack = rootView.findViewById(id);
            if (imageViewMyeventBack == null) {
                break missingId;
            }

            id = R.id.include_myevent_lostConnectionView;
            // Found as a plain View because it is only the container handed to the nested binding
            // below.
            View includeMyeventLostConnectionView = rootView.findViewById(id);
            if (includeMyeventLostConnectionView == null) {
                break missingId;
            }
            // The nested bind gets the included root and does any checks of its own children. A
            // failure there comes from that class, not from the missing-ID message below.
            IncludeLostConnectionBinding binding_includeMyeventLostConnectionView = IncludeLostConnectionBinding.bind(includeMyeventLostConnectionView);

            id = R.id.loadingview_myevent;
            // Like the lost-connection include, this is looked up as a View and then wrapped.
            View loadingviewMyevent = rootView.findViewById(id);
            if (loadingviewMyevent == null) {
                break missingId;
            }
            // The wrapped binding, not the raw view, is what the constructor stores.
            IncludeLoadingviewBinding binding_loadingviewMyevent = IncludeLoadingviewBinding.bind(loadingviewMyevent);

            id = R.id.recyclerView_myevent_list;
            RecyclerView recyclerViewMyeventList = rootView.findViewById(id);
            if (recyclerViewMyeventList == null) {
                break missingId;
            }

            id = R.id.swipteRefreshLayout_myevent;
            SwipeRefreshLayout swipteRefreshLayoutMyevent = rootView.findViewById(id);
            if (swipteRefreshLayoutMyevent == null) {
                break missingId;
            }

            // Builds the binding only when all lookups have passed. The cast requires the inflated
            // root to be a ConstraintLayout.
            return new FragmentUserMyeventBinding((ConstraintLayout) rootView,
                    constarintLayoutMyeventTitleBar, constraintLayoutMyeventAddButton,
                    constraintLayoutMyeventBackButton, contraintLayoutMyeventFragmentContainer,
                    imageView4, imageViewMyeventAdd, imageViewMyeventBack,
                    binding_includeMyeventLostConnectionView, binding_loadingviewMyevent,
                    recyclerViewMyeventList, swipteRefreshLayoutMyevent);
        }
        // Runs only after a break. getResourceName gives the text name of the failing ID, for
        // example one ending in id/swipteRefreshLayout_myevent.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view makes bind fail outright, with no partial result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

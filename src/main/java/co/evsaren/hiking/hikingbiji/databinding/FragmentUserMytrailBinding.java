/*
 * Holds direct references to the views of the fragment_user_mytrail layout so callers can reach
 * them without repeated lookups. Either inflate overload turns the layout resource into a view
 * tree and passes its root to bind. bind looks up eleven required children by id, wraps the two
 * included sub-layouts in their own binding objects, and builds an instance through the private
 * constructor. An instance can exist only once every required view has been found; otherwise bind
 * throws. All fields are final, so the references stay fixed for the life of the binding.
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

public final class FragmentUserMytrailBinding implements ViewBinding {

    /**
     * Root of the inflated tree, kept private and exposed only through getRoot; bind fills it by
     * casting the view it was given to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constarintLayoutMyeventTitleBar;

    @NonNull
    public final ConstraintLayout constraintLayoutMytraiBackButton;

    @NonNull
    public final ConstraintLayout constraintLayoutMytrailAddButton;

    @NonNull
    public final ConstraintLayout contraintLayoutMytrailFragmentContainer;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageViewMytrailAdd;

    @NonNull
    public final ImageView imageViewMytrailBack;

    /**
     * A binding object for an included sub-layout rather than a raw view; bind builds it from the
     * view found under include_mytrail_lostConnectionView.
     */
    @NonNull
    public final IncludeLostConnectionBinding includeMytrailLostConnectionView;

    /**
     * Also a binding object, created by bind from the view found under loadingview_mytrail.
     */
    @NonNull
    public final IncludeLoadingviewBinding loadingviewMytrail;

    @NonNull
    public final RecyclerView recyclerViewMytrailList;

    @NonNull
    public final SwipeRefreshLayout swipteRefreshLayoutMytrailList;

    /**
     * Private so that instances come only from bind, which passes each argument only after
     * checking it is non-null.
     */
    private FragmentUserMytrailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constarintLayoutMyeventTitleBar,
            @NonNull ConstraintLayout constraintLayoutMytraiBackButton,
            @NonNull ConstraintLayout constraintLayoutMytrailAddButton,
            @NonNull ConstraintLayout contraintLayoutMytrailFragmentContainer,
            @NonNull ImageView imageView4, @NonNull ImageView imageViewMytrailAdd,
            @NonNull ImageView imageViewMytrailBack,
            @NonNull IncludeLostConnectionBinding includeMytrailLostConnectionView,
            @NonNull IncludeLoadingviewBinding loadingviewMytrail,
            @NonNull RecyclerView recyclerViewMytrailList,
            @NonNull SwipeRefreshLayout swipteRefreshLayoutMytrailList) {
        this.rootView = rootView;
        this.constarintLayoutMyeventTitleBar = constarintLayoutMyeventTitleBar;
        this.constraintLayoutMytraiBackButton = constraintLayoutMytraiBackButton;
        this.constraintLayoutMytrailAddButton = constraintLayoutMytrailAddButton;
        this.contraintLayoutMytrailFragmentContainer = contraintLayoutMytrailFragmentContainer;
        this.imageView4 = imageView4;
        this.imageViewMytrailAdd = imageViewMytrailAdd;
        this.imageViewMytrailBack = imageViewMytrailBack;
        this.includeMytrailLostConnectionView = includeMytrailLostConnectionView;
        this.loadingviewMytrail = loadingviewMytrail;
        this.recyclerViewMytrailList = recyclerViewMytrailList;
        this.swipteRefreshLayoutMytrailList = swipteRefreshLayoutMytrailList;
    }

    /**
     * Returns the same view that was passed to bind, the top of the tree that holds every other
     * field's view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout parameters from a
     * parent and callers must attach it themselves.
     */
    @NonNull
    public static FragmentUserMytrailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only so it can build matching layout parameters;
     * attachment there is always false and is done by hand afterwards. When attachToParent is true
     * the parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static FragmentUserMytrailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_mytrail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each required child of rootView in a fixed order and fails fast on the first one
     * missing. rootView must itself be a ConstraintLayout or the cast in the final return throws
     * ClassCastException, and each found view must match the type it is cast to.
     */
    @NonNull
    public static FragmentUserMytrailBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still names the view that was not found.
        int id;
        // Labelled block: each failed lookup breaks out to the error path below, while full
        // success returns from inside it.
        missingId: {
            id = R.id.constarintLayout_myevent_titleBar;
            ConstraintLayout constarintLayoutMyeventTitleBar = (ConstraintLayout) rootView.findViewById(id);
            if (constarintLayoutMyeventTitleBar == null) {
                break missingId;
            }

            id = R.id.constraintLayout_mytrai_backButton;
            ConstraintLayout constraintLayoutMytraiBackButton = (ConstraintLayout) rootView.findViewById(id);
            if (constraintLayoutMytraiBackButton == null) {
                break missingId;
            }

            id = R.id.constraintLayout_mytrail_addButton;
            ConstraintLayout constraintLayoutMytrailAddButton = (ConstraintLayout) rootView.findViewById(id);
            if (constraintLayoutMytrailAddButton == null) {
                break missingId;
            }

            id = R.id.contraintLayout_mytrail_fragmentContainer;
            ConstraintLayout contraintLayoutMytrailFragmentContainer = (ConstraintLayout) rootView.findViewById(id);
            if (contraintLayoutMytrailFragmentContainer == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = (ImageView) rootView.findViewById(id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.imageView_mytrail_add;
            ImageView imageViewMytrailAdd = (ImageView) rootView.findViewById(id);
            if (imageViewMytrailAdd == null) {
                break missingId;
            }

            id = R.id.imageView_mytrail_back;
            ImageView imageViewMytrailBack = (ImageView) rootView.findViewById(id);
            if (imageViewMytrailBack == null) {
                break missingId;
            }

            id = R.id.include_mytrail_lostConnectionView;
            // Included layouts are fetched as a plain View and handed to their own binding class,
            // so their inner views are reached through that object.
            View includeMytrailLostConnectionView = rootView.findViewById(id);
            if (includeMytrailLostConnectionView == null) {
                break missingId;
            }
            IncludeLostConnectionBinding binding_includeMytrailLostConnectionView = IncludeLostConnectionBinding.bind(includeMytrailLostConnectionView);

            id = R.id.loadingview_mytrail;
            View loadingviewMytrail = rootView.findViewById(id);
            if (loadingviewMytrail == null) {
                break missingId;
            }
            IncludeLoadingviewBinding binding_loadingviewMytrail = IncludeLoadingviewBinding.bind(loadingviewMytrail);

            id = R.id.recyclerView_mytrail_list;
            RecyclerView recyclerViewMytrailList = (RecyclerView) rootView.findViewById(id);
            if (recyclerViewMytrailList == null) {
                break missingId;
            }

            id = R.id.swipteRefreshLayout_mytrail_list;
            SwipeRefreshLayout swipteRefreshLayoutMytrailList = (SwipeRefreshLayout) rootView.findViewById(id);
            if (swipteRefreshLayoutMytrailList == null) {
                break missingId;
            }

            // Reached only when all eleven lookups have succeeded.
            return new FragmentUserMytrailBinding((ConstraintLayout) rootView,
                    constarintLayoutMyeventTitleBar, constraintLayoutMytraiBackButton,
                    constraintLayoutMytrailAddButton, contraintLayoutMytrailFragmentContainer,
                    imageView4, imageViewMytrailAdd, imageViewMytrailBack,
                    binding_includeMytrailLostConnectionView, binding_loadingviewMytrail,
                    recyclerViewMytrailList, swipteRefreshLayoutMytrailList);
        }
        // getResourceName turns the numeric id into its package:type/entry name. For example, if
        // only imageView4 is absent, the first four checks pass, id holds R.id.imageView4, and the
        // message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a binding with empty
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

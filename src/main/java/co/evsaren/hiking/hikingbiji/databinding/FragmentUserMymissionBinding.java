/*
 * Gives typed access to the views of the fragment_user_mymission layout. These are a delete
 * ImageButton and a download Button, title-bar, add, back and container ConstraintLayouts, three
 * images, an included lost-connection sub-layout, and a RecyclerView inside a SwipeRefreshLayout.
 * The inflate overloads build the tree and pass its root to bind. bind finds each view by ID,
 * wraps the included sub-layout in its own binding, and builds the instance only if nothing is
 * missing. Otherwise it throws with the name of the first ID it could not find.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

/**
 * With a private constructor, bind is the only factory, and each public field has been checked
 * against null before assignment.
 */
public final class FragmentUserMymissionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as ImageButton while the next field is a plain Button. Each lookup's type must
     * match the view the layout has under that ID.
     */
    @NonNull
    public final ImageButton buttonMymissionDeletedDownloadedMap;

    @NonNull
    public final Button buttonMymissionDownloadMap;

    @NonNull
    public final ConstraintLayout constarintLayoutMymissionTitleBar;

    @NonNull
    public final ConstraintLayout constraintLayoutMymissionAddButton;

    @NonNull
    public final ConstraintLayout constraintLayoutMymissionBackButton;

    @NonNull
    public final ConstraintLayout contraintLayoutMymissionFragmentContainer;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageViewMymissionAdd;

    @NonNull
    public final ImageView imageViewMymissionBack;

    /**
     * Stores the nested binding for the included view, so its children come from that object.
     */
    @NonNull
    public final IncludeLostConnectionBinding includeMymissionLostConnectionView;

    @NonNull
    public final RecyclerView recyclerViewMymissionList;

    @NonNull
    public final SwipeRefreshLayout swipteRefreshLayoutMymission;

    private FragmentUserMymissionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton buttonMymissionDeletedDownloadedMap,
            @NonNull Button buttonMymissionDownloadMap,
            @NonNull ConstraintLayout constarintLayoutMymissionTitleBar,
            @NonNull ConstraintLayout constraintLayoutMymissionAddButton,
            @NonNull ConstraintLayout constraintLayoutMymissionBackButton,
            @NonNull ConstraintLayout contraintLayoutMymissionFragmentContainer,
            @NonNull ImageView imageView4, @NonNull ImageView imageViewMymissionAdd,
            @NonNull ImageView imageViewMymissionBack,
            @NonNull IncludeLostConnectionBinding includeMymissionLostConnectionView,
            @NonNull RecyclerView recyclerViewMymissionList,
            @NonNull SwipeRefreshLayout swipteRefreshLayoutMymission) {
        this.rootView = rootView;
        this.buttonMymissionDeletedDownloadedMap = buttonMymissionDeletedDownloadedMap;
        this.buttonMymissionDownloadMap = buttonMymissionDownloadMap;
        this.constarintLayoutMymissionTitleBar = constarintLayoutMymissionTitleBar;
        this.constraintLayoutMymissionAddButton = constraintLayoutMymissionAddButton;
        this.constraintLayoutMymissionBackButton = constraintLayoutMymissionBackButton;
        this.contraintLayoutMymissionFragmentContainer = contraintLayoutMymissionFragmentContainer;
        this.imageView4 = imageView4;
        this.imageViewMymissionAdd = imageViewMymissionAdd;
        this.imageViewMymissionBack = imageViewMymissionBack;
        this.includeMymissionLostConnectionView = includeMymissionLostConnectionView;
        this.recyclerViewMymissionList = recyclerViewMymissionList;
        this.swipteRefreshLayoutMymission = swipteRefreshLayoutMymission;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserMymissionBinding inflate(@NonNull LayoutInflater inflater) {
        // A detached inflation with no parent, routed through the three-argument overload.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserMymissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate gets parent only so it can build matching layout params. With attachToRoot false
        // it returns the layout root itself, which is what bind needs.
        View root = inflater.inflate(R.layout.fragment_user_mymission, parent, false);
        if (attachToParent) {
            // Runs only when attaching is asked for; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserMymissionBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // id is updated before each lookup, so after a break it names exactly the view that was
        // not found.
        missingId: {
            id = R.id.button_mymission_deletedDownloadedMap;
            // findViewById is generic, so the result is cast to ImageButton at this assignment. A
            // different view class under this ID throws ClassCastException instead of reaching the
            // null check.
            ImageButton buttonMymissionDeletedDownloadedMap = rootView.findViewById(id);
            if (buttonMymissionDeletedDownloadedMap == null) {
                break missingId;
            }

            id = R.id.button_mymission_downloadMap;
            Button buttonMymissionDownloadMap = rootView.findViewById(id);
            if (buttonMymissionDownloadMap == null) {
                break missingId;
            }

            id = R.id.constarintLayout_mymission_titleBar;
            ConstraintLayout constarintLayoutMymissionTitleBar = rootView.findViewById(id);
            if (constarintLayoutMymissionTitleBar == null) {
                break missingId;
            }

            id = R.id.constraintLayout_mymission_addButton;
            ConstraintLayout constraintLayoutMymissionAddButton = rootView.findViewById(id);
            if (constraintLayoutMymissionAddButton == null) {
                break missingId;
            }

            id = R.id.constraintLayout_mymission_backButton;
            ConstraintLayout constraintLayoutMymissionBackButton = rootView.findViewById(id);
            if (constraintLayoutMymissionBackButton == null) {
                break missingId;
            }

            id = R.id.contraintLayout_mymission_fragmentContainer;
            ConstraintLayout contraintLayoutMymissionFragmentContainer = rootView.findViewById(id);
            if (contraintLayoutMymissionFragmentContainer == null) {
                break missingId;
            }

            // The same ID name appears in other layouts. The lookup is scoped to rootView's tree,
            // so only this layout's view is found.
            id = R.id.imageView4;
            ImageView imageView4 = rootView.findViewById(id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.imageView_mymission_add;
            ImageView imageViewMymissionAdd = rootView.findViewById(id);
            if (imageViewMymissionAdd == null) {
                break missingId;
            }

            id = R.id.imageView_mymission_back;
            ImageView imageViewMymissionBack = rootView.findViewById(id);
            if (imageViewMymissionBack == null) {
                break missingId;
            }

            id = R.id.include_mymission_lostConnectionView;
            // Taken as a plain View because the included binding's bind does the typing of its
            // contents.
            View includeMymissionLostConnectionView = rootView.findViewById(id);
            if (includeMymissionLostConnectionView == null) {
                break missingId;
            }
            // The nested bind call gets only the included root. Any failure inside it comes from
            // that class rather than from the message at the end of this method.
            IncludeLostConnectionBinding binding_includeMymissionLostConnectionView = IncludeLostConnectionBinding.bind(includeMymissionLostConnectionView);

            id = R.id.recyclerView_mymission_list;
            RecyclerView recyclerViewMymissionList = rootView.findViewById(id);
            if (recyclerViewMymissionList == null) {
                break missingId;
            }

            id = R.id.swipteRefreshLayout_mymission;
            SwipeRefreshLayout swipteRefreshLayoutMymission = rootView.findViewById(id);
            if (swipteRefreshLayoutMymission == null) {
                break missingId;
            }

            // All twelve views are present by this point. The root is cast without a check, so a
            // layout whose top view is not a ConstraintLayout fails here.
            return new FragmentUserMymissionBinding((ConstraintLayout) rootView,
                    buttonMymissionDeletedDownloadedMap, buttonMymissionDownloadMap,
                    constarintLayoutMymissionTitleBar, constraintLayoutMymissionAddButton,
                    constraintLayoutMymissionBackButton, contraintLayoutMymissionFragmentContainer,
                    imageView4, imageViewMymissionAdd, imageViewMymissionBack,
                    binding_includeMymissionLostConnectionView, recyclerViewMymissionList,
                    swipteRefreshLayoutMymission);
        }
        // Only breaks reach this line. getResourceName maps the ID to its resource name, such as
        // one ending in id/recyclerView_mymission_list.
        String missingId = rootView.getResources().getResourceName(id);
        // No partly filled binding is ever returned; a missing view always ends in this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds references to the views of the fragment_user_offlinemap layout: one constraint layout, two
 * image views and one recycler view under a ConstraintLayout root. The inflate overloads build the
 * view tree and pass its root to bind. bind looks up all four children by id and constructs the
 * binding only if each one is present, throwing otherwise.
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
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class FragmentUserOfflinemapBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView imageViewOfflineMapAdd;

    @NonNull
    public final ImageView imageViewOfflineMapBack;

    @NonNull
    public final RecyclerView recyclerViewOfflineMap;

    /**
     * Private; bind is the only caller and supplies views it has already checked for null.
     */
    private FragmentUserOfflinemapBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView imageViewOfflineMapAdd, @NonNull ImageView imageViewOfflineMapBack,
            @NonNull RecyclerView recyclerViewOfflineMap) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.imageViewOfflineMapAdd = imageViewOfflineMapAdd;
        this.imageViewOfflineMapBack = imageViewOfflineMapBack;
        this.recyclerViewOfflineMap = recyclerViewOfflineMap;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserOfflinemapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes layout parameters during inflation. Attaching happens afterwards
     * through addView, which needs a non-null parent whenever attachToParent is true.
     */
    @NonNull
    public static FragmentUserOfflinemapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_offlinemap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the four ids in declaration order and reports the first one not found. rootView has
     * to be a ConstraintLayout for the cast in the return to succeed.
     */
    @NonNull
    public static FragmentUserOfflinemapBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error path knows which id failed.
        int id;
        missingId: {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.imageView_offlineMap_add;
            ImageView imageViewOfflineMapAdd = (ImageView) rootView.findViewById(id);
            if (imageViewOfflineMapAdd == null) {
                break missingId;
            }

            id = R.id.imageView_offlineMap_back;
            ImageView imageViewOfflineMapBack = (ImageView) rootView.findViewById(id);
            if (imageViewOfflineMapBack == null) {
                break missingId;
            }

            id = R.id.recyclerView_offlineMap;
            RecyclerView recyclerViewOfflineMap = (RecyclerView) rootView.findViewById(id);
            if (recyclerViewOfflineMap == null) {
                break missingId;
            }

            return new FragmentUserOfflinemapBinding((ConstraintLayout) rootView, constraintLayout,
                    imageViewOfflineMapAdd, imageViewOfflineMapBack, recyclerViewOfflineMap);
        }
        // Reached only through a break. For example, if recyclerView_offlineMap is absent, the
        // three earlier lookups pass and its resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds one inflated item_offline_map_category tree to a divider LinearLayout and a category
 * TextView. inflate builds the tree and calls bind, which checks both ids in order and throws
 * naming the first one missing, or returns a holder around the ConstraintLayout root.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemOfflineMapCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout linearLayoutOfflinemapDivider;

    @NonNull
    public final TextView textViewOfflinemapCategory;

    private ItemOfflineMapCategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout linearLayoutOfflinemapDivider,
            @NonNull TextView textViewOfflinemapCategory) {
        this.rootView = rootView;
        this.linearLayoutOfflinemapDivider = linearLayoutOfflinemapDivider;
        this.textViewOfflinemapCategory = textViewOfflinemapCategory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOfflineMapCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOfflineMapCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is asked not to attach so it returns the item root instead of the parent;
        // attaching happens on the next line if requested.
        View root = inflater.inflate(R.layout.item_offline_map_category, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOfflineMapCategoryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.linearLayout_offlinemap_divider;
            LinearLayout linearLayoutOfflinemapDivider = rootView.findViewById(id);
            if (linearLayoutOfflinemapDivider == null) {
                break missingId;
            }

            id = R.id.textView_offlinemap_category;
            TextView textViewOfflinemapCategory = rootView.findViewById(id);
            if (textViewOfflinemapCategory == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the cast requires the root to be a
            // ConstraintLayout.
            return new ItemOfflineMapCategoryBinding((ConstraintLayout) rootView,
                    linearLayoutOfflinemapDivider, textViewOfflinemapCategory);
        }
        // If both ids are missing, only linearLayout_offlinemap_divider is named, because its
        // check runs first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds one inflated item_offline_map tree to typed fields for its frame, delete image and two
 * text views. inflate creates the tree and passes it to bind; bind can also be used on an existing
 * root. bind checks the four required ids in order and throws naming the first missing one, or
 * returns an immutable holder around the ConstraintLayout root.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemOfflineMapBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayoutOfflinemapFrame;

    @NonNull
    public final ImageView imageViewOfflinemapDeleteMap;

    @NonNull
    public final TextView textViewOfflinemapContent;

    @NonNull
    public final TextView textViewOfflinemapMapName;

    private ItemOfflineMapBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayoutOfflinemapFrame,
            @NonNull ImageView imageViewOfflinemapDeleteMap,
            @NonNull TextView textViewOfflinemapContent,
            @NonNull TextView textViewOfflinemapMapName) {
        this.rootView = rootView;
        this.constraintLayoutOfflinemapFrame = constraintLayoutOfflinemapFrame;
        this.imageViewOfflinemapDeleteMap = imageViewOfflinemapDeleteMap;
        this.textViewOfflinemapContent = textViewOfflinemapContent;
        this.textViewOfflinemapMapName = textViewOfflinemapMapName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOfflineMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOfflineMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced false here so inflate returns the item root itself, which bind then
        // casts and searches.
        View root = inflater.inflate(R.layout.item_offline_map, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOfflineMapBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.constraintLayout_offlinemap_frame;
            ConstraintLayout constraintLayoutOfflinemapFrame = rootView.findViewById(id);
            if (constraintLayoutOfflinemapFrame == null) {
                break missingId;
            }

            id = R.id.imageView_offlinemap_deleteMap;
            ImageView imageViewOfflinemapDeleteMap = rootView.findViewById(id);
            if (imageViewOfflinemapDeleteMap == null) {
                break missingId;
            }

            id = R.id.textView_offlinemap_content;
            TextView textViewOfflinemapContent = rootView.findViewById(id);
            if (textViewOfflinemapContent == null) {
                break missingId;
            }

            id = R.id.textView_offlinemap_mapName;
            TextView textViewOfflinemapMapName = rootView.findViewById(id);
            if (textViewOfflinemapMapName == null) {
                break missingId;
            }

            // Reached only when all four lookups found views; the cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new ItemOfflineMapBinding((ConstraintLayout) rootView,
                    constraintLayoutOfflinemapFrame, imageViewOfflinemapDeleteMap,
                    textViewOfflinemapContent, textViewOfflinemapMapName);
        }
        // If both text views are absent, the break at textView_offlinemap_content leaves id on
        // that view, so only it is named in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds one inflated item_photo tree to its single ImageView and its root. inflate creates the
 * tree and calls bind; the root ConstraintLayout is exposed both through getRoot and as
 * constraintLayoutPhotoFrame.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemPhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a child: bind stores the root itself here, so it is the same object that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutPhotoFrame;

    @NonNull
    public final ImageView imageViewPhoto;

    private ItemPhotoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayoutPhotoFrame,
            @NonNull ImageView imageViewPhoto) {
        this.rootView = rootView;
        this.constraintLayoutPhotoFrame = constraintLayoutPhotoFrame;
        this.imageViewPhoto = imageViewPhoto;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoBinding bind(@NonNull View rootView) {
        // Cast rather than looked up, so it cannot be null; the cast throws ClassCastException if
        // the root is not a ConstraintLayout.
        ConstraintLayout constraintLayoutPhotoFrame = (ConstraintLayout) rootView;

        int imageViewPhotoId = R.id.imageView_photo;
        ImageView imageViewPhoto = rootView.findViewById(imageViewPhotoId);
        // With only one required lookup, the method throws directly here instead of breaking out
        // of a labelled block.
        if (imageViewPhoto == null) {
            String missingId = rootView.getResources().getResourceName(imageViewPhotoId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is passed twice, once as rootView and once as constraintLayoutPhotoFrame.
        return new ItemPhotoBinding((ConstraintLayout) rootView, constraintLayoutPhotoFrame, imageViewPhoto);
    }
}

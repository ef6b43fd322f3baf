/*
 * Binds one inflated item_photo_closable tree to its photo and close images. inflate creates the
 * tree and hands it to bind, which checks both ids in order and throws naming the first one
 * missing. Otherwise it returns a holder around the ConstraintLayout root.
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

public final class ItemPhotoClosableBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewPhoto;

    @NonNull
    public final ImageView imageViewPhotoClose;

    private ItemPhotoClosableBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageViewPhoto, @NonNull ImageView imageViewPhotoClose) {
        this.rootView = rootView;
        this.imageViewPhoto = imageViewPhoto;
        this.imageViewPhotoClose = imageViewPhotoClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoClosableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoClosableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflate makes it return the item root instead of the parent, which
        // bind then casts and searches.
        View root = inflater.inflate(R.layout.item_photo_closable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both images are required, and findViewById also searches the root's descendants, so nested
     * views are found.
     */
    @NonNull
    public static ItemPhotoClosableBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.imageView_photo;
            ImageView imageViewPhoto = rootView.findViewById(id);
            if (imageViewPhoto == null) {
                break missingId;
            }

            // Checked second, so when both images are missing, the message names imageView_photo,
            // not this one.
            id = R.id.imageView_photo_close;
            ImageView imageViewPhotoClose = rootView.findViewById(id);
            if (imageViewPhotoClose == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the cast requires the root to be a
            // ConstraintLayout.
            return new ItemPhotoClosableBinding((ConstraintLayout) rootView, imageViewPhoto,
                    imageViewPhotoClose);
        }
        // id still holds the failed lookup's value, and getResourceName gives its full name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

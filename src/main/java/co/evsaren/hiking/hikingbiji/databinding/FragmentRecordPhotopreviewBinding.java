/*
 * Binds the fragment_record_photopreview layout: a ConstraintLayout root containing a frame
 * ConstraintLayout and an ImageView. The inflate overloads create the view tree and hand it to
 * bind. Bind resolves both children by id and returns a binding only when both are present, so
 * callers never see a null field.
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

public final class FragmentRecordPhotopreviewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayoutRecordPhotoFrame;

    @NonNull
    public final ImageView imageViewPhotopreviewPhoto;

    private FragmentRecordPhotopreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayoutRecordPhotoFrame,
            @NonNull ImageView imageViewPhotopreviewPhoto) {
        this.rootView = rootView;
        this.constraintLayoutRecordPhotoFrame = constraintLayoutRecordPhotoFrame;
        this.imageViewPhotopreviewPhoto = imageViewPhotopreviewPhoto;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecordPhotopreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecordPhotopreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root for bind. Attaching
        // happens separately below, and only in that case must parent be non-null.
        View root = inflater.inflate(R.layout.fragment_record_photopreview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecordPhotopreviewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each findViewById, so after a break it names the view that was missing.
        // The frame is checked before the photo, so if both are absent the frame's id is the one
        // reported.
        missingId: {
            id = R.id.constraintLayout_record_photoFrame;
            ConstraintLayout constraintLayoutRecordPhotoFrame = (ConstraintLayout) rootView.findViewById(id);
            if (constraintLayoutRecordPhotoFrame == null) {
                break missingId;
            }

            id = R.id.imageView_photopreview_photo;
            ImageView imageViewPhotopreviewPhoto = (ImageView) rootView.findViewById(id);
            if (imageViewPhotopreviewPhoto == null) {
                break missingId;
            }

            return new FragmentRecordPhotopreviewBinding((ConstraintLayout) rootView,
                    constraintLayoutRecordPhotoFrame, imageViewPhotopreviewPhoto);
        }
        // getResourceName converts the int id into its resource name for the exception message.
        // For example, when only the photo is missing, the message ends in
        // id/imageView_photopreview_photo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds one inflated item_mytraillist tree to typed fields, so callers reach its frames, images
 * and text views without repeated lookups. A caller either uses one of the two inflate overloads,
 * which both end in bind, or passes an already inflated root straight to bind. bind looks up each
 * required child by id in a fixed order. It stops at the first absent one and throws with that
 * view's resource name; otherwise it builds an immutable holder. The root must itself be a
 * ConstraintLayout and is exposed both through getRoot and as constraintLayoutMytraillistItemLine.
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

public final class ItemMytraillistBinding implements ViewBinding {
    /**
     * The same ConstraintLayout that bind received; it is kept private and handed out only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is final and assigned once in the constructor, and bind passes only
     * views it has already checked for null, so callers can use them without null checks.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ConstraintLayout constraintLayout24;

    @NonNull
    public final ConstraintLayout constraintLayout28;

    @NonNull
    public final ConstraintLayout constraintLayoutMyeventCollectFrame;

    @NonNull
    public final ConstraintLayout constraintLayoutMyeventDeleteFrame;

    /**
     * Not found by a child lookup: bind fills this with the root view itself, so it and getRoot
     * return the same object.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutMytraillistItemLine;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageViewMyeventDelete;

    @NonNull
    public final ImageView imageViewMyeventShare;

    @NonNull
    public final ImageView imageViewMytraillistPreview;

    @NonNull
    public final TextView textViewMyeventTime;

    @NonNull
    public final TextView textViewMyeventTitle;

    @NonNull
    public final TextView textViewMytraillistDistance;

    @NonNull
    public final TextView textViewMytraillistTime;

    /**
     * Private, so instances come only from bind, which has found every argument in the tree before
     * calling it.
     */
    private ItemMytraillistBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ConstraintLayout constraintLayout24,
            @NonNull ConstraintLayout constraintLayout28,
            @NonNull ConstraintLayout constraintLayoutMyeventCollectFrame,
            @NonNull ConstraintLayout constraintLayoutMyeventDeleteFrame,
            @NonNull ConstraintLayout constraintLayoutMytraillistItemLine,
            @NonNull ImageView imageView, @NonNull ImageView imageView2,
            @NonNull ImageView imageViewMyeventDelete, @NonNull ImageView imageViewMyeventShare,
            @NonNull ImageView imageViewMytraillistPreview,
            @NonNull TextView textViewMyeventTime, @NonNull TextView textViewMyeventTitle,
            @NonNull TextView textViewMytraillistDistance,
            @NonNull TextView textViewMytraillistTime) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.constraintLayout24 = constraintLayout24;
        this.constraintLayout28 = constraintLayout28;
        this.constraintLayoutMyeventCollectFrame = constraintLayoutMyeventCollectFrame;
        this.constraintLayoutMyeventDeleteFrame = constraintLayoutMyeventDeleteFrame;
        this.constraintLayoutMytraillistItemLine = constraintLayoutMytraillistItemLine;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageViewMyeventDelete = imageViewMyeventDelete;
        this.imageViewMyeventShare = imageViewMyeventShare;
        this.imageViewMytraillistPreview = imageViewMytraillistPreview;
        this.textViewMyeventTime = textViewMyeventTime;
        this.textViewMyeventTitle = textViewMyeventTitle;
        this.textViewMytraillistDistance = textViewMytraillistDistance;
        this.textViewMytraillistTime = textViewMytraillistTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the new tree stays detached and gets no layout params built by a
     * container.
     */
    @NonNull
    public static ItemMytraillistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMytraillistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attach false lets the parent build layout params for
        // the root, and makes inflate return the item root rather than the parent, which bind
        // needs to cast and search.
        View root = inflater.inflate(R.layout.item_mytraillist, parent, false);
        // Attaching is done by hand after inflating; when attachToParent is true the parent must
        // not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView and its descendants for each required id in the listed order; findViewById
     * returns null for an absent id, and this method turns that into an exception instead of a
     * null field.
     */
    @NonNull
    public static ItemMytraillistBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each successful lookup falls through to the next and the last reaches the return, so the
        // code after this block runs only after a break.
        missingId: {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.constraintLayout24;
            ConstraintLayout constraintLayout24 = rootView.findViewById(id);
            if (constraintLayout24 == null) {
                break missingId;
            }

            id = R.id.constraintLayout28;
            ConstraintLayout constraintLayout28 = rootView.findViewById(id);
            if (constraintLayout28 == null) {
                break missingId;
            }

            id = R.id.constraintLayout_myevent_collectFrame;
            ConstraintLayout constraintLayoutMyeventCollectFrame = rootView.findViewById(id);
            if (constraintLayoutMyeventCollectFrame == null) {
                break missingId;
            }

            id = R.id.constraintLayout_myevent_deleteFrame;
            ConstraintLayout constraintLayoutMyeventDeleteFrame = rootView.findViewById(id);
            if (constraintLayoutMyeventDeleteFrame == null) {
                break missingId;
            }

            // The root is reused here instead of being looked up by id, so no null check is
            // needed; the cast throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout constraintLayoutMytraillistItemLine = (ConstraintLayout) rootView;

            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView_myevent_delete;
            ImageView imageViewMyeventDelete = rootView.findViewById(id);
            if (imageViewMyeventDelete == null) {
                break missingId;
            }

            id = R.id.imageView_myevent_share;
            ImageView imageViewMyeventShare = rootView.findViewById(id);
            if (imageViewMyeventShare == null) {
                break missingId;
            }

            id = R.id.imageView_mytraillist_preview;
            ImageView imageViewMytraillistPreview = rootView.findViewById(id);
            if (imageViewMytraillistPreview == null) {
                break missingId;
            }

            id = R.id.textView_myevent_time;
            TextView textViewMyeventTime = rootView.findViewById(id);
            if (textViewMyeventTime == null) {
                break missingId;
            }

            id = R.id.textView_myevent_title;
            TextView textViewMyeventTitle = rootView.findViewById(id);
            if (textViewMyeventTitle == null) {
                break missingId;
            }

            id = R.id.textView_mytraillist_distance;
            TextView textViewMytraillistDistance = rootView.findViewById(id);
            if (textViewMytraillistDistance == null) {
                break missingId;
            }

            id = R.id.textView_mytraillist_time;
            TextView textViewMytraillistTime = rootView.findViewById(id);
            if (textViewMytraillistTime == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; the root is passed twice, as
            // rootView and as constraintLayoutMytraillistItemLine.
            return new ItemMytraillistBinding((ConstraintLayout) rootView, constraintLayout,
                    constraintLayout24, constraintLayout28, constraintLayoutMyeventCollectFrame,
                    constraintLayoutMyeventDeleteFrame, constraintLayoutMytraillistItemLine,
                    imageView, imageView2, imageViewMyeventDelete, imageViewMyeventShare,
                    imageViewMytraillistPreview, textViewMyeventTime, textViewMyeventTitle,
                    textViewMytraillistDistance, textViewMytraillistTime);
        }
        // Turns the integer id into its full resource name for the message. For example, if both
        // textView_mytraillist_distance and textView_mytraillist_time are absent, the break at the
        // distance check leaves id on that view, so only it is named.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of bind and inflate need no try block; no partial
        // holder is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

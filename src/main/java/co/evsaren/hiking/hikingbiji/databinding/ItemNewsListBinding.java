/*
 * Binds one inflated item_news_list tree, rooted at a MaterialCardView, to typed fields for its
 * guidelines, images and text views. Both inflate overloads create the tree and hand it to bind,
 * which can also be called directly on an existing root. bind checks each required id in order,
 * throws naming the first one it cannot find, and otherwise returns a holder whose fields never
 * change. The card root doubles as materialCardViewNewsListItem.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemNewsListBinding implements ViewBinding {
    /**
     * The card passed to bind; returned by getRoot and also stored in
     * materialCardViewNewsListItem.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Guidelines are treated like any other required child: if either id is absent from the tree,
     * bind fails even though nothing is drawn for them.
     */
    @NonNull
    public final Guideline guideline73;

    @NonNull
    public final Guideline guideline74;

    @NonNull
    public final ImageView imageViewNewsListAvatar;

    @NonNull
    public final ImageView imageViewNewsListClickTimes;

    @NonNull
    public final ImageView imageViewNewsListCollect;

    @NonNull
    public final ImageView imageViewNewsListCover;

    @NonNull
    public final ImageView imageViewNewsListTime;

    /**
     * Same object as the root, not a separate child, so changes made through either reference
     * affect the one card.
     */
    @NonNull
    public final MaterialCardView materialCardViewNewsListItem;

    @NonNull
    public final TextView textViewNewsListClickTimes;

    @NonNull
    public final TextView textViewNewsListCollect;

    @NonNull
    public final TextView textViewNewsListTime;

    @NonNull
    public final TextView textViewNewsListTitle;

    @NonNull
    public final TextView textViewNewsListUserName;

    /**
     * Private; only bind calls it, after every lookup has returned a non-null view.
     */
    private ItemNewsListBinding(@NonNull MaterialCardView rootView, @NonNull Guideline guideline73,
            @NonNull Guideline guideline74, @NonNull ImageView imageViewNewsListAvatar,
            @NonNull ImageView imageViewNewsListClickTimes,
            @NonNull ImageView imageViewNewsListCollect, @NonNull ImageView imageViewNewsListCover,
            @NonNull ImageView imageViewNewsListTime,
            @NonNull MaterialCardView materialCardViewNewsListItem,
            @NonNull TextView textViewNewsListClickTimes,
            @NonNull TextView textViewNewsListCollect, @NonNull TextView textViewNewsListTime,
            @NonNull TextView textViewNewsListTitle,
            @NonNull TextView textViewNewsListUserName) {
        this.rootView = rootView;
        this.guideline73 = guideline73;
        this.guideline74 = guideline74;
        this.imageViewNewsListAvatar = imageViewNewsListAvatar;
        this.imageViewNewsListClickTimes = imageViewNewsListClickTimes;
        this.imageViewNewsListCollect = imageViewNewsListCollect;
        this.imageViewNewsListCover = imageViewNewsListCover;
        this.imageViewNewsListTime = imageViewNewsListTime;
        this.materialCardViewNewsListItem = materialCardViewNewsListItem;
        this.textViewNewsListClickTimes = textViewNewsListClickTimes;
        this.textViewNewsListCollect = textViewNewsListCollect;
        this.textViewNewsListTime = textViewNewsListTime;
        this.textViewNewsListTitle = textViewNewsListTitle;
        this.textViewNewsListUserName = textViewNewsListUserName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent with no attaching, so the caller must add getRoot to a container
        // later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the card itself even when a parent is given, which is
        // what bind casts; the parent still supplies layout params for it.
        View root = inflater.inflate(R.layout.item_news_list, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers that attach must
        // pass a container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewsListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Code after this block runs only when a break leaves it early, because the last statement
        // inside it returns.
        missingId: {
            id = R.id.guideline73;
            Guideline guideline73 = rootView.findViewById(id);
            if (guideline73 == null) {
                break missingId;
            }

            id = R.id.guideline74;
            Guideline guideline74 = rootView.findViewById(id);
            if (guideline74 == null) {
                break missingId;
            }

            id = R.id.imageView_newsList_avatar;
            ImageView imageViewNewsListAvatar = rootView.findViewById(id);
            if (imageViewNewsListAvatar == null) {
                break missingId;
            }

            id = R.id.imageView_newsList_clickTimes;
            ImageView imageViewNewsListClickTimes = rootView.findViewById(id);
            if (imageViewNewsListClickTimes == null) {
                break missingId;
            }

            id = R.id.imageView_newsList_collect;
            ImageView imageViewNewsListCollect = rootView.findViewById(id);
            if (imageViewNewsListCollect == null) {
                break missingId;
            }

            id = R.id.imageView_newsList_cover;
            ImageView imageViewNewsListCover = rootView.findViewById(id);
            if (imageViewNewsListCover == null) {
                break missingId;
            }

            id = R.id.imageView_newsList_time;
            ImageView imageViewNewsListTime = rootView.findViewById(id);
            if (imageViewNewsListTime == null) {
                break missingId;
            }

            // Taken from the root without a lookup; the cast throws ClassCastException if the
            // layout's top view is not a MaterialCardView.
            MaterialCardView materialCardViewNewsListItem = (MaterialCardView) rootView;

            id = R.id.textView_newsList_clickTimes;
            TextView textViewNewsListClickTimes = rootView.findViewById(id);
            if (textViewNewsListClickTimes == null) {
                break missingId;
            }

            id = R.id.textView_newsList_collect;
            TextView textViewNewsListCollect = rootView.findViewById(id);
            if (textViewNewsListCollect == null) {
                break missingId;
            }

            id = R.id.textView_newsList_time;
            TextView textViewNewsListTime = rootView.findViewById(id);
            if (textViewNewsListTime == null) {
                break missingId;
            }

            id = R.id.textView_newsList_title;
            TextView textViewNewsListTitle = rootView.findViewById(id);
            if (textViewNewsListTitle == null) {
                break missingId;
            }

            id = R.id.textView_newsList_userName;
            TextView textViewNewsListUserName = rootView.findViewById(id);
            if (textViewNewsListUserName == null) {
                break missingId;
            }

            // Reached only after all twelve lookups returned views, so every constructor argument
            // is non-null.
            return new ItemNewsListBinding((MaterialCardView) rootView, guideline73, guideline74,
                    imageViewNewsListAvatar, imageViewNewsListClickTimes, imageViewNewsListCollect,
                    imageViewNewsListCover, imageViewNewsListTime, materialCardViewNewsListItem,
                    textViewNewsListClickTimes, textViewNewsListCollect, textViewNewsListTime,
                    textViewNewsListTitle, textViewNewsListUserName);
        }
        // id holds the last value assigned before the break; for example, a tree lacking only
        // imageView_newsList_cover fails after five earlier lookups succeed, and the message names
        // that cover id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

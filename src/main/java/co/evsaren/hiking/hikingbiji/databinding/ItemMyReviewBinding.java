/*
 * Binds the item_my_review layout: a MaterialCardView root containing a FloatingActionButton, two
 * Guidelines, two ImageViews and three TextViews, each held in a final field. The layout mirrors
 * the news item, and the root card is again exposed twice, through getRoot and
 * materialCardViewMyReviewItem. inflate builds the tree and hands the root to bind. bind resolves
 * the eight children in order, casts the root, and throws a NullPointerException naming the first
 * id it cannot find.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances come only from bind, so each field is non-null once the holder exists.
 */
public final class ItemMyReviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FloatingActionButton fabMyReviewCollect;

  /**
   * The guideline ids have the same names as in the news item. Because lookups run only inside
   * this root, reusing an id name across layouts causes no mix-up.
   */
  @NonNull
  public final Guideline guideline75;

  @NonNull
  public final Guideline guideline76;

  @NonNull
  public final ImageView imageViewMyReviewAvatar;

  @NonNull
  public final ImageView imageViewMyReviewCover;

  /**
   * The same object as rootView. It is obtained by casting, so no missing-id check covers it.
   */
  @NonNull
  public final MaterialCardView materialCardViewMyReviewItem;

  @NonNull
  public final TextView textViewMyReviewDate;

  @NonNull
  public final TextView textViewMyReviewTitle;

  @NonNull
  public final TextView textViewMyReviewUserName;

  private ItemMyReviewBinding(@NonNull MaterialCardView rootView,
      @NonNull FloatingActionButton fabMyReviewCollect, @NonNull Guideline guideline75,
      @NonNull Guideline guideline76, @NonNull ImageView imageViewMyReviewAvatar,
      @NonNull ImageView imageViewMyReviewCover,
      @NonNull MaterialCardView materialCardViewMyReviewItem,
      @NonNull TextView textViewMyReviewDate, @NonNull TextView textViewMyReviewTitle,
      @NonNull TextView textViewMyReviewUserName) {
    this.rootView = rootView;
    this.fabMyReviewCollect = fabMyReviewCollect;
    this.guideline75 = guideline75;
    this.guideline76 = guideline76;
    this.imageViewMyReviewAvatar = imageViewMyReviewAvatar;
    this.imageViewMyReviewCover = imageViewMyReviewCover;
    this.materialCardViewMyReviewItem = materialCardViewMyReviewItem;
    this.textViewMyReviewDate = textViewMyReviewDate;
    this.textViewMyReviewTitle = textViewMyReviewTitle;
    this.textViewMyReviewUserName = textViewMyReviewUserName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the card rather than the parent. The parent
    // still provides layout params, and addView below attaches it only when requested.
    View root = inflater.inflate(R.layout.item_my_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyReviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that child's id, so only the first missing
    // view in this order is reported.
    missingId: {
      id = R.id.fab_myReview_collect;
      FloatingActionButton fabMyReviewCollect = rootView.findViewById(id);
      if (fabMyReviewCollect == null) {
        break missingId;
      }

      id = R.id.guideline75;
      Guideline guideline75 = rootView.findViewById(id);
      if (guideline75 == null) {
        break missingId;
      }

      id = R.id.guideline76;
      Guideline guideline76 = rootView.findViewById(id);
      if (guideline76 == null) {
        break missingId;
      }

      id = R.id.imageView_myReview_avatar;
      ImageView imageViewMyReviewAvatar = rootView.findViewById(id);
      if (imageViewMyReviewAvatar == null) {
        break missingId;
      }

      id = R.id.imageView_myReview_cover;
      ImageView imageViewMyReviewCover = rootView.findViewById(id);
      if (imageViewMyReviewCover == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException once the
      // preceding five lookups have passed.
      MaterialCardView materialCardViewMyReviewItem = (MaterialCardView) rootView;

      id = R.id.textView_myReview_date;
      TextView textViewMyReviewDate = rootView.findViewById(id);
      if (textViewMyReviewDate == null) {
        break missingId;
      }

      id = R.id.textView_myReview_title;
      TextView textViewMyReviewTitle = rootView.findViewById(id);
      if (textViewMyReviewTitle == null) {
        break missingId;
      }

      id = R.id.textView_myReview_userName;
      TextView textViewMyReviewUserName = rootView.findViewById(id);
      if (textViewMyReviewUserName == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the card is passed as both rootView and
      // materialCardViewMyReviewItem.
      return new ItemMyReviewBinding((MaterialCardView) rootView, fabMyReviewCollect, guideline75,
          guideline76, imageViewMyReviewAvatar, imageViewMyReviewCover, materialCardViewMyReviewItem,
          textViewMyReviewDate, textViewMyReviewTitle, textViewMyReviewUserName);
    }
    // For example, if the userName TextView is missing, id equals R.id.textView_myReview_userName,
    // and the message ends with "id/textView_myReview_userName" from the resource's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated item_review_list view tree and keeps a final reference to each of its required
 * views, so callers can set text and images without repeated lookups. Both inflate overloads end
 * in bind, which resolves every child by id and passes them to the private constructor. The
 * MaterialCardView root is returned by getRoot() and is also the card field. The required children
 * are two guidelines, six image views and six text views, and if any of them is absent, bind
 * throws instead of returning a partial binding.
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

/**
 * Use the static factory methods to create instances.
 */
public final class ItemReviewListBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the same object as materialCardViewReviewListItem, because bind
   * passes the root in for both.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Required like every other child: removing either guideline from the layout makes bind throw,
   * even if no code reads the field.
   */
  @NonNull
  public final Guideline guideline73;

  @NonNull
  public final Guideline guideline74;

  @NonNull
  public final ImageView imageViewReviewListAvatar;

  @NonNull
  public final ImageView imageViewReviewListClap;

  @NonNull
  public final ImageView imageViewReviewListClickTimes;

  @NonNull
  public final ImageView imageViewReviewListCollect;

  @NonNull
  public final ImageView imageViewReviewListCover;

  @NonNull
  public final ImageView imageViewReviewListTime;

  /**
   * Not found by id: bind casts the root to this type, so no lookup or null check applies to it.
   */
  @NonNull
  public final MaterialCardView materialCardViewReviewListItem;

  @NonNull
  public final TextView textViewReviewListClap;

  @NonNull
  public final TextView textViewReviewListClickTimes;

  @NonNull
  public final TextView textViewReviewListCollect;

  @NonNull
  public final TextView textViewReviewListTime;

  @NonNull
  public final TextView textViewReviewListTitle;

  @NonNull
  public final TextView textViewReviewListUserName;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ItemReviewListBinding(@NonNull MaterialCardView rootView, @NonNull Guideline guideline73,
      @NonNull Guideline guideline74, @NonNull ImageView imageViewReviewListAvatar,
      @NonNull ImageView imageViewReviewListClap, @NonNull ImageView imageViewReviewListClickTimes,
      @NonNull ImageView imageViewReviewListCollect, @NonNull ImageView imageViewReviewListCover,
      @NonNull ImageView imageViewReviewListTime,
      @NonNull MaterialCardView materialCardViewReviewListItem,
      @NonNull TextView textViewReviewListClap, @NonNull TextView textViewReviewListClickTimes,
      @NonNull TextView textViewReviewListCollect, @NonNull TextView textViewReviewListTime,
      @NonNull TextView textViewReviewListTitle, @NonNull TextView textViewReviewListUserName) {
    this.rootView = rootView;
    this.guideline73 = guideline73;
    this.guideline74 = guideline74;
    this.imageViewReviewListAvatar = imageViewReviewListAvatar;
    this.imageViewReviewListClap = imageViewReviewListClap;
    this.imageViewReviewListClickTimes = imageViewReviewListClickTimes;
    this.imageViewReviewListCollect = imageViewReviewListCollect;
    this.imageViewReviewListCover = imageViewReviewListCover;
    this.imageViewReviewListTime = imageViewReviewListTime;
    this.materialCardViewReviewListItem = materialCardViewReviewListItem;
    this.textViewReviewListClap = textViewReviewListClap;
    this.textViewReviewListClickTimes = textViewReviewListClickTimes;
    this.textViewReviewListCollect = textViewReviewListCollect;
    this.textViewReviewListTime = textViewReviewListTime;
    this.textViewReviewListTitle = textViewReviewListTitle;
    this.textViewReviewListUserName = textViewReviewListUserName;
  }

  /**
   * Narrows the View return type of ViewBinding to MaterialCardView, so callers get card methods
   * without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element produce no LayoutParams
   * until the view is added to a container.
   */
  @NonNull
  public static ItemReviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build LayoutParams that fit parent
   * without adding the view; addView then attaches it only when asked. A true attachToParent
   * therefore needs a non-null parent.
   */
  @NonNull
  public static ItemReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_review_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in a fixed order inside the missingId block. The first null breaks out with
   * id still set to that view's resource id, and the code after the block turns it into an
   * exception. findViewById searches the root and all its descendants. The root must be a
   * MaterialCardView, or the casts throw ClassCastException.
   */
  @NonNull
  public static ItemReviewListBinding bind(@NonNull View rootView) {
    // Declared before the block so the failure path after it can read the id of whichever lookup
    // broke out.
    int id;
    missingId: {
      id = R.id.guideline73;
      Guideline guideline73 = (Guideline) rootView.findViewById(id);
      if (guideline73 == null) {
        break missingId;
      }

      id = R.id.guideline74;
      Guideline guideline74 = (Guideline) rootView.findViewById(id);
      if (guideline74 == null) {
        break missingId;
      }

      id = R.id.imageView_reviewList_avatar;
      ImageView imageViewReviewListAvatar = (ImageView) rootView.findViewById(id);
      if (imageViewReviewListAvatar == null) {
        break missingId;
      }

      id = R.id.imageView_reviewList_clap;
      ImageView imageViewReviewListClap = (ImageView) rootView.findViewById(id);
      if (imageViewReviewListClap == null) {
        break missingId;
      }

      id = R.id.imageView_reviewList_clickTimes;
      ImageView imageViewReviewListClickTimes = (ImageView) rootView.findViewById(id);
      if (imageViewReviewListClickTimes == null) {
        break missingId;
      }

      id = R.id.imageView_reviewList_collect;
      ImageView imageViewReviewListCollect = (ImageView) rootView.findViewById(id);
      if (imageViewReviewListCollect == null) {
        break missingId;
      }

      id = R.id.imageView_reviewList_cover;
      ImageView imageViewReviewListCover = (ImageView) rootView.findViewById(id);
      if (imageViewReviewListCover == null) {
        break missingId;
      }

      id = R.id.imageView_reviewList_time;
      ImageView imageViewReviewListTime = (ImageView) rootView.findViewById(id);
      if (imageViewReviewListTime == null) {
        break missingId;
      }

      // This cast sits between lookups and does not reset id. A break can only follow an
      // assignment, so id always holds the failing view's id.
      MaterialCardView materialCardViewReviewListItem = (MaterialCardView) rootView;

      id = R.id.textView_reviewList_clap;
      TextView textViewReviewListClap = (TextView) rootView.findViewById(id);
      if (textViewReviewListClap == null) {
        break missingId;
      }

      id = R.id.textView_reviewList_clickTimes;
      TextView textViewReviewListClickTimes = (TextView) rootView.findViewById(id);
      if (textViewReviewListClickTimes == null) {
        break missingId;
      }

      id = R.id.textView_reviewList_collect;
      TextView textViewReviewListCollect = (TextView) rootView.findViewById(id);
      if (textViewReviewListCollect == null) {
        break missingId;
      }

      id = R.id.textView_reviewList_time;
      TextView textViewReviewListTime = (TextView) rootView.findViewById(id);
      if (textViewReviewListTime == null) {
        break missingId;
      }

      id = R.id.textView_reviewList_title;
      TextView textViewReviewListTitle = (TextView) rootView.findViewById(id);
      if (textViewReviewListTitle == null) {
        break missingId;
      }

      id = R.id.textView_reviewList_userName;
      TextView textViewReviewListUserName = (TextView) rootView.findViewById(id);
      if (textViewReviewListUserName == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The root goes in twice, as rootView and as the card
      // field.
      return new ItemReviewListBinding((MaterialCardView) rootView, guideline73, guideline74,
          imageViewReviewListAvatar, imageViewReviewListClap, imageViewReviewListClickTimes,
          imageViewReviewListCollect, imageViewReviewListCover, imageViewReviewListTime,
          materialCardViewReviewListItem, textViewReviewListClap, textViewReviewListClickTimes,
          textViewReviewListCollect, textViewReviewListTime, textViewReviewListTitle,
          textViewReviewListUserName);
    }
    // Lookups stop at the first absent view, so only that one is reported. For example: "Missing
    // required view with ID: co.evsaren.hiking.hikingbiji:id/guideline74".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

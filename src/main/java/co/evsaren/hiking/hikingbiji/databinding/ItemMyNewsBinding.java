/*
 * Binds the item_my_news layout, whose root is a MaterialCardView holding a FloatingActionButton,
 * two Guidelines, two ImageViews and three TextViews, and keeps final references to each. The card
 * is exposed both by getRoot and as materialCardViewMyNewsItem, since bind casts the root instead
 * of searching for it. inflate builds the tree and passes the root to bind. bind checks the other
 * eight children in order and throws a NullPointerException for the first missing id.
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
 * Construction is private, so a holder exists only after bind has found every required child.
 */
public final class ItemMyNewsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FloatingActionButton fabMyNewsCollect;

  /**
   * Guidelines are views too, so they are looked up and required like any visible child; removing
   * one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline75;

  @NonNull
  public final Guideline guideline76;

  @NonNull
  public final ImageView imageViewMyNewsAvatar;

  @NonNull
  public final ImageView imageViewMyNewsCover;

  /**
   * This refers to the same card as rootView, taken by casting the root, not by an id lookup.
   */
  @NonNull
  public final MaterialCardView materialCardViewMyNewsItem;

  @NonNull
  public final TextView textViewMyNewsDate;

  @NonNull
  public final TextView textViewMyNewsTitle;

  @NonNull
  public final TextView textViewMyNewsUserName;

  private ItemMyNewsBinding(@NonNull MaterialCardView rootView,
      @NonNull FloatingActionButton fabMyNewsCollect, @NonNull Guideline guideline75,
      @NonNull Guideline guideline76, @NonNull ImageView imageViewMyNewsAvatar,
      @NonNull ImageView imageViewMyNewsCover, @NonNull MaterialCardView materialCardViewMyNewsItem,
      @NonNull TextView textViewMyNewsDate, @NonNull TextView textViewMyNewsTitle,
      @NonNull TextView textViewMyNewsUserName) {
    this.rootView = rootView;
    this.fabMyNewsCollect = fabMyNewsCollect;
    this.guideline75 = guideline75;
    this.guideline76 = guideline76;
    this.imageViewMyNewsAvatar = imageViewMyNewsAvatar;
    this.imageViewMyNewsCover = imageViewMyNewsCover;
    this.materialCardViewMyNewsItem = materialCardViewMyNewsItem;
    this.textViewMyNewsDate = textViewMyNewsDate;
    this.textViewMyNewsTitle = textViewMyNewsTitle;
    this.textViewMyNewsUserName = textViewMyNewsUserName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the card itself. The parent only supplies
    // layout params, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.item_my_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break reports the first absent child in this order
    // and skips every later check.
    missingId: {
      id = R.id.fab_myNews_collect;
      FloatingActionButton fabMyNewsCollect = rootView.findViewById(id);
      if (fabMyNewsCollect == null) {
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

      id = R.id.imageView_myNews_avatar;
      ImageView imageViewMyNewsAvatar = rootView.findViewById(id);
      if (imageViewMyNewsAvatar == null) {
        break missingId;
      }

      id = R.id.imageView_myNews_cover;
      ImageView imageViewMyNewsCover = rootView.findViewById(id);
      if (imageViewMyNewsCover == null) {
        break missingId;
      }

      // The cast happens between the lookups. A root that is not a MaterialCardView throws
      // ClassCastException only after the first five children have been found.
      MaterialCardView materialCardViewMyNewsItem = (MaterialCardView) rootView;

      id = R.id.textView_myNews_date;
      TextView textViewMyNewsDate = rootView.findViewById(id);
      if (textViewMyNewsDate == null) {
        break missingId;
      }

      id = R.id.textView_myNews_title;
      TextView textViewMyNewsTitle = rootView.findViewById(id);
      if (textViewMyNewsTitle == null) {
        break missingId;
      }

      id = R.id.textView_myNews_userName;
      TextView textViewMyNewsUserName = rootView.findViewById(id);
      if (textViewMyNewsUserName == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, and the same card object is passed as both
      // rootView and the item field.
      return new ItemMyNewsBinding((MaterialCardView) rootView, fabMyNewsCollect, guideline75,
          guideline76, imageViewMyNewsAvatar, imageViewMyNewsCover, materialCardViewMyNewsItem,
          textViewMyNewsDate, textViewMyNewsTitle, textViewMyNewsUserName);
    }
    // getResourceName turns the leftover int id into a package:type/entry string. For example, a
    // missing date TextView yields a message ending in "id/textView_myNews_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

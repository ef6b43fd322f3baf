/*
 * Gives typed access to the item_achi_missioncontent layout: an image view, a RecyclerView and a
 * text view under a ConstraintLayout root. Callers either inflate the layout, which hands the root
 * to bind, or call bind on a root they already hold. bind returns a holder only when all three
 * children are found and otherwise throws naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemAchiMissioncontentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewMissioncontentTheme;

  /**
   * Only the reference is kept; no adapter is set here.
   */
  @NonNull
  public final RecyclerView recyclerViewMissioncontentTreasure;

  @NonNull
  public final TextView textViewMissioncontentTitle;

  private ItemAchiMissioncontentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewMissioncontentTheme,
      @NonNull RecyclerView recyclerViewMissioncontentTreasure,
      @NonNull TextView textViewMissioncontentTitle) {
    this.rootView = rootView;
    this.imageViewMissioncontentTheme = imageViewMissioncontentTheme;
    this.recyclerViewMissioncontentTreasure = recyclerViewMissioncontentTreasure;
    this.textViewMissioncontentTitle = textViewMissioncontentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchiMissioncontentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchiMissioncontentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but attaches separately, so attaching happens
    // once and only when requested.
    View root = inflater.inflate(R.layout.item_achi_missioncontent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchiMissioncontentBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Lookups run theme image, treasure list, then title text; if the list is absent, id stays at
    // recyclerView_missioncontent_treasure and the title is never searched.
    missingId: {
      id = R.id.imageView_missioncontent_theme;
      ImageView imageViewMissioncontentTheme = rootView.findViewById(id);
      if (imageViewMissioncontentTheme == null) {
        break missingId;
      }

      id = R.id.recyclerView_missioncontent_treasure;
      RecyclerView recyclerViewMissioncontentTreasure = rootView.findViewById(id);
      if (recyclerViewMissioncontentTreasure == null) {
        break missingId;
      }

      id = R.id.textView_missioncontent_title;
      TextView textViewMissioncontentTitle = rootView.findViewById(id);
      if (textViewMissioncontentTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemAchiMissioncontentBinding((ConstraintLayout) rootView,
          imageViewMissioncontentTheme, recyclerViewMissioncontentTreasure,
          textViewMissioncontentTitle);
    }
    // The resource name, for example one ending in id/textView_missioncontent_title, is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_poi card layout, a MaterialCardView root holding six TextViews, in title and
 * value pairs named for distance, coordinates and name. inflate builds the view tree and hands it
 * to bind, which resolves the six TextViews by ID in a fixed order. The binding is constructed
 * only after every lookup succeeds. Otherwise a NullPointerException names the first ID that was
 * not found, so no instance ever holds a null child.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemPoiBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind takes both from the single root cast instead of looking the card
   * up by ID.
   */
  @NonNull
  public final MaterialCardView materialCardViewPoi;

  @NonNull
  public final TextView textViewPoiDistance;

  @NonNull
  public final TextView textViewPoiDistanceTitle;

  @NonNull
  public final TextView textViewPoiLatlng;

  @NonNull
  public final TextView textViewPoiLatlngTitle;

  @NonNull
  public final TextView textViewPoiName;

  @NonNull
  public final TextView textViewPoiNameTitle;

  /**
   * Private, so instances come only from bind, after every child view has been found non-null.
   */
  private ItemPoiBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView materialCardViewPoi, @NonNull TextView textViewPoiDistance,
      @NonNull TextView textViewPoiDistanceTitle, @NonNull TextView textViewPoiLatlng,
      @NonNull TextView textViewPoiLatlngTitle, @NonNull TextView textViewPoiName,
      @NonNull TextView textViewPoiNameTitle) {
    this.rootView = rootView;
    this.materialCardViewPoi = materialCardViewPoi;
    this.textViewPoiDistance = textViewPoiDistance;
    this.textViewPoiDistanceTitle = textViewPoiDistanceTitle;
    this.textViewPoiLatlng = textViewPoiLatlng;
    this.textViewPoiLatlngTitle = textViewPoiLatlngTitle;
    this.textViewPoiName = textViewPoiName;
    this.textViewPoiNameTitle = textViewPoiNameTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it.
    // attachToRoot stays false and attaching happens explicitly below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiBinding bind(@NonNull View rootView) {
    // Breaks out on the first required child view that is missing and reports its ID.
    MaterialCardView materialCardViewPoi = (MaterialCardView) rootView;

    // The cast above runs before any lookup, so a root that is not a MaterialCardView fails with
    // ClassCastException before any missing ID can be reported.
    int id;
    missingId: {
      // Checks run in constructor order: distance, distance title, coordinates, coordinates title,
      // name, name title. If both the distance and name views are missing, only
      // textView_poi_distance is reported, because the first failed check breaks out while id
      // still holds that ID.
      id = R.id.textView_poi_distance;
      TextView textViewPoiDistance = rootView.findViewById(id);
      if (textViewPoiDistance == null) {
        break missingId;
      }

      id = R.id.textView_poi_distance_title;
      TextView textViewPoiDistanceTitle = rootView.findViewById(id);
      if (textViewPoiDistanceTitle == null) {
        break missingId;
      }

      id = R.id.textView_poi_latlng;
      TextView textViewPoiLatlng = rootView.findViewById(id);
      if (textViewPoiLatlng == null) {
        break missingId;
      }

      id = R.id.textView_poi_latlng_title;
      TextView textViewPoiLatlngTitle = rootView.findViewById(id);
      if (textViewPoiLatlngTitle == null) {
        break missingId;
      }

      id = R.id.textView_poi_name;
      TextView textViewPoiName = rootView.findViewById(id);
      if (textViewPoiName == null) {
        break missingId;
      }

      id = R.id.textView_poi_name_title;
      TextView textViewPoiNameTitle = rootView.findViewById(id);
      if (textViewPoiNameTitle == null) {
        break missingId;
      }

      return new ItemPoiBinding((MaterialCardView) rootView, materialCardViewPoi,
          textViewPoiDistance, textViewPoiDistanceTitle, textViewPoiLatlng, textViewPoiLatlngTitle,
          textViewPoiName, textViewPoiNameTitle);
    }
    // The full resource name has the form "co.evsaren.hiking.hikingbiji:id/textView_poi_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

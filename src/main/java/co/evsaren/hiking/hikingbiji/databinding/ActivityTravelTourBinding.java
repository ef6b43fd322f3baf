/*
 * Looks up the views of the activity_travel_tour layout once and exposes them as final fields, so
 * callers avoid repeated findViewById calls. inflate creates the view tree and passes it to bind.
 * bind searches the tree for each required view in a fixed order. It either builds the binding or
 * throws with the name of the first missing id. getRoot returns the top-level view, which bind
 * assumes is a ConstraintLayout.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class ActivityTravelTourBinding implements ViewBinding {

  /**
   * The layout's top-level view, kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton materialButtonTravelTour;

  @NonNull
  public final TextView textViewTravelTourContext;

  @NonNull
  public final TextView textViewTravelTourTitle;

  @NonNull
  public final ViewPager2 viewPager2TravelTour;

  @NonNull
  public final WormDotsIndicator wormDotsIndicatorTravelTour;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityTravelTourBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton materialButtonTravelTour, @NonNull TextView textViewTravelTourContext,
      @NonNull TextView textViewTravelTourTitle, @NonNull ViewPager2 viewPager2TravelTour,
      @NonNull WormDotsIndicator wormDotsIndicatorTravelTour) {
    this.rootView = rootView;
    this.materialButtonTravelTour = materialButtonTravelTour;
    this.textViewTravelTourContext = textViewTravelTourContext;
    this.textViewTravelTourTitle = textViewTravelTourTitle;
    this.viewPager2TravelTour = viewPager2TravelTour;
    this.wormDotsIndicatorTravelTour = wormDotsIndicatorTravelTour;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTravelTourBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller must add the root view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means parent only supplies layout parameters; attaching happens below
    // when requested.
    View root = inflater.inflate(R.layout.activity_travel_tour, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTravelTourBinding bind(@NonNull View rootView) {
    // Tracks the ID of the view being looked up, for the error message
    int id = R.id.materialButton_travelTour;
    MaterialButton materialButtonTravelTour =
        (MaterialButton) rootView.findViewById(R.id.materialButton_travelTour);
    // The nested checks stop at the first null lookup and leave id pointing at that view. For
    // example, if viewPager2_travelTour is absent, id holds that id and the indicator is never
    // searched.
    if (materialButtonTravelTour != null) {
      id = R.id.textView_travelTour_context;
      TextView textViewTravelTourContext =
          (TextView) rootView.findViewById(R.id.textView_travelTour_context);
      if (textViewTravelTourContext != null) {
        id = R.id.textView_travelTour_title;
        TextView textViewTravelTourTitle =
            (TextView) rootView.findViewById(R.id.textView_travelTour_title);
        if (textViewTravelTourTitle != null) {
          id = R.id.viewPager2_travelTour;
          ViewPager2 viewPager2TravelTour =
              (ViewPager2) rootView.findViewById(R.id.viewPager2_travelTour);
          if (viewPager2TravelTour != null) {
            id = R.id.wormDotsIndicator_travelTour;
            WormDotsIndicator wormDotsIndicatorTravelTour =
                (WormDotsIndicator) rootView.findViewById(R.id.wormDotsIndicator_travelTour);
            if (wormDotsIndicatorTravelTour != null) {
              // The cast assumes the root view itself is a ConstraintLayout; any other type throws
              // ClassCastException.
              return new ActivityTravelTourBinding((ConstraintLayout) rootView,
                  materialButtonTravelTour, textViewTravelTourContext, textViewTravelTourTitle,
                  viewPager2TravelTour, wormDotsIndicatorTravelTour);
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName turns the numeric id into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

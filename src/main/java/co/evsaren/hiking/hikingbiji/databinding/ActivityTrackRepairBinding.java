/*
 * Maps the activity_track_repair layout to typed fields: a title bar with a back image and title
 * text, a guideline and a RecyclerView. Both inflate overloads inflate the layout and then call
 * bind, which resolves the five required IDs in order and builds the instance only if every one is
 * found. A missing ID makes bind throw with that ID's resource name.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

/**
 * Created only by bind through the private constructor; the fields are final and never change
 * after that.
 */
public final class ActivityTrackRepairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutTrackRepairTitleBar;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final ImageView imageViewTrackRepairBack;

  @NonNull
  public final RecyclerView recyclerViewTrackRepair;

  @NonNull
  public final TextView textViewTrackRepairTitle;

  private ActivityTrackRepairBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutTrackRepairTitleBar, @NonNull Guideline guideline16,
      @NonNull ImageView imageViewTrackRepairBack, @NonNull RecyclerView recyclerViewTrackRepair,
      @NonNull TextView textViewTrackRepairTitle) {
    this.rootView = rootView;
    this.constraintLayoutTrackRepairTitleBar = constraintLayoutTrackRepairTitleBar;
    this.guideline16 = guideline16;
    this.imageViewTrackRepairBack = imageViewTrackRepairBack;
    this.recyclerViewTrackRepair = recyclerViewTrackRepair;
    this.textViewTrackRepairTitle = textViewTrackRepairTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackRepairBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes from the XML are not applied, as the
    // inflater has no parent layout params to build.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not parent, which bind
    // needs as its argument.
    View root = inflater.inflate(R.layout.activity_track_repair, parent, false);
    if (attachToParent) {
      // With attachToParent true a non-null parent is required, since this call throws
      // NullPointerException on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackRepairBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    // The first null breaks out of this block, so later IDs are never checked; if the guideline
    // and the RecyclerView are both absent, only guideline16 is reported.
    missingId: {
      id = R.id.constraintLayout_trackRepair_titleBar;
      ConstraintLayout constraintLayoutTrackRepairTitleBar = rootView.findViewById(id);
      if (constraintLayoutTrackRepairTitleBar == null) {
        break missingId;
      }

      id = R.id.guideline16;
      Guideline guideline16 = rootView.findViewById(id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.imageView_trackRepair_back;
      ImageView imageViewTrackRepairBack = rootView.findViewById(id);
      if (imageViewTrackRepairBack == null) {
        break missingId;
      }

      id = R.id.recyclerView_trackRepair;
      RecyclerView recyclerViewTrackRepair = rootView.findViewById(id);
      if (recyclerViewTrackRepair == null) {
        break missingId;
      }

      id = R.id.textView_trackRepair_title;
      TextView textViewTrackRepairTitle = rootView.findViewById(id);
      if (textViewTrackRepairTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException unless
      // the layout root is a ConstraintLayout.
      return new ActivityTrackRepairBinding((ConstraintLayout) rootView,
          constraintLayoutTrackRepairTitleBar, guideline16, imageViewTrackRepairBack,
          recyclerViewTrackRepair, textViewTrackRepairTitle);
    }
    // id still holds the ID that failed, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

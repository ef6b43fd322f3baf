/*
 * Wraps the inflated activity_missionlist layout, giving typed access to its title bar, back
 * image, list, title text and an included lost-connection sub-layout. The inflate overloads
 * inflate the layout detached, optionally attach it to a parent, and pass the root to bind. bind
 * resolves each child by ID, wraps the include in its own binding, and constructs this class only
 * when all five are present.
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

public final class ActivityMissionlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constarintLayoutMissionlistTitleBar;

  @NonNull
  public final ImageView imageViewMissionlistBack;

  /**
   * Nested binding built from the view found under include_missionlist_lostConnectionView, not the
   * view itself.
   */
  @NonNull
  public final IncludeLostConnectionBinding includeMissionlistLostConnectionView;

  @NonNull
  public final RecyclerView recyclerViewMissionlist;

  @NonNull
  public final TextView textViewMissionlistTitle;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ActivityMissionlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constarintLayoutMissionlistTitleBar,
      @NonNull ImageView imageViewMissionlistBack,
      @NonNull IncludeLostConnectionBinding includeMissionlistLostConnectionView,
      @NonNull RecyclerView recyclerViewMissionlist, @NonNull TextView textViewMissionlistTitle) {
    this.rootView = rootView;
    this.constarintLayoutMissionlistTitleBar = constarintLayoutMissionlistTitleBar;
    this.imageViewMissionlistBack = imageViewMissionlistBack;
    this.includeMissionlistLostConnectionView = includeMissionlistLostConnectionView;
    this.recyclerViewMissionlist = recyclerViewMissionlist;
    this.textViewMissionlistTitle = textViewMissionlistTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMissionlistBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved and the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissionlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back for bind. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_missionlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissionlistBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.constarintLayout_missionlist_titleBar;
      ConstraintLayout constarintLayoutMissionlistTitleBar = rootView.findViewById(id);
      if (constarintLayoutMissionlistTitleBar == null) {
        break missingId;
      }

      id = R.id.imageView_missionlist_back;
      ImageView imageViewMissionlistBack = rootView.findViewById(id);
      if (imageViewMissionlistBack == null) {
        break missingId;
      }

      id = R.id.include_missionlist_lostConnectionView;
      // Looked up as a plain View because the include ID marks the included layout's root. A null
      // result exits like any other missing view.
      View includeMissionlistLostConnectionView = rootView.findViewById(id);
      if (includeMissionlistLostConnectionView == null) {
        break missingId;
      }
      // Runs before recyclerView_missionlist and textView_missionlist_title are looked up, so any
      // exception it throws is raised ahead of any report about those two.
      IncludeLostConnectionBinding binding_includeMissionlistLostConnectionView = IncludeLostConnectionBinding.bind(includeMissionlistLostConnectionView);

      id = R.id.recyclerView_missionlist;
      RecyclerView recyclerViewMissionlist = rootView.findViewById(id);
      if (recyclerViewMissionlist == null) {
        break missingId;
      }

      id = R.id.textView_missionlist_title;
      TextView textViewMissionlistTitle = rootView.findViewById(id);
      if (textViewMissionlistTitle == null) {
        break missingId;
      }

      // Every argument is non-null here. The cast requires the root to be a ConstraintLayout.
      return new ActivityMissionlistBinding((ConstraintLayout) rootView,
          constarintLayoutMissionlistTitleBar, imageViewMissionlistBack,
          binding_includeMissionlistLostConnectionView, recyclerViewMissionlist,
          textViewMissionlistTitle);
    }
    // Example: if only textView_missionlist_title is missing, the first four lookups pass, id
    // stays R.id.textView_missionlist_title, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

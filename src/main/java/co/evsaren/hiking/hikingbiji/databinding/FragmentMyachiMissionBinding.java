/*
 * Holds the views of the mission layout, R.layout.fragment_myachi_mission: an included
 * lost-connection layout, a mission list and two text views. Both inflate overloads end in bind.
 * bind finds each id in turn and calls the private constructor only once all four exist; otherwise
 * it throws with the name of the first absent id.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class FragmentMyachiMissionBinding implements ViewBinding {
  /**
   * Root cast from the view given to bind. getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeLostConnectionBinding includeLostLostConnectionView;

  @NonNull
  public final RecyclerView recyclerViewMission;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textViewMissionTotal;

  /**
   * Private, so every instance comes out of bind with all four views present.
   */
  private FragmentMyachiMissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeLostConnectionBinding includeLostLostConnectionView,
      @NonNull RecyclerView recyclerViewMission, @NonNull TextView textView23,
      @NonNull TextView textViewMissionTotal) {
    this.rootView = rootView;
    this.includeLostLostConnectionView = includeLostLostConnectionView;
    this.recyclerViewMission = recyclerViewMission;
    this.textView23 = textView23;
    this.textViewMissionTotal = textViewMissionTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyachiMissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyachiMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached against parent to get its layout params, then attaches by hand if asked.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_myachi_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyachiMissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A null lookup breaks straight to the throw with id still set, skipping the remaining
    // lookups.
    missingId: {
      id = R.id.include_lost_lostConnectionView;
      View includeLostLostConnectionView = rootView.findViewById(id);
      if (includeLostLostConnectionView == null) {
        break missingId;
      }
      // Wrapped after the null check, so the included binding is built only from a view that was
      // found.
      IncludeLostConnectionBinding binding_includeLostLostConnectionView = IncludeLostConnectionBinding.bind(includeLostLostConnectionView);

      id = R.id.recyclerView_mission;
      RecyclerView recyclerViewMission = rootView.findViewById(id);
      if (recyclerViewMission == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView_mission_total;
      TextView textViewMissionTotal = rootView.findViewById(id);
      if (textViewMissionTotal == null) {
        break missingId;
      }

      // All lookups succeeded. A root that is not a ConstraintLayout fails this cast with
      // ClassCastException.
      return new FragmentMyachiMissionBinding((ConstraintLayout) rootView,
          binding_includeLostLostConnectionView, recyclerViewMission, textView23,
          textViewMissionTotal);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_myachi_treasure layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up each required child by id, wraps the included lost-connection view in its
 * own binding, and constructs the instance. A caller that already holds an inflated view calls
 * bind directly. The constructor is private, so instances come only from these factories.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class FragmentMyachiTreasureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeLostConnectionBinding includeLostLostConnectionView;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final RecyclerView recyclerViewTreasure;

  @NonNull
  public final Spinner spinnerTreasureFilter;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textViewTreasureTotal;

  private FragmentMyachiTreasureBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeLostConnectionBinding includeLostLostConnectionView,
      @NonNull LinearLayout linearLayout11, @NonNull RecyclerView recyclerViewTreasure,
      @NonNull Spinner spinnerTreasureFilter, @NonNull TextView textView23,
      @NonNull TextView textViewTreasureTotal) {
    this.rootView = rootView;
    this.includeLostLostConnectionView = includeLostLostConnectionView;
    this.linearLayout11 = linearLayout11;
    this.recyclerViewTreasure = recyclerViewTreasure;
    this.spinnerTreasureFilter = spinnerTreasureFilter;
    this.textView23 = textView23;
    this.textViewTreasureTotal = textViewTreasureTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is left detached and gets no layout params
   * from a parent.
   */
  @NonNull
  public static FragmentMyachiTreasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyachiTreasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root instead of the parent,
    // which is what bind needs; a non-null parent still supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_myachi_treasure, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyachiTreasureBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, and the first view not found records its id and breaks out of this
    // labeled block, so only the first missing id is ever reported.
    missingId: {
      View include_lost_lostConnectionView = rootView.findViewById(R.id.include_lost_lostConnectionView);
      if (include_lost_lostConnectionView == null) {
        id = R.id.include_lost_lostConnectionView;
        break missingId;
      }
      // The included view is bound by its own binding class, which does its own lookups and can
      // fail on views inside the include.
      IncludeLostConnectionBinding binding_includeLostLostConnectionView = IncludeLostConnectionBinding.bind(include_lost_lostConnectionView);

      LinearLayout linearLayout11 = rootView.findViewById(R.id.linearLayout11);
      if (linearLayout11 == null) {
        id = R.id.linearLayout11;
        break missingId;
      }

      RecyclerView recyclerViewTreasure = rootView.findViewById(R.id.recyclerView_treasure);
      if (recyclerViewTreasure == null) {
        id = R.id.recyclerView_treasure;
        break missingId;
      }

      Spinner spinnerTreasureFilter = rootView.findViewById(R.id.spinner_treasure_filter);
      if (spinnerTreasureFilter == null) {
        id = R.id.spinner_treasure_filter;
        break missingId;
      }

      TextView textView23 = rootView.findViewById(R.id.textView23);
      if (textView23 == null) {
        id = R.id.textView23;
        break missingId;
      }

      TextView textViewTreasureTotal = rootView.findViewById(R.id.textView_treasure_total);
      if (textViewTreasureTotal == null) {
        id = R.id.textView_treasure_total;
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new FragmentMyachiTreasureBinding((ConstraintLayout) rootView,
          binding_includeLostLostConnectionView, linearLayout11, recyclerViewTreasure,
          spinnerTreasureFilter, textView23, textViewTreasureTotal);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

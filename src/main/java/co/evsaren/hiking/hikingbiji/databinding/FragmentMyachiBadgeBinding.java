/*
 * Gives typed access to the badge layout, R.layout.fragment_myachi_badge: a filter spinner, two
 * text views, a badge list, two linear layouts and an included lost-connection layout. Both
 * inflate overloads delegate to bind, which then calls the private constructor. bind never builds
 * a partial holder; it throws on the first id it cannot find. Every field is final, so the holder
 * keeps the views it was bound to for its whole life.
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

public final class FragmentMyachiBadgeBinding implements ViewBinding {
  /**
   * Layout root, cast from the view passed to bind and handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dividerButtom;

  /**
   * Holder for the included lost-connection layout, built in bind from the view found at
   * R.id.include_lost_lostConnectionView.
   */
  @NonNull
  public final IncludeLostConnectionBinding includeLostLostConnectionView;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final RecyclerView recyclerViewBadge;

  /**
   * Spinner found at R.id.spinner_badge_filter. It is stored as found, with no adapter or listener
   * set here.
   */
  @NonNull
  public final Spinner spinnerBadgeFilter;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textViewBadgeTotal;

  private FragmentMyachiBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dividerButtom,
      @NonNull IncludeLostConnectionBinding includeLostLostConnectionView,
      @NonNull LinearLayout linearLayout11, @NonNull RecyclerView recyclerViewBadge,
      @NonNull Spinner spinnerBadgeFilter, @NonNull TextView textView23,
      @NonNull TextView textViewBadgeTotal) {
    this.rootView = rootView;
    this.dividerButtom = dividerButtom;
    this.includeLostLostConnectionView = includeLostLostConnectionView;
    this.linearLayout11 = linearLayout11;
    this.recyclerViewBadge = recyclerViewBadge;
    this.spinnerBadgeFilter = spinnerBadgeFilter;
    this.textView23 = textView23;
    this.textViewBadgeTotal = textViewBadgeTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyachiBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyachiBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params, and attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_myachi_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyachiBadgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookups follow the field order. The first null one breaks to the throw, with id naming the
    // missing view.
    missingId: {
      id = R.id.divider_buttom;
      LinearLayout dividerButtom = rootView.findViewById(id);
      if (dividerButtom == null) {
        break missingId;
      }

      id = R.id.include_lost_lostConnectionView;
      View includeLostLostConnectionView = rootView.findViewById(id);
      if (includeLostLostConnectionView == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the included binding's bind is never handed
      // null.
      IncludeLostConnectionBinding binding_includeLostLostConnectionView = IncludeLostConnectionBinding.bind(includeLostLostConnectionView);

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = rootView.findViewById(id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.recyclerView_badge;
      RecyclerView recyclerViewBadge = rootView.findViewById(id);
      if (recyclerViewBadge == null) {
        break missingId;
      }

      id = R.id.spinner_badge_filter;
      Spinner spinnerBadgeFilter = rootView.findViewById(id);
      if (spinnerBadgeFilter == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView_badge_total;
      TextView textViewBadgeTotal = rootView.findViewById(id);
      if (textViewBadgeTotal == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root must be a ConstraintLayout, or this cast throws.
      return new FragmentMyachiBadgeBinding((ConstraintLayout) rootView, dividerButtom,
          binding_includeLostLostConnectionView, linearLayout11, recyclerViewBadge,
          spinnerBadgeFilter, textView23, textViewBadgeTotal);
    }
    // Converts the numeric id to its resource name so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout named for cancelling a GPX save, rooted in a ConstraintLayout, to its badge
 * list, three text views, two LinearLayouts and an included sub-layout. The included part is not
 * stored as a raw view: bind finds its root by ID and wraps it in an IncludeLostConnectionBinding,
 * so callers reach its children through that nested binding. inflate builds the tree and passes it
 * to bind, which checks the seven IDs in order and throws on the first that is absent.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class DialogRecordCancelsavegpxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dividerButtom;

  /**
   * Holds the nested binding for the included layout, not a View. Its own fields give access to
   * the views inside it.
   */
  @NonNull
  public final IncludeLostConnectionBinding includeLostLostConnectionView;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final RecyclerView recyclerViewBadge;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textViewBadgeFilter;

  @NonNull
  public final TextView textViewBadgeTotal;

  private DialogRecordCancelsavegpxBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dividerButtom,
      @NonNull IncludeLostConnectionBinding includeLostLostConnectionView,
      @NonNull LinearLayout linearLayout11, @NonNull RecyclerView recyclerViewBadge,
      @NonNull TextView textView23, @NonNull TextView textViewBadgeFilter,
      @NonNull TextView textViewBadgeTotal) {
    this.rootView = rootView;
    this.dividerButtom = dividerButtom;
    this.includeLostLostConnectionView = includeLostLostConnectionView;
    this.linearLayout11 = linearLayout11;
    this.recyclerViewBadge = recyclerViewBadge;
    this.textView23 = textView23;
    this.textViewBadgeFilter = textViewBadgeFilter;
    this.textViewBadgeTotal = textViewBadgeTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordCancelsavegpxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordCancelsavegpxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_record_cancelsavegpx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordCancelsavegpxBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view so it can be reported by name.
    int id;
    missingId: {
      id = R.id.divider_buttom;
      LinearLayout dividerButtom = rootView.findViewById(id);
      if (dividerButtom == null) {
        break missingId;
      }

      id = R.id.include_lost_lostConnectionView;
      // Checked for null before the nested bind, so a missing include is reported by this ID
      // through the shared exception path.
      View includeLostLostConnectionView = rootView.findViewById(id);
      if (includeLostLostConnectionView == null) {
        break missingId;
      }
      // The nested bind runs at this point in the order, before linearLayout11 and the later views
      // are looked up, and only ever receives a view that was found.
      IncludeLostConnectionBinding binding_includeLostLostConnectionView = IncludeLostConnectionBinding.bind(includeLostLostConnectionView);

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = rootView.findViewById(id);
      if (linearLayout11 == null) {
        break missingId;
      }

      // The RecyclerView is only found here; bind sets no adapter or layout manager, leaving those
      // to the caller.
      id = R.id.recyclerView_badge;
      RecyclerView recyclerViewBadge = rootView.findViewById(id);
      if (recyclerViewBadge == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView_badge_filter;
      TextView textViewBadgeFilter = rootView.findViewById(id);
      if (textViewBadgeFilter == null) {
        break missingId;
      }

      id = R.id.textView_badge_total;
      TextView textViewBadgeTotal = rootView.findViewById(id);
      if (textViewBadgeTotal == null) {
        break missingId;
      }

      // The root cast happens after all seven lookups. The nested binding, not the include's View,
      // goes into the constructor.
      return new DialogRecordCancelsavegpxBinding((ConstraintLayout) rootView, dividerButtom,
          binding_includeLostLostConnectionView, linearLayout11, recyclerViewBadge, textView23,
          textViewBadgeFilter, textViewBadgeTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

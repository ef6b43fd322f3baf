/*
 * Wraps the dialog_reportlist layout, exposing its single RecyclerView next to the
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind builds the
 * binding only if the recycler view is found and otherwise throws with its resource name.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class DialogReportlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewReportlist;

  /**
   * Private, so every instance comes from bind with a recycler view already found.
   */
  private DialogReportlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewReportlist) {
    this.rootView = rootView;
    this.recyclerViewReportlist = recyclerViewReportlist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller is responsible for placing getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, shapes the root's layout parameters; attaching is explicit and
    // fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_reportlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view, which is reported below.
    int id;
    // With one lookup, a break always leaves id set to recyclerView_reportlist.
    missingId: {
      id = R.id.recyclerView_reportlist;
      RecyclerView recyclerViewReportlist = rootView.findViewById(id);
      if (recyclerViewReportlist == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogReportlistBinding((ConstraintLayout) rootView, recyclerViewReportlist);
    }
    // The full resource name of the missing recycler view becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

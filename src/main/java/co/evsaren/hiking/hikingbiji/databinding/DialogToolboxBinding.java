/*
 * Wraps the inflated dialog_toolbox layout, a RelativeLayout root holding one RecyclerView. The
 * inflate overloads create the tree and pass it to bind. bind builds a binding only once
 * recyclerView_toolbox is found, and otherwise throws an exception naming that ID.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class DialogToolboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewToolbox;

  private DialogToolboxBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewToolbox) {
    this.rootView = rootView;
    this.recyclerViewToolbox = recyclerViewToolbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToolboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToolboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned View is the layout root. Attaching, when asked
    // for, is done below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_toolbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToolboxBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.recyclerView_toolbox;
      RecyclerView recyclerViewToolbox = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewToolbox == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though the
      // lookup passed.
      return new DialogToolboxBinding((RelativeLayout) rootView, recyclerViewToolbox);
    }
    // There is only one lookup, so the reported ID can only be recyclerView_toolbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

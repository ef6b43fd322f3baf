/*
 * View-binding holder for activity_fire_depart_list: it finds the single RecyclerView in the
 * inflated tree and wraps it together with the root ConstraintLayout. Both inflate overloads
 * funnel into bind, which either returns a complete holder or throws, so a returned holder never
 * has a null view.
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

public final class ActivityFireDepartListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewFireDepart;

  private ActivityFireDepartListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewFireDepart) {
    this.rootView = rootView;
    this.recyclerViewFireDepart = recyclerViewFireDepart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFireDepartListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFireDepartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view itself afterwards, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fire_depart_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFireDepartListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the return and fall through to the error. For
    // example, a layout lacking recyclerView_fireDepart throws a NullPointerException that names
    // that resource. The root must be a ConstraintLayout, or the cast fails.
    missingId: {
      id = R.id.recyclerView_fireDepart;
      RecyclerView recyclerViewFireDepart = rootView.findViewById(id);
      if (recyclerViewFireDepart == null) {
        break missingId;
      }

      return new ActivityFireDepartListBinding((ConstraintLayout) rootView,
          recyclerViewFireDepart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

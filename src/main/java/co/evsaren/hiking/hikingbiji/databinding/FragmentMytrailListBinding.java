/*
 * Gives typed access to the fragment_mytrail_list layout, whose only required child is a
 * RecyclerView. inflate builds the layout and passes its root to bind, which checks that child by
 * id and wraps the pair in the instance.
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

public final class FragmentMytrailListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerVIewMytraillistList;

  private FragmentMytrailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerVIewMytraillistList) {
    this.rootView = rootView;
    this.recyclerVIewMytraillistList = recyclerVIewMytraillistList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMytrailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMytrailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; the addView below then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_mytrail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMytrailListBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup, so a missing RecyclerView is the only way to reach the exception below.
    missingId: {
      RecyclerView recyclerVIewMytraillistList = rootView.findViewById(R.id.recyclerVIew_mytraillist_list);
      if (recyclerVIewMytraillistList == null) {
        id = R.id.recyclerVIew_mytraillist_list;
        break missingId;
      }
      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentMytrailListBinding((ConstraintLayout) rootView, recyclerVIewMytraillistList);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

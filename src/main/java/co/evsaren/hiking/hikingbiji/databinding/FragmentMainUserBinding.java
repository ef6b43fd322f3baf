/*
 * Wraps the user list layout, R.layout.fragment_main_user, in a holder whose public final fields
 * point at four required views. One of those views is an included lost-connection layout, wrapped
 * in its own binding. Both inflate overloads end in bind, which checks the ids in declaration
 * order and either returns a new holder or throws, naming the first absent id.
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

public final class FragmentMainUserBinding implements ViewBinding {
  /**
   * Root view. bind casts whatever view it receives to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ConstraintLayout constraintLayoutUserFragmentContainer;

  @NonNull
  public final IncludeLostConnectionBinding includeUserLostConnectionView;

  @NonNull
  public final RecyclerView recyclerViewUserList;

  private FragmentMainUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout8,
      @NonNull ConstraintLayout constraintLayoutUserFragmentContainer,
      @NonNull IncludeLostConnectionBinding includeUserLostConnectionView,
      @NonNull RecyclerView recyclerViewUserList) {
    this.rootView = rootView;
    this.constraintLayout8 = constraintLayout8;
    this.constraintLayoutUserFragmentContainer = constraintLayoutUserFragmentContainer;
    this.includeUserLostConnectionView = includeUserLostConnectionView;
    this.recyclerViewUserList = recyclerViewUserList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards means both paths reach
    // bind the same way. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the throw, with id still holding the id that
    // failed.
    missingId: {
      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = rootView.findViewById(id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_user_fragmentContainer;
      ConstraintLayout constraintLayoutUserFragmentContainer = rootView.findViewById(id);
      if (constraintLayoutUserFragmentContainer == null) {
        break missingId;
      }

      id = R.id.include_user_lostConnectionView;
      View includeUserLostConnectionView = rootView.findViewById(id);
      if (includeUserLostConnectionView == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so IncludeLostConnectionBinding.bind is only ever
      // given a view that was found.
      IncludeLostConnectionBinding binding_includeUserLostConnectionView = IncludeLostConnectionBinding.bind(includeUserLostConnectionView);

      id = R.id.recyclerView_user_list;
      RecyclerView recyclerViewUserList = rootView.findViewById(id);
      if (recyclerViewUserList == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. The root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentMainUserBinding((ConstraintLayout) rootView, constraintLayout8,
          constraintLayoutUserFragmentContainer, binding_includeUserLostConnectionView,
          recyclerViewUserList);
    }
    // The failing id is resolved to its resource name, so the exception message says which view is
    // absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

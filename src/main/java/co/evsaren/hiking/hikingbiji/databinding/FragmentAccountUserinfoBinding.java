/*
 * Binds the account user-info layout, whose only required child is the user-info list
 * RecyclerView, to a typed holder. Inflation goes through bind, which looks up that list. It then
 * either returns a holder with the list and the root ConstraintLayout or throws, naming the
 * missing id.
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

public final class FragmentAccountUserinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerVIewUserinfoUserInfoList;

  private FragmentAccountUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerVIewUserinfoUserInfoList) {
    this.rootView = rootView;
    this.recyclerVIewUserinfoUserInfoList = recyclerVIewUserinfoUserInfoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root even when a parent is given.
    // Attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountUserinfoBinding bind(@NonNull View rootView) {
    // The looked-up id is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerVIew_userinfo_userInfoList;
      RecyclerView recyclerVIewUserinfoUserInfoList = rootView.findViewById(id);
      if (recyclerVIewUserinfoUserInfoList == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast fails.
      return new FragmentAccountUserinfoBinding((ConstraintLayout) rootView,
          recyclerVIewUserinfoUserInfoList);
    }
    // Turns the id into its resource name for the message, so a missing list is reported by its
    // full package:type/name entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

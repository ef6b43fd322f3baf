/*
 * Wraps the views of the account user-info editing layout so callers get typed references instead
 * of repeated lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * finds the save button, two nested ConstraintLayouts, the list RecyclerView and the included
 * lost-connection view, and wraps that last view in its own IncludeLostConnectionBinding. If any
 * of these is absent, bind throws. So every public field of a returned instance is non-null, and
 * getRoot gives back the same ConstraintLayout that was passed to bind.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class FragmentAccountEdituserinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button butonEdituserinfoSaveSetting;

  @NonNull
  public final ConstraintLayout constraintLayoutEdituserinfoMain;

  @NonNull
  public final ConstraintLayout constraintLayoutSaveSettingFrame;

  /**
   * Holds the binding of the included layout rather than its raw view, so the included children
   * are reached through that object's own fields.
   */
  @NonNull
  public final IncludeLostConnectionBinding includeEdituserinfoLostConnectionView;

  @NonNull
  public final RecyclerView recyclerViewEdituserinfoEditUserInfoList;

  private FragmentAccountEdituserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button butonEdituserinfoSaveSetting,
      @NonNull ConstraintLayout constraintLayoutEdituserinfoMain,
      @NonNull ConstraintLayout constraintLayoutSaveSettingFrame,
      @NonNull IncludeLostConnectionBinding includeEdituserinfoLostConnectionView,
      @NonNull RecyclerView recyclerViewEdituserinfoEditUserInfoList) {
    this.rootView = rootView;
    this.butonEdituserinfoSaveSetting = butonEdituserinfoSaveSetting;
    this.constraintLayoutEdituserinfoMain = constraintLayoutEdituserinfoMain;
    this.constraintLayoutSaveSettingFrame = constraintLayoutSaveSettingFrame;
    this.includeEdituserinfoLostConnectionView = includeEdituserinfoLostConnectionView;
    this.recyclerViewEdituserinfoEditUserInfoList = recyclerViewEdituserinfoEditUserInfoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountEdituserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountEdituserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, LayoutInflater returns the layout's own root; with true it would
    // return the parent instead. The parent is still passed so the root's layout params are built
    // for it.
    View root = inflater.inflate(R.layout.fragment_account_edituserinfo, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountEdituserinfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buton_edituserinfo_saveSetting;
      Button butonEdituserinfoSaveSetting = rootView.findViewById(id);
      if (butonEdituserinfoSaveSetting == null) {
        break missingId;
      }

      id = R.id.constraintLayout_edituserinfo_main;
      ConstraintLayout constraintLayoutEdituserinfoMain = rootView.findViewById(id);
      if (constraintLayoutEdituserinfoMain == null) {
        break missingId;
      }

      id = R.id.constraintLayout_saveSettingFrame;
      ConstraintLayout constraintLayoutSaveSettingFrame = rootView.findViewById(id);
      if (constraintLayoutSaveSettingFrame == null) {
        break missingId;
      }

      id = R.id.include_edituserinfo_lostConnectionView;
      // The include tag's id ends up on the included layout's root, so that view is found here and
      // then bound as a whole.
      View includeEdituserinfoLostConnectionView = rootView.findViewById(id);
      if (includeEdituserinfoLostConnectionView == null) {
        break missingId;
      }
      IncludeLostConnectionBinding binding_includeEdituserinfoLostConnectionView = IncludeLostConnectionBinding.bind(includeEdituserinfoLostConnectionView);

      id = R.id.recyclerView_edituserinfo_editUserInfoList;
      RecyclerView recyclerViewEdituserinfoEditUserInfoList = rootView.findViewById(id);
      if (recyclerViewEdituserinfoEditUserInfoList == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentAccountEdituserinfoBinding((ConstraintLayout) rootView,
          butonEdituserinfoSaveSetting, constraintLayoutEdituserinfoMain,
          constraintLayoutSaveSettingFrame, binding_includeEdituserinfoLostConnectionView,
          recyclerViewEdituserinfoEditUserInfoList);
    }
    // Reached only through a break, when id still holds the first lookup that returned null.
    // Lookups run in field order, so a layout missing several views reports just the first one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

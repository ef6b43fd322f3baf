/*
 * Binds the views of the activity_image_editor layout to typed final fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout through inflate, which hands the
 * new root to bind, or calls bind directly on a hierarchy that already exists. bind checks seven
 * ids in a fixed order. It wraps the two included sub-layouts in their own binding objects, and it
 * throws with the resource name of the first view it cannot find. An instance is built only when
 * every lookup succeeds, so callers never see a partly filled binding.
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

import com.google.android.material.button.MaterialButton;

/**
 * Immutable holder: each field is set once in the private constructor, and only bind calls that
 * constructor, so no field is ever null.
 */
public final class ActivityImageEditorBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as constraintLayoutImageEditorMain, because bind
   * passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutImageEditorMain;

  /**
   * Holds a binding built over the view found under include_imageEditor_mission, not that raw
   * view, so its children are reached through this object.
   */
  @NonNull
  public final ModuleImageEditorMissionBinding includeImageEditorMission;

  @NonNull
  public final ModuleImageEditorNormalBinding includeImageEditorNormal;

  @NonNull
  public final MaterialButton materialButtonImageEditorCancel;

  @NonNull
  public final MaterialButton materialButtonImageEditorChange;

  @NonNull
  public final MaterialButton materialButtonImageEditorConfirm;

  @NonNull
  public final RecyclerView recyclerViewImageEditorFrameChooser;

  @NonNull
  public final RecyclerView recyclerViewImageEditorImageChooser;

  /**
   * Private, so bind is the only way to get an instance; the arguments arrive in the order bind
   * resolved them.
   */
  private ActivityImageEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutImageEditorMain,
      @NonNull ModuleImageEditorMissionBinding includeImageEditorMission,
      @NonNull ModuleImageEditorNormalBinding includeImageEditorNormal,
      @NonNull MaterialButton materialButtonImageEditorCancel,
      @NonNull MaterialButton materialButtonImageEditorChange,
      @NonNull MaterialButton materialButtonImageEditorConfirm,
      @NonNull RecyclerView recyclerViewImageEditorFrameChooser,
      @NonNull RecyclerView recyclerViewImageEditorImageChooser) {
    this.rootView = rootView;
    this.constraintLayoutImageEditorMain = constraintLayoutImageEditorMain;
    this.includeImageEditorMission = includeImageEditorMission;
    this.includeImageEditorNormal = includeImageEditorNormal;
    this.materialButtonImageEditorCancel = materialButtonImageEditorCancel;
    this.materialButtonImageEditorChange = materialButtonImageEditorChange;
    this.materialButtonImageEditorConfirm = materialButtonImageEditorConfirm;
    this.recyclerViewImageEditorFrameChooser = recyclerViewImageEditorFrameChooser;
    this.recyclerViewImageEditorImageChooser = recyclerViewImageEditorImageChooser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's own root rather than the parent; a
    // given parent only supplies layout params, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_image_editor, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root, so its id lookups search only this layout's subtree.
    return bind(root);
  }

  @NonNull
  public static ActivityImageEditorBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      // The root doubles as the main layout field, and this cast runs before any lookup, so a root
      // that is not a ConstraintLayout fails with ClassCastException instead of the missing-view
      // error.
      ConstraintLayout constraintLayoutImageEditorMain = (ConstraintLayout) rootView;

      id = R.id.include_imageEditor_mission;
      View includeImageEditorMission = rootView.findViewById(id);
      if (includeImageEditorMission == null) {
        break missingId;
      }
      // Only the include's root is passed to the nested bind; any children that class requires are
      // checked there, not here.
      ModuleImageEditorMissionBinding binding_includeImageEditorMission = ModuleImageEditorMissionBinding.bind(includeImageEditorMission);

      id = R.id.include_imageEditor_normal;
      View includeImageEditorNormal = rootView.findViewById(id);
      if (includeImageEditorNormal == null) {
        break missingId;
      }
      ModuleImageEditorNormalBinding binding_includeImageEditorNormal = ModuleImageEditorNormalBinding.bind(includeImageEditorNormal);

      id = R.id.materialButton_imageEditor_cancel;
      // findViewById infers MaterialButton from the assignment, so a view of another class under
      // this id throws ClassCastException here rather than taking the missing-view path.
      MaterialButton materialButtonImageEditorCancel = rootView.findViewById(id);
      if (materialButtonImageEditorCancel == null) {
        break missingId;
      }

      id = R.id.materialButton_imageEditor_change;
      MaterialButton materialButtonImageEditorChange = rootView.findViewById(id);
      if (materialButtonImageEditorChange == null) {
        break missingId;
      }

      id = R.id.materialButton_imageEditor_confirm;
      MaterialButton materialButtonImageEditorConfirm = rootView.findViewById(id);
      if (materialButtonImageEditorConfirm == null) {
        break missingId;
      }

      id = R.id.recyclerView_imageEditor_frameChooser;
      RecyclerView recyclerViewImageEditorFrameChooser = rootView.findViewById(id);
      if (recyclerViewImageEditorFrameChooser == null) {
        break missingId;
      }

      id = R.id.recyclerView_imageEditor_imageChooser;
      RecyclerView recyclerViewImageEditorImageChooser = rootView.findViewById(id);
      if (recyclerViewImageEditorImageChooser == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new ActivityImageEditorBinding((ConstraintLayout) rootView,
          constraintLayoutImageEditorMain, binding_includeImageEditorMission,
          binding_includeImageEditorNormal, materialButtonImageEditorCancel,
          materialButtonImageEditorChange, materialButtonImageEditorConfirm,
          recyclerViewImageEditorFrameChooser, recyclerViewImageEditorImageChooser);
    }
    // id still holds the id whose lookup came back null, and getResourceName turns it into the
    // package:type/entry form; for example, a missing cancel button yields a name ending in
    // id/materialButton_imageEditor_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

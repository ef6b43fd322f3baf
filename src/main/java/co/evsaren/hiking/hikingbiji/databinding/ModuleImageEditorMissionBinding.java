/*
 * Keeps typed references to every view of the mission share-frame layout, so callers do not repeat
 * findViewById. inflate creates the layout, optionally attaches it to a parent, and hands the
 * layout root to bind. bind looks up each view by id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. The constructor is private, so bind is
 * the only way to get an instance, and every field is non-null once an instance exists.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

/**
 * View binding for module_image_editor_mission, the share frame of a mission record: photo, mask,
 * logo, title, totals and the row of treasures. The root is also exposed as the frame field.
 */
public final class ModuleImageEditorMissionBinding implements ViewBinding {
  /**
   * getRoot returns this field, and bind stores the same object in
   * constarinLayoutModuleImageEditorMissionFrame.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constarinLayoutModuleImageEditorMissionFrame;

  @NonNull
  public final ImageView imageViewModuleImageEditorMissionLogo;

  @NonNull
  public final ImageView imageViewModuleImageEditorMissionMask;

  @NonNull
  public final ImageView imageViewModuleImageEditorMissionPhoto;

  /**
   * bind only finds this list and sets no adapter or layout manager, so it stays empty until the
   * caller supplies both.
   */
  @NonNull
  public final RecyclerView recyclerViewModuleImageEditorMissionTreasure;

  @NonNull
  public final AppCompatTextView textViewModuleImageEditorMissionTitle;

  @NonNull
  public final TextView textViewModuleImageEditorMissionTitleDistance;

  @NonNull
  public final TextView textViewModuleImageEditorMissionTitleDown;

  @NonNull
  public final TextView textViewModuleImageEditorMissionTitleTime;

  @NonNull
  public final TextView textViewModuleImageEditorMissionTitleUp;

  @NonNull
  public final TextView textViewModuleImageEditorMissionTotalDistance;

  @NonNull
  public final TextView textViewModuleImageEditorMissionTotalDown;

  @NonNull
  public final TextView textViewModuleImageEditorMissionTotalTime;

  @NonNull
  public final TextView textViewModuleImageEditorMissionTotalUp;

  private ModuleImageEditorMissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constarinLayoutModuleImageEditorMissionFrame,
      @NonNull ImageView imageViewModuleImageEditorMissionLogo,
      @NonNull ImageView imageViewModuleImageEditorMissionMask,
      @NonNull ImageView imageViewModuleImageEditorMissionPhoto,
      @NonNull RecyclerView recyclerViewModuleImageEditorMissionTreasure,
      @NonNull AppCompatTextView textViewModuleImageEditorMissionTitle,
      @NonNull TextView textViewModuleImageEditorMissionTitleDistance,
      @NonNull TextView textViewModuleImageEditorMissionTitleDown,
      @NonNull TextView textViewModuleImageEditorMissionTitleTime,
      @NonNull TextView textViewModuleImageEditorMissionTitleUp,
      @NonNull TextView textViewModuleImageEditorMissionTotalDistance,
      @NonNull TextView textViewModuleImageEditorMissionTotalDown,
      @NonNull TextView textViewModuleImageEditorMissionTotalTime,
      @NonNull TextView textViewModuleImageEditorMissionTotalUp) {
    this.rootView = rootView;
    this.constarinLayoutModuleImageEditorMissionFrame = constarinLayoutModuleImageEditorMissionFrame;
    this.imageViewModuleImageEditorMissionLogo = imageViewModuleImageEditorMissionLogo;
    this.imageViewModuleImageEditorMissionMask = imageViewModuleImageEditorMissionMask;
    this.imageViewModuleImageEditorMissionPhoto = imageViewModuleImageEditorMissionPhoto;
    this.recyclerViewModuleImageEditorMissionTreasure = recyclerViewModuleImageEditorMissionTreasure;
    this.textViewModuleImageEditorMissionTitle = textViewModuleImageEditorMissionTitle;
    this.textViewModuleImageEditorMissionTitleDistance = textViewModuleImageEditorMissionTitleDistance;
    this.textViewModuleImageEditorMissionTitleDown = textViewModuleImageEditorMissionTitleDown;
    this.textViewModuleImageEditorMissionTitleTime = textViewModuleImageEditorMissionTitleTime;
    this.textViewModuleImageEditorMissionTitleUp = textViewModuleImageEditorMissionTitleUp;
    this.textViewModuleImageEditorMissionTotalDistance = textViewModuleImageEditorMissionTotalDistance;
    this.textViewModuleImageEditorMissionTotalDown = textViewModuleImageEditorMissionTotalDown;
    this.textViewModuleImageEditorMissionTotalTime = textViewModuleImageEditorMissionTotalTime;
    this.textViewModuleImageEditorMissionTotalUp = textViewModuleImageEditorMissionTotalUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same instance as constarinLayoutModuleImageEditorMissionFrame, so a change made
    // through either reference affects one view.
    return rootView;
  }

  @NonNull
  public static ModuleImageEditorMissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams, so whoever later
    // adds the root to a container must supply its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImageEditorMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true would make inflate return parent instead of the layout root, so attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.module_image_editor_mission, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    // bind always receives the layout root, attached or not, so the binding never points at
    // parent.
    return bind(root);
  }

  @NonNull
  public static ModuleImageEditorMissionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // A labelled block sends every failed lookup to the one error path below through break, and
    // only a complete set of views reaches the return inside it. Java's definite-assignment rule
    // is met because id is set before every break.
    missingId: {
      // The frame is the root itself, so it needs no lookup and cannot be missing. A root of
      // another class fails at this cast with ClassCastException, before any view is searched.
      ConstraintLayout constarinLayoutModuleImageEditorMissionFrame = (ConstraintLayout) rootView;

      // id is assigned before each lookup so that on break it names exactly the view that failed,
      // and that pairing must be kept when views are added or reordered. For example, if the logo
      // is found but the mask is not, the block exits with id equal to
      // R.id.imageView_moduleImageEditorMission_mask, and the photo and later views are never
      // searched.
      id = R.id.imageView_moduleImageEditorMission_logo;
      // findViewById searches rootView and all its descendants, and returns null when no view
      // carries the id.
      ImageView imageViewModuleImageEditorMissionLogo = rootView.findViewById(id);
      if (imageViewModuleImageEditorMissionLogo == null) {
        break missingId;
      }

      id = R.id.imageView_moduleImageEditorMission_mask;
      ImageView imageViewModuleImageEditorMissionMask = rootView.findViewById(id);
      if (imageViewModuleImageEditorMissionMask == null) {
        break missingId;
      }

      id = R.id.imageView_moduleImageEditorMission_photo;
      ImageView imageViewModuleImageEditorMissionPhoto = rootView.findViewById(id);
      if (imageViewModuleImageEditorMissionPhoto == null) {
        break missingId;
      }

      id = R.id.recyclerView_moduleImageEditorMission_treasure;
      RecyclerView recyclerViewModuleImageEditorMissionTreasure = rootView.findViewById(id);
      if (recyclerViewModuleImageEditorMissionTreasure == null) {
        break missingId;
      }

      id = R.id.textView_moduleImageEditorMission_title;
      // The result is cast to the declared type on assignment. A view that has this id but is not
      // an AppCompatTextView throws ClassCastException instead of reaching the null check.
      AppCompatTextView textViewModuleImageEditorMissionTitle = rootView.findViewById(id);
      if (textViewModuleImageEditorMissionTitle == null) {
        break missingId;
      }

      id = R.id.textView_moduleImageEditorMission_titleDistance;
      TextView textViewModuleImageEditorMissionTitleDistance = rootView.findViewById(id);
      if (textViewModuleImageEditorMissionTitleDistance == null) {
        break missingId;
      }

      id = R.id.textView_moduleImageEditorMission_titleDown;
      TextView textViewModuleImageEditorMissionTitleDown = rootView.findViewById(id);
      if (textViewModuleImageEditorMissionTitleDown == null) {
        break missingId;
      }

      id = R.id.textView_moduleImageEditorMission_titleTime;
      TextView textViewModuleImageEditorMissionTitleTime = rootView.findViewById(id);
      if (textViewModuleImageEditorMissionTitleTime == null) {
        break missingId;
      }

      id = R.id.textView_moduleImageEditorMission_titleUp;
      TextView textViewModuleImageEditorMissionTitleUp = rootView.findViewById(id);
      if (textViewModuleImageEditorMissionTitleUp == null) {
        break missingId;
      }

      id = R.id.textView_moduleImageEditorMission_totalDistance;
      TextView textViewModuleImageEditorMissionTotalDistance = rootView.findViewById(id);
      if (textViewModuleImageEditorMissionTotalDistance == null) {
        break missingId;
      }

      id = R.id.textView_moduleImageEditorMission_totalDown;
      TextView textViewModuleImageEditorMissionTotalDown = rootView.findViewById(id);
      if (textViewModuleImageEditorMissionTotalDown == null) {
        break missingId;
      }

      id = R.id.textView_moduleImageEditorMission_totalTime;
      TextView textViewModuleImageEditorMissionTotalTime = rootView.findViewById(id);
      if (textViewModuleImageEditorMissionTotalTime == null) {
        break missingId;
      }

      id = R.id.textView_moduleImageEditorMission_totalUp;
      TextView textViewModuleImageEditorMissionTotalUp = rootView.findViewById(id);
      if (textViewModuleImageEditorMissionTotalUp == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ModuleImageEditorMissionBinding((ConstraintLayout) rootView,
          constarinLayoutModuleImageEditorMissionFrame, imageViewModuleImageEditorMissionLogo,
          imageViewModuleImageEditorMissionMask, imageViewModuleImageEditorMissionPhoto,
          recyclerViewModuleImageEditorMissionTreasure, textViewModuleImageEditorMissionTitle,
          textViewModuleImageEditorMissionTitleDistance, textViewModuleImageEditorMissionTitleDown,
          textViewModuleImageEditorMissionTitleTime, textViewModuleImageEditorMissionTitleUp,
          textViewModuleImageEditorMissionTotalDistance, textViewModuleImageEditorMissionTotalDown,
          textViewModuleImageEditorMissionTotalTime, textViewModuleImageEditorMissionTotalUp);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full resource name, ending in id/ and the entry name, so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException needs no throws clause on bind. Only the first missing
    // view is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

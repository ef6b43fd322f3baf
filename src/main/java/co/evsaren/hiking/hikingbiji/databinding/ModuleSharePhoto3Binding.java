/*
 * Binds the module_share_photo3 layout to typed fields so callers can reach its child views
 * without their own lookups. The path runs from either inflate overload into bind, which resolves
 * every child by resource ID and only then calls the private constructor. A successful bind
 * therefore fills every field with a non-null view, and the object holds no other state. If a
 * required child is absent, bind throws a NullPointerException that names the first ID it could
 * not find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

/**
 * Immutable after construction: every field is final and assigned exactly once by the constructor,
 * which only bind calls.
 */
public final class ModuleSharePhoto3Binding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; it is the same object stored in the frame
   * field below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found with findViewById but taken from the root itself, so it always refers to the same
   * ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout constarinLayoutModulesharephoto3Frame;

  @NonNull
  public final ConstraintLayout constraintLayout17;

  @NonNull
  public final ConstraintLayout constraintLayout18;

  @NonNull
  public final ConstraintLayout constraintLayout19;

  /**
   * The guidelines are looked up and checked exactly like the visible views, so removing one from
   * the layout makes bind throw even though nothing else here reads it.
   */
  @NonNull
  public final Guideline guideline47;

  @NonNull
  public final Guideline guideline48;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline52;

  @NonNull
  public final Guideline guideline54;

  @NonNull
  public final Guideline guideline57;

  @NonNull
  public final Guideline guideline58;

  @NonNull
  public final Guideline guideline60;

  @NonNull
  public final Guideline guideline61;

  @NonNull
  public final Guideline guideline62;

  @NonNull
  public final ImageView imageViewModulesharephoto3Logo;

  @NonNull
  public final ImageView imageViewModulesharephoto3Mask;

  @NonNull
  public final ImageView imageViewModulesharephoto3Photo;

  /**
   * Typed as AppCompatTextView rather than TextView, so the layout element with this ID must be
   * that class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textViewModulesharephoto3Title;

  @NonNull
  public final TextView textViewModulesharephoto3TitleDistance;

  @NonNull
  public final TextView textViewModulesharephoto3TitleDown;

  @NonNull
  public final TextView textViewModulesharephoto3TitleTime;

  @NonNull
  public final TextView textViewModulesharephoto3TitleUp;

  @NonNull
  public final TextView textViewModulesharephoto3TotalDistance;

  @NonNull
  public final TextView textViewModulesharephoto3TotalDown;

  @NonNull
  public final TextView textViewModulesharephoto3TotalTime;

  @NonNull
  public final TextView textViewModulesharephoto3TotalUp;

  /**
   * Private so that instances come only from bind, after each view has passed its null check; the
   * annotations record that guarantee and do not enforce it.
   */
  private ModuleSharePhoto3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constarinLayoutModulesharephoto3Frame,
      @NonNull ConstraintLayout constraintLayout17, @NonNull ConstraintLayout constraintLayout18,
      @NonNull ConstraintLayout constraintLayout19, @NonNull Guideline guideline47,
      @NonNull Guideline guideline48, @NonNull Guideline guideline50,
      @NonNull Guideline guideline52, @NonNull Guideline guideline54,
      @NonNull Guideline guideline57, @NonNull Guideline guideline58,
      @NonNull Guideline guideline60, @NonNull Guideline guideline61,
      @NonNull Guideline guideline62, @NonNull ImageView imageViewModulesharephoto3Logo,
      @NonNull ImageView imageViewModulesharephoto3Mask,
      @NonNull ImageView imageViewModulesharephoto3Photo,
      @NonNull AppCompatTextView textViewModulesharephoto3Title,
      @NonNull TextView textViewModulesharephoto3TitleDistance,
      @NonNull TextView textViewModulesharephoto3TitleDown,
      @NonNull TextView textViewModulesharephoto3TitleTime,
      @NonNull TextView textViewModulesharephoto3TitleUp,
      @NonNull TextView textViewModulesharephoto3TotalDistance,
      @NonNull TextView textViewModulesharephoto3TotalDown,
      @NonNull TextView textViewModulesharephoto3TotalTime,
      @NonNull TextView textViewModulesharephoto3TotalUp) {
    this.rootView = rootView;
    this.constarinLayoutModulesharephoto3Frame = constarinLayoutModulesharephoto3Frame;
    this.constraintLayout17 = constraintLayout17;
    this.constraintLayout18 = constraintLayout18;
    this.constraintLayout19 = constraintLayout19;
    this.guideline47 = guideline47;
    this.guideline48 = guideline48;
    this.guideline50 = guideline50;
    this.guideline52 = guideline52;
    this.guideline54 = guideline54;
    this.guideline57 = guideline57;
    this.guideline58 = guideline58;
    this.guideline60 = guideline60;
    this.guideline61 = guideline61;
    this.guideline62 = guideline62;
    this.imageViewModulesharephoto3Logo = imageViewModulesharephoto3Logo;
    this.imageViewModulesharephoto3Mask = imageViewModulesharephoto3Mask;
    this.imageViewModulesharephoto3Photo = imageViewModulesharephoto3Photo;
    this.textViewModulesharephoto3Title = textViewModulesharephoto3Title;
    this.textViewModulesharephoto3TitleDistance = textViewModulesharephoto3TitleDistance;
    this.textViewModulesharephoto3TitleDown = textViewModulesharephoto3TitleDown;
    this.textViewModulesharephoto3TitleTime = textViewModulesharephoto3TitleTime;
    this.textViewModulesharephoto3TitleUp = textViewModulesharephoto3TitleUp;
    this.textViewModulesharephoto3TotalDistance = textViewModulesharephoto3TotalDistance;
    this.textViewModulesharephoto3TotalDown = textViewModulesharephoto3TotalDown;
    this.textViewModulesharephoto3TotalTime = textViewModulesharephoto3TotalTime;
    this.textViewModulesharephoto3TotalUp = textViewModulesharephoto3TotalUp;
  }

  /**
   * Returns the same ConstraintLayout that bind cast from the view it was given, whether that view
   * came from inflate or from the caller.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated tree is left detached and the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static ModuleSharePhoto3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSharePhoto3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. That way the
    // inflater returns the layout's own root rather than the parent, which bind needs for its
    // cast, while a non-null parent still lets the inflater build suitable layout params for the
    // root.
    View root = inflater.inflate(R.layout.module_share_photo3, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly with no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the view is already in the parent by the time the lookups
    // start.
    return bind(root);
  }

  @NonNull
  public static ModuleSharePhoto3Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // Labeled block: each failed lookup jumps past the return to the code after the block, where
    // id still holds the ID that was being looked up.
    missingId: {
      // Cast rather than looked up, so a layout whose root is not a ConstraintLayout fails here
      // with a ClassCastException instead of the missing-view message.
      ConstraintLayout constarinLayoutModulesharephoto3Frame = (ConstraintLayout) rootView;

      // id is assigned before each lookup so that a break leaves it naming the view that failed;
      // for example, if guideline47 is absent, id equals R.id.guideline47 when control leaves the
      // block.
      id = R.id.constraintLayout17;
      // findViewById checks the root and then its descendants and returns the first match, so if
      // two children share an ID the first one found is bound and the other is ignored.
      ConstraintLayout constraintLayout17 = rootView.findViewById(id);
      if (constraintLayout17 == null) {
        break missingId;
      }

      id = R.id.constraintLayout18;
      ConstraintLayout constraintLayout18 = rootView.findViewById(id);
      if (constraintLayout18 == null) {
        break missingId;
      }

      id = R.id.constraintLayout19;
      ConstraintLayout constraintLayout19 = rootView.findViewById(id);
      if (constraintLayout19 == null) {
        break missingId;
      }

      // Ten guidelines follow, each with its own check; their numbering has gaps, and only the
      // listed IDs are required.
      id = R.id.guideline47;
      Guideline guideline47 = rootView.findViewById(id);
      if (guideline47 == null) {
        break missingId;
      }

      id = R.id.guideline48;
      Guideline guideline48 = rootView.findViewById(id);
      if (guideline48 == null) {
        break missingId;
      }

      id = R.id.guideline50;
      Guideline guideline50 = rootView.findViewById(id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.guideline52;
      Guideline guideline52 = rootView.findViewById(id);
      if (guideline52 == null) {
        break missingId;
      }

      id = R.id.guideline54;
      Guideline guideline54 = rootView.findViewById(id);
      if (guideline54 == null) {
        break missingId;
      }

      id = R.id.guideline57;
      Guideline guideline57 = rootView.findViewById(id);
      if (guideline57 == null) {
        break missingId;
      }

      id = R.id.guideline58;
      Guideline guideline58 = rootView.findViewById(id);
      if (guideline58 == null) {
        break missingId;
      }

      id = R.id.guideline60;
      Guideline guideline60 = rootView.findViewById(id);
      if (guideline60 == null) {
        break missingId;
      }

      id = R.id.guideline61;
      Guideline guideline61 = rootView.findViewById(id);
      if (guideline61 == null) {
        break missingId;
      }

      id = R.id.guideline62;
      Guideline guideline62 = rootView.findViewById(id);
      if (guideline62 == null) {
        break missingId;
      }

      id = R.id.imageView_modulesharephoto3_logo;
      ImageView imageViewModulesharephoto3Logo = rootView.findViewById(id);
      if (imageViewModulesharephoto3Logo == null) {
        break missingId;
      }

      id = R.id.imageView_modulesharephoto3_mask;
      ImageView imageViewModulesharephoto3Mask = rootView.findViewById(id);
      if (imageViewModulesharephoto3Mask == null) {
        break missingId;
      }

      id = R.id.imageView_modulesharephoto3_photo;
      ImageView imageViewModulesharephoto3Photo = rootView.findViewById(id);
      if (imageViewModulesharephoto3Photo == null) {
        break missingId;
      }

      id = R.id.textView_modulesharephoto3_title;
      // The declared type of the local variable fixes the cast applied to the generic findViewById
      // result, so a plain TextView under this ID would throw here.
      AppCompatTextView textViewModulesharephoto3Title = rootView.findViewById(id);
      if (textViewModulesharephoto3Title == null) {
        break missingId;
      }

      id = R.id.textView_modulesharephoto3_titleDistance;
      TextView textViewModulesharephoto3TitleDistance = rootView.findViewById(id);
      if (textViewModulesharephoto3TitleDistance == null) {
        break missingId;
      }

      id = R.id.textView_modulesharephoto3_titleDown;
      TextView textViewModulesharephoto3TitleDown = rootView.findViewById(id);
      if (textViewModulesharephoto3TitleDown == null) {
        break missingId;
      }

      id = R.id.textView_modulesharephoto3_titleTime;
      TextView textViewModulesharephoto3TitleTime = rootView.findViewById(id);
      if (textViewModulesharephoto3TitleTime == null) {
        break missingId;
      }

      id = R.id.textView_modulesharephoto3_titleUp;
      TextView textViewModulesharephoto3TitleUp = rootView.findViewById(id);
      if (textViewModulesharephoto3TitleUp == null) {
        break missingId;
      }

      id = R.id.textView_modulesharephoto3_totalDistance;
      TextView textViewModulesharephoto3TotalDistance = rootView.findViewById(id);
      if (textViewModulesharephoto3TotalDistance == null) {
        break missingId;
      }

      id = R.id.textView_modulesharephoto3_totalDown;
      TextView textViewModulesharephoto3TotalDown = rootView.findViewById(id);
      if (textViewModulesharephoto3TotalDown == null) {
        break missingId;
      }

      id = R.id.textView_modulesharephoto3_totalTime;
      TextView textViewModulesharephoto3TotalTime = rootView.findViewById(id);
      if (textViewModulesharephoto3TotalTime == null) {
        break missingId;
      }

      id = R.id.textView_modulesharephoto3_totalUp;
      TextView textViewModulesharephoto3TotalUp = rootView.findViewById(id);
      if (textViewModulesharephoto3TotalUp == null) {
        break missingId;
      }

      // Reached only when all 25 lookups have returned non-null. The root appears twice in the
      // call, once as rootView and once as the frame field.
      return new ModuleSharePhoto3Binding((ConstraintLayout) rootView,
          constarinLayoutModulesharephoto3Frame, constraintLayout17, constraintLayout18,
          constraintLayout19, guideline47, guideline48, guideline50, guideline52, guideline54,
          guideline57, guideline58, guideline60, guideline61, guideline62, imageViewModulesharephoto3Logo,
          imageViewModulesharephoto3Mask, imageViewModulesharephoto3Photo, textViewModulesharephoto3Title,
          textViewModulesharephoto3TitleDistance, textViewModulesharephoto3TitleDown,
          textViewModulesharephoto3TitleTime, textViewModulesharephoto3TitleUp,
          textViewModulesharephoto3TotalDistance, textViewModulesharephoto3TotalDown,
          textViewModulesharephoto3TotalTime, textViewModulesharephoto3TotalUp);
    }
    // Turns the numeric ID into its resource name in the package:type/entry form, such as
    // co.evsaren.hiking.hikingbiji:id/guideline47, so the message names the view instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the lookups stop at the first null; a
    // layout lacking several views needs repeated runs to reveal each one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

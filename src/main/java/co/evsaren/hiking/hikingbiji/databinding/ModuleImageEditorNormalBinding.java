/*
 * Holds typed references to every view in the module_image_editor_normal layout, so callers use
 * fields instead of repeated lookups by ID. An instance comes either from inflate, which builds
 * the view tree from the layout and hands its root to bind, or from bind on a tree that is already
 * inflated. bind looks up each view by ID in a fixed order and stops at the first one it cannot
 * find, throwing an exception that names that ID. Only when every lookup succeeds does it call the
 * private constructor, which sets each final field once.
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
 * Instances have no setters and no state beyond the view references, so a binding always points at
 * the tree it was made from. The references are the views in that tree, so changing a view through
 * a field changes that tree.
 */
public final class ModuleImageEditorNormalBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it to the same object as
   * constarinLayoutModuleImageEditorNormalFrame.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind does not look this up by ID. It passes the root view itself, so this field and getRoot()
   * always refer to one object.
   */
  @NonNull
  public final ConstraintLayout constarinLayoutModuleImageEditorNormalFrame;

  /**
   * Found by ID under the root. Like every field below, it is required, and bind throws instead of
   * leaving it null.
   */
  @NonNull
  public final ConstraintLayout constraintLayout17;

  @NonNull
  public final ConstraintLayout constraintLayout18;

  @NonNull
  public final ConstraintLayout constraintLayout19;

  /**
   * The guidelines are only held as references. No method here reads or changes them.
   */
  @NonNull
  public final Guideline guideline42;

  @NonNull
  public final Guideline guideline49;

  @NonNull
  public final Guideline guideline51;

  @NonNull
  public final Guideline guideline53;

  @NonNull
  public final Guideline guideline55;

  @NonNull
  public final Guideline guideline56;

  @NonNull
  public final Guideline guideline59;

  @NonNull
  public final Guideline guideline63;

  @NonNull
  public final Guideline guideline64;

  @NonNull
  public final Guideline guideline65;

  @NonNull
  public final ImageView imageViewModuleImageEditorNormalLogo;

  @NonNull
  public final ImageView imageViewModuleImageEditorNormalMask;

  @NonNull
  public final ImageView imageViewModuleImageEditorNormalPhoto;

  /**
   * Declared as AppCompatTextView, unlike the other text views. The layout element with this ID
   * must therefore be that class or a subclass, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textViewModuleImageEditorNormalTitle;

  @NonNull
  public final TextView textViewModuleImageEditorNormalTitleDistance;

  @NonNull
  public final TextView textViewModuleImageEditorNormalTitleDown;

  @NonNull
  public final TextView textViewModuleImageEditorNormalTitleTime;

  @NonNull
  public final TextView textViewModuleImageEditorNormalTitleUp;

  @NonNull
  public final TextView textViewModuleImageEditorNormalTotalDistance;

  @NonNull
  public final TextView textViewModuleImageEditorNormalTotalDown;

  @NonNull
  public final TextView textViewModuleImageEditorNormalTotalTime;

  @NonNull
  public final TextView textViewModuleImageEditorNormalTotalUp;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The constructor only stores each one.
   */
  private ModuleImageEditorNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constarinLayoutModuleImageEditorNormalFrame,
      @NonNull ConstraintLayout constraintLayout17, @NonNull ConstraintLayout constraintLayout18,
      @NonNull ConstraintLayout constraintLayout19, @NonNull Guideline guideline42,
      @NonNull Guideline guideline49, @NonNull Guideline guideline51, @NonNull Guideline guideline53,
      @NonNull Guideline guideline55, @NonNull Guideline guideline56, @NonNull Guideline guideline59,
      @NonNull Guideline guideline63, @NonNull Guideline guideline64, @NonNull Guideline guideline65,
      @NonNull ImageView imageViewModuleImageEditorNormalLogo,
      @NonNull ImageView imageViewModuleImageEditorNormalMask,
      @NonNull ImageView imageViewModuleImageEditorNormalPhoto,
      @NonNull AppCompatTextView textViewModuleImageEditorNormalTitle,
      @NonNull TextView textViewModuleImageEditorNormalTitleDistance,
      @NonNull TextView textViewModuleImageEditorNormalTitleDown,
      @NonNull TextView textViewModuleImageEditorNormalTitleTime,
      @NonNull TextView textViewModuleImageEditorNormalTitleUp,
      @NonNull TextView textViewModuleImageEditorNormalTotalDistance,
      @NonNull TextView textViewModuleImageEditorNormalTotalDown,
      @NonNull TextView textViewModuleImageEditorNormalTotalTime,
      @NonNull TextView textViewModuleImageEditorNormalTotalUp) {
    this.rootView = rootView;
    this.constarinLayoutModuleImageEditorNormalFrame = constarinLayoutModuleImageEditorNormalFrame;
    this.constraintLayout17 = constraintLayout17;
    this.constraintLayout18 = constraintLayout18;
    this.constraintLayout19 = constraintLayout19;
    this.guideline42 = guideline42;
    this.guideline49 = guideline49;
    this.guideline51 = guideline51;
    this.guideline53 = guideline53;
    this.guideline55 = guideline55;
    this.guideline56 = guideline56;
    this.guideline59 = guideline59;
    this.guideline63 = guideline63;
    this.guideline64 = guideline64;
    this.guideline65 = guideline65;
    this.imageViewModuleImageEditorNormalLogo = imageViewModuleImageEditorNormalLogo;
    this.imageViewModuleImageEditorNormalMask = imageViewModuleImageEditorNormalMask;
    this.imageViewModuleImageEditorNormalPhoto = imageViewModuleImageEditorNormalPhoto;
    this.textViewModuleImageEditorNormalTitle = textViewModuleImageEditorNormalTitle;
    this.textViewModuleImageEditorNormalTitleDistance = textViewModuleImageEditorNormalTitleDistance;
    this.textViewModuleImageEditorNormalTitleDown = textViewModuleImageEditorNormalTitleDown;
    this.textViewModuleImageEditorNormalTitleTime = textViewModuleImageEditorNormalTitleTime;
    this.textViewModuleImageEditorNormalTitleUp = textViewModuleImageEditorNormalTitleUp;
    this.textViewModuleImageEditorNormalTotalDistance = textViewModuleImageEditorNormalTotalDistance;
    this.textViewModuleImageEditorNormalTotalDown = textViewModuleImageEditorNormalTotalDown;
    this.textViewModuleImageEditorNormalTotalTime = textViewModuleImageEditorNormalTotalTime;
    this.textViewModuleImageEditorNormalTotalUp = textViewModuleImageEditorNormalTotalUp;
  }

  /**
   * Satisfies ViewBinding by returning the root that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached to any hierarchy. The caller must add
   * getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ModuleImageEditorNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because true leads straight to
   * parent.addView.
   */
  @NonNull
  public static ModuleImageEditorNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses a non-null parent only to build layout params for
    // the root and returns the layout's own root. Attaching is done separately below so that bind
    // always gets that root, not the parent.
    View root = inflater.inflate(R.layout.module_image_editor_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is made after any attach, so a missing view still throws even though the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a ConstraintLayout. Each findViewById searches from
   * rootView down, so only views inside this tree can satisfy a lookup.
   */
  @NonNull
  public static ModuleImageEditorNormalBinding bind(@NonNull View rootView) {
    // Set just before each lookup. After a break it holds the ID of the view that was not found,
    // and the error path below uses it.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return and landing on the
    // error path. This avoids nesting the checks or repeating the throw.
    missingId: {
      // This cast runs before any lookup. A root of another type therefore fails with
      // ClassCastException, not with the missing-view error.
      ConstraintLayout constraintLayout16 = (ConstraintLayout) rootView;

      // The checks run in this order and stop at the first null. For example, if guideline42 and
      // guideline55 are both absent, id holds R.id.guideline42 at the break, so only guideline42
      // is reported.
      id = R.id.constraintLayout17;
      ConstraintLayout constraintLayout17 = rootView.findViewById(R.id.constraintLayout17);
      if (constraintLayout17 == null) {
        break missingId;
      }

      id = R.id.constraintLayout18;
      ConstraintLayout constraintLayout18 = rootView.findViewById(R.id.constraintLayout18);
      if (constraintLayout18 == null) {
        break missingId;
      }

      id = R.id.constraintLayout19;
      ConstraintLayout constraintLayout19 = rootView.findViewById(R.id.constraintLayout19);
      if (constraintLayout19 == null) {
        break missingId;
      }

      id = R.id.guideline42;
      Guideline guideline42 = rootView.findViewById(R.id.guideline42);
      if (guideline42 == null) {
        break missingId;
      }

      id = R.id.guideline49;
      Guideline guideline49 = rootView.findViewById(R.id.guideline49);
      if (guideline49 == null) {
        break missingId;
      }

      id = R.id.guideline51;
      Guideline guideline51 = rootView.findViewById(R.id.guideline51);
      if (guideline51 == null) {
        break missingId;
      }

      id = R.id.guideline53;
      Guideline guideline53 = rootView.findViewById(R.id.guideline53);
      if (guideline53 == null) {
        break missingId;
      }

      id = R.id.guideline55;
      Guideline guideline55 = rootView.findViewById(R.id.guideline55);
      if (guideline55 == null) {
        break missingId;
      }

      id = R.id.guideline56;
      Guideline guideline56 = rootView.findViewById(R.id.guideline56);
      if (guideline56 == null) {
        break missingId;
      }

      id = R.id.guideline59;
      Guideline guideline59 = rootView.findViewById(R.id.guideline59);
      if (guideline59 == null) {
        break missingId;
      }

      id = R.id.guideline63;
      Guideline guideline63 = rootView.findViewById(R.id.guideline63);
      if (guideline63 == null) {
        break missingId;
      }

      id = R.id.guideline64;
      Guideline guideline64 = rootView.findViewById(R.id.guideline64);
      if (guideline64 == null) {
        break missingId;
      }

      id = R.id.guideline65;
      Guideline guideline65 = rootView.findViewById(R.id.guideline65);
      if (guideline65 == null) {
        break missingId;
      }

      // From here on the resource ID names use underscores while the field names are camel case.
      // Renaming an ID in the layout means changing both the id assignment and the lookup in its
      // block.
      id = R.id.imageView_moduleImageEditorNormal_logo;
      ImageView imageViewModuleImageEditorNormalLogo = rootView.findViewById(R.id.imageView_moduleImageEditorNormal_logo);
      if (imageViewModuleImageEditorNormalLogo == null) {
        break missingId;
      }

      id = R.id.imageView_moduleImageEditorNormal_mask;
      ImageView imageViewModuleImageEditorNormalMask = rootView.findViewById(R.id.imageView_moduleImageEditorNormal_mask);
      if (imageViewModuleImageEditorNormalMask == null) {
        break missingId;
      }

      id = R.id.imageView_moduleImageEditorNormal_photo;
      ImageView imageViewModuleImageEditorNormalPhoto = rootView.findViewById(R.id.imageView_moduleImageEditorNormal_photo);
      if (imageViewModuleImageEditorNormalPhoto == null) {
        break missingId;
      }

      // The lookup is generic, so the cast to AppCompatTextView happens on this assignment. A
      // plain TextView under this ID would throw here, before the null check.
      id = R.id.textView_moduleImageEditorNormal_title;
      AppCompatTextView textViewModuleImageEditorNormalTitle = rootView.findViewById(R.id.textView_moduleImageEditorNormal_title);
      if (textViewModuleImageEditorNormalTitle == null) {
        break missingId;
      }

      id = R.id.textView_moduleImageEditorNormal_titleDistance;
      TextView textViewModuleImageEditorNormalTitleDistance = rootView.findViewById(R.id.textView_moduleImageEditorNormal_titleDistance);
      if (textViewModuleImageEditorNormalTitleDistance == null) {
        break missingId;
      }

      id = R.id.textView_moduleImageEditorNormal_titleDown;
      TextView textViewModuleImageEditorNormalTitleDown = rootView.findViewById(R.id.textView_moduleImageEditorNormal_titleDown);
      if (textViewModuleImageEditorNormalTitleDown == null) {
        break missingId;
      }

      id = R.id.textView_moduleImageEditorNormal_titleTime;
      TextView textViewModuleImageEditorNormalTitleTime = rootView.findViewById(R.id.textView_moduleImageEditorNormal_titleTime);
      if (textViewModuleImageEditorNormalTitleTime == null) {
        break missingId;
      }

      id = R.id.textView_moduleImageEditorNormal_titleUp;
      TextView textViewModuleImageEditorNormalTitleUp = rootView.findViewById(R.id.textView_moduleImageEditorNormal_titleUp);
      if (textViewModuleImageEditorNormalTitleUp == null) {
        break missingId;
      }

      id = R.id.textView_moduleImageEditorNormal_totalDistance;
      TextView textViewModuleImageEditorNormalTotalDistance = rootView.findViewById(R.id.textView_moduleImageEditorNormal_totalDistance);
      if (textViewModuleImageEditorNormalTotalDistance == null) {
        break missingId;
      }

      id = R.id.textView_moduleImageEditorNormal_totalDown;
      TextView textViewModuleImageEditorNormalTotalDown = rootView.findViewById(R.id.textView_moduleImageEditorNormal_totalDown);
      if (textViewModuleImageEditorNormalTotalDown == null) {
        break missingId;
      }

      id = R.id.textView_moduleImageEditorNormal_totalTime;
      TextView textViewModuleImageEditorNormalTotalTime = rootView.findViewById(R.id.textView_moduleImageEditorNormal_totalTime);
      if (textViewModuleImageEditorNormalTotalTime == null) {
        break missingId;
      }

      id = R.id.textView_moduleImageEditorNormal_totalUp;
      TextView textViewModuleImageEditorNormalTotalUp = rootView.findViewById(R.id.textView_moduleImageEditorNormal_totalUp);
      if (textViewModuleImageEditorNormalTotalUp == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. rootView is passed twice: once as the root and
      // once, as constraintLayout16, for the frame field.
      return new ModuleImageEditorNormalBinding((ConstraintLayout) rootView, constraintLayout16,
          constraintLayout17, constraintLayout18, constraintLayout19, guideline42, guideline49,
          guideline51, guideline53, guideline55, guideline56, guideline59, guideline63, guideline64,
          guideline65, imageViewModuleImageEditorNormalLogo, imageViewModuleImageEditorNormalMask,
          imageViewModuleImageEditorNormalPhoto, textViewModuleImageEditorNormalTitle,
          textViewModuleImageEditorNormalTitleDistance, textViewModuleImageEditorNormalTitleDown,
          textViewModuleImageEditorNormalTitleTime, textViewModuleImageEditorNormalTitleUp,
          textViewModuleImageEditorNormalTotalDistance, textViewModuleImageEditorNormalTotalDown,
          textViewModuleImageEditorNormalTotalTime, textViewModuleImageEditorNormalTotalUp);
    }
    // getResourceName gives the full "package:type/entry" form, such as
    // "co.evsaren.hiking.hikingbiji:id/guideline42". The message therefore names the exact missing
    // view. It throws Resources.NotFoundException if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw runs only after a break, because the block otherwise ends in a return. A
    // NullPointerException is thrown even though nothing has been dereferenced, so callers see one
    // exception type for every missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

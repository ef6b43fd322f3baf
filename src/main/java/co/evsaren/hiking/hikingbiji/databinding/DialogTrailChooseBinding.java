/*
 * Wraps the inflated dialog_trail_choose layout and exposes its ChipGroup, TextInputLayout and
 * AutoCompleteTextView, each typed to its widget class. inflate creates the view tree, and bind
 * resolves the three IDs in order. A binding is built only when all three views are present;
 * otherwise the first missing one is named in a NullPointerException.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogTrailChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroupTrailChooseChoseTrail;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final AutoCompleteTextView textViewTrailChooseTrailName;

  private DialogTrailChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroupTrailChooseChoseTrail, @NonNull TextInputLayout textInputLayout2,
      @NonNull AutoCompleteTextView textViewTrailChooseTrailName) {
    this.rootView = rootView;
    this.chipGroupTrailChooseChoseTrail = chipGroupTrailChooseChoseTrail;
    this.textInputLayout2 = textInputLayout2;
    this.textViewTrailChooseTrailName = textViewTrailChooseTrailName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrailChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrailChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The false flag keeps the returned View as the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.dialog_trail_choose, parent, false);
    // If attachToParent is true and parent is null, the call fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is the chip group, then the text input layout, then the auto-complete field. For
   * example, if the first two exist but textView_trail_choose_trailName does not, that ID is the
   * one reported. The root must be a ConstraintLayout for the final cast to pass.
   */
  @NonNull
  public static DialogTrailChooseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.chipGroup_trail_choose_choseTrail;
      ChipGroup chipGroupTrailChooseChoseTrail = (ChipGroup) rootView.findViewById(id);
      if (chipGroupTrailChooseChoseTrail == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = (TextInputLayout) rootView.findViewById(id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      id = R.id.textView_trail_choose_trailName;
      // If a view with this ID exists but is not an AutoCompleteTextView, this line throws
      // ClassCastException rather than reporting the view as missing.
      AutoCompleteTextView textViewTrailChooseTrailName = (AutoCompleteTextView) rootView.findViewById(id);
      if (textViewTrailChooseTrailName == null) {
        break missingId;
      }

      return new DialogTrailChooseBinding((ConstraintLayout) rootView,
          chipGroupTrailChooseChoseTrail, textInputLayout2, textViewTrailChooseTrailName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Looks up the views of the compass screen layout by id and holds them as final fields, so callers
 * reach the compass widget, the eight guidelines, the close button, the switch and three text
 * views without searching again. Either inflate overload inflates the layout and hands its root to
 * bind. bind performs every lookup and fails fast when a view is absent, and only then calls the
 * private constructor. The object does not change after construction, and getRoot returns the
 * layout's outer ConstraintLayout, which is the view to attach or show.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.button.MaterialButton;

import edu.arbelkilani.compass.Compass;

/**
 * Every public field is non-null by construction, because bind creates an instance only after each
 * lookup has succeeded.
 */
public final class ActivityCompassBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it is given to ConstraintLayout, so a layout
   * with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Compass compassCompass;

  /**
   * Guidelines draw nothing; they are positioning anchors inside the constraint layout, held here
   * like any other view that has an id.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final MaterialButton materialButtonCompassClose;

  @NonNull
  public final SwitchCompat switchCompatCompassIsShowCompassOnRecord;

  @NonNull
  public final TextView textViewCompassAddress;

  @NonNull
  public final TextView textViewCompassDirection;

  @NonNull
  public final TextView textViewCompassDms;

  /**
   * Private, so bind is the only way to create an instance, which is what keeps the non-null
   * guarantee on every field.
   */
  private ActivityCompassBinding(@NonNull ConstraintLayout rootView,
      @NonNull Compass compassCompass, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull Guideline guideline8, @NonNull MaterialButton materialButtonCompassClose,
      @NonNull SwitchCompat switchCompatCompassIsShowCompassOnRecord,
      @NonNull TextView textViewCompassAddress, @NonNull TextView textViewCompassDirection,
      @NonNull TextView textViewCompassDms) {
    this.rootView = rootView;
    this.compassCompass = compassCompass;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.materialButtonCompassClose = materialButtonCompassClose;
    this.switchCompatCompassIsShowCompassOnRecord = switchCompatCompassIsShowCompassOnRecord;
    this.textViewCompassAddress = textViewCompassAddress;
    this.textViewCompassDirection = textViewCompassDirection;
    this.textViewCompassDms = textViewCompassDms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container until the view is attached.
   */
  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that LayoutInflater returns the inflated root itself rather than parent,
    // while parent still supplies layout parameters. When attachToParent is true, parent must be
    // non-null, or the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each child by id in a fixed order inside the labelled block, and the first null breaks
   * out with id still holding the id that failed. Example: if guideline3 is absent, id equals
   * R.id.guideline3 at the break, and the exception names that resource.
   */
  @NonNull
  public static ActivityCompassBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break and identifies the missing
    // view.
    int id;
    missingId: {
      id = R.id.compass_compass;
      Compass compassCompass = rootView.findViewById(id);
      if (compassCompass == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = rootView.findViewById(id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.materialButton_compass_close;
      MaterialButton materialButtonCompassClose = rootView.findViewById(id);
      if (materialButtonCompassClose == null) {
        break missingId;
      }

      id = R.id.switchCompat_compass_isShowCompassOnRecord;
      SwitchCompat switchCompatCompassIsShowCompassOnRecord = rootView.findViewById(id);
      if (switchCompatCompassIsShowCompassOnRecord == null) {
        break missingId;
      }

      id = R.id.textView_compass_address;
      TextView textViewCompassAddress = rootView.findViewById(id);
      if (textViewCompassAddress == null) {
        break missingId;
      }

      id = R.id.textView_compass_direction;
      TextView textViewCompassDirection = rootView.findViewById(id);
      if (textViewCompassDirection == null) {
        break missingId;
      }

      id = R.id.textView_compass_dms;
      TextView textViewCompassDms = rootView.findViewById(id);
      if (textViewCompassDms == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new ActivityCompassBinding((ConstraintLayout) rootView, compassCompass, guideline1,
          guideline2, guideline3, guideline4, guideline5, guideline6, guideline7, guideline8,
          materialButtonCompassClose, switchCompatCompassIsShowCompassOnRecord,
          textViewCompassAddress, textViewCompassDirection, textViewCompassDms);
    }
    // The label and this local variable share the name missingId, but Java keeps labels and
    // variables in separate namespaces. getResourceName turns the numeric id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

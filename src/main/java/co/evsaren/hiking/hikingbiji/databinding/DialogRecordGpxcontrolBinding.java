/*
 * Builds typed access to the views of the dialog_record_gpxcontrol layout. Both inflate overloads
 * build the view tree and hand its root to bind, which looks up twelve child views by id below
 * that root. bind then passes them, with the root, to the private constructor. After that the
 * object only holds fixed references. Callers read the public fields to reach three check boxes, a
 * name text field, two labels and the layout containers, and use getRoot for the whole tree.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class DialogRecordGpxcontrolBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that type; private and
   * exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxGpxcontrolAgreeGPXLA;

  @NonNull
  public final CheckBox checkBoxGpxcontrolAgreePublic;

  @NonNull
  public final CheckBox checkBoxGpxcontrolPublicPhoto;

  @NonNull
  public final ConstraintLayout constraintLayouGpxControlZoomGPXLA;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final ConstraintLayout constraintLayout11;

  @NonNull
  public final ConstraintLayout constraintLayout12;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final EditText editTextGpxcontrolGpxName;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textViewGpxcontrolGPXLA;

  @NonNull
  public final TextView textViewGpxcontrolGpxname;

  /**
   * Private, so every instance comes from bind, which has already rejected any null lookup; all
   * fields are final and set exactly once here.
   */
  private DialogRecordGpxcontrolBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxGpxcontrolAgreeGPXLA,
      @NonNull CheckBox checkBoxGpxcontrolAgreePublic,
      @NonNull CheckBox checkBoxGpxcontrolPublicPhoto,
      @NonNull ConstraintLayout constraintLayouGpxControlZoomGPXLA,
      @NonNull ConstraintLayout constraintLayout10, @NonNull ConstraintLayout constraintLayout11,
      @NonNull ConstraintLayout constraintLayout12, @NonNull ConstraintLayout constraintLayout9,
      @NonNull EditText editTextGpxcontrolGpxName, @NonNull LinearLayout linearLayout,
      @NonNull TextView textViewGpxcontrolGPXLA, @NonNull TextView textViewGpxcontrolGpxname) {
    this.rootView = rootView;
    this.checkBoxGpxcontrolAgreeGPXLA = checkBoxGpxcontrolAgreeGPXLA;
    this.checkBoxGpxcontrolAgreePublic = checkBoxGpxcontrolAgreePublic;
    this.checkBoxGpxcontrolPublicPhoto = checkBoxGpxcontrolPublicPhoto;
    this.constraintLayouGpxControlZoomGPXLA = constraintLayouGpxControlZoomGPXLA;
    this.constraintLayout10 = constraintLayout10;
    this.constraintLayout11 = constraintLayout11;
    this.constraintLayout12 = constraintLayout12;
    this.constraintLayout9 = constraintLayout9;
    this.editTextGpxcontrolGpxName = editTextGpxcontrolGpxName;
    this.linearLayout = linearLayout;
    this.textViewGpxcontrolGPXLA = textViewGpxcontrolGPXLA;
    this.textViewGpxcontrolGpxname = textViewGpxcontrolGpxname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes from a container are not applied and the
   * view is left unattached for the caller to place.
   */
  @NonNull
  public static DialogRecordGpxcontrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordGpxcontrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it build layout parameters for the root that suit that
    // container. Passing false keeps the return value the layout root rather than the parent, so
    // attaching is done by hand. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_record_gpxcontrol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordGpxcontrolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // Each step stores its id in id before calling findViewById, which searches rootView and its
    // descendants. A null result breaks out with id still naming that view. For example, if only
    // the agreePublic check box is absent, the first lookup succeeds, the second breaks, and the
    // exception names checkBox_gpxcontrol_agreePublic.
    missingId: {
      id = R.id.checkBox_gpxcontrol_agreeGPXLA;
      CheckBox checkBoxGpxcontrolAgreeGPXLA = rootView.findViewById(id);
      if (checkBoxGpxcontrolAgreeGPXLA == null) {
        break missingId;
      }

      id = R.id.checkBox_gpxcontrol_agreePublic;
      CheckBox checkBoxGpxcontrolAgreePublic = rootView.findViewById(id);
      if (checkBoxGpxcontrolAgreePublic == null) {
        break missingId;
      }

      id = R.id.checkBox_gpxcontrol_publicPhoto;
      CheckBox checkBoxGpxcontrolPublicPhoto = rootView.findViewById(id);
      if (checkBoxGpxcontrolPublicPhoto == null) {
        break missingId;
      }

      id = R.id.constraintLayou_gpxControl_zoomGPXLA;
      ConstraintLayout constraintLayouGpxControlZoomGPXLA = rootView.findViewById(id);
      if (constraintLayouGpxControlZoomGPXLA == null) {
        break missingId;
      }

      id = R.id.constraintLayout10;
      ConstraintLayout constraintLayout10 = rootView.findViewById(id);
      if (constraintLayout10 == null) {
        break missingId;
      }

      id = R.id.constraintLayout11;
      ConstraintLayout constraintLayout11 = rootView.findViewById(id);
      if (constraintLayout11 == null) {
        break missingId;
      }

      id = R.id.constraintLayout12;
      ConstraintLayout constraintLayout12 = rootView.findViewById(id);
      if (constraintLayout12 == null) {
        break missingId;
      }

      id = R.id.constraintLayout9;
      ConstraintLayout constraintLayout9 = rootView.findViewById(id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      id = R.id.editText_gpxcontrol_gpxName;
      EditText editTextGpxcontrolGpxName = rootView.findViewById(id);
      if (editTextGpxcontrolGpxName == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView_gpxcontrol_GPXLA;
      TextView textViewGpxcontrolGPXLA = rootView.findViewById(id);
      if (textViewGpxcontrolGPXLA == null) {
        break missingId;
      }

      id = R.id.textView_gpxcontrol_gpxname;
      TextView textViewGpxcontrolGpxname = rootView.findViewById(id);
      if (textViewGpxcontrolGpxname == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new DialogRecordGpxcontrolBinding((ConstraintLayout) rootView,
          checkBoxGpxcontrolAgreeGPXLA, checkBoxGpxcontrolAgreePublic,
          checkBoxGpxcontrolPublicPhoto, constraintLayouGpxControlZoomGPXLA, constraintLayout10,
          constraintLayout11, constraintLayout12, constraintLayout9, editTextGpxcontrolGpxName,
          linearLayout, textViewGpxcontrolGPXLA, textViewGpxcontrolGpxname);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable; no partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

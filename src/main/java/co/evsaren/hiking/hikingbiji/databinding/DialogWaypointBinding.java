/*
 * Wraps the inflated dialog_waypoint layout with typed references to a title ConstraintLayout,
 * three TextViews, and a TextInputLayout with its TextInputEditText. Both inflate overloads end in
 * bind, which looks up the six IDs in order and builds the binding only when every one is found,
 * so the public fields are never null on a returned instance. If a lookup fails, id is left set to
 * that view's ID, which is turned into a resource name for the thrown NullPointerException.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogWaypointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the layout ID constrinat_waypoint_title. It is a nested ConstraintLayout, not the
   * root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout constrinatWaypointTitle;

  /**
   * The edit text and the TextInputLayout below are each found by their own ID; bind does not
   * check that the edit text sits inside that layout.
   */
  @NonNull
  public final TextInputEditText textInputEditTextWaypointContext;

  @NonNull
  public final TextInputLayout textInputLayoutWaypointContext;

  @NonNull
  public final TextView textViewWaypointLatLng;

  @NonNull
  public final TextView textViewWaypointLatLngContext;

  @NonNull
  public final TextView textViewWaypointTitle;

  private DialogWaypointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrinatWaypointTitle,
      @NonNull TextInputEditText textInputEditTextWaypointContext,
      @NonNull TextInputLayout textInputLayoutWaypointContext,
      @NonNull TextView textViewWaypointLatLng, @NonNull TextView textViewWaypointLatLngContext,
      @NonNull TextView textViewWaypointTitle) {
    this.rootView = rootView;
    this.constrinatWaypointTitle = constrinatWaypointTitle;
    this.textInputEditTextWaypointContext = textInputEditTextWaypointContext;
    this.textInputLayoutWaypointContext = textInputLayoutWaypointContext;
    this.textViewWaypointLatLng = textViewWaypointLatLng;
    this.textViewWaypointLatLngContext = textViewWaypointLatLngContext;
    this.textViewWaypointTitle = textViewWaypointTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaypointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaypointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root for bind. The manual addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_waypoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs six lookups in a fixed order. For example, if textView_waypoint_latLng is present but
   * textView_waypoint_latLngContext is absent, the exception names textView_waypoint_latLngContext
   * and textView_waypoint_title is never searched for.
   */
  @NonNull
  public static DialogWaypointBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.constrinat_waypoint_title;
      ConstraintLayout constrinatWaypointTitle = (ConstraintLayout) rootView.findViewById(id);
      if (constrinatWaypointTitle == null) {
        break missingId;
      }

      id = R.id.textInputEditText_waypoint_context;
      TextInputEditText textInputEditTextWaypointContext = (TextInputEditText) rootView.findViewById(id);
      if (textInputEditTextWaypointContext == null) {
        break missingId;
      }

      id = R.id.textInputLayout_waypoint_context;
      TextInputLayout textInputLayoutWaypointContext = (TextInputLayout) rootView.findViewById(id);
      if (textInputLayoutWaypointContext == null) {
        break missingId;
      }

      id = R.id.textView_waypoint_latLng;
      TextView textViewWaypointLatLng = (TextView) rootView.findViewById(id);
      if (textViewWaypointLatLng == null) {
        break missingId;
      }

      id = R.id.textView_waypoint_latLngContext;
      TextView textViewWaypointLatLngContext = (TextView) rootView.findViewById(id);
      if (textViewWaypointLatLngContext == null) {
        break missingId;
      }

      id = R.id.textView_waypoint_title;
      TextView textViewWaypointTitle = (TextView) rootView.findViewById(id);
      if (textViewWaypointTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups pass; a root of any other
      // type throws ClassCastException here.
      return new DialogWaypointBinding((ConstraintLayout) rootView, constrinatWaypointTitle,
          textInputEditTextWaypointContext, textInputLayoutWaypointContext, textViewWaypointLatLng,
          textViewWaypointLatLngContext, textViewWaypointTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message
    // identifies the view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

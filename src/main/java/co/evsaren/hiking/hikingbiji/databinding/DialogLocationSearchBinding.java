/*
 * Turns the dialog_location_search layout into one object holding typed references to its twenty
 * views, so callers use final fields instead of calling findViewById. Either inflate overload
 * builds the view tree and hands its root to bind, which looks up every required id in a fixed
 * order and either constructs the holder or throws naming the first id it could not find. The
 * references are set once in the constructor and never changed, so an instance stays tied to the
 * one tree it was bound from.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every public field is non-null once an instance exists, because bind is the only path to the
 * private constructor and it rejects any null lookup.
 */
public final class DialogLocationSearchBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot; bind fills it by casting the
   * view it receives, not by a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six EditText fields hold latitude and longitude split into degree, minute and second
   * parts, each part a separate view found by its own id.
   */
  @NonNull
  public final EditText editTextLocationSearchLatDegree;

  @NonNull
  public final EditText editTextLocationSearchLatMinute;

  @NonNull
  public final EditText editTextLocationSearchLatSecond;

  @NonNull
  public final EditText editTextLocationSearchLngDegree;

  @NonNull
  public final EditText editTextLocationSearchLngMinute;

  @NonNull
  public final EditText editTextLocationSearchLngSecond;

  /**
   * Both spinners are only located here; nothing in this class sets their adapters, items or
   * selection.
   */
  @NonNull
  public final Spinner spinnerLocationSearchLat;

  @NonNull
  public final Spinner spinnerLocationSearchLng;

  /**
   * The lat and lng TextInputLayouts are stored as fields of their own, so callers reach them
   * directly rather than walking up the parents of these TextInputEditText fields.
   */
  @NonNull
  public final TextInputEditText textInputEditTextLocationSearchLat;

  @NonNull
  public final TextInputEditText textInputEditTextLocationSearchLng;

  @NonNull
  public final TextInputLayout textInputLayoutLocationSearchLat;

  @NonNull
  public final TextInputLayout textInputLayoutLocationSearchLng;

  /**
   * All eight TextView fields are required by bind even if the caller never reads them, so
   * removing any one from the layout makes bind throw.
   */
  @NonNull
  public final TextView textViewLocationSearchDmsTitle;

  @NonNull
  public final TextView textViewLocationSearchLatDegree;

  @NonNull
  public final TextView textViewLocationSearchLatLngTitle;

  @NonNull
  public final TextView textViewLocationSearchLatMinute;

  @NonNull
  public final TextView textViewLocationSearchLatSecond;

  @NonNull
  public final TextView textViewLocationSearchLngDegree;

  @NonNull
  public final TextView textViewLocationSearchLngMinute;

  @NonNull
  public final TextView textViewLocationSearchLngSecond;

  /**
   * Private so instances come only from bind, which has already null-checked every argument; the
   * references are stored as given, with no further checks.
   */
  private DialogLocationSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextLocationSearchLatDegree,
      @NonNull EditText editTextLocationSearchLatMinute,
      @NonNull EditText editTextLocationSearchLatSecond,
      @NonNull EditText editTextLocationSearchLngDegree,
      @NonNull EditText editTextLocationSearchLngMinute,
      @NonNull EditText editTextLocationSearchLngSecond, @NonNull Spinner spinnerLocationSearchLat,
      @NonNull Spinner spinnerLocationSearchLng,
      @NonNull TextInputEditText textInputEditTextLocationSearchLat,
      @NonNull TextInputEditText textInputEditTextLocationSearchLng,
      @NonNull TextInputLayout textInputLayoutLocationSearchLat,
      @NonNull TextInputLayout textInputLayoutLocationSearchLng,
      @NonNull TextView textViewLocationSearchDmsTitle,
      @NonNull TextView textViewLocationSearchLatDegree,
      @NonNull TextView textViewLocationSearchLatLngTitle,
      @NonNull TextView textViewLocationSearchLatMinute,
      @NonNull TextView textViewLocationSearchLatSecond,
      @NonNull TextView textViewLocationSearchLngDegree,
      @NonNull TextView textViewLocationSearchLngMinute,
      @NonNull TextView textViewLocationSearchLngSecond) {
    this.rootView = rootView;
    this.editTextLocationSearchLatDegree = editTextLocationSearchLatDegree;
    this.editTextLocationSearchLatMinute = editTextLocationSearchLatMinute;
    this.editTextLocationSearchLatSecond = editTextLocationSearchLatSecond;
    this.editTextLocationSearchLngDegree = editTextLocationSearchLngDegree;
    this.editTextLocationSearchLngMinute = editTextLocationSearchLngMinute;
    this.editTextLocationSearchLngSecond = editTextLocationSearchLngSecond;
    this.spinnerLocationSearchLat = spinnerLocationSearchLat;
    this.spinnerLocationSearchLng = spinnerLocationSearchLng;
    this.textInputEditTextLocationSearchLat = textInputEditTextLocationSearchLat;
    this.textInputEditTextLocationSearchLng = textInputEditTextLocationSearchLng;
    this.textInputLayoutLocationSearchLat = textInputLayoutLocationSearchLat;
    this.textInputLayoutLocationSearchLng = textInputLayoutLocationSearchLng;
    this.textViewLocationSearchDmsTitle = textViewLocationSearchDmsTitle;
    this.textViewLocationSearchLatDegree = textViewLocationSearchLatDegree;
    this.textViewLocationSearchLatLngTitle = textViewLocationSearchLatLngTitle;
    this.textViewLocationSearchLatMinute = textViewLocationSearchLatMinute;
    this.textViewLocationSearchLatSecond = textViewLocationSearchLatSecond;
    this.textViewLocationSearchLngDegree = textViewLocationSearchLngDegree;
    this.textViewLocationSearchLngMinute = textViewLocationSearchLngMinute;
    this.textViewLocationSearchLngSecond = textViewLocationSearchLngSecond;
  }

  /**
   * ViewBinding declares a View return; this override narrows it to ConstraintLayout, so callers
   * can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, LayoutInflater has no container to
   * build layout parameters for the root, so layout attributes on the root tag are not applied
   * until the caller adds the view somewhere.
   */
  @NonNull
  public static DialogLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets LayoutInflater build layout parameters matching
   * the parent's type while still returning the inflated root; the root is then added by hand only
   * when attachToParent is true, which requires a non-null parent since addView is called on it.
   */
  @NonNull
  public static DialogLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_location_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts a view tree built anywhere, provided its root is a ConstraintLayout and every required
   * id is found by findViewById among the root or its descendants.
   */
  @NonNull
  public static DialogLocationSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only the earliest missing view in this order is reported; for example, if latMinute and
    // lngSecond are both absent, id is left at R.id.editText_locationSearch_latMinute and the
    // later lookups never run.
    missingId: {
      // id is written before each lookup, so after a break it still holds the id whose
      // findViewById returned null.
      id = R.id.editText_locationSearch_latDegree;
      EditText editTextLocationSearchLatDegree = rootView.findViewById(id);
      if (editTextLocationSearchLatDegree == null) {
        break missingId;
      }

      id = R.id.editText_locationSearch_latMinute;
      EditText editTextLocationSearchLatMinute = rootView.findViewById(id);
      if (editTextLocationSearchLatMinute == null) {
        break missingId;
      }

      id = R.id.editText_locationSearch_latSecond;
      EditText editTextLocationSearchLatSecond = rootView.findViewById(id);
      if (editTextLocationSearchLatSecond == null) {
        break missingId;
      }

      id = R.id.editText_locationSearch_lngDegree;
      EditText editTextLocationSearchLngDegree = rootView.findViewById(id);
      if (editTextLocationSearchLngDegree == null) {
        break missingId;
      }

      id = R.id.editText_locationSearch_lngMinute;
      EditText editTextLocationSearchLngMinute = rootView.findViewById(id);
      if (editTextLocationSearchLngMinute == null) {
        break missingId;
      }

      id = R.id.editText_locationSearch_lngSecond;
      EditText editTextLocationSearchLngSecond = rootView.findViewById(id);
      if (editTextLocationSearchLngSecond == null) {
        break missingId;
      }

      id = R.id.spinner_locationSearch_lat;
      Spinner spinnerLocationSearchLat = rootView.findViewById(id);
      if (spinnerLocationSearchLat == null) {
        break missingId;
      }

      id = R.id.spinner_locationSearch_lng;
      Spinner spinnerLocationSearchLng = rootView.findViewById(id);
      if (spinnerLocationSearchLng == null) {
        break missingId;
      }

      id = R.id.textInputEditText_locationSearch_lat;
      TextInputEditText textInputEditTextLocationSearchLat = rootView.findViewById(id);
      if (textInputEditTextLocationSearchLat == null) {
        break missingId;
      }

      id = R.id.textInputEditText_locationSearch_lng;
      TextInputEditText textInputEditTextLocationSearchLng = rootView.findViewById(id);
      if (textInputEditTextLocationSearchLng == null) {
        break missingId;
      }

      id = R.id.textInputLayout_locationSearch_lat;
      TextInputLayout textInputLayoutLocationSearchLat = rootView.findViewById(id);
      if (textInputLayoutLocationSearchLat == null) {
        break missingId;
      }

      id = R.id.textInputLayout_locationSearch_lng;
      TextInputLayout textInputLayoutLocationSearchLng = rootView.findViewById(id);
      if (textInputLayoutLocationSearchLng == null) {
        break missingId;
      }

      id = R.id.textView_locationSearch_dmsTitle;
      TextView textViewLocationSearchDmsTitle = rootView.findViewById(id);
      if (textViewLocationSearchDmsTitle == null) {
        break missingId;
      }

      id = R.id.textView_locationSearch_latDegree;
      TextView textViewLocationSearchLatDegree = rootView.findViewById(id);
      if (textViewLocationSearchLatDegree == null) {
        break missingId;
      }

      id = R.id.textView_locationSearch_latLngTitle;
      TextView textViewLocationSearchLatLngTitle = rootView.findViewById(id);
      if (textViewLocationSearchLatLngTitle == null) {
        break missingId;
      }

      id = R.id.textView_locationSearch_latMinute;
      TextView textViewLocationSearchLatMinute = rootView.findViewById(id);
      if (textViewLocationSearchLatMinute == null) {
        break missingId;
      }

      id = R.id.textView_locationSearch_latSecond;
      TextView textViewLocationSearchLatSecond = rootView.findViewById(id);
      if (textViewLocationSearchLatSecond == null) {
        break missingId;
      }

      id = R.id.textView_locationSearch_lngDegree;
      TextView textViewLocationSearchLngDegree = rootView.findViewById(id);
      if (textViewLocationSearchLngDegree == null) {
        break missingId;
      }

      id = R.id.textView_locationSearch_lngMinute;
      TextView textViewLocationSearchLngMinute = rootView.findViewById(id);
      if (textViewLocationSearchLngMinute == null) {
        break missingId;
      }

      id = R.id.textView_locationSearch_lngSecond;
      TextView textViewLocationSearchLngSecond = rootView.findViewById(id);
      if (textViewLocationSearchLngSecond == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view message.
      return new DialogLocationSearchBinding((ConstraintLayout) rootView,
          editTextLocationSearchLatDegree, editTextLocationSearchLatMinute,
          editTextLocationSearchLatSecond, editTextLocationSearchLngDegree,
          editTextLocationSearchLngMinute, editTextLocationSearchLngSecond, spinnerLocationSearchLat,
          spinnerLocationSearchLng, textInputEditTextLocationSearchLat,
          textInputEditTextLocationSearchLng, textInputLayoutLocationSearchLat,
          textInputLayoutLocationSearchLng, textViewLocationSearchDmsTitle,
          textViewLocationSearchLatDegree, textViewLocationSearchLatLngTitle,
          textViewLocationSearchLatMinute, textViewLocationSearchLatSecond,
          textViewLocationSearchLngDegree, textViewLocationSearchLngMinute,
          textViewLocationSearchLngSecond);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry for
    // the message; an id unknown to these resources makes it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block, and a layout lacking any required
    // id fails here at bind time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

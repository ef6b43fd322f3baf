/*
 * Wraps the item_create_certificate layout: a ConstraintLayout root with a Button, an EditText and
 * two TextViews, plus a frame field that refers back to the root. Either inflate overload creates
 * the tree and passes it to bind; bind can also be called directly on an existing view. bind
 * resolves the four children by ID in order, takes the frame from the root itself, and throws
 * naming the first ID it cannot find, so every field is non-null on a built binding.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemCreateCertificateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCreateCertificateInput;

  /**
   * This refers to the same object as rootView rather than to a separate child. bind fills it from
   * the root, so no ID lookup can fail for it.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutCreateCertificateFrame;

  @NonNull
  public final EditText editTextCreateCertificateInput;

  @NonNull
  public final TextView textViewCreateCertificateInput;

  @NonNull
  public final TextView textViewCreateCertificateTitle;

  private ItemCreateCertificateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCreateCertificateInput,
      @NonNull ConstraintLayout constraintLayoutCreateCertificateFrame,
      @NonNull EditText editTextCreateCertificateInput,
      @NonNull TextView textViewCreateCertificateInput,
      @NonNull TextView textViewCreateCertificateTitle) {
    this.rootView = rootView;
    this.buttonCreateCertificateInput = buttonCreateCertificateInput;
    this.constraintLayoutCreateCertificateFrame = constraintLayoutCreateCertificateFrame;
    this.editTextCreateCertificateInput = editTextCreateCertificateInput;
    this.textViewCreateCertificateInput = textViewCreateCertificateInput;
    this.textViewCreateCertificateTitle = textViewCreateCertificateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_create_certificate, parent, false);
    // The parent is used twice: first by the inflater for layout params, then here for attachment,
    // so it must be non-null whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateCertificateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up before the root is cast. A missing button therefore raises the
      // NullPointerException even when the root is not a ConstraintLayout; once the button is
      // found, a wrong root type raises ClassCastException at the next step.
      id = R.id.button_create_certificate_input;
      Button buttonCreateCertificateInput = rootView.findViewById(id);
      if (buttonCreateCertificateInput == null) {
        break missingId;
      }

      ConstraintLayout constraintLayoutCreateCertificateFrame = (ConstraintLayout) rootView;

      // From here each lookup sets id first. For example, if editText_create_certificate_input
      // exists but textView_create_certificate_input does not, the exception names
      // textView_create_certificate_input and the title is never searched.
      id = R.id.editText_create_certificate_input;
      EditText editTextCreateCertificateInput = rootView.findViewById(id);
      if (editTextCreateCertificateInput == null) {
        break missingId;
      }

      id = R.id.textView_create_certificate_input;
      TextView textViewCreateCertificateInput = rootView.findViewById(id);
      if (textViewCreateCertificateInput == null) {
        break missingId;
      }

      id = R.id.textView_create_certificate_title;
      TextView textViewCreateCertificateTitle = rootView.findViewById(id);
      if (textViewCreateCertificateTitle == null) {
        break missingId;
      }

      return new ItemCreateCertificateBinding((ConstraintLayout) rootView,
          buttonCreateCertificateInput, constraintLayoutCreateCertificateFrame,
          editTextCreateCertificateInput, textViewCreateCertificateInput,
          textViewCreateCertificateTitle);
    }
    // getResourceName turns the failed ID into its "package:type/entry" form so that the message
    // identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

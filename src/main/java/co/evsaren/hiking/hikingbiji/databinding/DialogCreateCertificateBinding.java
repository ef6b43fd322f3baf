/*
 * Wraps the certificate-creation dialog layout, a RelativeLayout holding two buttons, a Guideline
 * and a RecyclerView, and exposes each one as a final field. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or hand an already inflated view
 * straight to bind. bind finds every required child before it calls the private constructor, so no
 * binding is ever built with a missing view.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class DialogCreateCertificateBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the passed view to
   * RelativeLayout, so a layout whose top element is another type throws ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCreateCertificateCancel;

  @NonNull
  public final Button buttonCreateCertificateConfirm;

  /**
   * It is looked up by id like the other children even though a Guideline draws nothing, so taking
   * it out of the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final RecyclerView recyclerViewCreateCertificate;

  private DialogCreateCertificateBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCreateCertificateCancel,
      @NonNull Button buttonCreateCertificateConfirm, @NonNull Guideline guideline10,
      @NonNull RecyclerView recyclerViewCreateCertificate) {
    this.rootView = rootView;
    this.buttonCreateCertificateCancel = buttonCreateCertificateCancel;
    this.buttonCreateCertificateConfirm = buttonCreateCertificateConfirm;
    this.guideline10 = guideline10;
    this.recyclerViewCreateCertificate = recyclerViewCreateCertificate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view stays detached and the layout_ attributes on the XML
    // root have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false and added by hand below. parent is passed
    // only so the root gets layout parameters for it. attachToParent true needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_create_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateCertificateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.button_create_certificate_cancel;
      // findViewById searches rootView and all its descendants, so a matching id anywhere in the
      // tree passes the lookup.
      Button buttonCreateCertificateCancel = rootView.findViewById(id);
      if (buttonCreateCertificateCancel == null) {
        break missingId;
      }

      id = R.id.button_create_certificate_confirm;
      Button buttonCreateCertificateConfirm = rootView.findViewById(id);
      if (buttonCreateCertificateConfirm == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = rootView.findViewById(id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.recyclerView_create_certificate;
      RecyclerView recyclerViewCreateCertificate = rootView.findViewById(id);
      if (recyclerViewCreateCertificate == null) {
        break missingId;
      }

      return new DialogCreateCertificateBinding((RelativeLayout) rootView,
          buttonCreateCertificateCancel, buttonCreateCertificateConfirm, guideline10,
          recyclerViewCreateCertificate);
    }
    // id still holds the last id assigned before the break, which is the first view not found. If
    // only the confirm button is missing, the message ends with its
    // package:id/button_create_certificate_confirm name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

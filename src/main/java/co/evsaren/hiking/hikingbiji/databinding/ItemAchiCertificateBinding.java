/*
 * Gives typed access to the item_achi_certificate layout: two Guideline views, an image view and
 * two text views, all found under a ConstraintLayout root. inflate builds the tree and delegates
 * to bind, which looks up the five children by id in a fixed order. The holder is built only if
 * all five are found; otherwise bind throws naming the first absent id.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemAchiCertificateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are ConstraintLayout helpers that position other children, yet they are still
   * required here, so a layout without them fails bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ImageView imageViewCertificate;

  @NonNull
  public final TextView textViewCertificateStatus;

  @NonNull
  public final TextView textViewCertificateTitle;

  private ItemAchiCertificateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline9,
      @NonNull ImageView imageViewCertificate, @NonNull TextView textViewCertificateStatus,
      @NonNull TextView textViewCertificateTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline9 = guideline9;
    this.imageViewCertificate = imageViewCertificate;
    this.textViewCertificateStatus = textViewCertificateStatus;
    this.textViewCertificateTitle = textViewCertificateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchiCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent nothing is attached, and the root's own layout_ attributes have no parent to
    // produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchiCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_achi_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchiCertificateBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Order matters only for the error: if both guideline9 and imageView_certificate are absent,
    // the lookup stops at guideline9 and only that name is reported.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = rootView.findViewById(id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.imageView_certificate;
      ImageView imageViewCertificate = rootView.findViewById(id);
      if (imageViewCertificate == null) {
        break missingId;
      }

      id = R.id.textView_certificate_status;
      TextView textViewCertificateStatus = rootView.findViewById(id);
      if (textViewCertificateStatus == null) {
        break missingId;
      }

      id = R.id.textView_certificate_title;
      TextView textViewCertificateTitle = rootView.findViewById(id);
      if (textViewCertificateTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of any other type throws ClassCastException
      // here.
      return new ItemAchiCertificateBinding((ConstraintLayout) rootView, guideline, guideline9,
          imageViewCertificate, textViewCertificateStatus, textViewCertificateTitle);
    }
    // getResourceName turns the numeric id into its package:id/entry form, so the message names
    // the view, for example one ending in id/textView_certificate_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

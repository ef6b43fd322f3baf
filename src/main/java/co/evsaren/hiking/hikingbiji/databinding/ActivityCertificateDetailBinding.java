/*
 * Maps the activity_certificate_detail layout onto a holder whose final fields reference its views
 * directly, including a nested IncludeLostConnectionBinding for an included sub-layout. The
 * inflate overloads inflate the layout and pass the root to bind. bind resolves nine ids in a
 * fixed order and builds the holder only when each one is found. The first id that cannot be found
 * stops the search and is reported by resource name in a NullPointerException.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ActivityCertificateDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the given view to ConstraintLayout, so the layout must
   * have one as its root element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCertificateDetailExit;

  @NonNull
  public final Button buttonCertificateDetailShare;

  @NonNull
  public final ConstraintLayout constarintLayoutCertificateDetailTitleBar;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final ImageView imageViewCertificateDetailBack;

  @NonNull
  public final ImageView imageViewCertificateDetailCertificateImage;

  /**
   * Not a view but the binding of the included layout, created from the include's root view during
   * bind.
   */
  @NonNull
  public final IncludeLostConnectionBinding includeCertificateDetailLostConnectionView;

  @NonNull
  public final TextView textViewCertificateDetailCertificateContent;

  @NonNull
  public final TextView textViewCertificateDetailCertificateTitle;

  /**
   * Private, so instances are built only by bind after all nine lookups succeed.
   */
  private ActivityCertificateDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCertificateDetailExit, @NonNull Button buttonCertificateDetailShare,
      @NonNull ConstraintLayout constarintLayoutCertificateDetailTitleBar,
      @NonNull Guideline guideline11, @NonNull ImageView imageViewCertificateDetailBack,
      @NonNull ImageView imageViewCertificateDetailCertificateImage,
      @NonNull IncludeLostConnectionBinding includeCertificateDetailLostConnectionView,
      @NonNull TextView textViewCertificateDetailCertificateContent,
      @NonNull TextView textViewCertificateDetailCertificateTitle) {
    this.rootView = rootView;
    this.buttonCertificateDetailExit = buttonCertificateDetailExit;
    this.buttonCertificateDetailShare = buttonCertificateDetailShare;
    this.constarintLayoutCertificateDetailTitleBar = constarintLayoutCertificateDetailTitleBar;
    this.guideline11 = guideline11;
    this.imageViewCertificateDetailBack = imageViewCertificateDetailBack;
    this.imageViewCertificateDetailCertificateImage = imageViewCertificateDetailCertificateImage;
    this.includeCertificateDetailLostConnectionView = includeCertificateDetailLostConnectionView;
    this.textViewCertificateDetailCertificateContent = textViewCertificateDetailCertificateContent;
    this.textViewCertificateDetailCertificateTitle = textViewCertificateDetailCertificateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given a container's layout
   * parameters.
   */
  @NonNull
  public static ActivityCertificateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityCertificateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only shapes the layout parameters, and any
    // requested attach is done by hand.
    View root = inflater.inflate(R.layout.activity_certificate_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificateDetailBinding bind(@NonNull View rootView) {
    // After a failed lookup this still holds the missing id, which is used to build the error
    // message.
    int id;
    missingId: {
      id = R.id.button_certificate_detail_exit;
      Button buttonCertificateDetailExit = rootView.findViewById(id);
      if (buttonCertificateDetailExit == null) {
        break missingId;
      }

      id = R.id.button_certificate_detail_share;
      Button buttonCertificateDetailShare = rootView.findViewById(id);
      if (buttonCertificateDetailShare == null) {
        break missingId;
      }

      id = R.id.constarintLayout_certificate_detail_titleBar;
      ConstraintLayout constarintLayoutCertificateDetailTitleBar = rootView.findViewById(id);
      if (constarintLayoutCertificateDetailTitleBar == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = rootView.findViewById(id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.imageView_certificate_detail_back;
      ImageView imageViewCertificateDetailBack = rootView.findViewById(id);
      if (imageViewCertificateDetailBack == null) {
        break missingId;
      }

      id = R.id.imageView_certificate_detail_certificateImage;
      ImageView imageViewCertificateDetailCertificateImage = rootView.findViewById(id);
      if (imageViewCertificateDetailCertificateImage == null) {
        break missingId;
      }

      id = R.id.include_certificate_detail_lostConnectionView;
      // Looked up as a plain View because it is the root of the included layout, not one of this
      // layout's own widgets.
      View includeCertificateDetailLostConnectionView = rootView.findViewById(id);
      if (includeCertificateDetailLostConnectionView == null) {
        break missingId;
      }
      // Wraps the included root in its own binding as soon as it is found, before the remaining
      // lookups run.
      IncludeLostConnectionBinding binding_includeCertificateDetailLostConnectionView = IncludeLostConnectionBinding.bind(includeCertificateDetailLostConnectionView);

      id = R.id.textView_certificate_detail_certificateContent;
      TextView textViewCertificateDetailCertificateContent = rootView.findViewById(id);
      if (textViewCertificateDetailCertificateContent == null) {
        break missingId;
      }

      id = R.id.textView_certificate_detail_certificateTitle;
      TextView textViewCertificateDetailCertificateTitle = rootView.findViewById(id);
      if (textViewCertificateDetailCertificateTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all of the holder's fields are set, including
      // the nested include binding.
      return new ActivityCertificateDetailBinding((ConstraintLayout) rootView,
          buttonCertificateDetailExit, buttonCertificateDetailShare,
          constarintLayoutCertificateDetailTitleBar, guideline11, imageViewCertificateDetailBack,
          imageViewCertificateDetailCertificateImage, binding_includeCertificateDetailLostConnectionView,
          textViewCertificateDetailCertificateContent, textViewCertificateDetailCertificateTitle);
    }
    // For example, a layout without guideline11 leaves id at R.id.guideline11, and the message
    // ends with its full package:id/guideline11 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

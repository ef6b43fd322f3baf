/*
 * Binds the certificate-creation screen: it inflates that layout, finds the cancel and confirm
 * buttons, the title bar, the guideline, the back image and the list by id, and wraps the included
 * lost-connection subtree in its own IncludeLostConnectionBinding. Control runs from inflate to
 * bind to the private constructor. bind throws as soon as a required view is missing, so any
 * instance it returns has every field set.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ActivityCreateCertificateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCreateCertificateCancel;

  @NonNull
  public final Button buttonCreateCertificateConfirm;

  @NonNull
  public final ConstraintLayout constarintLayoutCreateCertificateTitleBar;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final ImageView imageViewCreateCertificateBack;

  /**
   * Held as a nested binding rather than a View. bind finds the include's root by id and hands the
   * lookup of its children to IncludeLostConnectionBinding.bind.
   */
  @NonNull
  public final IncludeLostConnectionBinding includeCreateCertificateLostConnectionView;

  @NonNull
  public final RecyclerView recyclerViewCreateCertificate;

  private ActivityCreateCertificateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCreateCertificateCancel, @NonNull Button buttonCreateCertificateConfirm,
      @NonNull ConstraintLayout constarintLayoutCreateCertificateTitleBar,
      @NonNull Guideline guideline10, @NonNull ImageView imageViewCreateCertificateBack,
      @NonNull IncludeLostConnectionBinding includeCreateCertificateLostConnectionView,
      @NonNull RecyclerView recyclerViewCreateCertificate) {
    this.rootView = rootView;
    this.buttonCreateCertificateCancel = buttonCreateCertificateCancel;
    this.buttonCreateCertificateConfirm = buttonCreateCertificateConfirm;
    this.constarintLayoutCreateCertificateTitleBar = constarintLayoutCreateCertificateTitleBar;
    this.guideline10 = guideline10;
    this.imageViewCreateCertificateBack = imageViewCreateCertificateBack;
    this.includeCreateCertificateLostConnectionView = includeCreateCertificateLostConnectionView;
    this.recyclerViewCreateCertificate = recyclerViewCreateCertificate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its XML layout parameters stay unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root, which bind needs for its ConstraintLayout
    // cast. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_create_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateCertificateBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break out of the labelled block it names the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.button_create_certificate_cancel;
      Button buttonCreateCertificateCancel = rootView.findViewById(id);
      if (buttonCreateCertificateCancel == null) {
        break missingId;
      }

      id = R.id.button_create_certificate_confirm;
      Button buttonCreateCertificateConfirm = rootView.findViewById(id);
      if (buttonCreateCertificateConfirm == null) {
        break missingId;
      }

      id = R.id.constarintLayout_create_certificate_titleBar;
      ConstraintLayout constarintLayoutCreateCertificateTitleBar = rootView.findViewById(id);
      if (constarintLayoutCreateCertificateTitleBar == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = rootView.findViewById(id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.imageView_create_certificate_back;
      ImageView imageViewCreateCertificateBack = rootView.findViewById(id);
      if (imageViewCreateCertificateBack == null) {
        break missingId;
      }

      id = R.id.include_create_certificate_lostConnectionView;
      // Fetched as a plain View because only its id matters here; the views inside it are resolved
      // by the nested bind on the next line.
      View includeCreateCertificateLostConnectionView = rootView.findViewById(id);
      if (includeCreateCertificateLostConnectionView == null) {
        break missingId;
      }
      // Runs before the recycler view is checked, so if the nested bind throws, that lookup never
      // happens.
      IncludeLostConnectionBinding binding_includeCreateCertificateLostConnectionView = IncludeLostConnectionBinding.bind(includeCreateCertificateLostConnectionView);

      id = R.id.recyclerView_create_certificate;
      RecyclerView recyclerViewCreateCertificate = rootView.findViewById(id);
      if (recyclerViewCreateCertificate == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires the layout's top element to
      // be a ConstraintLayout.
      return new ActivityCreateCertificateBinding((ConstraintLayout) rootView,
          buttonCreateCertificateCancel, buttonCreateCertificateConfirm,
          constarintLayoutCreateCertificateTitleBar, guideline10, imageViewCreateCertificateBack,
          binding_includeCreateCertificateLostConnectionView, recyclerViewCreateCertificate);
    }
    // Turns the numeric id left over from the failed lookup into a resource name, so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

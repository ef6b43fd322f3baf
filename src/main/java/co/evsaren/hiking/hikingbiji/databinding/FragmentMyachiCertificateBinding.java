/*
 * Declares the data-binding holder for the certificate layout,
 * R.layout.fragment_myachi_certificate: seven view fields plus a bindable CertificateTabModel held
 * in vm. This class does not look views up itself. Its inflate and bind overloads hand the layout
 * id and a binding component to ViewDataBinding.inflateInternal or ViewDataBinding.bind. A
 * concrete subclass supplies setVm and passes the already mapped views through the public
 * constructor. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.certificate.CertificateTabModel;

public abstract class FragmentMyachiCertificateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dividerButtom;

  @NonNull
  public final IncludeLostConnectionBinding includeLostLostConnectionView;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final RecyclerView recyclerViewCertificate;

  @NonNull
  public final Spinner spinnerCertificateFilter;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textViewCertificateTotal;

  /**
   * Bindable variable returned by getVm. Only a subclass's setVm assigns it, and it may be null.
   */
  @Bindable
  public CertificateTabModel vm;

  /**
   * Called by the concrete subclass with views it has already mapped. _localFieldCount tells the
   * base class how many observable local fields it tracks.
   */
  public FragmentMyachiCertificateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dividerButtom,
      IncludeLostConnectionBinding includeLostLostConnectionView, LinearLayout linearLayout11,
      RecyclerView recyclerViewCertificate, Spinner spinnerCertificateFilter,
      TextView textView23, TextView textViewCertificateTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerButtom = dividerButtom;
    this.includeLostLostConnectionView = includeLostLostConnectionView;
    this.linearLayout11 = linearLayout11;
    this.recyclerViewCertificate = recyclerViewCertificate;
    this.spinnerCertificateFilter = spinnerCertificateFilter;
    this.textView23 = textView23;
    this.textViewCertificateTotal = textViewCertificateTotal;
  }

  /**
   * Abstract, so the subclass decides what else happens when vm is stored.
   */
  public abstract void setVm(@Nullable CertificateTabModel vm);

  @Nullable
  public CertificateTabModel getVm() {
    return vm;
  }

  @NonNull
  public static FragmentMyachiCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyachiCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyachiCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns its binding, typed through the generic
    // parameter. attachToRoot is passed straight through rather than handled with addView as in
    // the view-binding holders.
    return ViewDataBinding.<FragmentMyachiCertificateBinding>inflateInternal(inflater, R.layout.fragment_myachi_certificate, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMyachiCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyachiCertificateBinding>inflateInternal(inflater, R.layout.fragment_myachi_certificate, null, false, component);
  }

  public static FragmentMyachiCertificateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyachiCertificateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is keyed by R.layout.fragment_myachi_certificate, and its result is cast to
    // this class.
    return (FragmentMyachiCertificateBinding)bind(component, view, R.layout.fragment_myachi_certificate);
  }
}

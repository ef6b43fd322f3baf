/*
 * Declares the typed view handles and the view-model slot for the activity_trail_response layout,
 * along with the static entry points that create them. The inflate overloads build a new view
 * tree, and the bind overloads wrap a view tree that already exists. Each shorter overload fills
 * in DataBindingUtil's default component and delegates to a longer one. The longest overloads end
 * in a ViewDataBinding call whose result is cast to this type. Because the class is abstract, that
 * result is always a subclass, and the subclass supplies setVm and decides how a new view model
 * reaches the views.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.TrailResponseViewModel;

public abstract class ActivityTrailResponseBinding extends ViewDataBinding {

    /**
     * Holds the view model last assigned through setVm and is null until one is given, so code
     * reading getVm must handle null.
     */
    @Bindable
    public TrailResponseViewModel mVm;

    @NonNull
    public final Button buttonTrailResponseConfirm;

    @NonNull
    public final ConstraintLayout constraintLayout35;

    @NonNull
    public final ConstraintLayout constraintLayout39;

    @NonNull
    public final ConstraintLayout constraintLayoutTrailResponseCategory;

    @NonNull
    public final ConstraintLayout constraintLayoutTrailResponseGPS;

    @NonNull
    public final ConstraintLayout constraintLayoutTrailResponsePhotoFrame;

    @NonNull
    public final ConstraintLayout constraintLayoutTrailResponseTelecom;

    @NonNull
    public final ConstraintLayout constraintLayoutTrailResponseTrail;

    @NonNull
    public final EditText editTextTrailResponseDescribe;

    @NonNull
    public final ImageView imageView16;

    @NonNull
    public final ImageView imageView17;

    @NonNull
    public final ImageView imageView19;

    @NonNull
    public final ImageView imageViewTrailResponseAddPhoto;

    @NonNull
    public final ImageView imageViewTrailResponseBack;

    @NonNull
    public final RecyclerView recyclerViewTrailResponsePhotos;

    @NonNull
    public final TextView textVie;

    @NonNull
    public final TextView textView13;

    @NonNull
    public final TextView textView26;

    @NonNull
    public final TextView textView31;

    @NonNull
    public final TextView textViewTrailResponseCategory;

    @NonNull
    public final TextView textViewTrailResponseGPS;

    @NonNull
    public final TextView textViewTrailResponseTelecom;

    @NonNull
    public final TextView textViewTrailResponseTrail;

  /**
   * The views arrive already looked up and are matched purely by parameter position, so a subclass
   * must pass them in exactly this order; swapping two ConstraintLayout arguments would still
   * compile but would wire the fields to the wrong views.
   */
  public ActivityTrailResponseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonTrailResponseConfirm, ConstraintLayout constraintLayout35,
      ConstraintLayout constraintLayout39, ConstraintLayout constraintLayoutTrailResponseCategory,
      ConstraintLayout constraintLayoutTrailResponseGPS,
      ConstraintLayout constraintLayoutTrailResponsePhotoFrame,
      ConstraintLayout constraintLayoutTrailResponseTelecom,
      ConstraintLayout constraintLayoutTrailResponseTrail, EditText editTextTrailResponseDescribe,
      ImageView imageView16, ImageView imageView17, ImageView imageView19,
      ImageView imageViewTrailResponseAddPhoto, ImageView imageViewTrailResponseBack,
      RecyclerView recyclerViewTrailResponsePhotos, TextView textVie, TextView textView13,
      TextView textView26, TextView textView31, TextView textViewTrailResponseCategory,
      TextView textViewTrailResponseGPS, TextView textViewTrailResponseTelecom,
      TextView textViewTrailResponseTrail) {
    // _localFieldCount is handed to ViewDataBinding unchanged before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonTrailResponseConfirm = buttonTrailResponseConfirm;
    this.constraintLayout35 = constraintLayout35;
    this.constraintLayout39 = constraintLayout39;
    this.constraintLayoutTrailResponseCategory = constraintLayoutTrailResponseCategory;
    this.constraintLayoutTrailResponseGPS = constraintLayoutTrailResponseGPS;
    this.constraintLayoutTrailResponsePhotoFrame = constraintLayoutTrailResponsePhotoFrame;
    this.constraintLayoutTrailResponseTelecom = constraintLayoutTrailResponseTelecom;
    this.constraintLayoutTrailResponseTrail = constraintLayoutTrailResponseTrail;
    this.editTextTrailResponseDescribe = editTextTrailResponseDescribe;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageView19 = imageView19;
    this.imageViewTrailResponseAddPhoto = imageViewTrailResponseAddPhoto;
    this.imageViewTrailResponseBack = imageViewTrailResponseBack;
    this.recyclerViewTrailResponsePhotos = recyclerViewTrailResponsePhotos;
    this.textVie = textVie;
    this.textView13 = textView13;
    this.textView26 = textView26;
    this.textView31 = textView31;
    this.textViewTrailResponseCategory = textViewTrailResponseCategory;
    this.textViewTrailResponseGPS = textViewTrailResponseGPS;
    this.textViewTrailResponseTelecom = textViewTrailResponseTelecom;
    this.textViewTrailResponseTrail = textViewTrailResponseTrail;
  }

  /**
   * Subclasses decide what assigning a view model does beyond storing it, and vm may be null.
   */
  public abstract void setVm(@Nullable TrailResponseViewModel vm);

  /**
   * Returns the field directly, so the result reflects whatever setVm last stored, including null.
   */
  @Nullable
  public TrailResponseViewModel getVm() {
    return mVm;
  }

  /**
   * Passes root and attachToRoot straight through; when attachToRoot is true the new tree is added
   * under root. The component is handed on as is and may be null.
   */
  @Deprecated
  @NonNull
  public static ActivityTrailResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityTrailResponseBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_trail_response, root, attachToRoot, component);
  }

  /**
   * With no parent given, the new tree stays detached, and the caller must attach the root view
   * itself.
   */
  @NonNull
  public static ActivityTrailResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fixes root to null and attachToRoot to false, so the result is detached and no parent's layout
   * parameters are applied.
   */
  @Deprecated
  @NonNull
  public static ActivityTrailResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityTrailResponseBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_trail_response, null, false, component);
  }

  /**
   * Behaves the same as the four-argument form, using the default component.
   */
  @NonNull
  public static ActivityTrailResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from activity_trail_response instead of creating a new
   * one.
   */
  public static ActivityTrailResponseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever ViewDataBinding.bind returns for this layout id to this binding type.
   */
  @Deprecated
  public static ActivityTrailResponseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTrailResponseBinding) ViewDataBinding.bind(component, view,
        R.layout.activity_trail_response);
  }
}

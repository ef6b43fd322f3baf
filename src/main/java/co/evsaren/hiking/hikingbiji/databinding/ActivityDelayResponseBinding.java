/*
 * Declares the data-binding type for the delay-response report screen: public final references to
 * its button, layouts, image views, text views, description field and photo list, plus the
 * bindable view-model slot mVm. ActivityDelayResponseBindingImpl does the concrete work. It
 * supplies the view references through the constructor and implements setVm to observe the view
 * model and write text. The static inflate and bind factories go through ViewDataBinding helpers
 * keyed by R.layout.activity_delay_response. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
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
import co.evsaren.hiking.hikingbiji.ui.trailresponse.delayresponse.DelayResponseViewModel;

/**
 * Abstract so that callers hold this type while a subclass performs the actual binding work.
 */
public abstract class ActivityDelayResponseBinding extends ViewDataBinding {

    @NonNull
    public final Button buttonDelayResponseConfirm;

    @NonNull
    public final ConstraintLayout constraintLayout35;

    @NonNull
    public final ConstraintLayout constraintLayout39;

    @NonNull
    public final ConstraintLayout constraintLayoutDelayResponseCategory;

    @NonNull
    public final ConstraintLayout constraintLayoutDelayResponseDate;

    @NonNull
    public final ConstraintLayout constraintLayoutDelayResponsePhotoFrame;

    @NonNull
    public final ConstraintLayout constraintLayoutDelayResponseTelecom;

    @NonNull
    public final ConstraintLayout constraintLayoutDelayResponseTrail;

    @NonNull
    public final EditText editTextDelayResponseDescribe;

    @NonNull
    public final ImageView imageView16;

    @NonNull
    public final ImageView imageView17;

    @NonNull
    public final ImageView imageView18;

    @NonNull
    public final ImageView imageView19;

    @NonNull
    public final ImageView imageViewDelayResponseAddPhoto;

    @NonNull
    public final ImageView imageViewDelayResponseBack;

    @NonNull
    public final RecyclerView recyclerViewDelayResponsePhotos;

    @NonNull
    public final TextView textView26;

    @NonNull
    public final TextView textView27;

    @NonNull
    public final TextView textView28;

    @NonNull
    public final TextView textView29;

    @NonNull
    public final TextView textViewDelayResponseCategory;

    @NonNull
    public final TextView textViewDelayResponseDate;

    @NonNull
    public final TextView textViewDelayResponseTelecom;

    @NonNull
    public final TextView textViewDelayResponseTrail;

    /**
     * The current view model, returned by getVm. Assigning this public field directly skips the
     * dirty flag and rebind that setVm performs, so the screen would not refresh; changes should
     * go through setVm. Null is allowed.
     */
    @Bindable
    public DelayResponseViewModel mVm;

    /**
     * _localFieldCount is how many observable objects the binding can watch, and the
     * implementation passes 1. Views are assigned in parameter order, so a subclass must pass them
     * in exactly this sequence or fields receive the wrong views.
     */
    public ActivityDelayResponseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonDelayResponseConfirm, ConstraintLayout constraintLayout35, ConstraintLayout constraintLayout39, ConstraintLayout constraintLayoutDelayResponseCategory, ConstraintLayout constraintLayoutDelayResponseDate, ConstraintLayout constraintLayoutDelayResponsePhotoFrame, ConstraintLayout constraintLayoutDelayResponseTelecom, ConstraintLayout constraintLayoutDelayResponseTrail, EditText editTextDelayResponseDescribe, ImageView imageView16, ImageView imageView17, ImageView imageView18, ImageView imageView19, ImageView imageViewDelayResponseAddPhoto, ImageView imageViewDelayResponseBack, RecyclerView recyclerViewDelayResponsePhotos, TextView textView26, TextView textView27, TextView textView28, TextView textView29, TextView textViewDelayResponseCategory, TextView textViewDelayResponseDate, TextView textViewDelayResponseTelecom, TextView textViewDelayResponseTrail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonDelayResponseConfirm = buttonDelayResponseConfirm;
        this.constraintLayout35 = constraintLayout35;
        this.constraintLayout39 = constraintLayout39;
        this.constraintLayoutDelayResponseCategory = constraintLayoutDelayResponseCategory;
        this.constraintLayoutDelayResponseDate = constraintLayoutDelayResponseDate;
        this.constraintLayoutDelayResponsePhotoFrame = constraintLayoutDelayResponsePhotoFrame;
        this.constraintLayoutDelayResponseTelecom = constraintLayoutDelayResponseTelecom;
        this.constraintLayoutDelayResponseTrail = constraintLayoutDelayResponseTrail;
        this.editTextDelayResponseDescribe = editTextDelayResponseDescribe;
        this.imageView16 = imageView16;
        this.imageView17 = imageView17;
        this.imageView18 = imageView18;
        this.imageView19 = imageView19;
        this.imageViewDelayResponseAddPhoto = imageViewDelayResponseAddPhoto;
        this.imageViewDelayResponseBack = imageViewDelayResponseBack;
        this.recyclerViewDelayResponsePhotos = recyclerViewDelayResponsePhotos;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.textViewDelayResponseCategory = textViewDelayResponseCategory;
        this.textViewDelayResponseDate = textViewDelayResponseDate;
        this.textViewDelayResponseTelecom = textViewDelayResponseTelecom;
        this.textViewDelayResponseTrail = textViewDelayResponseTrail;
    }

    /**
     * Implementations store vm, mark the binding dirty and request a rebind, so the new model's
     * values reach the views on the next pass.
     */
    public abstract void setVm(@Nullable DelayResponseViewModel vm);

    @Nullable
    public DelayResponseViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityDelayResponseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil currently holds as its default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDelayResponseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and binds it in one call. attachToRoot goes straight
        // to the inflater, so with true the new tree may already be a child of root when this
        // returns.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_delay_response, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDelayResponseBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, and so ends up inflating with no parent and no
        // attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDelayResponseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root and false leave the inflated view detached, with its XML layout parameters
        // unresolved.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_delay_response, null, false, component);
    }

    public static ActivityDelayResponseBinding bind(@NonNull View view) {
        // For a view tree already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDelayResponseBinding bind(@NonNull View view, @Nullable Object component) {
        // The library call returns the general ViewDataBinding type; the cast narrows it to this
        // class for the layout id given.
        return (ActivityDelayResponseBinding)ViewDataBinding.bind(component, view, R.layout.activity_delay_response);
    }
}

/*
 * Holds the three views of the dialog_ad_c1 layout, found once by id, together with its
 * RelativeLayout root. inflate creates the tree and defers to bind. bind looks the views up in a
 * fixed order and throws at the first one absent, so any binding it returns has every field set.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class DialogAdC1Binding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutAdc1Frame;

  @NonNull
  public final ImageView imageViewAdc1Close;

  @NonNull
  public final ImageView imageViewAdc1Container;

  /**
   * Private; only bind calls it, after all three lookups have succeeded.
   */
  private DialogAdC1Binding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayoutAdc1Frame, @NonNull ImageView imageViewAdc1Close,
      @NonNull ImageView imageViewAdc1Container) {
    this.rootView = rootView;
    this.constraintLayoutAdc1Frame = constraintLayoutAdc1Frame;
    this.imageViewAdc1Close = imageViewAdc1Close;
    this.imageViewAdc1Container = imageViewAdc1Container;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdC1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdC1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout parameters; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_ad_c1, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdC1Binding bind(@NonNull View rootView) {
    // Tracks the ID of the view being looked up, for the error message
    int id = R.id.constraintLayout_adc1_frame;
    ConstraintLayout constraintLayoutAdc1Frame =
        (ConstraintLayout) rootView.findViewById(R.id.constraintLayout_adc1_frame);
    // Each nested check sets id before its lookup. For example, if imageView_adc1_close is
    // missing, the message names that id and imageView_adc1_container is never searched.
    if (constraintLayoutAdc1Frame != null) {
      id = R.id.imageView_adc1_close;
      ImageView imageViewAdc1Close = (ImageView) rootView.findViewById(R.id.imageView_adc1_close);
      if (imageViewAdc1Close != null) {
        id = R.id.imageView_adc1_container;
        ImageView imageViewAdc1Container =
            (ImageView) rootView.findViewById(R.id.imageView_adc1_container);
        if (imageViewAdc1Container != null) {
          // The cast assumes the layout's root is a RelativeLayout; any other type throws
          // ClassCastException.
          return new DialogAdC1Binding((RelativeLayout) rootView, constraintLayoutAdc1Frame,
              imageViewAdc1Close, imageViewAdc1Container);
        }
      }
    }
    // Only reached after a null lookup; converts id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

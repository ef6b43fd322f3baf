/*
 * Wraps the image guide dialog layout, a RelativeLayout root with a start-button ImageView, a
 * LinearLayout of points and a ViewPager. Both inflate methods end in bind. bind looks up the
 * three children in turn and passes them to the private constructor only when all are present.
 * Otherwise it throws with the resource name of the first one that is missing.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import co.evsaren.hiking.hikingbiji.R;

public final class DialogGuideimageBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value of getRoot. It is obtained by casting the view given
   * to bind, so the layout must have a RelativeLayout at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewGuideimageStartButton;

  @NonNull
  public final LinearLayout linearLayoutGuideimagePoints;

  @NonNull
  public final ViewPager viewPagerGuideimage;

  private DialogGuideimageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewGuideimageStartButton,
      @NonNull LinearLayout linearLayoutGuideimagePoints,
      @NonNull ViewPager viewPagerGuideimage) {
    this.rootView = rootView;
    this.imageViewGuideimageStartButton = imageViewGuideimageStartButton;
    this.linearLayoutGuideimagePoints = linearLayoutGuideimagePoints;
    this.viewPagerGuideimage = viewPagerGuideimage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideimageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching, leaving the returned root for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and added by hand only when asked. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_guideimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideimageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Checked first, so if both this view and the points layout are missing, the error names
      // imageView_guideimage_startButton.
      id = R.id.imageView_guideimage_startButton;
      ImageView imageViewGuideimageStartButton = rootView.findViewById(id);
      if (imageViewGuideimageStartButton == null) {
        break missingId;
      }

      id = R.id.linearLayout_guideimage_points;
      LinearLayout linearLayoutGuideimagePoints = rootView.findViewById(id);
      if (linearLayoutGuideimagePoints == null) {
        break missingId;
      }

      id = R.id.viewPager_guideimage;
      ViewPager viewPagerGuideimage = rootView.findViewById(id);
      if (viewPagerGuideimage == null) {
        break missingId;
      }

      // This line is reached only after all three lookups return non-null, which is what lets
      // every field carry @NonNull.
      return new DialogGuideimageBinding((RelativeLayout) rootView, imageViewGuideimageStartButton,
          linearLayoutGuideimagePoints, viewPagerGuideimage);
    }
    // id names the view whose lookup failed, and getResourceName turns it into package:id/entry
    // text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

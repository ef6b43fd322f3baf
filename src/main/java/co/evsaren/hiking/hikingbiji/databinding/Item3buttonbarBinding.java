/*
 * Holds typed references to a ConstraintLayout row containing a LinearLayout bar and three
 * TextView buttons. inflate never lets the inflater attach the view, adds it to the parent only
 * when asked, then calls bind. bind finds the four children by id in a fixed order and builds the
 * holder, or throws a NullPointerException with the resource name of the first missing id. getRoot
 * returns the root view that bind cast to ConstraintLayout.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class Item3buttonbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout3buttonbarButtonBar;

  @NonNull
  public final TextView textView3butonbarCenterButton;

  @NonNull
  public final TextView textView3butonbarLeftButton;

  @NonNull
  public final TextView textView3butonbarRightButton;

  private Item3buttonbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout3buttonbarButtonBar,
      @NonNull TextView textView3butonbarCenterButton,
      @NonNull TextView textView3butonbarLeftButton,
      @NonNull TextView textView3butonbarRightButton) {
    this.rootView = rootView;
    this.linearLayout3buttonbarButtonBar = linearLayout3buttonbarButtonBar;
    this.textView3butonbarCenterButton = textView3butonbarCenterButton;
    this.textView3butonbarLeftButton = textView3butonbarLeftButton;
    this.textView3butonbarRightButton = textView3butonbarRightButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item3buttonbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item3buttonbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets its layout params apply without attaching; with
    // attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_3buttonbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item3buttonbarBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can name whichever view was not found.
    int id;
    // Breaking out of this block skips the return and falls through to the exception below.
    missingId: {
      id = R.id.linearLayout_3buttonbar_buttonBar;
      LinearLayout linearLayout3buttonbarButtonBar = rootView.findViewById(R.id.linearLayout_3buttonbar_buttonBar);
      if (linearLayout3buttonbarButtonBar == null) {
        break missingId;
      }

      id = R.id.textView_3butonbar_centerButton;
      TextView textView3butonbarCenterButton = rootView.findViewById(R.id.textView_3butonbar_centerButton);
      if (textView3butonbarCenterButton == null) {
        break missingId;
      }

      id = R.id.textView_3butonbar_leftButton;
      TextView textView3butonbarLeftButton = rootView.findViewById(R.id.textView_3butonbar_leftButton);
      if (textView3butonbarLeftButton == null) {
        break missingId;
      }

      id = R.id.textView_3butonbar_rightButton;
      TextView textView3butonbarRightButton = rootView.findViewById(R.id.textView_3butonbar_rightButton);
      if (textView3butonbarRightButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a ConstraintLayout,
      // even after all four lookups succeed.
      return new Item3buttonbarBinding((ConstraintLayout) rootView, linearLayout3buttonbarButtonBar,
          textView3butonbarCenterButton, textView3butonbarLeftButton, textView3butonbarRightButton);
    }
    // Example: if the left button is absent, id still holds R.id.textView_3butonbar_leftButton,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

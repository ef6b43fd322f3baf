/*
 * Binds the item_record_gpxlistitem layout, a ConstraintLayout root with a single TextView. Either
 * inflate overload ends in bind, which exposes the root twice, as rootView and as
 * constraintLayoutGpxlistitemFrame. The text view must be present, or bind throws naming its ID.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemRecordGpxlistitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, taken from the root cast in bind rather than from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutGpxlistitemFrame;

  @NonNull
  public final TextView textViewGpxlistitemGpxName;

  private ItemRecordGpxlistitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutGpxlistitemFrame,
      @NonNull TextView textViewGpxlistitemGpxName) {
    this.rootView = rootView;
    this.constraintLayoutGpxlistitemFrame = constraintLayoutGpxlistitemFrame;
    this.textViewGpxlistitemGpxName = textViewGpxlistitemGpxName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordGpxlistitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordGpxlistitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. A true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.item_record_gpxlistitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordGpxlistitemBinding bind(@NonNull View rootView) {
    // Breaks out on the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Casting before the lookup means a root of another type fails with ClassCastException even
      // when the text view exists.
      ConstraintLayout constraintLayoutGpxlistitemFrame = (ConstraintLayout) rootView;

      id = R.id.textView_gpxlistitem_gpxName;
      TextView textViewGpxlistitemGpxName = rootView.findViewById(id);
      if (textViewGpxlistitemGpxName == null) {
        break missingId;
      }

      return new ItemRecordGpxlistitemBinding((ConstraintLayout) rootView,
          constraintLayoutGpxlistitemFrame, textViewGpxlistitemGpxName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

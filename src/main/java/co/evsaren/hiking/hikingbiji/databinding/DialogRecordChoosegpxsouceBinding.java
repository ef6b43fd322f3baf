/*
 * Binds the GPX-source chooser dialog, rooted in a ConstraintLayout, to two ConstraintLayout
 * frames and two text views. inflate builds the tree and hands it to bind, which looks the four
 * views up in a fixed order and throws naming the first one it cannot find. Any instance it
 * returns holds all four.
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

public final class DialogRecordChoosegpxsouceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow their IDs in bind, constraint_choosegpxsouce_fromDevice versus
   * constraintLayout_choosegpxsouce_fromWeb, hence the different prefixes on the two frames.
   */
  @NonNull
  public final ConstraintLayout constraintChoosegpxsouceFromDevice;

  @NonNull
  public final ConstraintLayout constraintLayoutChoosegpxsouceFromWeb;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  private DialogRecordChoosegpxsouceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintChoosegpxsouceFromDevice,
      @NonNull ConstraintLayout constraintLayoutChoosegpxsouceFromWeb,
      @NonNull TextView textView7, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.constraintChoosegpxsouceFromDevice = constraintChoosegpxsouceFromDevice;
    this.constraintLayoutChoosegpxsouceFromWeb = constraintLayoutChoosegpxsouceFromWeb;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordChoosegpxsouceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordChoosegpxsouceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. When attachToParent is true, parent
    // must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_record_choosegpxsouce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordChoosegpxsouceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // If, say, both frames exist but textView7 and textView8 are missing, the break happens at
      // textView7 and that is the ID reported.
      id = R.id.constraint_choosegpxsouce_fromDevice;
      ConstraintLayout constraintChoosegpxsouceFromDevice = rootView.findViewById(id);
      if (constraintChoosegpxsouceFromDevice == null) {
        break missingId;
      }

      id = R.id.constraintLayout_choosegpxsouce_fromWeb;
      ConstraintLayout constraintLayoutChoosegpxsouceFromWeb = rootView.findViewById(id);
      if (constraintLayoutChoosegpxsouceFromWeb == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      // Cast to ConstraintLayout only once all four views are found.
      return new DialogRecordChoosegpxsouceBinding((ConstraintLayout) rootView,
          constraintChoosegpxsouceFromDevice, constraintLayoutChoosegpxsouceFromWeb, textView7,
          textView8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

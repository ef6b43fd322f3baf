/*
 * Wraps a two-button message dialog layout, a ConstraintLayout root with a title, a content text,
 * two TextViews named as buttons and a LinearLayout. bind looks up the five children one after
 * another, reusing one id variable, and builds the binding only if all five are found. Both
 * inflate methods end in bind. The button views are plain TextViews, so callers reach them through
 * the public fields like any other text.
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

public final class DialogIosFormatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like the others even though its name gives no role. Taking it out of the layout makes
   * bind throw with linearLayout12 in the message.
   */
  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final TextView textViewIosFormatButton1;

  @NonNull
  public final TextView textViewIosFormatButton2;

  @NonNull
  public final TextView textViewIosFormatContent;

  @NonNull
  public final TextView textViewIosFormatTitle;

  private DialogIosFormatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout12, @NonNull TextView textViewIosFormatButton1,
      @NonNull TextView textViewIosFormatButton2, @NonNull TextView textViewIosFormatContent,
      @NonNull TextView textViewIosFormatTitle) {
    this.rootView = rootView;
    this.linearLayout12 = linearLayout12;
    this.textViewIosFormatButton1 = textViewIosFormatButton1;
    this.textViewIosFormatButton2 = textViewIosFormatButton2;
    this.textViewIosFormatContent = textViewIosFormatContent;
    this.textViewIosFormatTitle = textViewIosFormatTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIosFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the returned root is detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIosFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only on request. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_ios_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIosFormatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Checked first. The checks stop at the first absent view, so no later view is searched once
      // one is missing.
      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = rootView.findViewById(id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.textView_iosFormat_button1;
      TextView textViewIosFormatButton1 = rootView.findViewById(id);
      if (textViewIosFormatButton1 == null) {
        break missingId;
      }

      id = R.id.textView_iosFormat_button2;
      TextView textViewIosFormatButton2 = rootView.findViewById(id);
      if (textViewIosFormatButton2 == null) {
        break missingId;
      }

      id = R.id.textView_iosFormat_content;
      TextView textViewIosFormatContent = rootView.findViewById(id);
      if (textViewIosFormatContent == null) {
        break missingId;
      }

      id = R.id.textView_iosFormat_title;
      TextView textViewIosFormatTitle = rootView.findViewById(id);
      if (textViewIosFormatTitle == null) {
        break missingId;
      }

      // The root is cast rather than found by id, so a layout whose top element is not a
      // ConstraintLayout throws ClassCastException here.
      return new DialogIosFormatBinding((ConstraintLayout) rootView, linearLayout12,
          textViewIosFormatButton1, textViewIosFormatButton2, textViewIosFormatContent,
          textViewIosFormatTitle);
    }
    // If textView_iosFormat_button2 is absent, id was set to it just before the break, so the
    // message reads Missing required view with ID: followed by its
    // package:id/textView_iosFormat_button2 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds typed access to the dialog_record_mode layout. The inflate overloads create the view tree
 * and pass its root to bind. bind finds eight child views by id: two mode containers with a title
 * and content label each, a divider layout and an overall title. Only after every lookup succeeds
 * does it construct the object, so each public field refers to a live view under the same root
 * returned by getRoot.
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

public final class DialogRecordModeBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout since bind casts the root to that class; reachable only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutRecordMode1;

  @NonNull
  public final ConstraintLayout constraintLayoutRecordMode2;

  @NonNull
  public final LinearLayout linearLayoutRecordModeDivider;

  @NonNull
  public final TextView textViewRecordMode1Content;

  @NonNull
  public final TextView textViewRecordMode1Title;

  @NonNull
  public final TextView textViewRecordMode2Content;

  @NonNull
  public final TextView textViewRecordMode2Title;

  @NonNull
  public final TextView textViewRecordModeTitle;

  /**
   * Private so instances are made only by bind after all eight views were found; each final field
   * is assigned once and never changes.
   */
  private DialogRecordModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutRecordMode1,
      @NonNull ConstraintLayout constraintLayoutRecordMode2,
      @NonNull LinearLayout linearLayoutRecordModeDivider,
      @NonNull TextView textViewRecordMode1Content, @NonNull TextView textViewRecordMode1Title,
      @NonNull TextView textViewRecordMode2Content, @NonNull TextView textViewRecordMode2Title,
      @NonNull TextView textViewRecordModeTitle) {
    this.rootView = rootView;
    this.constraintLayoutRecordMode1 = constraintLayoutRecordMode1;
    this.constraintLayoutRecordMode2 = constraintLayoutRecordMode2;
    this.linearLayoutRecordModeDivider = linearLayoutRecordModeDivider;
    this.textViewRecordMode1Content = textViewRecordMode1Content;
    this.textViewRecordMode1Title = textViewRecordMode1Title;
    this.textViewRecordMode2Content = textViewRecordMode2Content;
    this.textViewRecordMode2Title = textViewRecordMode2Title;
    this.textViewRecordModeTitle = textViewRecordModeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the caller must add getRoot to a container or dialog
   * itself.
   */
  @NonNull
  public static DialogRecordModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation; attachment is left
    // to the explicit addView so that bind receives the inflated root rather than the parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_record_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // id is set before each findViewById so that a break leaves it naming the view that was not
    // found. For example, if textView_recordMode_2_title is missing, the six earlier lookups
    // succeed, the seventh breaks, and the title lookup never runs.
    missingId: {
      id = R.id.constraintLayout_recordMode_1;
      ConstraintLayout constraintLayoutRecordMode1 = rootView.findViewById(id);
      if (constraintLayoutRecordMode1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_recordMode_2;
      ConstraintLayout constraintLayoutRecordMode2 = rootView.findViewById(id);
      if (constraintLayoutRecordMode2 == null) {
        break missingId;
      }

      id = R.id.linearLayout_recordMode_divider;
      LinearLayout linearLayoutRecordModeDivider = rootView.findViewById(id);
      if (linearLayoutRecordModeDivider == null) {
        break missingId;
      }

      id = R.id.textView_recordMode_1_content;
      TextView textViewRecordMode1Content = rootView.findViewById(id);
      if (textViewRecordMode1Content == null) {
        break missingId;
      }

      id = R.id.textView_recordMode_1_title;
      TextView textViewRecordMode1Title = rootView.findViewById(id);
      if (textViewRecordMode1Title == null) {
        break missingId;
      }

      id = R.id.textView_recordMode_2_content;
      TextView textViewRecordMode2Content = rootView.findViewById(id);
      if (textViewRecordMode2Content == null) {
        break missingId;
      }

      id = R.id.textView_recordMode_2_title;
      TextView textViewRecordMode2Title = rootView.findViewById(id);
      if (textViewRecordMode2Title == null) {
        break missingId;
      }

      id = R.id.textView_recordMode_title;
      TextView textViewRecordModeTitle = rootView.findViewById(id);
      if (textViewRecordModeTitle == null) {
        break missingId;
      }

      // Runs only after all eight lookups returned views; casting the root throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new DialogRecordModeBinding((ConstraintLayout) rootView, constraintLayoutRecordMode1,
          constraintLayoutRecordMode2, linearLayoutRecordModeDivider, textViewRecordMode1Content,
          textViewRecordMode1Title, textViewRecordMode2Content, textViewRecordMode2Title,
          textViewRecordModeTitle);
    }
    // Converts the failing numeric id to its full resource name for the exception text; bind never
    // returns a binding with a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_delayreportlist layout, exposing its ConstraintLayout root, a CircleImageView for
 * a type marker, an ImageView, and three TextViews for content, date and type, plus a frame field
 * that is the root itself. Callers get an instance from one of the two inflate overloads, which
 * inflate the layout and delegate to bind, or from bind on a view they already have. bind requires
 * five children, checks them in a fixed order, and aborts with an exception naming the first
 * absent ID. A returned binding therefore never holds a null view.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDelayreportlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This widget comes from the de.hdodenhof circleimageview library. The lookup assigns straight
   * to this type, so a view of another class under the same ID throws ClassCastException at that
   * assignment.
   */
  @NonNull
  public final CircleImageView circleImageViewDisplayReportListType;

  /**
   * This is the root itself, taken by cast in bind rather than found by ID, so it always equals
   * rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutDisplayReportListFrame;

  @NonNull
  public final ImageView imageViewDisplayReportList;

  @NonNull
  public final TextView textViewDisplayReportListContent;

  @NonNull
  public final TextView textViewDisplayReportListDate;

  @NonNull
  public final TextView textViewDisplayReportListType;

  private ItemDelayreportlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView circleImageViewDisplayReportListType,
      @NonNull ConstraintLayout constraintLayoutDisplayReportListFrame,
      @NonNull ImageView imageViewDisplayReportList,
      @NonNull TextView textViewDisplayReportListContent,
      @NonNull TextView textViewDisplayReportListDate,
      @NonNull TextView textViewDisplayReportListType) {
    this.rootView = rootView;
    this.circleImageViewDisplayReportListType = circleImageViewDisplayReportListType;
    this.constraintLayoutDisplayReportListFrame = constraintLayoutDisplayReportListFrame;
    this.imageViewDisplayReportList = imageViewDisplayReportList;
    this.textViewDisplayReportListContent = textViewDisplayReportListContent;
    this.textViewDisplayReportListDate = textViewDisplayReportListDate;
    this.textViewDisplayReportListType = textViewDisplayReportListType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDelayreportlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout_ attributes have nothing to resolve against and are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDelayreportlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_delayreportlist, parent, false);
    // The root is attached only after inflation so that the return value stays the root itself. A
    // true flag therefore needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDelayreportlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first of five ordered lookups. If this one succeeds but, say,
      // textView_displayReportList_date is absent, id ends at that ID, the message names it, and
      // textView_displayReportList_type is never searched.
      id = R.id.circleImageView_displayReportList_type;
      CircleImageView circleImageViewDisplayReportListType = rootView.findViewById(id);
      if (circleImageViewDisplayReportListType == null) {
        break missingId;
      }

      ConstraintLayout constraintLayoutDisplayReportListFrame = (ConstraintLayout) rootView;

      id = R.id.imageView_displayReportList;
      ImageView imageViewDisplayReportList = rootView.findViewById(id);
      if (imageViewDisplayReportList == null) {
        break missingId;
      }

      id = R.id.textView_displayReportList_content;
      TextView textViewDisplayReportListContent = rootView.findViewById(id);
      if (textViewDisplayReportListContent == null) {
        break missingId;
      }

      id = R.id.textView_displayReportList_date;
      TextView textViewDisplayReportListDate = rootView.findViewById(id);
      if (textViewDisplayReportListDate == null) {
        break missingId;
      }

      id = R.id.textView_displayReportList_type;
      TextView textViewDisplayReportListType = rootView.findViewById(id);
      if (textViewDisplayReportListType == null) {
        break missingId;
      }

      return new ItemDelayreportlistBinding((ConstraintLayout) rootView,
          circleImageViewDisplayReportListType, constraintLayoutDisplayReportListFrame,
          imageViewDisplayReportList, textViewDisplayReportListContent,
          textViewDisplayReportListDate, textViewDisplayReportListType);
    }
    // This is reached only through a break. id holds the ID of the first absent child, so each
    // error reports exactly one missing view even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

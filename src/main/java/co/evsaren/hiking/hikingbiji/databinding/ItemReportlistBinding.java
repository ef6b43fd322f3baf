/*
 * Binds the item_reportlist layout, a ConstraintLayout root with two ImageViews and two TextViews.
 * inflate builds the tree and passes it to bind, which casts the root first. It then resolves
 * imageView20, imageView_reportlist, textView_reportlist and textView_sub_reportlist, in that
 * order. A missing child ends in a NullPointerException naming the first one not found, so a
 * binding never holds a null child.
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

public final class ItemReportlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind reuses the cast root instead of looking it up by ID.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutReportlistMain;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imageViewReportlist;

  @NonNull
  public final TextView textViewReportlist;

  @NonNull
  public final TextView textViewSubReportlist;

  /**
   * Private, and bind is its only caller. bind passes the root twice, once as rootView and once as
   * constraintlayoutReportlistMain.
   */
  private ItemReportlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutReportlistMain, @NonNull ImageView imageView20,
      @NonNull ImageView imageViewReportlist, @NonNull TextView textViewReportlist,
      @NonNull TextView textViewSubReportlist) {
    this.rootView = rootView;
    this.constraintlayoutReportlistMain = constraintlayoutReportlistMain;
    this.imageView20 = imageView20;
    this.imageViewReportlist = imageViewReportlist;
    this.textViewReportlist = textViewReportlist;
    this.textViewSubReportlist = textViewSubReportlist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while attachToRoot is false gives the root layout params suited to that
    // parent, and leaves the add to the branch below. That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reportlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportlistBinding bind(@NonNull View rootView) {
    // Breaks out on the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // The cast runs first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child is checked.
      ConstraintLayout constraintlayoutReportlistMain = (ConstraintLayout) rootView;

      id = R.id.imageView20;
      ImageView imageView20 = rootView.findViewById(id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.imageView_reportlist;
      ImageView imageViewReportlist = rootView.findViewById(id);
      if (imageViewReportlist == null) {
        break missingId;
      }

      id = R.id.textView_reportlist;
      TextView textViewReportlist = rootView.findViewById(id);
      if (textViewReportlist == null) {
        break missingId;
      }

      // If textView_reportlist and textView_sub_reportlist are both missing, the earlier check
      // breaks out first and only textView_reportlist is reported.
      id = R.id.textView_sub_reportlist;
      TextView textViewSubReportlist = rootView.findViewById(id);
      if (textViewSubReportlist == null) {
        break missingId;
      }

      return new ItemReportlistBinding((ConstraintLayout) rootView,
          constraintlayoutReportlistMain, imageView20, imageViewReportlist, textViewReportlist,
          textViewSubReportlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

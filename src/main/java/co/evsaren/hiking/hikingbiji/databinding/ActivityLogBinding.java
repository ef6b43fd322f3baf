/*
 * Binds the three views of the activity_log layout to typed fields: an ImageView, a TextView and a
 * RecyclerView. inflate creates the layout and calls bind, and bind looks each id up in order and
 * throws with the name of the first one that is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

/**
 * Fields are final and set once by the private constructor, which only bind calls after all three
 * lookups succeed.
 */
public final class ActivityLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewLogBack;

  /**
   * Typed TextView, so the view under imageView_log_title must be a TextView or a subclass of it,
   * or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final TextView imageViewLogTitle;

  @NonNull
  public final RecyclerView recyclerViewLogContent;

  private ActivityLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewLogBack, @NonNull TextView imageViewLogTitle,
      @NonNull RecyclerView recyclerViewLogContent) {
    this.rootView = rootView;
    this.imageViewLogBack = imageViewLogBack;
    this.imageViewLogTitle = imageViewLogTitle;
    this.recyclerViewLogContent = recyclerViewLogContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached; the optional parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_log, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.imageView_log_back;
      ImageView imageViewLogBack = rootView.findViewById(id);
      if (imageViewLogBack == null) {
        break missingId;
      }

      id = R.id.imageView_log_title;
      TextView imageViewLogTitle = rootView.findViewById(id);
      if (imageViewLogTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView_log_content;
      RecyclerView recyclerViewLogContent = rootView.findViewById(id);
      if (recyclerViewLogContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups pass.
      return new ActivityLogBinding((ConstraintLayout) rootView, imageViewLogBack,
          imageViewLogTitle, recyclerViewLogContent);
    }
    // id names the lookup that came back null, turned into its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

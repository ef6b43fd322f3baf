/*
 * Binds the trail list layout's views by id without data binding, exposing them as final fields
 * and the root ConstraintLayout through getRoot. inflate always inflates without attaching,
 * attaches to the parent by hand when asked, and then calls bind. bind looks up each required view
 * in turn and throws if any is absent. The lost connection include is wrapped in its own
 * IncludeLostConnectionBinding before construction.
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

public final class ActivityTrailListBinding implements ViewBinding {
  /**
   * The layout's root, the same view passed to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ImageView imageViewTrailListBack;

  @NonNull
  public final IncludeLostConnectionBinding includeTrailListLostConnectionView;

  @NonNull
  public final RecyclerView recyclerViewTrailList;

  @NonNull
  public final TextView textViewTrailListTitleBar;

  private ActivityTrailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ImageView imageViewTrailListBack,
      @NonNull IncludeLostConnectionBinding includeTrailListLostConnectionView,
      @NonNull RecyclerView recyclerViewTrailList, @NonNull TextView textViewTrailListTitleBar) {
    this.rootView = rootView;
    this.constraintLayout5 = constraintLayout5;
    this.imageViewTrailListBack = imageViewTrailListBack;
    this.includeTrailListLostConnectionView = includeTrailListLostConnectionView;
    this.recyclerViewTrailList = recyclerViewTrailList;
    this.textViewTrailListTitleBar = textViewTrailListTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrailListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that bind always receives the layout's own root and not
    // the parent; the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_trail_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrailListBinding bind(@NonNull View rootView) {
    // Any missing view leaves the loop with its id set, for the error message below.
    int id;
    missingId: {
      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.imageView_trailList_back;
      ImageView imageViewTrailListBack = (ImageView) rootView.findViewById(id);
      if (imageViewTrailListBack == null) {
        break missingId;
      }

      id = R.id.include_trailList_lostConnectionView;
      View includeTrailListLostConnectionView = rootView.findViewById(id);
      if (includeTrailListLostConnectionView == null) {
        break missingId;
      }
      // The include's own views are resolved here, before the remaining lookups run.
      IncludeLostConnectionBinding binding_includeTrailListLostConnectionView = IncludeLostConnectionBinding.bind(includeTrailListLostConnectionView);

      id = R.id.recyclerView_trailList;
      RecyclerView recyclerViewTrailList = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewTrailList == null) {
        break missingId;
      }

      id = R.id.textView_trailList_titleBar;
      TextView textViewTrailListTitleBar = (TextView) rootView.findViewById(id);
      if (textViewTrailListTitleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose root is another type fails
      // with ClassCastException.
      return new ActivityTrailListBinding((ConstraintLayout) rootView, constraintLayout5,
          imageViewTrailListBack, binding_includeTrailListLostConnectionView, recyclerViewTrailList,
          textViewTrailListTitleBar);
    }
    // id holds the last lookup attempted, so getResourceName turns it into the readable name of
    // the missing view; for example, if only the back image is absent, the message names
    // imageView_trailList_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

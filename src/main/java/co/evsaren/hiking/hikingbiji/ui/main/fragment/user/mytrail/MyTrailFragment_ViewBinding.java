/*
 * Connects MyTrailFragment's annotated fields to views in the inflated layout and routes clicks on
 * three of them to onViewClicked. The constructor looks each view up by id, and ButterKnife's
 * Utils throws if a required view is missing or of the wrong type. unbind reverses this by nulling
 * the fragment's fields and detaching the listeners; the fragment's later null checks rely on
 * that.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrail;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

public class MyTrailFragment_ViewBinding implements Unbinder {
  private MyTrailFragment target;

  /**
   * Kept, together with the two fields after it, so unbind can detach the click listeners from
   * these three views.
   */
  private View constraintLayoutMytrailAddButtonView;

  private View imageViewMytrailAddView;

  private View constraintLayoutMytraiBackButtonView;

  @UiThread
  public MyTrailFragment_ViewBinding(final MyTrailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.constraintLayout_mytrail_addButton, "field 'constraintLayoutMytrailAddButton' and method 'onViewClicked'");
    target.constraintLayoutMytrailAddButton = Utils.castView(view, R.id.constraintLayout_mytrail_addButton, "field 'constraintLayoutMytrailAddButton'", ConstraintLayout.class);
    constraintLayoutMytrailAddButtonView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its posted re-enable
    // runs, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_mytrail_add, "field 'imageViewMytrailAdd' and method 'onViewClicked'");
    target.imageViewMytrailAdd = Utils.castView(view, R.id.imageView_mytrail_add, "field 'imageViewMytrailAdd'", ImageView.class);
    imageViewMytrailAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayout_mytrai_backButton, "field 'constraintLayoutMytraiBackButton' and method 'onViewClicked'");
    target.constraintLayoutMytraiBackButton = Utils.castView(view, R.id.constraintLayout_mytrai_backButton, "field 'constraintLayoutMytraiBackButton'", ConstraintLayout.class);
    constraintLayoutMytraiBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These two views get no click handling and are only looked up and cast.
    target.recyclerViewMytrailList = Utils.findRequiredViewAsType(source, R.id.recyclerView_mytrail_list, "field 'recyclerViewMytrailList'", RecyclerView.class);
    target.swipteRefreshLayoutMytrailList = Utils.findRequiredViewAsType(source, R.id.swipteRefreshLayout_mytrail_list, "field 'swipteRefreshLayoutMytrailList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrailFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields makes the fragment's later null checks skip work after onDestroyView.
    target.constraintLayoutMytrailAddButton = null;
    target.imageViewMytrailAdd = null;
    target.constraintLayoutMytraiBackButton = null;
    target.recyclerViewMytrailList = null;
    target.swipteRefreshLayoutMytrailList = null;

    // Detaching the listeners stops these views from calling into the fragment after unbind.
    constraintLayoutMytrailAddButtonView.setOnClickListener(null);
    constraintLayoutMytrailAddButtonView = null;
    imageViewMytrailAddView.setOnClickListener(null);
    imageViewMytrailAddView = null;
    constraintLayoutMytraiBackButtonView.setOnClickListener(null);
    constraintLayoutMytraiBackButtonView = null;
  }
}

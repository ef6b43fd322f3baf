/*
 * Connects MyMissionFragment's fields to views found under a given root view, and forwards clicks
 * on four views to the fragment's onViewClicked. The constructor fills the fields and attaches the
 * listeners. unbind undoes both, clearing the fields and detaching every listener. Both are marked
 * for the UI thread, and unbind may run only once per binding.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mymission;

import android.view.View;
import android.widget.Button;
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

public class MyMissionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind sets this to null, and that null is how a second unbind is
   * detected.
   */
  private MyMissionFragment target;

  /**
   * Clickable views are kept here, apart from the fragment fields, so that unbind can detach their
   * listeners. The delete-downloaded-map view has no fragment field at all, so this is its only
   * reference.
   */
  private View backButtonView;

  private View addButtonView;

  private View deleteDownloadedMapButtonView;

  private View downloadMapButtonView;

  @UiThread
  public MyMissionFragment_ViewBinding(final MyMissionFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view has another type.
    // A layout lacking any of these ids therefore fails here rather than later with a null field.
    target.imageViewMymissionBack = Utils.findRequiredViewAsType(source, R.id.imageView_mymission_back, "field 'imageViewMymissionBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.constraintLayout_mymission_backButton, "field 'constraintLayoutMymissionBackButton' and method 'onViewClicked'");
    target.constraintLayoutMymissionBackButton = Utils.castView(view, R.id.constraintLayout_mymission_backButton, "field 'constraintLayoutMymissionBackButton'", ConstraintLayout.class);
    backButtonView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession. Every
    // clickable view shares the one onViewClicked handler, which has to tell them apart by the
    // view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayout_mymission_addButton, "field 'constraintLayoutMymissionAddButton' and method 'onViewClicked'");
    target.constraintLayoutMymissionAddButton = Utils.castView(view, R.id.constraintLayout_mymission_addButton, "field 'constraintLayoutMymissionAddButton'", ConstraintLayout.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.constarintLayoutMymissionTitleBar = Utils.findRequiredViewAsType(source, R.id.constarintLayout_mymission_titleBar, "field 'constarintLayoutMymissionTitleBar'", ConstraintLayout.class);
    target.recyclerViewMymissionList = Utils.findRequiredViewAsType(source, R.id.recyclerView_mymission_list, "field 'recyclerViewMymissionList'", RecyclerView.class);
    target.swipteRefreshLayoutMymission = Utils.findRequiredViewAsType(source, R.id.swipteRefreshLayout_mymission, "field 'swipteRefreshLayoutMymission'", SwipeRefreshLayout.class);
    target.contraintLayoutMymissionFragmentContainer = Utils.findRequiredViewAsType(source, R.id.contraintLayout_mymission_fragmentContainer, "field 'contraintLayoutMymissionFragmentContainer'", ConstraintLayout.class);
    target.imageViewMymissionAdd = Utils.findRequiredViewAsType(source, R.id.imageView_mymission_add, "field 'imageViewMymissionAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_mymission_downloadMap, "field 'buttonMymissionDownloadMap' and method 'onViewClicked'");
    target.buttonMymissionDownloadMap = Utils.castView(view, R.id.button_mymission_downloadMap, "field 'buttonMymissionDownloadMap'", Button.class);
    downloadMapButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is attached here. The fragment gets no reference to this button.
    view = Utils.findRequiredView(source, R.id.button_mymission_deletedDownloadedMap, "method 'onViewClicked'");
    deleteDownloadedMapButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMissionFragment target = this.target;
    // A second unbind throws instead of running again on views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewMymissionBack = null;
    target.constraintLayoutMymissionBackButton = null;
    target.constraintLayoutMymissionAddButton = null;
    target.constarintLayoutMymissionTitleBar = null;
    target.recyclerViewMymissionList = null;
    target.swipteRefreshLayoutMymission = null;
    target.contraintLayoutMymissionFragmentContainer = null;
    target.imageViewMymissionAdd = null;
    target.buttonMymissionDownloadMap = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // fragment.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    downloadMapButtonView.setOnClickListener(null);
    downloadMapButtonView = null;
    deleteDownloadedMapButtonView.setOnClickListener(null);
    deleteDownloadedMapButtonView = null;
  }
}

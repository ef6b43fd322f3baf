/*
 * Binds a MyEventFragment's view fields to views found in a source layout and sends clicks on
 * three of them to the fragment's onViewClicked. The constructor looks up each required view by
 * id, casts it to the field's type and stores it in the target. For each of the three clickable
 * views it also keeps its own reference, so unbind can detach the listener later. unbind must
 * follow construction exactly once: it nulls the target's fields and clears the listeners, and a
 * second call throws.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent;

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

public class MyEventFragment_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, and that null is what marks the bindings as already cleared.
   */
  private MyEventFragment target;

  /**
   * Kept only so unbind can remove the click listener it installs; the other two view fields serve
   * the same purpose.
   */
  private View view7f0b01b2;

  private View view7f0b03c0;

  private View view7f0b01b3;

  @UiThread
  public MyEventFragment_ViewBinding(final MyEventFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.constraintLayout_myevent_addButton, "field 'constraintLayoutMyeventAddButton' and method 'onViewClicked'");
    target.constraintLayoutMyeventAddButton = Utils.castView(view, R.id.constraintLayout_myevent_addButton, "field 'constraintLayoutMyeventAddButton'", ConstraintLayout.class);
    view7f0b01b2 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_myevent_add, "field 'imageViewMyeventAdd' and method 'onViewClicked'");
    target.imageViewMyeventAdd = Utils.castView(view, R.id.imageView_myevent_add, "field 'imageViewMyeventAdd'", ImageView.class);
    view7f0b03c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayout_myevent_backButton, "field 'constraintLayoutMyeventBackButton' and method 'onViewClicked'");
    target.constraintLayoutMyeventBackButton = Utils.castView(view, R.id.constraintLayout_myevent_backButton, "field 'constraintLayoutMyeventBackButton'", ConstraintLayout.class);
    view7f0b01b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views get no listener, so no extra reference is kept for them.
    target.recyclerViewMyeventList = Utils.findRequiredViewAsType(source, R.id.recyclerView_myevent_list, "field 'recyclerViewMyeventList'", RecyclerView.class);
    target.swipteRefreshLayoutMyevent = Utils.findRequiredViewAsType(source, R.id.swipteRefreshLayout_myevent, "field 'swipteRefreshLayoutMyevent'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEventFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit the view fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayoutMyeventAddButton = null;
    target.imageViewMyeventAdd = null;
    target.constraintLayoutMyeventBackButton = null;
    target.recyclerViewMyeventList = null;
    target.swipteRefreshLayoutMyevent = null;

    // Listeners are removed through the saved references because the target's fields were already
    // cleared above.
    view7f0b01b2.setOnClickListener(null);
    view7f0b01b2 = null;
    view7f0b03c0.setOnClickListener(null);
    view7f0b03c0 = null;
    view7f0b01b3.setOnClickListener(null);
    view7f0b01b3 = null;
  }
}

/*
 * Connects EventFragment's annotated fields and its search-icon click to views inside a given root
 * view, and undoes this on unbind. The constructor uses the required lookups, so a missing id or a
 * view of the wrong type stops binding with an exception that names the field. unbind clears every
 * field and the click listener, and may run only once.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent;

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

public class EventFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound, and unbind uses it to detect a second call.
   */
  private EventFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View imageViewEventSearchView;

  @UiThread
  public EventFragment_ViewBinding(final EventFragment fragment, View source) {
    this.target = fragment;

    fragment.swipeRefreshLayoutEvent = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_event, "field 'swipeRefreshLayoutEvent'", SwipeRefreshLayout.class);
    fragment.constarintLayoutEventTitleBar = Utils.findRequiredViewAsType(source, R.id.constarintLayout_event_titleBar, "field 'constarintLayoutEventTitleBar'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imageView_event_search, "field 'imageViewEventSearch' and method 'onViewClicked'");
    fragment.imageViewEventSearch = Utils.castView(view, R.id.imageView_event_search, "field 'imageViewEventSearch'", ImageView.class);
    imageViewEventSearchView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so one tap does
    // not toggle the search panel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked();
      }
    });
    fragment.recyclerViewEventEventList = Utils.findRequiredViewAsType(source, R.id.recyclerView_event_eventList, "field 'recyclerViewEventEventList'", RecyclerView.class);
    fragment.constraintLayoutEventMain = Utils.findRequiredViewAsType(source, R.id.constraintLayout_event_main, "field 'constraintLayoutEventMain'", ConstraintLayout.class);
    fragment.constraintLayoutEventFragmentContent = Utils.findRequiredViewAsType(source, R.id.constraintLayout_event_fragmentContent, "field 'constraintLayoutEventFragmentContent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayoutEvent = null;
    target.constarintLayoutEventTitleBar = null;
    target.imageViewEventSearch = null;
    target.recyclerViewEventEventList = null;
    target.constraintLayoutEventMain = null;
    target.constraintLayoutEventFragmentContent = null;

    // Removing the listener drops the view's reference back to the fragment.
    imageViewEventSearchView.setOnClickListener(null);
    imageViewEventSearchView = null;
  }
}

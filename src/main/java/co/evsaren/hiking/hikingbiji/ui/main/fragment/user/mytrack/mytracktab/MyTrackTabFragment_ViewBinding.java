/*
 * Binds the my-track tab fragment's views by finding each required view by id and storing it in
 * the fragment's field. Clicks on the search icon go to the fragment's onViewClicked(View),
 * together with the clicked view. unbind() releases everything again and must be called only once.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab;

import android.view.View;
import android.widget.EditText;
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

public class MyTrackTabFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which lets a second unbind() detect the cleared state and throw.
   */
  private MyTrackTabFragment target;

  /**
   * Held so unbind() can take the click listener off the search icon.
   */
  private View viewSearch;

  @UiThread
  public MyTrackTabFragment_ViewBinding(final MyTrackTabFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerViewMytrackContentTab = Utils.findRequiredViewAsType(source, R.id.recyclerView_mytrackContentTab, "field 'recyclerViewMytrackContentTab'", RecyclerView.class);
    target.imageViewMytrackContentTabAdd = Utils.findRequiredViewAsType(source, R.id.imageView_mytrackContentTab_add, "field 'imageViewMytrackContentTabAdd'", ImageView.class);
    target.editTextMytrackContentTabFilter = Utils.findRequiredViewAsType(source, R.id.editText_mytrackContentTab_filter, "field 'editTextMytrackContentTabFilter'", EditText.class);
    // Looked up as a View so the same object can be cast into the field and also receive the
    // listener. If the id is absent, the lookup fails naming both the field and the handler.
    view = Utils.findRequiredView(source, R.id.imageView_mytrackContentTab_search, "field 'imageViewMytrackContentTabSearch' and method 'onViewClicked'");
    target.imageViewMytrackContentTabSearch = Utils.castView(view, R.id.imageView_mytrackContentTab_search, "field 'imageViewMytrackContentTabSearch'", ImageView.class);
    viewSearch = view;
    // The debouncing listener drops clicks that follow in quick succession, so one tap triggers
    // one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout id is spelled swipteRefreshLayout while the field is swipeRefreshLayout. Each
    // must keep its current spelling for this lookup to resolve.
    target.swipeRefreshLayoutMytrackContentTab = Utils.findRequiredViewAsType(source, R.id.swipteRefreshLayout_mytrackContentTab, "field 'swipeRefreshLayoutMytrackContentTab'", SwipeRefreshLayout.class);
    target.constraintLayoutMytrackContentTabBackButton = Utils.findRequiredViewAsType(source, R.id.constraintLayout_mytrackContentTab_backButton, "field 'constraintLayoutMytrackContentTabBackButton'", ConstraintLayout.class);
    target.constraintLayoutMytrackContentTabAddButton = Utils.findRequiredViewAsType(source, R.id.constraintLayout_mytrackContentTab_addButton, "field 'constraintLayoutMytrackContentTabAddButton'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrackTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared so the fragment no longer refers to the released views.
    target.recyclerViewMytrackContentTab = null;
    target.imageViewMytrackContentTabAdd = null;
    target.editTextMytrackContentTabFilter = null;
    target.imageViewMytrackContentTabSearch = null;
    target.swipeRefreshLayoutMytrackContentTab = null;
    target.constraintLayoutMytrackContentTabBackButton = null;
    target.constraintLayoutMytrackContentTabAddButton = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}

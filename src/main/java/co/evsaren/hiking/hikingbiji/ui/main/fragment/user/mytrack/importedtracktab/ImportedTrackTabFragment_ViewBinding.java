/*
 * Binds the imported-track tab fragment's views for as long as the fragment holds them. The
 * constructor looks up each required view in the inflated layout by id and stores it in the
 * matching fragment field. It also sends clicks on the search icon to the fragment's
 * onViewClicked(). The binding keeps the fragment and the search view so that unbind() can later
 * null every field and detach the listener, and unbind() may run only once.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.importedtracktab;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

public class ImportedTrackTabFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). A null value marks the binding as already
   * released, which is what makes a second unbind() throw.
   */
  private ImportedTrackTabFragment target;

  /**
   * Kept only so unbind() can remove the click listener it attached.
   */
  private View viewSearch;

  @UiThread
  public ImportedTrackTabFragment_ViewBinding(
      final ImportedTrackTabFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewMytrackContentTab = Utils.findRequiredViewAsType(source, R.id.recyclerView_mytrackContentTab, "field 'recyclerViewMytrackContentTab'", RecyclerView.class);
    target.editTextMytrackContentTabFilter = Utils.findRequiredViewAsType(source, R.id.editText_mytrackContentTab_filter, "field 'editTextMytrackContentTabFilter'", EditText.class);
    // Looked up as a plain View because the same object is both cast into the field and given the
    // listener. If the id is absent, the failure names both the field and the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.imageView_mytrackContentTab_search, "field 'imageViewMytrackContentTabSearch' and method 'onViewClicked'");
    target.imageViewMytrackContentTabSearch = Utils.castView(view, R.id.imageView_mytrackContentTab_search, "field 'imageViewMytrackContentTabSearch'", ImageView.class);
    viewSearch = view;
    // The debouncing listener drops extra clicks that arrive right after one it has handled, so a
    // double tap runs the search handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.constraintLayout11 = Utils.findRequiredViewAsType(source, R.id.constraintLayout11, "field 'constraintLayout11'", ConstraintLayout.class);
    target.swipteRefreshLayoutMytrackContentTab = Utils.findRequiredViewAsType(source, R.id.swipteRefreshLayout_mytrackContentTab, "field 'swipteRefreshLayoutMytrackContentTab'", SwipeRefreshLayout.class);
    target.constraintLayoutMytrackContentTabBackButton = Utils.findRequiredViewAsType(source, R.id.constraintLayout_mytrackContentTab_backButton, "field 'constraintLayoutMytrackContentTabBackButton'", ConstraintLayout.class);
    target.constraintLayoutMytrackContentTabAddButton = Utils.findRequiredViewAsType(source, R.id.constraintLayout_mytrackContentTab_addButton, "field 'constraintLayoutMytrackContentTabAddButton'", ConstraintLayout.class);
    target.textViewMytrackContentTabTitle = Utils.findRequiredViewAsType(source, R.id.textView_mytrackContentTab_title, "field 'textViewMytrackContentTabTitle'", TextView.class);
    target.constraintLayoutMytrackContentTabTitleBar = Utils.findRequiredViewAsType(source, R.id.constarintLayout_mytrackContentTab_titleBar, "field 'constraintLayoutMytrackContentTabTitleBar'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportedTrackTabFragment target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the released views. Any fragment code
    // that reads these fields after unbind() sees null.
    target.recyclerViewMytrackContentTab = null;
    target.editTextMytrackContentTabFilter = null;
    target.imageViewMytrackContentTabSearch = null;
    target.constraintLayout11 = null;
    target.swipteRefreshLayoutMytrackContentTab = null;
    target.constraintLayoutMytrackContentTabBackButton = null;
    target.constraintLayoutMytrackContentTabAddButton = null;
    target.textViewMytrackContentTabTitle = null;
    target.constraintLayoutMytrackContentTabTitleBar = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}

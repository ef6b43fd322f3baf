/*
 * Butter Knife–style binding: the constructor finds the list view in source and writes it into the
 * fragment's field. unbind() clears both that field and the binding's own reference to the
 * fragment, so the binding no longer keeps the fragment's views reachable.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

/**
 * Binds the user page's list view; unbind() releases it.
 */
public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  /**
   * UiThread marks that the binding is meant to be created on the main thread, where views are
   * touched.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.recyclerViewUserList = Utils.findRequiredViewAsType(source, R.id.recyclerView_user_list, "field 'recyclerViewUserList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind() fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewUserList = null;
  }
}

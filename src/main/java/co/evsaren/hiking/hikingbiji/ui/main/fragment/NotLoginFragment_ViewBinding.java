/*
 * Connects NotLoginFragment to its inflated view. The constructor looks up each required view by
 * id, casts it and stores it in the fragment's public fields, and routes clicks on the login row
 * to onViewClicked through a debouncing listener. unbind reverses this exactly once: the target
 * field doubles as the flag that tells whether the binding is still live.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

public class NotLoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a repeated
   * call.
   */
  private NotLoginFragment target;

  /**
   * Kept so unbind can still detach the click listener after it has nulled the fragment's field
   * for the same view.
   */
  private View fbLoginView;

  @UiThread
  public NotLoginFragment_ViewBinding(final NotLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not the
    // stated type. The quoted text names the field in that error message.
    target.imageViewNotloginBackground = Utils.findRequiredViewAsType(source, R.id.imageView_notlogin_background, "field 'imageViewNotloginBackground'", ImageView.class);
    target.imageViewNotloginTitle = Utils.findRequiredViewAsType(source, R.id.imageView_notlogin_title, "field 'imageViewNotloginTitle'", ImageView.class);
    target.imageViewNotloginSecTitle = Utils.findRequiredViewAsType(source, R.id.imageView_notlogin_secTitle, "field 'imageViewNotloginSecTitle'", ImageView.class);
    target.imageViewNotloginContext = Utils.findRequiredViewAsType(source, R.id.imageView_notlogin_context, "field 'imageViewNotloginContext'", ImageView.class);
    // The login row is looked up once and used both for the fragment field and for the click
    // listener, so the cast and the listener apply to the same view.
    view = Utils.findRequiredView(source, R.id.LinearLayout_notlogin_fbLogin, "field 'LinearLayoutNotloginFbLogin' and method 'onViewClicked'");
    target.LinearLayoutNotloginFbLogin = Utils.castView(view, R.id.LinearLayout_notlogin_fbLogin, "field 'LinearLayoutNotloginFbLogin'", LinearLayout.class);
    fbLoginView = view;
    // The debouncing listener ignores clicks that arrive before a previous click has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.constraintLayoutNotloginChooseLoginFunView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_notlogin_chooseLoginFunView, "field 'constraintLayoutNotloginChooseLoginFunView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotLoginFragment target = this.target;
    // A repeated call throws here instead of failing later on the already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewNotloginBackground = null;
    target.imageViewNotloginTitle = null;
    target.imageViewNotloginSecTitle = null;
    target.imageViewNotloginContext = null;
    target.LinearLayoutNotloginFbLogin = null;
    target.constraintLayoutNotloginChooseLoginFunView = null;

    // Removing the listener drops the anonymous class that holds the fragment, so the view no
    // longer keeps the fragment reachable.
    fbLoginView.setOnClickListener(null);
    fbLoginView = null;
  }
}

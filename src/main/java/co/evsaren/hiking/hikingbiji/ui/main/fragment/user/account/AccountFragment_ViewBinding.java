/*
 * Connects AccountFragment's bound fields to views in a source layout and sends clicks on the
 * edit, cancel-edit and back buttons to onViewClicked through debouncing listeners. The
 * constructor looks up each required view and casts it to its field's type. It stores the three
 * clickable views so that unbind can detach their listeners. unbind works once: it nulls the
 * target's fields and the listeners, and a second call throws IllegalStateException.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.account;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private AccountFragment target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View view7f0b015b;

  private View view7f0b015a;

  private View view7f0b0159;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.constraintLayout_account_editButton, "field 'constraintLayoutAccountEditButton' and method 'onViewClicked'");
    target.constraintLayoutAccountEditButton = Utils.castView(view, R.id.constraintLayout_account_editButton, "field 'constraintLayoutAccountEditButton'", ConstraintLayout.class);
    view7f0b015b = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession before
    // forwarding, so a double tap opens the edit view only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayout_account_cancelEditButton, "field 'constraintLayoutAccountCancelEditButton' and method 'onViewClicked'");
    target.constraintLayoutAccountCancelEditButton = Utils.castView(view, R.id.constraintLayout_account_cancelEditButton, "field 'constraintLayoutAccountCancelEditButton'", ConstraintLayout.class);
    view7f0b015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views have no click handler, so each is looked up and cast in one step without
    // being stored locally.
    target.constarintLayoutAccountTitleBar = Utils.findRequiredViewAsType(source, R.id.constarintLayout_account_titleBar, "field 'constarintLayoutAccountTitleBar'", ConstraintLayout.class);
    target.constraintLayoutAccountFragmentContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_account_fragmentContainer, "field 'constraintLayoutAccountFragmentContainer'", ConstraintLayout.class);
    target.imageViewAccountBack = Utils.findRequiredViewAsType(source, R.id.imageView_account_back, "field 'imageViewAccountBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.constraintLayout_account_backButton, "field 'constraintLayoutAccountBackButton' and method 'onViewClicked'");
    target.constraintLayoutAccountBackButton = Utils.castView(view, R.id.constraintLayout_account_backButton, "field 'constraintLayoutAccountBackButton'", ConstraintLayout.class);
    view7f0b0159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    // Guards against a second unbind, since the fields below have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayoutAccountEditButton = null;
    target.constraintLayoutAccountCancelEditButton = null;
    target.constarintLayoutAccountTitleBar = null;
    target.constraintLayoutAccountFragmentContainer = null;
    target.imageViewAccountBack = null;
    target.constraintLayoutAccountBackButton = null;

    // Listeners are removed so the views no longer hold callbacks into the target, and then the
    // references are dropped.
    view7f0b015b.setOnClickListener(null);
    view7f0b015b = null;
    view7f0b015a.setOnClickListener(null);
    view7f0b015a = null;
    view7f0b0159.setOnClickListener(null);
    view7f0b0159 = null;
  }
}

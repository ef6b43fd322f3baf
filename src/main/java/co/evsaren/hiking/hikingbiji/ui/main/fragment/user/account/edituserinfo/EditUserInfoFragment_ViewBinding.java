/*
 * Binds the edit-user-info fragment's save button, list and save frame to fields on the fragment,
 * and routes save clicks to its onViewClicked; unbind undoes all of it. The constructor needs the
 * inflated layout as source, and unbind may run only once.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.account.edituserinfo;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

public class EditUserInfoFragment_ViewBinding implements Unbinder {
  private EditUserInfoFragment target;

  /**
   * Kept apart from the fragment field so unbind can still detach the click listener after the
   * fragment's references are cleared.
   */
  private View viewSaveSetting;

  @UiThread
  public EditUserInfoFragment_ViewBinding(final EditUserInfoFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife fails here with this description if the layout lacks the id, so a missing view
    // shows up at bind time.
    view = Utils.findRequiredView(source, R.id.buton_edituserinfo_saveSetting, "field 'butonEdituserinfoSaveSetting' and method 'onViewClicked'");
    target.butonEdituserinfoSaveSetting = Utils.castView(view, R.id.buton_edituserinfo_saveSetting, "field 'butonEdituserinfoSaveSetting'", Button.class);
    viewSaveSetting = view;
    // Debounced so rapid repeat taps on save do not trigger several saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.recyclerViewEdituserinfoEditUserInfoList = Utils.findRequiredViewAsType(source, R.id.recyclerView_edituserinfo_editUserInfoList, "field 'recyclerViewEdituserinfoEditUserInfoList'", RecyclerView.class);
    target.constraintLayoutSaveSettingFrame = Utils.findRequiredViewAsType(source, R.id.constraintLayout_saveSettingFrame, "field 'constraintLayoutSaveSettingFrame'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoFragment target = this.target;
    // A second unbind fails loudly instead of working on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.butonEdituserinfoSaveSetting = null;
    target.recyclerViewEdituserinfoEditUserInfoList = null;
    target.constraintLayoutSaveSettingFrame = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    viewSaveSetting.setOnClickListener(null);
    viewSaveSetting = null;
  }
}

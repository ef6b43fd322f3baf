/*
 * Shows the account screen, swapping its child container between an info view and an edit view and
 * toggling the title-bar buttons to match. It extends CheckNetworkFragment, supplying its content
 * through onCreateContentView and the id of its lost-connection view, and leaves the three network
 * callbacks empty. The edit button opens the edit view and shows cancel in place of edit and back;
 * cancel returns to the info view. Successful results for request 3111 reach the edit view when it
 * is present.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.account.edituserinfo.EditUserInfoFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.account.userinfo.UserInfoFragment;

public class AccountFragment extends CheckNetworkFragment {

    public Unbinder unbinder;

    @BindView(R.id.constraintLayout_account_editButton)
    public ConstraintLayout constraintLayoutAccountEditButton;

    @BindView(R.id.constraintLayout_account_cancelEditButton)
    public ConstraintLayout constraintLayoutAccountCancelEditButton;

    @BindView(R.id.constarintLayout_account_titleBar)
    public ConstraintLayout constarintLayoutAccountTitleBar;

    @BindView(R.id.constraintLayout_account_fragmentContainer)
    public ConstraintLayout constraintLayoutAccountFragmentContainer;

    @BindView(R.id.imageView_account_back)
    public ImageView imageViewAccountBack;

    @BindView(R.id.constraintLayout_account_backButton)
    public ConstraintLayout constraintLayoutAccountBackButton;


    @Override
    public int getLostConnectionViewId() {
        // Supplies the base class with the id of the included lost-connection view in this layout;
        // this class does nothing else with it.
        return R.id.include_account_lostConnectionView;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class calls this to build the content. Binding here fills the fields that
        // onViewCreated and the two start methods use.
        View view = inflater.inflate(R.layout.fragment_user_account, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result code is logged, including failed ones.
        Log.i("ContentValues", "resultCode: " + resultCode);

        if (resultCode == Activity.RESULT_OK) {

            // Only startEditUserInfoFragment uses the tag "EDIT_USER_INFO_FRAGMENT"; the edit
            // view may be gone when result 3111 arrives.
            if (requestCode == 3111) {

                Fragment editUserInfoFragment = getChildFragmentManager().findFragmentByTag("EDIT_USER_INFO_FRAGMENT");
                if (editUserInfoFragment != null) {
                    editUserInfoFragment.onActivityResult(requestCode, resultCode, data);
                }

            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    //region 按鈕點擊

    @OnClick({R.id.constraintLayout_account_backButton, R.id.constraintLayout_account_editButton, R.id.constraintLayout_account_cancelEditButton})
    public void onViewClicked(View view) {
        // Only the three ids listed in @OnClick reach this method; the first two swap the child
        // container and the third goes back.
        switch (view.getId()) {
            case R.id.constraintLayout_account_editButton:
                startEditUserInfoFragment();
                break;
            case R.id.constraintLayout_account_cancelEditButton:
                startUserInfoFragment();
                break;
            case R.id.constraintLayout_account_backButton:
                // Back is delegated to the hosting activity rather than handled in the child
                // manager.
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }
    //endregion

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A newly created view keeps a restored edit view; otherwise it starts on the info view.
        if (getChildFragmentManager().findFragmentByTag("EDIT_USER_INFO_FRAGMENT") != null) {
            constraintLayoutAccountEditButton.setVisibility(View.GONE);
            constraintLayoutAccountBackButton.setVisibility(View.GONE);
            constraintLayoutAccountCancelEditButton.setVisibility(View.VISIBLE);
        } else {
            startUserInfoFragment();
        }

    }

    /**
     * 開啟編輯個人資訊 Fragment.
     */
    public void startEditUserInfoFragment() {

        // replace removes whatever child is in the container. The transaction is not added to the
        // back stack, so switching between the info and edit views leaves no history entry.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // This tag is what onActivityResult and onViewCreated look up to detect the edit view.
        fragmentTransaction.replace(R.id.constraintLayout_account_fragmentContainer, new EditUserInfoFragment(), "EDIT_USER_INFO_FRAGMENT");
        fragmentTransaction.commit();

        constraintLayoutAccountEditButton.setVisibility(View.GONE);

        constraintLayoutAccountBackButton.setVisibility(View.GONE);

        constraintLayoutAccountCancelEditButton.setVisibility(View.VISIBLE);

    }

    /**
     * 開啟個人資訊 Fragment.
     */
    public void startUserInfoFragment() {

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // No tag is given, so once this replacement has run, the lookup for
        // "EDIT_USER_INFO_FRAGMENT" returns null and a recreated view starts on the info view.
        fragmentTransaction.replace(R.id.constraintLayout_account_fragmentContainer, new UserInfoFragment());
        fragmentTransaction.commit();

        // The button visibility is the reverse of startEditUserInfoFragment: cancel is hidden, and
        // edit and back are shown.
        constraintLayoutAccountCancelEditButton.setVisibility(View.GONE);

        constraintLayoutAccountEditButton.setVisibility(View.VISIBLE);

        constraintLayoutAccountBackButton.setVisibility(View.VISIBLE);

    }

    /**
     * The network callbacks from the base class are empty, so connectivity changes do not alter
     * this screen's content.
     */
    @Override
    public void onNetworkLost() {

    }

    @Override
    public void onNetworkAvailable() {

    }

    @Override
    public void onNetworkRetry() {

    }

}

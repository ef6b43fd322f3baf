/*
 * Pairs the profile editor's view with its presenter. The presenter holds the user's eid, loads
 * the stored profile as a Single, sends edits and has pending calls cleared when the view goes
 * away; the view only needs a way back to the profile display.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.account.edituserinfo;

import android.content.Context;

import co.evsaren.hiking.hikingbiji.data.db.userinfo.UserInfoEntity;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.webService.modifyuserinfo.EditUserInfo;

import io.reactivex.rxjava3.core.Single;

/**
 * Contract of the profile editor: the view is EditUserInfoFragment, the presenter EditUserInfoPresenter.
 */
public interface EditUserInfoContract {

    interface View extends BaseContract.View {
        /**
         * The fragment forwards this to AccountFragment when hosted there and does nothing
         * otherwise.
         */
        void startUserInfoFragment();
    }

    interface Presenter extends BaseContract.Presenter<View> {
        /**
         * The fragment fills the eid from the login preferences in onCreate, before any load or
         * save.
         */
        String getEid();

        void setEid(String eid);

        /**
         * The fragment observes this on the main thread and copies the result into its edit
         * holder.
         */
        Single<UserInfoEntity> getUserInfoEntity(Context context);

        /**
         * In the fragment, s receives getToken(), and editUserInfo is the same holder that the
         * rows keep writing into.
         */
        void modifyUserInfo(Context context, String s, String eid, EditUserInfo editUserInfo);

        /**
         * Called from onDestroyView, before the views are unbound.
         */
        void clearCall();
    }
}

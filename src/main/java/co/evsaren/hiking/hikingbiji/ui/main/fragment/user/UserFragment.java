/*
 * Hosts the user page: a vertical RecyclerView driven by a UserAdapter built with this fragment,
 * plus a child container into which other screens are pushed when events arrive. Each time the
 * view is created, the fragment reads the "EID" string from the "BijiNoteUserLoginInfo"
 * preferences. While started, it is registered on the default EventBus. A sticky StringEvent with
 * code 236138 rebuilds the adapter, and plain StringEvents with three other codes replace the
 * child container with a mission, achievement or track screen on the back stack. Successful
 * activity results for request 3111 are forwarded to the child tagged "ACCOUNT_FRAGMENT".
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.MyAchievementFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mymission.MyMissionFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab.MyTrackTabFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends Fragment {

    private UserAdapter userAdapter;

    public String userEid;

    private View include_user_lostConnectionView;

    public Unbinder unbinder;

    @BindView(R.id.recyclerView_user_list)
    public RecyclerView recyclerViewUserList;


    //region 生命週期
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only successful results are handled; any other result code is ignored, even for request
        // 3111.
        if (resultCode == Activity.RESULT_OK) {
            LogUtil.dd("UserFragment onActivityResult resultCode:" + resultCode);

            if (requestCode == 3111) {

                LogUtil.dd("UserFragment onActivityResult URI: " + intent.getData());

                // The child found under "ACCOUNT_FRAGMENT" in this fragment's child manager
                // receives the same request code, result code and intent unchanged.
                getChildFragmentManager().findFragmentByTag("ACCOUNT_FRAGMENT").onActivityResult(requestCode, resultCode, intent);

            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_main_user, container, false);

        // Binding must happen here, before onStart uses recyclerViewUserList; the Unbinder is kept
        // so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        include_user_lostConnectionView = rootView.findViewById(R.id.include_user_lostConnectionView);

        Activity callActivity = getActivity();

        // userEid is refreshed on every view creation; when no "EID" key is stored it becomes an
        // empty string.
        userEid = callActivity.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).getString("EID", "");

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the views bound in onCreateView, so each bind there is paired with exactly one
        // unbind here.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering here and unregistering in onStop limits delivery to the started state;
        // because a sticky subscriber exists, registering also delivers any stored sticky
        // StringEvent at once.
        EventBus.getDefault().register(this);

        // The adapter is created only once and reused across stop/start cycles, but a new layout
        // manager is attached on every start.
        if (Objects.equals(userAdapter, null)) {
            userAdapter = new UserAdapter(this);
        }

        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerViewUserList.setLayoutManager(layoutManager);

        recyclerViewUserList.setAdapter(userAdapter);

    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    //endregion

    //region 事件監聽器
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyStringEvent(StringEvent stringEvent) {
        if (Objects.equals(stringEvent, null)) {
            return;
        }

        // Only code 236138 is acted on here; any other sticky code is left stored.
        if (stringEvent.getEventCode() == 236138) {

            // 更新頁面UI
            refreshAdapter();

            // EventBus keeps one sticky event per class, so this removes whichever StringEvent is
            // currently stored, which stops it from being delivered again on the next
            // registration.
            StringEvent stickyStringEvent = EventBus.getDefault().getStickyEvent(StringEvent.class);

            if (!Objects.equals(stickyStringEvent, null)) {
                EventBus.getDefault().removeStickyEvent(stickyStringEvent);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(StringEvent stringEvent) {

        if (Objects.equals(stringEvent, null)) {
            return;
        }

        // Each matched code pushes a new child screen into constraintLayout_user_fragmentContainer
        // and returns; codes that match none of the three have no effect.
        if (stringEvent.getEventCode() == 236131) {
            LogUtil.dd("UserFragment onStringEvent: SHOW_MY_OFFLINE_MISSION");

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

            // Adding to the back stack lets Back restore the previous content of the child
            // container.
            fragmentTransaction.addToBackStack(null);

            fragmentTransaction.replace(R.id.constraintLayout_user_fragmentContainer, new MyMissionFragment());

            // commitAllowingStateLoss lets the transaction run even after state has been saved, at
            // the cost of losing it if the state is later restored.
            fragmentTransaction.commitAllowingStateLoss();

            return;

        }


        if (stringEvent.getEventCode() == 236140) {
            LogUtil.dd("UserFragment onStringEvent: SHOW_MY_CERTIFICATE");


            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

            fragmentTransaction.addToBackStack(null);

            fragmentTransaction.replace(R.id.constraintLayout_user_fragmentContainer, MyAchievementFragment.newInstance(2));

            fragmentTransaction.commitAllowingStateLoss();

            return;
        }

        if (stringEvent.getEventCode() == 236141) {
            LogUtil.dd("UserFragment onStringEvent: SHOW_MY_TRACK");

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

            fragmentTransaction.addToBackStack(null);

            // The tag "MY_TRACK_FRAGMENT" lets this child be found later. Unlike the other two
            // branches, this one uses commit(), which throws if state has already been saved.
            fragmentTransaction.replace(R.id.constraintLayout_user_fragmentContainer, new MyTrackTabFragment(), "MY_TRACK_FRAGMENT");

            fragmentTransaction.commit();

            return;

        }


    }
    //endregion


    // 刷新頁面
    public void refreshAdapter() {
        // Does nothing until onStart has created the first adapter.
        if (!Objects.equals(userAdapter, null)) {

            // A fresh adapter replaces the old one, so all rows are rebuilt. The action is
            // subscribed on the main thread and disposed automatically at ON_DESTROY.
            Completable.fromAction(() -> {
                userAdapter = new UserAdapter(UserFragment.this);

                recyclerViewUserList.setAdapter(userAdapter);
            })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe();

        }
    }
}

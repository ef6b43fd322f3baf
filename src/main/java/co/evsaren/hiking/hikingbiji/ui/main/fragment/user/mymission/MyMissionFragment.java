/*
 * Builds one list row per trail folder found in the mission folders the presenter reports. The
 * list is rebuilt on swipe-to-refresh, or refreshAdapter installs a fresh adapter. The user's EID
 * is read from the login preferences on each view creation and handed to the presenter when a
 * mission's Realm rows are deleted. The header buttons go back, switch the main activity to page
 * 1, download the offline vector map, or empty the offline map directory. The base class's network
 * hooks are left empty, so everything shown here comes from local storage.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mymission;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.MainActivity;
import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragmentTest;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.VectorRudyMapController;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mymission.missioncontent.MissionContentAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the offline mission packs on disk (one row per MISSION_RESOURCE trail folder). A row starts the mission or
 * opens its reports; deleting a row removes its folder and Realm rows. The two buttons download or delete the
 * offline vector map the missions need.
 */
public class MyMissionFragment extends CheckNetworkFragmentTest<MyMissionContract.View, MyMissionContract.Presenter> implements MyMissionContract.View {
    @BindView(R.id.imageView_mymission_back)
    ImageView imageViewMymissionBack;
    @BindView(R.id.constraintLayout_mymission_backButton)
    ConstraintLayout constraintLayoutMymissionBackButton;
    @BindView(R.id.constraintLayout_mymission_addButton)
    ConstraintLayout constraintLayoutMymissionAddButton;
    @BindView(R.id.constarintLayout_mymission_titleBar)
    ConstraintLayout constarintLayoutMymissionTitleBar;
    @BindView(R.id.recyclerView_mymission_list)
    RecyclerView recyclerViewMymissionList;
    @BindView(R.id.swipteRefreshLayout_mymission)
    SwipeRefreshLayout swipteRefreshLayoutMymission;
    @BindView(R.id.contraintLayout_mymission_fragmentContainer)
    ConstraintLayout contraintLayoutMymissionFragmentContainer;
    @BindView(R.id.imageView_mymission_add)
    ImageView imageViewMymissionAdd;
    @BindView(R.id.button_mymission_downloadMap)
    Button buttonMymissionDownloadMap;
    private Unbinder unbinder;
    private MissionContentAdapter missionContentAdapter;
    /**
     * Stays "" until createContentView reads the preference, and is also "" when the preference
     * has no EID.
     */
    private String eid = "";

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_mymission, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Read on every view creation rather than once, so a login change between two views of
        // this fragment is picked up.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
        eid = sharedPreferences.getString("EID", "");
        recyclerViewMymissionList.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        // The first build passes mode 0 to getMissionFileList. Both refresh paths below pass mode
        // 1.
        missionContentAdapter = new MissionContentAdapter(this, trails(presenter.getMissionFileList(getContext(), 0)));
        recyclerViewMymissionList.setAdapter(missionContentAdapter);
        swipteRefreshLayoutMymission.setOnRefreshListener(this::refreshMissionFileList);
        return view;
    }

    /** The trail folders (one row each) of the mission folders the presenter lists. */
    private ArrayList<String> trails(List<String> missionFolders) {
        ArrayList<String> trails = new ArrayList<>();
        for (String missionFolder : missionFolders) {
            trails.addAll(MissionResourceController.getMissionTrailList(missionFolder));
        }
        return trails;
    }

    @OnClick({R.id.constraintLayout_mymission_backButton, R.id.constraintLayout_mymission_addButton, R.id.button_mymission_downloadMap, R.id.button_mymission_deletedDownloadedMap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.constraintLayout_mymission_backButton:
                getActivity().onBackPressed();
                break;
            case R.id.constraintLayout_mymission_addButton:
                // New packs come from the mission tab.
                ((MainActivity) getActivity()).openFragment(1);
                break;
            case R.id.button_mymission_downloadMap:
                downloadVectorRudyMap();
                break;
            case R.id.button_mymission_deletedDownloadedMap:
                // listFiles returns null when the path is missing or is not a directory, hence the
                // check. Only the directory's direct entries are deleted; the directory itself
                // stays. The return value of delete is ignored.
                File[] files = new File(MissionResourceController.getOfflineVectorMapDirectoryPath(getContext())).listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
                break;
        }
    }

    public void downloadVectorRudyMap() {
        new VectorRudyMapController().downloadVectorRudyMap(getActivity());
    }

    /**
     * Runs the delete on the io scheduler and returns to the main thread. AutoDispose disposes the
     * subscription at ON_DESTROY, so a late result never reaches a destroyed fragment. Errors go
     * to crash reporting. Success has an empty handler, so this method leaves the rows on screen
     * unchanged.
     */
    public void deleteMissionRealmResource(String missionId, String trailId) {
        presenter.deleteMissionRealmResource(missionId, eid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(() -> { }, DeviceController::sendCrashlytics);
    }

    /** Reads the folders again and hands the new list to the adapter, which calls refreshCompleted. */
    public void refreshMissionFileList() {
        // The adapter is null until createContentView has run, so a refresh before then does
        // nothing.
        if (missionContentAdapter != null) {
            missionContentAdapter.setMissionTrailList(trails(presenter.getMissionFileList(getContext(), 1)));
        }
    }

    public void refreshAdapter() {
        // A new adapter resets the list and its scroll position. Unlike refreshMissionFileList,
        // this path stops the spinner itself, by calling refreshCompleted.
        missionContentAdapter = new MissionContentAdapter(this, trails(presenter.getMissionFileList(getContext(), 1)));
        recyclerViewMymissionList.setAdapter(missionContentAdapter);
        refreshCompleted();
    }

    public void refreshCompleted() {
        // ButterKnife's unbind nulls the bound views, so the null check lets this run safely after
        // onDestroyView.
        if (swipteRefreshLayoutMymission != null && swipteRefreshLayoutMymission.isRefreshing()) {
            swipteRefreshLayoutMymission.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending presenter calls are cleared before the views are unbound, so no callback finds
        // the bound views already null.
        presenter.clearCall();
        unbinder.unbind();
    }

    @Override
    public MyMissionContract.Presenter createPresenter() {
        // Stores the presenter in the inherited field as well as returning it, so it can be used
        // straight away.
        return this.presenter = new MyMissionPresenter();
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }

    @Override
    public int getLostConnectionViewId() {
        return R.id.include_mymission_lostConnectionView;
    }

    @Override
    public void loadNetworkData() { }

    @Override
    public void loadLocalData() { }

    @Override
    public void startNetworkTasks() { }

    @Override
    public void initViewNetworkTasks() { }
}

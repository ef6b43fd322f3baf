/*
 * Shows a user's badges in a three-column grid with a total count, loading pages from
 * BadgeTabPresenter as the user scrolls. createContentView builds the grid, initViewNetworkTasks
 * requests the first page with mode 0, and onViewCreated attaches a scroll listener that asks for
 * the next page with mode 2 once the last item is fully visible. The canLoad flag is shared by
 * that listener, refreshCompleted and onDestroyView, and it lets only one page request start until
 * it is reset. Results are observed on the main thread and disposed when the view lifecycle
 * reaches ON_DESTROY.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.badge;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragmentTest;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Objects;

public class BadgeTabFragment extends CheckNetworkFragmentTest<BadgeTabContract.View, BadgeTabContract.Presenter> implements BadgeTabContract.View {

    /*前端*/
    @BindView(R.id.textView_badge_total)
    public TextView textViewBadgeTotal;
    @BindView(R.id.spinner_badge_filter)
    public Spinner spinnerViewBadgeFilter;
    @BindView(R.id.recyclerView_badge)
    public RecyclerView recyclerViewBadge;
    public Unbinder unbinder;

    /*參數*/
    private BadgeTabAdapter badgeTabAdapter;
    private GridLayoutManager gridLayoutManager;
    private static final String TAG = "BadgeTabFragment";
    /**
     * Gate for paging: cleared when a next-page request starts, and set back to true only by
     * refreshCompleted or onDestroyView.
     */
    private boolean canLoad = true;

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before the RecyclerView is configured because it assigns
        // recyclerViewBadge; the returned Unbinder is released in onDestroyView.
        View v = inflater.inflate(R.layout.fragment_myachi_badge, container, false);
        unbinder = ButterKnife.bind(this, v);
        this.badgeTabAdapter = new BadgeTabAdapter(this);
        // Three badges per row; the scroll listener reads this manager's last fully visible
        // position to detect the bottom.
        this.gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        this.recyclerViewBadge.setHasFixedSize(true);
        this.recyclerViewBadge.setLayoutManager(this.gridLayoutManager);
        this.recyclerViewBadge.setAdapter(this.badgeTabAdapter);

        return v;
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }

    @Override
    public void initViewNetworkTasks() {
        // The filter spinner has a single entry and its listener ignores selections, so the list
        // is never filtered.
        String[] sprinnetEntry = { getString(R.string.info_badge_all) };
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, sprinnetEntry);
        this.spinnerViewBadgeFilter.setAdapter(arrayAdapter);
        this.spinnerViewBadgeFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Mode 0 returns the presenter's cached list when one exists, so a view recreated after a
        // load reuses it instead of fetching again.
        this.presenter.getBadgeListRX(getActivity(), 0)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(BadgeTabFragment.this.getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY)
                )).subscribe(getBadgeList -> {
                    Log.d(TAG, "getBadgeListRX: 3");
                    this.textViewBadgeTotal.setText(getBadgeList.getBadgeCount());
                    this.badgeTabAdapter.setBadgeList(getBadgeList.getBadgeList());
                }, throwable -> {
                    // On failure the grid and total stay unchanged; the error is printed and
                    // passed to DeviceController.sendCrashlytics.
                    throwable.printStackTrace();
                    DeviceController.sendCrashlytics(throwable);
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // this.presenter is dereferenced here, so createPresenter must already have assigned it. A
        // null or empty eid is filled from the stored login info, falling back to an empty string
        // when no EID is saved.
        if(Objects.equals(this.presenter.getEid(), null) || Objects.equals(this.presenter.getEid(), "")) {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
            this.presenter.setEid(sharedPreferences.getString("EID", ""));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Reset so the next view created for this fragment can request pages again.
        canLoad = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerViewBadge.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                /*取得數量*/
                int itemCount = BadgeTabFragment.this.badgeTabAdapter.getItemCount();
                // findLastCompletelyVisibleItemPosition returns -1 when no item is fully visible,
                // and the +1 turns that into 0, which the > 0 check rejects. Example: with 30
                // items and position 29 fully visible, 30 == 30 and the bottom is reached.
                int lastVisibleItemPosition = BadgeTabFragment.this.gridLayoutManager.findLastCompletelyVisibleItemPosition() + 1;
                boolean toBottom = lastVisibleItemPosition > 0 && lastVisibleItemPosition == itemCount;

                if(BadgeTabFragment.this.canLoad && toBottom) {
                    canLoad = false;
                    Log.i(TAG, "scroll to bottom");
                    // Captured before the request so the new items go after the rows that were
                    // present when scrolling reached the bottom.
                    int endPosition = BadgeTabFragment.this.badgeTabAdapter.getItemCount();
                    // Mode 2 fetches from the presenter's current offset; the emitted object holds
                    // the presenter's whole accumulated list, not only the new page.
                    BadgeTabFragment.this.presenter.getBadgeListRX(getActivity(), 2)
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(AutoDispose.autoDisposable(
                                    AndroidLifecycleScopeProvider.from(BadgeTabFragment.this.getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY)
                            )).subscribe(getBadgeList -> {
                            BadgeTabFragment.this.textViewBadgeTotal.setText(getBadgeList.getBadgeCount());
                            /*Update*/
                            BadgeTabFragment.this.recyclerViewBadge.post(() -> {
                                    BadgeTabFragment.this.badgeTabAdapter.insertBadgeItem(getBadgeList.getBadgeList(), endPosition);
                            });
                        }, DeviceController::sendCrashlytics
                    );
                }
            }
        });
    }

    public void refreshCompleted() {
        Log.d(TAG, "refreshCompleted: ");
        // Re-enables the scroll listener so it can start another page request.
        if(!this.canLoad)
            this.canLoad = true;
    }

    @Override
    public BadgeTabContract.Presenter createPresenter() {
        // Stores the presenter in the field as well as returning it, because onCreate and the
        // scroll listener read this.presenter directly.
        return this.presenter = new BadgeTabPresenter();
    }

    @Override
    public void loadLocalData() {

    }

    @Override
    public int getLostConnectionViewId() {
        return R.id.include_lost_lostConnectionView;
    }

    @Override
    public void loadNetworkData() {

    }

    @Override
    public void startNetworkTasks() {

    }

}

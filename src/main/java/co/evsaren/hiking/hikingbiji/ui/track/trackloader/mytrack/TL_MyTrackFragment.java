/*
 * Lists the user's uploaded tracks from a local rows list. load(type) subscribes to
 * presenter.getMyTrackList, observes on the main thread, replaces the rows and redraws, and the
 * subscription ends at ON_DESTROY. The first load uses type 0 and runs from initViewNetworkTasks.
 * Pull-to-refresh and the search icon load type 1, with the search first storing the filter text
 * as the keyword. createContentView needs presenter to be set already, since it stores the eid
 * read from the login preferences. A tapped row sets RESULT_OK with the track's GPX address and
 * finishes the activity.
 */
package co.evsaren.hiking.hikingbiji.ui.track.trackloader.mytrack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragmentTest;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.getmytracklist.GetMyTrackList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The track loader's "my tracks" tab: the user's uploaded tracks with a title search; a row returns RETURN_TYPE 23611
 * with GPX_URL_WEB to the activity's caller.
 */
public class TL_MyTrackFragment extends CheckNetworkFragmentTest<TL_MyTrackContract.View, TL_MyTrackContract.Presenter> implements TL_MyTrackContract.View {
    /**
     * These fields are package-visible so that ButterKnife's binding can set them; unbind() sets
     * them back to null.
     */
    RecyclerView recyclerViewMytrackContentTab;
    ImageView imageViewMytrackContentTabAdd;
    EditText editTextMytrackContentTabFilter;
    ImageView imageViewMytrackContentTabSearch;
    SwipeRefreshLayout swipteRefreshLayoutMytrackContentTab;
    ConstraintLayout constarintLayoutMytrackContentTabTitleBar;
    private Unbinder unbinder;
    /**
     * The only data the row adapter reads; every load replaces its contents.
     */
    private final List<GetMyTrackList> rows = new ArrayList<>();
    /**
     * The adapter belongs to the fragment instance and is attached again to the new RecyclerView
     * whenever the view is recreated.
     */
    private final RowAdapter rowAdapter = new RowAdapter();

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mytrack_content, container, false);
        unbinder = ButterKnife.bind(this, view);
        constarintLayoutMytrackContentTabTitleBar.setVisibility(View.GONE);
        recyclerViewMytrackContentTab.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        recyclerViewMytrackContentTab.setAdapter(rowAdapter);
        // A refresh reuses whatever keyword the last search stored, which is null or the
        // presenter's default before any search.
        swipteRefreshLayoutMytrackContentTab.setOnRefreshListener(() -> load(1));
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
        // With no stored EID, an empty string is set.
        presenter.setEid(sharedPreferences.getString("EID", ""));
        return view;
    }

    private void load(int type) {
        // Results are handled on the main thread because they change rows and notify the adapter.
        presenter.getMyTrackList(getContext(), type)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(list -> {
                    // A replace, not an append: an empty result clears the list.
                    rows.clear();
                    rows.addAll(list);
                    rowAdapter.notifyDataSetChanged();
                    // The null check covers a result that arrives between unbind() in
                    // onDestroyView and ON_DESTROY.
                    if (swipteRefreshLayoutMytrackContentTab != null) swipteRefreshLayoutMytrackContentTab.setRefreshing(false);
                }, DeviceController::sendCrashlytics);
    }

    public void onViewClicked(View view) {
        // The keyword is stored before the load, so this load and later refreshes use it.
        presenter.setKeyword(editTextMytrackContentTabFilter.getText().toString());
        load(1);
    }

    @Override
    public void initViewNetworkTasks() {
        load(0);
    }

    @Override
    public void onDestroyView() {
        // Order: the base teardown first, then the presenter's call is cleared, then the view
        // fields are released.
        super.onDestroyView();
        presenter.clearCall();
        unbinder.unbind();
    }

    @Override
    public TL_MyTrackContract.Presenter createPresenter() {
        // Stores the presenter in the inherited field as well as returning it.
        return this.presenter = new TL_MyTrackPresenter();
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }

    @Override
    public int getLostConnectionViewId() {
        return R.id.include_mytrackContentTab_lostConnectionView;
    }

    /**
     * These three stay empty; every load goes through initViewNetworkTasks, the refresh listener
     * and the search.
     */
    @Override
    public void loadNetworkData() { }

    @Override
    public void loadLocalData() { }

    @Override
    public void startNetworkTasks() { }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The track is captured for the listener, which is set again on every bind, so a
            // recycled row always returns its current track.
            GetMyTrackList track = rows.get(position);
            ((TextView) holder.itemView.findViewById(R.id.textView_title)).setText(track.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.textView_content)).setText(track.getCreateDate());
            holder.itemView.findViewById(R.id.constarintLayout_frame).setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("RETURN_TYPE", 23611);
                intent.putExtra("GPX_URL_WEB", track.getGpxFile());
                // The activity's caller receives RESULT_OK with RETURN_TYPE 23611 and the GPX
                // string as GPX_URL_WEB.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}

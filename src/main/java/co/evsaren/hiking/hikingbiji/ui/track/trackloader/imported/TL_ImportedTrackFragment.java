/*
 * Hosts the imported-track list. onCreateView binds the views, hides the title bar and attaches a
 * new adapter, which loads its rows as it is built. Pull-to-refresh shows the loading view, hides
 * the list, calls the adapter's refresh from an io thread, then on the main thread hides the
 * loading view, stops the spinner and shows the list again. The search icon filters the list by
 * the typed text. onDestroyView clears pending refresh work before unbinding the views.
 */
package co.evsaren.hiking.hikingbiji.ui.track.trackloader.imported;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

public class TL_ImportedTrackFragment extends Fragment {

    private static final String TAG = "TL_ImportedTrackFragmen";
    private TL_ImportedTrackAdapter tlImportedTrackAdapter;
    /**
     * Holds refresh subscriptions; clearing it in onDestroyView keeps a late completion from
     * touching views that are already unbound.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @BindView(R.id.constarintLayout_mytrackContentTab_titleBar)
    public ConstraintLayout constarintLayoutMytrackContentTabTitleBar;
    @BindView(R.id.editText_mytrackContentTab_filter)
    public EditText editTextMytrackContentTabFilter;
    @BindView(R.id.imageView_mytrackContentTab_search)
    public ImageView imageViewMytrackContentTabSearch;
    @BindView(R.id.recyclerView_mytrackContentTab)
    public RecyclerView recyclerViewMytrackContentTab;
    @BindView(R.id.swipteRefreshLayout_mytrackContentTab)
    public SwipeRefreshLayout swipteRefreshLayoutMytrackContentTab;
    /**
     * Looked up by hand rather than bound, so refreshCompleted checks it for null.
     */
    private View include_mytrackContentTab_loadingView;
    public Unbinder unbinder;

    public TL_ImportedTrackFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mytrack_content, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The title bar in this shared layout is hidden for this screen.
        constarintLayoutMytrackContentTabTitleBar.setVisibility(View.GONE);

        include_mytrackContentTab_loadingView = view.findViewById(R.id.include_mytrackContentTab_loadingView);

        // The adapter's constructor reads Realm and the GPX folders right here, on the main
        // thread.
        tlImportedTrackAdapter=new TL_ImportedTrackAdapter(getActivity());
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity(), RecyclerViewNoBugLinearLayoutManager.VERTICAL, false);
        recyclerViewMytrackContentTab.setHasFixedSize(true);
        recyclerViewMytrackContentTab.setLayoutManager(layoutManager);
        recyclerViewMytrackContentTab.setAdapter(tlImportedTrackAdapter);
        // Ensures the loading view is hidden and no spinner is running when the list first
        // appears.
        refreshCompleted();

        swipteRefreshLayoutMytrackContentTab.setOnRefreshListener(() -> {
            include_mytrackContentTab_loadingView.setVisibility(View.VISIBLE);
            recyclerViewMytrackContentTab.setVisibility(View.INVISIBLE);
            // The adapter's refresh hands its rebuild to the main thread and returns, so the io
            // step ends quickly; the andThen step then restores the UI on the main thread.
            compositeDisposable.add(Completable.fromAction(() -> {
                        tlImportedTrackAdapter.refresh();
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .andThen(Completable.fromAction(() -> {
                        refreshCompleted();
                        recyclerViewMytrackContentTab.setVisibility(View.VISIBLE);
                    })).subscribe());
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes pending work but leaves the container usable if the view is created
        // again.
        compositeDisposable.clear();
        unbinder.unbind();
    }

    @OnClick(R.id.imageView_mytrackContentTab_search)
    public void onViewClicked() {
        // Filtering runs on the main thread and reloads every source before it matches titles.
        tlImportedTrackAdapter.searchContent(editTextMytrackContentTabFilter.getText().toString());
    }

    public void refreshCompleted() {
        Log.d(TAG, "refreshCompleted: ");
        Log.d(TAG, "refreshCompleted: Objects.equals(include_mytrackContentTab_loadingView,null): "+Objects.equals(include_mytrackContentTab_loadingView,null));
        if(!Objects.equals(include_mytrackContentTab_loadingView,null)){
            include_mytrackContentTab_loadingView.setVisibility(View.GONE);
        }
        if (!Objects.equals(swipteRefreshLayoutMytrackContentTab,null)) {
            // The spinner is only stopped if it is running, so this can also be called at start-up
            // when no refresh is in progress.
            if (swipteRefreshLayoutMytrackContentTab.isRefreshing()) {
                swipteRefreshLayoutMytrackContentTab.setRefreshing(false);
            }
        }
    }

}

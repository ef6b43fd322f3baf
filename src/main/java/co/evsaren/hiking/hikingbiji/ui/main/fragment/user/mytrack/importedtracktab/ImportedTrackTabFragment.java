/*
 * Shows ImportedTrackEntity rows through an inner adapter that reads this fragment's rows list.
 * show() refills that list and notifies the adapter. The list is reloaded on every resume and on
 * swipe-to-refresh, and replaced by search results when the search icon is tapped. Tapping a row
 * starts GpxPreviewActivity on the row's file and waits for a result. The add button either
 * forwards to an enclosing MyTrackFragment's add handler, or puts a new MyTrackFragment in this
 * fragment's container on the back stack.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.importedtracktab;

import android.content.Context;
import android.content.Intent;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.importedtrack.ImportedTrackEntity;
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragmentTest;
import co.evsaren.hiking.hikingbiji.ui.gpxpreview.GpxPreviewActivity;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.MyTrackFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Imported and downloaded GPX tracks (Realm rows plus the files in MY_GPX and DOWNLOADED_GPX), newest first, with a
 * title search. A row opens the GPX preview on the local file; add opens the two-tab track screen, whose add
 * button downloads a track from the server or imports a file.
 */
public class ImportedTrackTabFragment extends CheckNetworkFragmentTest<ImportedTrackTabContract.View, ImportedTrackTabContract.Presenter> implements ImportedTrackTabContract.View {
    @BindView(R.id.recyclerView_mytrackContentTab)
    RecyclerView recyclerViewMytrackContentTab;
    @BindView(R.id.editText_mytrackContentTab_filter)
    EditText editTextMytrackContentTabFilter;
    @BindView(R.id.imageView_mytrackContentTab_search)
    ImageView imageViewMytrackContentTabSearch;
    @BindView(R.id.constraintLayout11)
    ConstraintLayout constraintLayout11;
    @BindView(R.id.swipteRefreshLayout_mytrackContentTab)
    SwipeRefreshLayout swipteRefreshLayoutMytrackContentTab;
    @BindView(R.id.constraintLayout_mytrackContentTab_backButton)
    ConstraintLayout constraintLayoutMytrackContentTabBackButton;
    @BindView(R.id.constraintLayout_mytrackContentTab_addButton)
    ConstraintLayout constraintLayoutMytrackContentTabAddButton;
    @BindView(R.id.textView_mytrackContentTab_title)
    TextView textViewMytrackContentTabTitle;
    @BindView(R.id.constarintLayout_mytrackContentTab_titleBar)
    ConstraintLayout constraintLayoutMytrackContentTabTitleBar;
    private Unbinder unbinder;
    /**
     * Final and refilled in place, because RowAdapter reads this same list. Assigning a new list
     * would leave the adapter showing stale rows.
     */
    private final List<ImportedTrackEntity> rows = new ArrayList<>();
    /**
     * Created once with the fragment and set on each new RecyclerView, so it outlives individual
     * views.
     */
    private final RowAdapter rowAdapter = new RowAdapter();

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mytrack_content, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerViewMytrackContentTab.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        recyclerViewMytrackContentTab.setAdapter(rowAdapter);
        swipteRefreshLayoutMytrackContentTab.setOnRefreshListener(() -> {
            // getTrackList returns synchronously, so the spinner can be stopped right after the
            // list is shown.
            show(presenter.getTrackList(1));
            swipteRefreshLayoutMytrackContentTab.setRefreshing(false);
        });
        constraintLayoutMytrackContentTabBackButton.setOnClickListener(v -> getActivity().onBackPressed());
        constraintLayoutMytrackContentTabAddButton.setOnClickListener(v -> {
            // On the two-tab screen its own title bar is gone, so its add handler (download or import) is called here.
            if (getParentFragment() instanceof MyTrackFragment) {
                MyTrackFragment parent = (MyTrackFragment) getParentFragment();
                parent.onViewClicked(parent.constraintLayoutMytrackAddButton);
                return;
            }
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            // Replaces whatever occupies the container that holds this fragment's view. The back
            // stack entry makes back return here. commitAllowingStateLoss commits even after the
            // state is saved; the change is then lost if the activity is restored.
            transaction.replace(((View) getView().getParent()).getId(), new MyTrackFragment(), "MY_TRACK_FRAGMENT");
            transaction.commitAllowingStateLoss();
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Files may have been downloaded or imported meanwhile.
        show(presenter.getTrackList(1));
    }

    private void show(List<ImportedTrackEntity> list) {
        // Clears then copies rather than keeping the given list, so the adapter's data is owned
        // only by this fragment.
        rows.clear();
        rows.addAll(list);
        rowAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.imageView_mytrackContentTab_search)
    public void onViewClicked() {
        // The current filter text is passed as typed; an empty field passes "" to the presenter.
        show(presenter.searchContent(editTextMytrackContentTabFilter.getText().toString()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public ImportedTrackTabContract.Presenter createPresenter() {
        return this.presenter = new ImportedTrackTabPresenter();
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }

    @Override
    public int getLostConnectionViewId() {
        return -1;
    }

    @Override
    public void loadNetworkData() { }

    @Override
    public void loadLocalData() { }

    @Override
    public void startNetworkTasks() { }

    @Override
    public void initViewNetworkTasks() { }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used; views
            // are looked up on every bind.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImportedTrackEntity entity = rows.get(position);
            ((TextView) holder.itemView.findViewById(R.id.textView_title)).setText(entity.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.textView_content)).setText(entity.getDate());
            // The click goes on the inner frame, not itemView; taps outside that frame do nothing.
            holder.itemView.findViewById(R.id.constarintLayout_frame).setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), GpxPreviewActivity.class);
                intent.putExtra("GPX_FROM", 23612);
                intent.putExtra("GPX_PATH", entity.getFilePath());
                // Started from the activity, so the activity's onActivityResult receives request
                // code 1005, not this fragment. The GPX_FROM value is passed as it stands.
                getActivity().startActivityForResult(intent, 1005);
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}

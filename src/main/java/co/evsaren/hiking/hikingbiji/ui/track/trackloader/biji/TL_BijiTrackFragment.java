/*
 * Inflates the shared track-list layout and hides its title bar and loading view. It then creates
 * the adapter and presenter and asks at once for tracks with an empty search. The search icon
 * repeats the request with the filter text. onDestroyView cancels the call and detaches the view
 * before the view tree goes.
 */
package co.evsaren.hiking.hikingbiji.ui.track.trackloader.biji;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;

/**
 * The track loader's tab of public tracks on the server (TL_BijiTrackPresenter pages them, a title search narrows
 * them); a row returns RETURN_TYPE 23611 with GPX_URL_WEB. Its list reuses the track tab's layout, title bar hidden.
 */
public class TL_BijiTrackFragment extends Fragment implements TL_BijiTrackContract.View {
    private TL_BijiTrackContract.Presenter presenter;
    private TL_BijiTrackAdapter tlBijiTrackAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mytrack_content, container, false);
        // The reused layout's title bar and loading view are hidden because this tab has neither.
        view.findViewById(R.id.constarintLayout_mytrackContentTab_titleBar).setVisibility(View.GONE);
        view.findViewById(R.id.include_mytrackContentTab_loadingView).setVisibility(View.GONE);
        // The cast requires the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException here.
        ConstraintLayout layout = (ConstraintLayout) view;
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_mytrackContentTab);
        EditText filter = view.findViewById(R.id.editText_mytrackContentTab_filter);
        // The adapter exists before the presenter is attached, so getTL_BijiTrackAdapter never
        // returns null to it.
        tlBijiTrackAdapter = new TL_BijiTrackAdapter(requireActivity());
        presenter = new TL_BijiTrackPresenter();
        // The presenter receives the lifecycle and the view before onPresenterCreated, and all
        // three before the first getTrackList.
        presenter.attachLifecycle(getLifecycle());
        presenter.attachView(this);
        presenter.onPresenterCreated();
        // as the track picker asks: the app token in the Authorization header, the title keyword
        String token = requireContext().getSharedPreferences("BijiNoteAuthorizationInfo", 0).getString("Access_Token", "");
        // The lambda captures the token read at creation, so a token stored later is used only
        // after the view is recreated.
        view.findViewById(R.id.imageView_mytrackContentTab_search).setOnClickListener(
                v -> presenter.getTrackList(token, layout, recyclerView, filter.getText().toString()));
        presenter.getTrackList(token, layout, recyclerView, "");
        return view;
    }

    @Override
    public TL_BijiTrackAdapter getTL_BijiTrackAdapter() {
        return tlBijiTrackAdapter;
    }

    @Override
    public Context getAppContext() {
        // Returns null once the fragment is detached.
        return getContext();
    }

    @Override
    public void onDestroyView() {
        // The call is cleared while the view is still attached, and only then detached.
        presenter.clearCall();
        presenter.detachView();
        super.onDestroyView();
    }
}

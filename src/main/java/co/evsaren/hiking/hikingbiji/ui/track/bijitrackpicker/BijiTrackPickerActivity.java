/*
 * Shows the track list and forwards searches to the presenter, which fills the adapter this
 * activity creates. onCreate wires the presenter to the lifecycle and the view before the first
 * load. onDestroy clears its call and unwires it.
 */
package co.evsaren.hiking.hikingbiji.ui.track.bijitrackpicker;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;

/**
 * Lists the public tracks on the server (15 a page, search by keyword); picking one returns GPX_NAME and GPX_URL
 * (request 1009), and the caller downloads it.
 */
public class BijiTrackPickerActivity extends AppCompatActivity implements BijiTrackPickerContract.View {
    private BijiTrackPickerContract.Presenter presenter;
    private BijiTrackPickerAdapter bijiTrackPickerAdapter;
    private ConstraintLayout constraintLayoutMain;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biji_track_picker);
        constraintLayoutMain = findViewById(R.id.constraintLayout_bijiTrackPicker_main);
        recyclerView = findViewById(R.id.recyclerView_bijiTrackPicker_list);
        EditText filter = findViewById(R.id.editText_bijiTrackPicker_filter);
        bijiTrackPickerAdapter = new BijiTrackPickerAdapter(this);
        presenter = new BijiTrackPickerPresenter();
        // These three calls come before load("") below, so the presenter has its lifecycle and
        // view when the first request starts.
        presenter.attachLifecycle(getLifecycle());
        presenter.attachView(this);
        presenter.onPresenterCreated();
        findViewById(R.id.constraintLayout_bijiTrackPicker_backButton).setOnClickListener(v -> finish());
        // The keyword is read when the icon is tapped, so each search uses the current text.
        findViewById(R.id.imageView_bijiTrackPicker_search).setOnClickListener(v -> load(filter.getText().toString()));
        load("");
    }

    private void load(String keyword) {
        // The token is read on every load, so one saved after this screen opened is still used.
        String token = getSharedPreferences("BijiNoteAuthorizationInfo", 0).getString("Access_Token", "");
        presenter.getTrackList(token, constraintLayoutMain, recyclerView, keyword);
    }

    @Override
    public BijiTrackPickerAdapter getBijiTrackPickerAdapter() {
        return bijiTrackPickerAdapter;
    }

    @Override
    public Context getAppContext() {
        // Returns the activity itself, not its application context.
        return this;
    }

    @Override
    protected void onDestroy() {
        // These run before super.onDestroy, while the presenter still holds this view.
        presenter.clearCall();
        presenter.detachView();
        presenter.onPresenterDestroy();
        super.onDestroy();
    }
}

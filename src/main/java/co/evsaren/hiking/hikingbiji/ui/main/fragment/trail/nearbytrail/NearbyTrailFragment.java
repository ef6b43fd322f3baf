/*
 * Shows hiking trails near the device's position in a pull-to-refresh list, fetched through the
 * presenter from a latitude, a longitude and a range. A refresh, started by a swipe or by a sticky
 * event-bus event, opens a locating dialog and asks the fused location client for its last known
 * fix, retrying a few times. It stores the fix in currentLocation and, when online, forces a
 * server reload whose result replaces the adapter's list. initViewNetworkTasks asks with refresh
 * mode 0 instead, so the presenter's cached list is reused while position and range are unchanged.
 * The adapter is built once in onCreate, while the views are bound by ButterKnife in
 * createContentView and released in onDestroyView.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.nearbytrail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.MainActivity;
import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent;
import co.evsaren.hiking.hikingbiji.data.util.BackPressImpl;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.OnBackPressListener;
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragmentTest;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.dialog.AlertProgressDialog;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearbyTrailFragment
        extends CheckNetworkFragmentTest<NearbyTrailContract.View, NearbyTrailContract.Presenter>
        implements NearbyTrailContract.View, LocationListener, OnBackPressListener {

    // presenter comes from super class

    @BindView(R.id.recyclerView_trailnearby)
    public RecyclerView recyclerViewTrailnearby;
    @BindView(R.id.constraintLayout_trailnearby_fragmentContent)
    public ConstraintLayout constraintLayoutTrailnearbyFragmentContent;

    @BindView(R.id.swipeRefreshLayout_trailnearby)
    public SwipeRefreshLayout swipeRefreshLayoutTrailnearby;



    private NearbyTrailAdapter nearbyTrailAdapter;

    /**
     * Search range sent with every nearby-trail request; the presenter compares it with the range
     * of its last request to decide whether its cached list still applies.
     */
    private int range = 2;
    private boolean canLoad = true;

    /**
     * Handle returned by ButterKnife.bind in createContentView; onDestroyView calls unbind on it,
     * which sets the three bound view fields back to null.
     */
    public Unbinder unbinder;

    private static final String TAG = "NearbyTrailFragment";

    /**
     * Progress dialog opened by refreshLocation; it is dismissed when a fix arrives or the retries
     * run out, and every dismiss is guarded by a null check.
     */
    private AlertDialog loadingLocationDialog;

    /**
     * Null until getLastLocation or onLocationChanged delivers a fix; initViewNetworkTasks does
     * nothing while it is null.
     */
    private Location currentLocation;

    /**
     * Upper limit for getLocationCount, which counts failed lookups in the current refresh round
     * and goes back to zero when the round gives up.
     */
    private static final int getLocationMaxCount = 3;

    private int getLocationCount = 0;

    // location
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Built in onCreate with a 5 s interval, a 100 ms fastest interval and high-accuracy priority.
     */
    private LocationRequest mLocationRequest;


    public NearbyTrailFragment() {
    }

    //////////////Override Methods////////////////

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The user's EID is read from the "BijiNoteUserLoginInfo" preferences only when the
        // presenter has none yet, with an empty string when the key is missing; it must be set
        // before the adapter below receives it.
        if (Objects.equals(presenter.getEid(), null))
            presenter.setEid(getActivity().getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE)
                    .getString("EID", ""));

        // Built only once per fragment instance, so the same adapter and its rows are reattached
        // when createContentView runs again.
        if (Objects.equals(nearbyTrailAdapter, null))
            nearbyTrailAdapter = new NearbyTrailAdapter(this, presenter.getEid());

        // create the request
        mLocationRequest = new LocationRequest();


        // Set the desired interval for active location updates, in milliseconds.
        mLocationRequest.setInterval(5000);

        // Explicitly set the fastest interval for location updates, in milliseconds
        mLocationRequest.setFastestInterval(100);

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Client used by getLastLocation, created from the host activity.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());


    }

    @SuppressLint("MissingPermission")
    @Override
    public View createContentView(LayoutInflater inflater,
                                  @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is not yet added to container.
        View view = inflater.inflate(R.layout.fragment_trail_nearby,
                container, false);
        // Binding has to come before the lines below, which use the annotated view fields.
        unbinder = ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager =
                new RecyclerViewNoBugLinearLayoutManager(getContext(),
                        LinearLayoutManager.VERTICAL, false);
        recyclerViewTrailnearby.setLayoutManager(layoutManager);

        recyclerViewTrailnearby.setAdapter(nearbyTrailAdapter);


        // Swiping down starts a new location lookup; refreshCompleted stops the spinner when that
        // round ends.
        swipeRefreshLayoutTrailnearby.setOnRefreshListener(() -> refreshLocation());

        return view;
    }

    @Override
    public int getLostConnectionViewId() {
        return R.id.include_trailnearby_lostConnectionView;
    }

    @Override
    public Context getAppContext() {
        return null;
    }

    @Override
    public void loadLocalData() {

    }

    @Override
    public void loadNetworkData() {

    }

    @Override
    public void startNetworkTasks() {

    }

    @Override
    public void initViewNetworkTasks() {

        // Without a fix there is nothing to query, so the list stays as it is until a refresh
        // supplies a location.
        if (!Objects.equals(currentLocation, null)) {
            // Refresh mode 0: the presenter returns its cached list when lat, lng and range match
            // its last request and reloads otherwise. Results are handled on the main thread so
            // the adapter can be updated, and the subscription is disposed at ON_DESTROY.
            presenter.getGetNearbyTrail(getContext(),
                    String.valueOf(currentLocation.getLatitude()),
                    String.valueOf(currentLocation.getLongitude()), range, 0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider
                            .from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(getNearbyTrails -> {
                        nearbyTrailAdapter.setGetNearbyTrailList(getNearbyTrails);
                    }, e -> {
                        // Errors are printed and reported; the adapter keeps its previous list.
                        e.printStackTrace();
                        DeviceController.sendCrashlytics(e);
                    });
        }
    }

    @Override
    public NearbyTrailContract.Presenter createPresenter() {
        // Stored in the inherited presenter field as well as returned.
        presenter = new NearbyTrailPresenter();
        return (NearbyTrailPresenter) presenter;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the host reads the GPX or offline map that the trail screens hand back (older fragment libraries sent it there too)
        ((MainActivity) requireActivity()).onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: resultCode: " + resultCode);
        Log.d(TAG, "onActivityResult: requestCode " + requestCode);
        if (resultCode == Activity.RESULT_OK) {
            // For this request code, the returned "is_collect" flag (false when absent) is
            // compared with the collect status of the trail at the adapter's content position.
            // Only a change updates both the presenter's list entry and the adapter row; for
            // example, a returned false against a stored true sets both to false.
            if (requestCode == 1023) {
                boolean newIsCollect = data.getBooleanExtra("is_collect", false);
                if (newIsCollect != presenter.getNearbyTrailList()
                        .get(nearbyTrailAdapter.getContentPosition()).getCollectStatus()) {
                    presenter.getNearbyTrailList()
                            .get(nearbyTrailAdapter.getContentPosition()).setCollectStatus(newIsCollect);
                    nearbyTrailAdapter.setIsCollect(nearbyTrailAdapter.getContentPosition(), newIsCollect);
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this the bound view fields are null, which is why refreshCompleted checks the
        // refresh layout before using it.
        unbinder.unbind();

    }

    public static NearbyTrailAdapter getNearbyTrailAdapter(
            NearbyTrailFragment nearbyTrailFragment) {
        return nearbyTrailFragment.nearbyTrailAdapter;
    }


    //////////////////////refreshLocation/////////////////////////
    @SuppressLint("MissingPermission")
    private void getLastLocation(FusedLocationProviderClient mFusedLocationClient) {
        // A successful task with a non-null result stores the fix; a failed task or a null result
        // counts as one failure and takes the retry branch.
        mFusedLocationClient.getLastLocation()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        Location location = task.getResult();
                        if (!Objects.equals(location, null))  {
                            currentLocation = location;
                            Log.d(TAG, "getLastLocation: location.lat: "
                                    + location.getLatitude() + " , lng: " + location.getLongitude());
                            // Refresh mode 1 makes the presenter reload from the server regardless
                            // of its cache. When offline the request is skipped, but the dialog is
                            // still dismissed and the refresh marked complete.
                            if (DeviceChecker.checkInternet(getContext())) {
                                presenter.getGetNearbyTrail(getContext(),
                                        String.valueOf(currentLocation.getLatitude()),
                                        String.valueOf(currentLocation.getLongitude()), range, 1)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider
                                                .from(this, Lifecycle.Event.ON_DESTROY)))
                                        .subscribe(getNearbyTrails -> {
                                            nearbyTrailAdapter.setGetNearbyTrailList(getNearbyTrails);
                                        }, e -> {
                                            e.printStackTrace();
                                            DeviceController.sendCrashlytics(e);
                                        });
                            }
                            if (!Objects.equals(loadingLocationDialog, null)) {
                                loadingLocationDialog.dismiss();
                            }
                            refreshCompleted();
                        }

                    } else {
                        // Starting from zero, failures raise the counter to 1, 2 and 3, each time
                        // with a new request; the fourth failure finds 3 >= 3, closes the dialog,
                        // stops the spinner, shows a toast when still attached and resets the
                        // counter, so a round makes at most four requests.
                        if (getLocationCount >= getLocationMaxCount) {
                            if (!Objects.equals(loadingLocationDialog, null)) {
                                loadingLocationDialog.dismiss();
                            }
                            refreshCompleted();
                            if (!Objects.equals(getContext(), null)) {
                                Toast.makeText(getContext(),
                                        getString(R.string.please_try_later_gps_unstable),
                                        Toast.LENGTH_SHORT).show();
                            }
                            getLocationCount = 0;
                        } else {
                            getLocationCount = getLocationCount + 1;
                            Log.w(TAG, "Failed to get location. try again");
                            // The retry is issued at once, with no delay between attempts.
                            getLastLocation(mFusedLocationClient);
                        }
                    }
                });
    }


    private void refreshLocation() {
        // The dialog and its strings need an attached context; when detached, no lookup is
        // started.
        if (!Objects.equals(this.getContext(), null)) {
            loadingLocationDialog = AlertProgressDialog.show(this.getContext(),
                    this.getString(R.string.please_wait),
                    this.getString(R.string.please_wait_locating), false);
            getLastLocation(mFusedLocationClient);
        }

    }

    //////////////////////LocationChanged/////////////////////////

    @Override
    public void onLocationChanged(Location location) {
        // Null fixes are ignored so an existing location is kept; a new fix is only stored, not
        // used to reload the list.
        if (Objects.equals(location, null))
            return;
        currentLocation = location;
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public boolean onBackPressed() {
        return new BackPressImpl(this).onBackPressed();
    }

    //////////////////////Lifecycle/////////////////////////////
    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started; because the subscriber is sticky, an event posted while
        // the fragment was stopped is delivered on registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStringEvent(StringEvent event) {
        if (!Objects.equals(event, null)) {
            // event code asking to show the locating dialog and refresh the location
            if (event.getEventCode() == 236120) {
                // After refreshing, the current sticky StringEvent is removed so the next onStart
                // does not trigger the same refresh again. Events with other codes are ignored and
                // left in place.
                refreshLocation();
                StringEvent stickyEvent = EventBus.getDefault().getStickyEvent(StringEvent.class);
                if (!Objects.equals(stickyEvent, null)) {
                    EventBus.getDefault().removeStickyEvent(stickyEvent);
                }
            }
        }
    }

    /**
     * Called at the end of every location round, successful or not. The null check matters because
     * the round can finish after the views were unbound.
     */
    public void refreshCompleted() {
        if (!Objects.equals(swipeRefreshLayoutTrailnearby, null) &&
                swipeRefreshLayoutTrailnearby.isRefreshing()) {
            swipeRefreshLayoutTrailnearby.setRefreshing(false);
        }
        if (!canLoad)
            canLoad = true;
    }



}

/*
 * Activity base that runs subclass hooks when a network connection and an access token are both
 * present, and again on each reconnect. A system connectivity receiver (NetworkChangeReceiver) and
 * a local receiver for NETWORK_CHANGE_BROADCAST are registered only between onResume and onPause.
 * The NETWORK_STATUS extra of that broadcast drives the lost-connection view and the hooks.
 * checkTokenThenReady reads a valid token from shared preferences or fetches one asynchronously,
 * then networkReady fires the hooks in a fixed order. The static
 * HikingBijiApplication.haveConnection is rewritten on every check and broadcast, so other code
 * sees the latest state.
 */
package co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import co.evsaren.hiking.hikingbiji.HikingBijiApplication;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.NetworkChangeReceiver;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseActivity;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * MVP activity base that keeps an access token current and follows the connection.
 * onCreate attaches the presenter (BaseActivity), sets the layout and finds the lost-connection view,
 * so the subclass can bind its views right after super.onCreate. From onStart on, once a connection and
 * a token exist, initOnCreateNetwork runs once and the network-ready hooks run on every start and
 * reconnect. While offline the lost-connection view shows and the lost hooks run.
 * The screens name these steps differently, so each step has several hook names, all empty by default.
 */
public abstract class CheckNetworkActivity<V extends BaseContract.View, P extends BaseContract.Presenter<V>> extends BaseActivity<V, P> {
    private static final String TAG = "CheckNetworkActivity";
    /**
     * Filled from shared preferences or a fetch in checkTokenThenReady, or by getToken; stays ""
     * until one of them succeeds.
     */
    private String token = "";
    /**
     * An instance field, so a recreated activity (for example after a rotation) runs
     * initOnCreateNetwork again.
     */
    private boolean isOnCreateNetworkDone = false;
    /**
     * Last known state, set in onStart and by the receiver; only a false-to-true change starts the
     * token check.
     */
    private boolean isConnected = false;
    private View includeLostConnectionView;
    private final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    private final BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean networkStatus = intent.getBooleanExtra(NetworkChangeReceiver.NETWORK_STATUS, false);
            HikingBijiApplication.haveConnection = networkStatus;
            // Example: onStart saw a connection and already ran the ready hooks. The connected
            // broadcast that arrives after onResume finds wasConnected true and does not run them
            // twice.
            boolean wasConnected = isConnected;
            isConnected = networkStatus;
            if (networkStatus) {
                // INVISIBLE keeps the view's space in the layout, so content does not shift on
                // reconnect.
                if (includeLostConnectionView != null) includeLostConnectionView.setVisibility(View.INVISIBLE);
                if (!wasConnected) checkTokenThenReady();
            } else {
                if (includeLostConnectionView != null) includeLostConnectionView.setVisibility(View.VISIBLE);
                // Runs on every disconnected broadcast, even repeated ones, since nothing here
                // checks the previous state for this branch.
                onNetworkLost();
            }
        }
    };

    /** Layout of the screen (either name); 0 means the subclass sets it itself. */
    public int getLayoutId() {
        // Delegates so a subclass may override either name; an override of getLayoutId wins.
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    /** Id of the lost-connection view, or View.NO_ID (-1) when there is none. */
    public int getLostConnectionViewId() {
        return View.NO_ID;
    }

    /** Options menu of the screen, or -1 for none. */
    public int getMenuId() {
        return -1;
    }

    /** Navigation icon of the screen's toolbar, or -1 for none. */
    public int getNavigationIconResId() {
        return -1;
    }

    /** Run in onCreate after the layout is set. */
    public void onInitViews() {
    }

    public void onPrepareUi() {
    }

    public void onInitData() {
    }

    /** Runs once, the first time a connection and a token exist. */
    public void initOnCreateNetwork() {
    }

    /** Run on every start and reconnect while a connection and a token exist. */
    public void initNetwork() {
    }

    public void initOnStartNetwork() {
    }

    public void onNetworkAvailable() {
    }

    /** Run when the connection is lost. */
    public void onNetworkLost() {
    }

    /** Run in onDestroy. */
    public void onReleaseResources() {
    }

    /** Shows (View.VISIBLE) or hides the lost-connection view. */
    public void showLostConnectionView(int visibility) {
        if (includeLostConnectionView != null) includeLostConnectionView.setVisibility(visibility);
    }

    public void showConnectionState(int visibility) {
        showLostConnectionView(visibility);
    }

    /**
     * The access token; when it has expired and a connection exists, a new one is fetched (blocking).
     */
    public String getToken() {
        // The connection state is refreshed before each token check.
        HikingBijiApplication.haveConnection = DeviceChecker.checkInternet(this);
        if (!AuthorizationController.check(this) && HikingBijiApplication.haveConnection) {
            // blockingFirst waits on the calling thread until the fetch emits, so this path must
            // not run on the main thread. With an expired token and no connection, the old token
            // is returned.
            token = AuthorizationController.executeNewThread(this).blockingFirst();
        }
        return token == null ? "" : token;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 skips setContentView for subclasses that set their own content.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // findViewById needs the content set just above; when the layout id is 0 and no content
        // was set yet, the lookup finds nothing and the view stays null.
        if (getLostConnectionViewId() != View.NO_ID) {
            includeLostConnectionView = findViewById(getLostConnectionViewId());
        }
        // Shows the lost-connection view at once when starting offline, before any broadcast
        // arrives.
        HikingBijiApplication.haveConnection = DeviceChecker.checkInternet(this);
        if (!HikingBijiApplication.haveConnection && includeLostConnectionView != null) {
            includeLostConnectionView.setVisibility(View.VISIBLE);
        }
        // Runs after the layout and lost-connection view exist, so these hooks can bind views.
        onInitViews();
        onPrepareUi();
        onInitData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked again on every start, so returning from the background runs the ready hooks
        // again. isConnected is set before onResume registers the receivers.
        HikingBijiApplication.haveConnection = DeviceChecker.checkInternet(this);
        isConnected = HikingBijiApplication.haveConnection;
        if (HikingBijiApplication.haveConnection) {
            checkTokenThenReady();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so a change during pause is seen only through the next
        // broadcast or the check in onStart.
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        LocalBroadcastManager.getInstance(this).registerReceiver(networkStateReceiver,
                new IntentFilter(NetworkChangeReceiver.NETWORK_CHANGE_BROADCAST));
    }

    @Override
    protected void onPause() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the error is reported and onPause still reaches super.
        try {
            unregisterReceiver(networkChangeReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(networkStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
            DeviceController.sendCrashlytics(e);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, while BaseActivity still has the presenter attached.
        onReleaseResources();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only positive ids are inflated, so both the default -1 and 0 mean no menu.
        if (getMenuId() > 0) {
            getMenuInflater().inflate(getMenuId(), menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void checkTokenThenReady() {
        // With a valid token the ready hooks run synchronously. Otherwise a token is fetched, the
        // result is observed on the main thread, and the subscription is dropped at this
        // activity's ON_DESTROY so no hook runs after destroy. On error no hook runs; the next
        // start or a false-to-true reconnect tries again.
        if (AuthorizationController.check(this)) {
            token = getSharedPreferences(AuthorizationController.AUTHORIZATION_INFO, Context.MODE_PRIVATE)
                    .getString(AuthorizationController.ACCESS_TOKEN, "");
            networkReady();
        } else {
            AuthorizationController.executeNewThread(this)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(s -> {
                        Log.d(TAG, "accept: Authorization: " + s);
                        token = s;
                        networkReady();
                    }, t -> {
                        t.printStackTrace();
                        DeviceController.sendCrashlytics(t);
                    });
        }
    }

    private void networkReady() {
        // Set before the hook so a reconnect during initOnCreateNetwork cannot run it twice.
        if (!isOnCreateNetworkDone) {
            isOnCreateNetworkDone = true;
            initOnCreateNetwork();
        }
        // Fixed order: the three ready hooks run after the one-time hook on every ready.
        initNetwork();
        initOnStartNetwork();
        onNetworkAvailable();
    }
}

/*
 * Fragment base that runs subclass hooks when a connection and an access token exist. It registers
 * only the local NETWORK_CHANGE_BROADCAST receiver, between onResume and onPause, and no system
 * connectivity receiver of its own. lostConnection records the last state so that repeated
 * broadcasts with the same status run the hooks only once. checkTokenThenReady gets the token from
 * shared preferences or an asynchronous fetch, then networkReady runs the ready hooks, adding the
 * restore hooks after a loss. Each step calls several hook names in a fixed order.
 */
package co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import co.evsaren.hiking.hikingbiji.HikingBijiApplication;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.NetworkChangeReceiver;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Fragment base that keeps an access token current and follows the connection broadcasts of its
 * activity. From onStart on, once a connection and a token exist, the network-ready hooks run; when the
 * connection is lost the lost-connection view shows and the lost hooks run; when it comes back the view
 * hides and the ready and restored hooks run. The screens name these steps differently, so each step has
 * several hook names, all empty by default.
 */
public abstract class CheckNetworkFragment extends Fragment {
    private static final String TAG = "CheckNetworkFragment";
    /**
     * getToken returns this cached value without refreshing it, unlike
     * CheckNetworkActivity.getToken; setToken lets a subclass replace it.
     */
    private String token = "";
    private View includeLostConnectionView;
    /**
     * Example: two disconnected broadcasts run the lost hooks once. The next connected broadcast
     * clears the flag and runs the ready hooks with the restore hooks.
     */
    private boolean lostConnection = false;
    private final BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean networkStatus = intent.getBooleanExtra(NetworkChangeReceiver.NETWORK_STATUS, false);
            HikingBijiApplication.haveConnection = networkStatus;
            if (networkStatus) {
                // Hidden on every connected broadcast, even when no loss was recorded.
                if (includeLostConnectionView != null) includeLostConnectionView.setVisibility(View.INVISIBLE);
                if (lostConnection) {
                    lostConnection = false;
                    checkTokenThenReady(true);
                }
            } else if (!lostConnection) {
                lostConnection = true;
                if (includeLostConnectionView != null) includeLostConnectionView.setVisibility(View.VISIBLE);
                onConnectionLost();
                onNetworkLost();
                onNetworkDisconnected();
            }
        }
    };

    /** The content view (any of the three names). */
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The chain ends in buildFragmentView, which returns null by default, so a fragment
        // overriding none of the three names has no view.
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return buildFragmentView(inflater, container, savedInstanceState);
    }

    public View buildFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Id of the lost-connection view in the content view, or -1 when there is none. */
    public int getLostConnectionViewId() {
        // Delegates like the content-view chain; an override of getLostConnectionViewId wins.
        return getErrorLayoutId();
    }

    public int getErrorLayoutId() {
        return View.NO_ID;
    }

    /** Options menu of the page, or -1 for none. */
    public int getMenuResId() {
        return getToolbarMenuId();
    }

    public int getToolbarMenuId() {
        return -1;
    }

    /** Run in onViewCreated. */
    public void onPreparePage() {
    }

    /** Run in onDestroyView. */
    public void onReleaseResources() {
    }

    /** Run on every start and reconnect while a connection and a token exist. */
    public void onConnectionChecked() {
    }

    public void onNetworkAvailable() {
    }

    public void onNetworkConnected() {
    }

    /** Run, after the ready hooks, when the connection comes back after a loss. */
    public void onConnectionRestored() {
    }

    public void onNetworkRetry() {
    }

    public void onNetworkRefresh() {
    }

    public void onRefreshData() {
    }

    /** Run when the connection is lost. */
    public void onConnectionLost() {
    }

    public void onNetworkLost() {
    }

    public void onNetworkDisconnected() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createContentView(inflater, container, savedInstanceState);
        // A null view or NO_ID leaves the lost-connection view null, and all later visibility
        // changes are skipped.
        if (view != null && getLostConnectionViewId() != View.NO_ID) {
            includeLostConnectionView = view.findViewById(getLostConnectionViewId());
        }
        // Starting offline shows the lost-connection view before any broadcast arrives.
        HikingBijiApplication.haveConnection = DeviceChecker.checkInternet(getContext());
        if (!HikingBijiApplication.haveConnection && includeLostConnectionView != null) {
            includeLostConnectionView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the view, so the page can bind views here.
        onPreparePage();
    }

    @Override
    public void onStart() {
        super.onStart();
        HikingBijiApplication.haveConnection = DeviceChecker.checkInternet(getContext());
        // Example: if the fragment starts offline, lostConnection is true, and the first connected
        // broadcast then runs the ready hooks with restored true.
        lostConnection = !HikingBijiApplication.haveConnection;
        if (HikingBijiApplication.haveConnection) {
            // restored false: a start with a connection runs only the ready hooks, never the
            // restore hooks.
            checkTokenThenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses requireContext, so this only runs while the fragment is attached.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(networkStateReceiver,
                new IntentFilter(NetworkChangeReceiver.NETWORK_CHANGE_BROADCAST));
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(networkStateReceiver);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Runs before super on every view teardown. The fragment instance, its token and
        // lostConnection can outlive the view and be reused by a later onCreateView.
        onReleaseResources();
        super.onDestroyView();
    }

    private void checkTokenThenReady(boolean restored) {
        // With a valid token the hooks run synchronously. Otherwise the fetched token is observed
        // on the main thread, and the subscription is dropped at the fragment's ON_DESTROY. On
        // error no hook runs until the next start or restore.
        if (AuthorizationController.check(getContext())) {
            token = requireContext().getSharedPreferences(AuthorizationController.AUTHORIZATION_INFO, Context.MODE_PRIVATE)
                    .getString(AuthorizationController.ACCESS_TOKEN, "");
            networkReady(restored);
        } else {
            AuthorizationController.executeNewThread(getContext())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(s -> {
                        Log.d(TAG, "accept: Authorization: " + s);
                        token = s;
                        networkReady(restored);
                    }, t -> {
                        t.printStackTrace();
                        DeviceController.sendCrashlytics(t);
                    });
        }
    }

    private void networkReady(boolean restored) {
        // The three ready hooks always run, in this order.
        onConnectionChecked();
        onNetworkAvailable();
        onNetworkConnected();
        // The four restore hooks run only from the broadcast path after a recorded loss, always
        // after the ready hooks.
        if (restored) {
            onConnectionRestored();
            onNetworkRetry();
            onNetworkRefresh();
            onRefreshData();
        }
    }
}

/*
 * Gates a subclass's network work on connectivity and a valid authorization token, and reruns that
 * work when a local broadcast reports the connection is back. onCreate checks the connection and
 * the token. If the token is expired, it requests a new one asynchronously, and until then
 * onViewCreated and onStart only set flags that the token callback or the receiver later clear and
 * act on. The presenter is kept in a ViewModel, so it survives fragment recreation, while
 * lifecycle and view are attached again on every onCreate. The receiver is registered in onResume
 * and unregistered in onPause, so broadcasts are handled only while the fragment is resumed.
 */
package co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import co.evsaren.hiking.hikingbiji.HikingBijiApplication;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseFragment;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseViewModel;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;

import java.util.Objects;

public abstract class CheckNetworkFragmentTest<V extends BaseContract.View,P extends BaseContract.Presenter<V>> extends BaseFragment<V,P> implements BaseContract.View {
    private static final String TAG = "CheckNetworkFragment";
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Set when onViewCreated had to skip initViewNetworkTasks. The token callback or the
     * receiver's no-banner path clears it and runs the task once.
     */
    private boolean needinitOnCreateViewNetwork = false;
    /**
     * Set when onStart had to skip startNetworkTasks. Only the token success callback clears it.
     */
    private boolean needInitOnStartNetwork = false;
    /**
     * Last connection state reported by the broadcast. It starts false until the first broadcast
     * arrives.
     */
    private boolean networkStatus;
    /**
     * Stays null when getLostConnectionViewId returns -1, which sends the receiver down its
     * no-banner path.
     */
    private View includeLostConnectionView;
    /**
     * Empty until onCreate reads the stored access token or the authorization request returns a
     * new one.
     */
    private String token = "";
    /**
     * Starts true and is overwritten in onCreate. While it is false, the lifecycle hooks defer
     * their network tasks.
     */
    private boolean isTokenNotExpired = true;

    public String getToken() {
        return token;
    }

    /**
     * Only VISIBLE, INVISIBLE and GONE are applied, and any other value is ignored. It needs
     * includeLostConnectionView to have been found in onCreateView.
     */
    public void setLostConnectionVisibility(int visibilityType) {
        if (Objects.equals(visibilityType, View.VISIBLE)) {
            this.includeLostConnectionView.setVisibility(View.VISIBLE);
        } else if (Objects.equals(visibilityType, View.INVISIBLE)) {
            this.includeLostConnectionView.setVisibility(View.INVISIBLE);
        }else if (Objects.equals(visibilityType, View.GONE)) {
            this.includeLostConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Checking Internet and Authorization.

        HikingBijiApplication.haveConnection = DeviceChecker.checkInternet(getContext());
        isTokenNotExpired = AuthorizationController.check(getContext());
        if (!isTokenNotExpired) {
            // The subscription is disposed at ON_DESTROY, so the callback cannot touch a destroyed
            // fragment. On success it stores the token, loads both data sets and replays whichever
            // lifecycle tasks were deferred. On error it only logs, so isTokenNotExpired stays
            // false and the deferred tasks stay pending.
            AuthorizationController.execute(getContext())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(
                            s -> {
                                Log.d(TAG, "accept: Authorization: " + s);
                                this.token = s;
                                isTokenNotExpired = true;
                                loadNetworkData();
                                loadLocalData();
                                if (needinitOnCreateViewNetwork) {
                                    needinitOnCreateViewNetwork = false;
                                    initViewNetworkTasks();
                                }
                                if (needInitOnStartNetwork) {
                                    needInitOnStartNetwork = false;
                                    startNetworkTasks();
                                }
                            },
                            e -> {
                                e.printStackTrace();
                                DeviceController.sendCrashlytics(e);
                            }
                    );
        } else {
            // The token is still valid, so the stored access token is reused. Mode 0 is
            // MODE_PRIVATE, and a missing key yields an empty token.
            SharedPreferences authorizationInfoPref = getContext().getSharedPreferences("BijiNoteAuthorizationInfo", 0);
            this.token = authorizationInfoPref.getString("Access_Token", "");
        }


        //Initial networkStateReceiver then register with localBroadcast in onResume()
        //For network state changing, then trigger reload tasks.
        this.networkStateReceiver = new NetworkStateReceiver();

        // The presenter is created only when the ViewModel has none, so onPresenterCreated runs
        // once per ViewModel. attachView runs every time because each recreation produces a new
        // fragment instance.
        BaseViewModel viewModel = ViewModelProviders.of(this).get(BaseViewModel.class);
        boolean first = false;
        if (viewModel.getPresenter() == null) {
            first = true;
            viewModel.setPresenter(createPresenter());
        }
        P presenter = (P) viewModel.getPresenter();
        presenter.attachLifecycle(getLifecycle());
        presenter.attachView((V) this);
        if (first) {
            presenter.onPresenterCreated();
        }


        //Check first then decide if load_center data.
        if (HikingBijiApplication.haveConnection && isTokenNotExpired) {
            // Only the network load happens here. loadLocalData waits for onCreateView.
            loadNetworkData();
        }
    }

    public abstract void loadNetworkData();

    public abstract void loadLocalData();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, container, savedInstanceState);
        //Setting net Listener view, if need.
        if (!Objects.equals(getLostConnectionViewId(), -1)) {
            // -1 means the layout has no lost-connection banner.
            this.includeLostConnectionView = view.findViewById(getLostConnectionViewId());
        }
        // When offline, the banner is shown and local data is not loaded. The receiver or the
        // token callback loads it later.
        if (HikingBijiApplication.haveConnection) {
            //Check first then decide if load_center data.
            if (isTokenNotExpired) {
                loadLocalData();
            }
        } else{
            if (!Objects.equals(this.includeLostConnectionView, null)) {
                //Set show
                this.includeLostConnectionView.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onPause() {
        // Pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(networkStateReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //Registering network state receiver.
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(
                        networkStateReceiver,
                        new IntentFilter("packageName.network_change_broadcast")
                );
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start once connected with a valid token. Otherwise the work is deferred to
        // the token callback.
        if (HikingBijiApplication.haveConnection && isTokenNotExpired) {
            startNetworkTasks();
        } else {
            needInitOnStartNetwork = true;
        }
    }

    public abstract void startNetworkTasks();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (HikingBijiApplication.haveConnection && isTokenNotExpired) {
            initViewNetworkTasks();
        } else {
            needinitOnCreateViewNetwork = true;
        }
    }

    public abstract void initViewNetworkTasks();

    /**
     * Static accessors that the inner receiver uses to read and write the outer fragment's fields.
     */
    public static boolean getNetworkStatus(CheckNetworkFragmentTest fragment) {
        return fragment.networkStatus;
    }

    public static boolean setNetworkStatus(CheckNetworkFragmentTest fragment, boolean b) {
        return fragment.networkStatus = b;
    }

    public static View getIncludeLostConnectionView(CheckNetworkFragmentTest fragment) {
        return fragment.includeLostConnectionView;
    }

    public void setToken(String token) {
        this.token = token;
    }

    //Id of the lost_connection view, or -1 if there is none.
    public abstract int getLostConnectionViewId();

    public class NetworkStateReceiver extends BroadcastReceiver {
        private NetworkStateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as disconnected.
            setNetworkStatus(CheckNetworkFragmentTest.this, intent.getBooleanExtra("packageName.network_status", false));
            Log.d(TAG, "onReceive: networkStatus: " + getNetworkStatus(CheckNetworkFragmentTest.this));
            if (!Objects.equals(getIncludeLostConnectionView(CheckNetworkFragmentTest.this), null)) {
                Log.d(TAG, "onReceive: lostView.isVisible: " + Objects.equals(getIncludeLostConnectionView(CheckNetworkFragmentTest.this).getVisibility(), View.VISIBLE));
                // The banner's visibility stands in for the previous state: visible means the last
                // known state was offline. Only an offline-to-online change reruns all four tasks.
                // Neither branch checks the token.
                if (Objects.equals(getIncludeLostConnectionView(CheckNetworkFragmentTest.this).getVisibility(), View.VISIBLE)) {
                    //Lost connection. Cuz LostConnection view is displaying.
                    if (getNetworkStatus(CheckNetworkFragmentTest.this)) {
                        //get regain connection.
                        getIncludeLostConnectionView(CheckNetworkFragmentTest.this).setVisibility(View.INVISIBLE);
                        loadNetworkData();
                        loadLocalData();
                        initViewNetworkTasks();
                        startNetworkTasks();
                    }
                } else {
                    //LostConnection view not displaying.
                    if (!getNetworkStatus(CheckNetworkFragmentTest.this)) {
                        //keep lost connection.
                        //Set show
                        getIncludeLostConnectionView(CheckNetworkFragmentTest.this).setVisibility(View.VISIBLE);
                    }
                }
            } else{
                // With no banner there is no previous state, so every connected broadcast reloads.
                // initViewNetworkTasks runs here only once, when onViewCreated deferred it.
                if (getNetworkStatus(CheckNetworkFragmentTest.this)) {
                    // Unlike the banner path, every connected broadcast reloads data and restarts
                    // startNetworkTasks, even when the connection was already up.
                    loadNetworkData();
                    loadLocalData();
                    if (needinitOnCreateViewNetwork) {
                        needinitOnCreateViewNetwork = false;
                        initViewNetworkTasks();
                    }
                    startNetworkTasks();
                }
            }
        }

    }
}

/*
 * Base activity that shows the subclass layout, checks connectivity and token validity, and
 * refreshes an expired token before telling the subclass the network is usable. onCreate and the
 * local NetworkStateReceiver call onFirstNetworkReady at most once per instance, guarded by
 * isOnCreateNetworkDone. onStart calls onNetworkReady whenever a connection exists, and a
 * connected broadcast also calls it. The optional lost-connection view is shown when the device is
 * offline and hidden when a connected broadcast arrives. Both receivers are created in onCreate,
 * registered in onResume and unregistered in onPause, so onCreate must run before either of those.
 */
package co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.checknetwork

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import co.evsaren.hiking.hikingbiji.HikingBijiApplication
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.NetworkChangeReceiver
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer

abstract class CheckNetworkActivity : AppCompatActivity() {

    private val TAG: String? = CheckNetworkActivity::class.simpleName
    /**
     * Filled by a token refresh or read from SharedPreferences; it stays "" until then, and
     * getToken maps null to "".
     */
    private var token: String? = ""
    private var networkChangeReceiver: NetworkChangeReceiver? = null
    private var intentFilter: IntentFilter? = null
    private var networkStateReceiver: NetworkStateReceiver? = null
    /**
     * Starts true and is recomputed from AuthorizationController.check at every entry point; it is
     * set to false only when a refresh is started or completes.
     */
    var isTokenExpired = true
    /**
     * Set before onFirstNetworkReady is called, so that hook runs at most once for this instance.
     */
    var isOnCreateNetworkDone = false

    /**
     * Stays null when getLostConnectionViewId returns View.NO_ID, so every visibility change below
     * uses a safe call and does nothing.
     */
    private var includeLostConnectionView: View? = null

    /**
     * Returns the access token, fetching a new one synchronously when it has expired and a connection is available.
     */
    fun getToken(): String {
        // blockingFirst blocks the calling thread until the refresh emits its first token, and it
        // throws if the refresh fails instead.
        Log.d(TAG, "getToken: ")
        HikingBijiApplication.haveConnection = DeviceChecker.checkInternet(this@CheckNetworkActivity)
            isTokenExpired = !AuthorizationController.check(this)

            if(isTokenExpired && HikingBijiApplication.haveConnection ) {
                // The flag is cleared before the request, so a failed request leaves it false
                // until the next check recomputes it.
                isTokenExpired = false
                Log.d(TAG, "getToken: TokenExpired")
                token = AuthorizationController.executeNewThread(this@CheckNetworkActivity)
                    .blockingFirst()
                Log.d(TAG, "getToken1: token: $token")
        }
        Log.d(TAG, "getToken2: token: $token")
            // When the token is valid or the device is offline, the cached value is returned
            // unchanged, which may still be the initial "".
            return token ?: ""

    }

    abstract fun getLayoutId(): Int

    abstract fun initViews(savedInstanceState: Bundle?)
    abstract fun onNetworkReady()
    abstract fun onFirstNetworkReady()
    /**
     * Return View.NO_ID to run without a lost-connection view.
     */
    abstract fun getLostConnectionViewId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getLayoutId())

        // initViews runs after setContentView so the subclass can look up views from its layout.
        initViews(savedInstanceState)

            if(getLostConnectionViewId() != View.NO_ID) {
                includeLostConnectionView = findViewById(getLostConnectionViewId())
            }
            // Connectivity is checked first so the lost-connection view is shown before any token
            // work starts.
            HikingBijiApplication.haveConnection = DeviceChecker.checkInternet(this@CheckNetworkActivity)
            if (!HikingBijiApplication.haveConnection){
                includeLostConnectionView?.visibility = View.VISIBLE
            }
            isTokenExpired = !AuthorizationController.check(this)

            // If the token is expired and the device is offline, no request is made and
            // onFirstNetworkReady waits for a connected broadcast.
            if(isTokenExpired) {
                if(HikingBijiApplication.haveConnection) {
                    // The subscription is disposed at ON_DESTROY, so this callback cannot run
                    // after the activity is destroyed.
                    AuthorizationController.executeNewThread(this@CheckNetworkActivity)
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(
                            AutoDispose.autoDisposable(
                                AndroidLifecycleScopeProvider.from(
                                    this@CheckNetworkActivity,
                                    Lifecycle.Event.ON_DESTROY
                                )
                            )
                        )
                        .subscribe(Consumer<String> { s: String ->
                            Log.d(TAG, "accept: Authorization: $s")
                            isTokenExpired = false
                            token = s
                            if(!isOnCreateNetworkDone){
                                isOnCreateNetworkDone = true
                                onFirstNetworkReady()
                            }
                        }, Consumer<Throwable> { t: Throwable ->
                            t.printStackTrace()
                            // On failure the token and flags stay unchanged and
                            // onFirstNetworkReady is not called.
                            DeviceController.sendCrashlytics(t)
                        })
                }
            } else {
                // A valid token is read from the "Access_Token" entry of the
                // "BijiNoteAuthorizationInfo" preferences, defaulting to "".
                token = getSharedPreferences("BijiNoteAuthorizationInfo", Context.MODE_PRIVATE)
                    .getString("Access_Token", "")
                // When offline, the first-ready hook is left to the receiver.
                if (HikingBijiApplication.haveConnection && !isOnCreateNetworkDone) {
                    isOnCreateNetworkDone = true
                    onFirstNetworkReady()
                }
            }
        // This filter is used when NetworkChangeReceiver is registered in onResume.
        intentFilter = IntentFilter()
        intentFilter!!.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        networkChangeReceiver = NetworkChangeReceiver()
            if(getLostConnectionViewId() != View.NO_ID) {
                includeLostConnectionView = findViewById(getLostConnectionViewId())
            }
            // Created here so the non-null assertions in onPause and onResume hold.
            networkStateReceiver = NetworkStateReceiver()
    }

    override fun onPause() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException;
            // that case is caught and reported instead of crashing.
            unregisterReceiver(networkChangeReceiver)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(networkStateReceiver!!)
        } catch (e: java.lang.Exception) {
            DeviceController.sendCrashlytics(e as Throwable)
            e.printStackTrace()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        try {
            registerReceiver(networkChangeReceiver, intentFilter)
            LocalBroadcastManager.getInstance(this).registerReceiver(
                networkStateReceiver!!,
                IntentFilter("packageName.network_change_broadcast")
            )
        } catch (e: java.lang.Exception) {
            DeviceController.sendCrashlytics(e as Throwable)
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onCreate, so with an expired token on first launch, each method
        // starts its own refresh. The onCreate one leads to onFirstNetworkReady and this one to
        // onNetworkReady.
        HikingBijiApplication.haveConnection = DeviceChecker.checkInternet(this@CheckNetworkActivity)
        isTokenExpired = !AuthorizationController.check(this)
        if(HikingBijiApplication.haveConnection) {
            if (isTokenExpired) {
                Log.d(TAG, "CheckNetworkActivity onStart: ")
                AuthorizationController.executeNewThread(this@CheckNetworkActivity)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(
                        AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(
                                this,
                                Lifecycle.Event.ON_DESTROY
                            )
                        )
                    )
                    .subscribe(Consumer<String> { s: String ->
                        isTokenExpired = false
                        token = s
                        onNetworkReady()
                    }, Consumer<Throwable> { t: Throwable ->
                        t.printStackTrace()
                        DeviceController.sendCrashlytics(t)
                    })
            } else {
                // With a valid token and a connection, onNetworkReady runs on every start. When
                // offline, nothing runs here.
                onNetworkReady()
            }
        }
        return}

    inner class NetworkStateReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // A missing extra reads as false, so it is treated as a disconnect.
            val networkStatus = intent.getBooleanExtra("packageName.network_status", false)
            Log.d(TAG, "onReceive: networkStatus: $networkStatus")
            if(networkStatus) {
                isTokenExpired = !AuthorizationController.check(this@CheckNetworkActivity)
                // The view is hidden only if it is currently shown; a null view skips this step.
                if(includeLostConnectionView?.isVisible == true) {
                    includeLostConnectionView?.visibility = View.INVISIBLE
                }
                if(isTokenExpired) {
                    Log.d(TAG, "onReceive: NetworkStateReceiver")
                    AuthorizationController.executeNewThread(this@CheckNetworkActivity)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<String> { s: String ->
                            token = s
                            isTokenExpired = false
                            if (!isOnCreateNetworkDone) {
                                isOnCreateNetworkDone = true
                                // On the first connection, onFirstNetworkReady always runs before
                                // onNetworkReady.
                                onFirstNetworkReady()
                            }
                            onNetworkReady()
                        }, Consumer<Throwable> { t: Throwable ->
                            t.printStackTrace()
                            DeviceController.sendCrashlytics(t)
                        })
                } else {
                    if (!isOnCreateNetworkDone) {
                        isOnCreateNetworkDone = true
                        onFirstNetworkReady()
                    }
                    onNetworkReady()
                }
            } else {
                // A disconnect only shows the view; the token flags and callbacks are left as they
                // are.
                includeLostConnectionView?.visibility = View.VISIBLE

            }


        }
    }
}

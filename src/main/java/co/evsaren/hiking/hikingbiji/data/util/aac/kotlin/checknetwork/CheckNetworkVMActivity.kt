/*
 * Tracks connectivity and an access token, and calls subclass hooks when the network is usable.
 * onCreate builds the views, shows the lost-connection view when offline, and either refreshes the
 * token in the background or reads the stored one; the first moment both a connection and a token
 * exist, onFirstNetworkReady runs, guarded by isOnCreateNetworkDone. onStart repeats the check and
 * calls onNetworkReady. NetworkStateReceiver, registered in onResume and removed in onPause, does
 * the same on each network-status broadcast and toggles the lost-connection view. Token,
 * isTokenExpired, isOnCreateNetworkDone and the application-wide haveConnection flag form the
 * shared state that every path reads and rewrites.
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

private const val TAG = "CheckNetworkVMActivity"

abstract class CheckNetworkVMActivity : AppCompatActivity() {
    /**
     * Latest access token, set from a refresh result or from shared preferences; getToken maps
     * null to "".
     */
    private var token: String? = ""
    var isTokenExpired = true
    /**
     * Shared guard so whichever path first sees network and token (onCreate, its refresh callback,
     * or the receiver) calls onFirstNetworkReady, and only once per activity instance.
     */
    var isOnCreateNetworkDone = false

    private var intentFilter: IntentFilter? = null
    private var networkChangeReceiver: NetworkChangeReceiver? = null

    private var includeLostConnectionView: View? = null

    private var networkStateReceiver: NetworkStateReceiver? = null

    abstract fun initViews(savedInstanceState: Bundle?)

    abstract fun onFirstNetworkReady() //初始網路ready時一定執行,且只執行一次

    abstract fun onNetworkReady() //網路ready時執行

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews(savedInstanceState)

        // -1 means the subclass has no lost-connection view; the field then stays null and every
        // visibility update is skipped by null checks.
        if (getIncludeLostConnectionViewId() != -1)
            includeLostConnectionView = findViewById(getIncludeLostConnectionViewId())
        // Application-wide flag; onStart and getToken refresh it again before reading it.
        HikingBijiApplication.haveConnection = DeviceChecker.checkInternet(this)
        if (!HikingBijiApplication.haveConnection)
            includeLostConnectionView?.visibility = View.VISIBLE
        // check returning false means the token needs a refresh.
        isTokenExpired = !AuthorizationController.check(this)
        if (isTokenExpired) {
            if (HikingBijiApplication.haveConnection) {
                // Callbacks are moved to the main thread so they may touch views and call the
                // hooks there, and AutoDispose ends the subscription at ON_DESTROY. When offline,
                // nothing starts here; a later true network-status broadcast does the refresh and
                // the first-ready call.
                AuthorizationController.executeNewThread(this)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(
                        AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(
                                this,
                                Lifecycle.Event.ON_DESTROY
                            )
                        )
                    )
                    .subscribe(
                        { t: String ->
                            Log.d(TAG, "accept: Authorization received")
                            isTokenExpired = false
                            token = t
                            if (!isOnCreateNetworkDone) {
                                isOnCreateNetworkDone = true
                                onFirstNetworkReady()
                            }
                        },
                        { t: Throwable ->
                            t.printStackTrace()
                            // On error isTokenExpired stays true, so the next onStart, getToken or
                            // online broadcast tries again.
                            DeviceController.sendCrashlytics(t)
                        })
            }
        } else {
            // Token still valid: use the stored access token, or "" if none is saved.
            token = getSharedPreferences(
                "BijiNoteAuthorizationInfo",
                Context.MODE_PRIVATE
            ).getString(
                "Access_Token",
                ""
            )
            // If offline, the first-ready call waits for NetworkStateReceiver to get a true
            // status.
            if (HikingBijiApplication.haveConnection && !isOnCreateNetworkDone) {
                isOnCreateNetworkDone = true
                onFirstNetworkReady()
            }
        }

        intentFilter = IntentFilter()
        // System connectivity action, delivered to NetworkChangeReceiver only between onResume and
        // onPause.
        intentFilter?.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        networkChangeReceiver = NetworkChangeReceiver()

        if (getIncludeLostConnectionViewId() != -1)
            includeLostConnectionView = findViewById(getIncludeLostConnectionViewId())

        // Created here but registered only in onResume, so it listens only while the activity is
        // in the foreground.
        networkStateReceiver = NetworkStateReceiver()
    }

    override fun onPause() {
        try {
            // Pairs with the registration in onResume; if either unregister throws, the error is
            // reported and pause still completes.
            unregisterReceiver(networkChangeReceiver)
            LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(networkStateReceiver!!)
        } catch (e: Exception) {
            DeviceController.sendCrashlytics(e)
            e.printStackTrace()
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        try {
            // NetworkStateReceiver listens on a local broadcast action; a failed registration is
            // reported rather than crashing the resume.
            registerReceiver(networkChangeReceiver, intentFilter)
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(
                    networkStateReceiver!!,
                    IntentFilter("packageName.network_change_broadcast")
                )
        } catch (e: Exception) {
            DeviceController.sendCrashlytics(e)
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs after onCreate on every start, so on a launch with connection and a valid token,
        // onFirstNetworkReady (from onCreate) and then onNetworkReady (here) both run.
        HikingBijiApplication.haveConnection = DeviceChecker.checkInternet(this)
        isTokenExpired = !AuthorizationController.check(this)
        if (HikingBijiApplication.haveConnection) {
            if (isTokenExpired) {
                Log.d(TAG, "CheckNetworkActivity onStart: ")
                AuthorizationController.executeNewThread(this)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(
                        AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(
                                this,
                                Lifecycle.Event.ON_DESTROY
                            )
                        )
                    )
                    .subscribe(
                        { t: String ->
                            isTokenExpired = false
                            token = t
                            // onNetworkReady runs only after a successful refresh; when offline,
                            // no hook is called from onStart.
                            onNetworkReady()
                        },
                        { t: Throwable ->
                            t.printStackTrace()
                            DeviceController.sendCrashlytics(t)
                        })
            } else
                onNetworkReady()
        }
    }

    /**
     * Returns the token synchronously: if expired and online, blockingFirst waits on the calling
     * thread for the first emitted token and rethrows a refresh error to the caller.
     */
    fun getToken(): String {
        Log.d(TAG, "getToken: ")
        HikingBijiApplication.haveConnection = DeviceChecker.checkInternet(this)
        isTokenExpired = !AuthorizationController.check(this)

        // Offline or not expired: the cached token is returned unchanged, possibly empty.
        if (isTokenExpired && HikingBijiApplication.haveConnection) {
            isTokenExpired = false
            Log.d(TAG, "getToken: TokenExpired")
            token =
                AuthorizationController.executeNewThread(this).blockingFirst()
            Log.d(TAG, "getToken1: token refreshed")
        }

        Log.d(TAG, "getToken2: hasToken: ${!token.isNullOrEmpty()}")
        return token ?: ""
    }

    abstract fun getIncludeLostConnectionViewId(): Int

    /**
     * Handles local network-status broadcasts; a missing boolean extra counts as offline.
     */
    inner class NetworkStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val networkStatus =
                intent.getBooleanExtra("packageName.network_status", false)
            Log.d(TAG, "onReceive: networkStatus: $networkStatus")
            if (networkStatus) {
                // The token is re-checked here because it may have expired while the device was
                // offline.
                isTokenExpired = !AuthorizationController.check(this@CheckNetworkVMActivity)
                if (includeLostConnectionView != null)
                    if (includeLostConnectionView!!.visibility == View.VISIBLE)
                        // INVISIBLE hides the view but keeps its layout space.
                        includeLostConnectionView!!.visibility = View.INVISIBLE

                if (isTokenExpired) {
                    Log.d(TAG, "onReceive: NetworkStateReceiver")
                    AuthorizationController.executeNewThread(this@CheckNetworkVMActivity)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { token ->
                                // --> onNext
                                this@CheckNetworkVMActivity.token = token
                                isTokenExpired = false

                                // After an offline create, the first online broadcast runs
                                // onFirstNetworkReady and then onNetworkReady; later broadcasts
                                // run only onNetworkReady.
                                if (!isOnCreateNetworkDone) {
                                    isOnCreateNetworkDone = true
                                    onFirstNetworkReady()
                                }
                                onNetworkReady()
                            },
                            { t ->
                                // --> onError
                                t.printStackTrace()
                                DeviceController.sendCrashlytics(t)
                            }
                        )
                } else {
                    if (!isOnCreateNetworkDone) {
                        isOnCreateNetworkDone = true
                        onFirstNetworkReady()
                    }
                    onNetworkReady()
                }
            } else
                if (includeLostConnectionView != null)
                    // An offline status shows the lost-connection view again; no hook is called.
                    includeLostConnectionView?.visibility = View.VISIBLE
        }
    }
}

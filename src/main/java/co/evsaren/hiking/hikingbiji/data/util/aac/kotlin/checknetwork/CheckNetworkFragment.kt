/*
 * Base fragment that checks connectivity and token validity in onCreate, refreshes an expired
 * token, and calls subclass hooks at fixed lifecycle points. When onStart or onViewCreated cannot
 * run their hooks because the device is offline or the token is not yet valid, they set a flag.
 * The refresh callback then replays those hooks, and the receiver replays onViewCreated's hook. A
 * local NetworkStateReceiver, registered in onResume and removed in onPause, shows or hides the
 * lost-connection view and re-runs the hooks when a connected broadcast arrives.
 */
package co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.checknetwork

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import co.evsaren.hiking.hikingbiji.HikingBijiApplication
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import io.reactivex.rxjava3.functions.Consumer

abstract class CheckNetworkFragment : Fragment() {

    private val TAG: String? = CheckNetworkFragment::class.simpleName
    /**
     * Set by the refresh, read from SharedPreferences, or overwritten through setToken. getToken
     * returns it as is, including null.
     */
    private var token: String? = ""
    /**
     * This flag has the opposite meaning of the activity's isTokenExpired: true means the check
     * passed or a refresh completed.
     */
    private var isTokenNotExpired = true
    private var networkStateReceiver: NetworkStateReceiver? = null
    private var includeLostConnectionView: View? = null
    fun getToken(): String? = token
    /**
     * Set when onStart skips onStartNetwork; cleared only when the refresh callback replays it.
     */
    private var needInitOnStartNetwork = false
    /**
     * Set when onViewCreated skips onCreateViewNetwork; cleared by whichever of the refresh
     * callback or the receiver replays it first.
     */
    private var needinitOnCreateViewNetwork = false
    private var networkStatus: Boolean = false

    abstract fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?

    abstract fun getLostConnectionViewId(): Int
    abstract fun onStartNetwork()
    abstract fun onCreateNetwork()
    abstract fun onCreateViewNetwork()
    abstract fun onNetworkReady()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HikingBijiApplication.haveConnection = DeviceChecker.checkInternet(context)
            isTokenNotExpired = AuthorizationController.check(
                context
            )

            // Unlike the activity, the fragment requests a refresh even when haveConnection is
            // false.
            if(!isTokenNotExpired) {
                AuthorizationController.execute(context)
                    .to(
                        AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider
                                .from(this@CheckNetworkFragment, Lifecycle.Event.ON_DESTROY)
                        )
                    )
                    .subscribe(Consumer<String> { s: String ->
                        Log.d(TAG, "accept: Authorization: $s")
                        token = s
                        isTokenNotExpired = true
                        // The success path calls onCreateNetwork and onNetworkReady without
                        // checking haveConnection.
                        onCreateNetwork()
                        onNetworkReady()
                        // Run the callbacks that were deferred while waiting for the token
                        if (needinitOnCreateViewNetwork) {
                            needinitOnCreateViewNetwork = false
                            onCreateViewNetwork()
                        }
                        if (needInitOnStartNetwork) {
                            needInitOnStartNetwork = false
                            onStartNetwork()
                        }
                    }, Consumer<Throwable> { t: Throwable ->
                        t.printStackTrace()
                        DeviceController.sendCrashlytics(t)
                    })
            } else {
                // Reads the stored "Access_Token" with a default of "".
                token = context!!.getSharedPreferences("BijiNoteAuthorizationInfo", Context.MODE_PRIVATE)
                    .getString("Access_Token", "")

            }
            networkStateReceiver = NetworkStateReceiver()
            // With an expired token this is skipped and the refresh callback calls onCreateNetwork
            // instead, so it runs once on either path.
            if(HikingBijiApplication.haveConnection && isTokenNotExpired)
                onCreateNetwork()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? = createContentView(inflater, container, savedInstanceState)
            // When the id is View.NO_ID, includeLostConnectionView stays null and the receiver
            // takes its no-view branch.
            when(getLostConnectionViewId()) {
                View.NO_ID -> {}
                else -> {includeLostConnectionView = view?.findViewById(getLostConnectionViewId()) }
            }

            if (HikingBijiApplication.haveConnection){
                if(isTokenNotExpired) {
                    // With an expired token, onNetworkReady comes from the refresh callback
                    // instead.
                    onNetworkReady()
                }
            } else {
                includeLostConnectionView?.visibility = View.VISIBLE
            }

        return view
    }

    override fun onPause() {
        // networkStateReceiver is created in onCreate, so the non-null assertion holds here and in
        // onResume.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(networkStateReceiver!!)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                networkStateReceiver!!,
                IntentFilter("packageName.network_change_broadcast")
            )
    }

    override fun onStart() {
        super.onStart()
        if(HikingBijiApplication.haveConnection && isTokenNotExpired)
            onStartNetwork()
        else
            needInitOnStartNetwork = true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        if(HikingBijiApplication.haveConnection && isTokenNotExpired)
            onCreateViewNetwork()
        else
            needinitOnCreateViewNetwork = true
    }

    /**
     * The receiver listens for the same local action and extra as the activity's receiver.
     */
    inner class NetworkStateReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // A missing extra reads as false, so it is treated as a disconnect.
            networkStatus = intent.getBooleanExtra("packageName.network_status", false)
            Log.d(TAG, "onReceive: networkStatus1: $networkStatus")
            if(includeLostConnectionView != null) {
                Log.d(TAG, "onReceive: lostView.isVisible: ${includeLostConnectionView!!.isVisible}")
                if (includeLostConnectionView!!.isVisible) {
                    // A visible view means a disconnect was shown. A connected broadcast hides it
                    // and runs all four hooks in order, without checking or clearing the deferral
                    // flags or the token state.
                    if(networkStatus) {
                        includeLostConnectionView?.visibility = View.INVISIBLE
                        onCreateNetwork()
                        onNetworkReady()
                        onCreateViewNetwork()
                        onStartNetwork()
                    }
                } else {
                    // While the view is hidden, only a disconnect changes it; a connected
                    // broadcast runs no hooks here.
                    if(!networkStatus)
                        includeLostConnectionView?.visibility = View.VISIBLE
                }
            } else {
                // Without a lost-connection view, every connected broadcast re-runs the callbacks,
                // and onCreateViewNetwork runs here only once, when onViewCreated deferred it.
                if(networkStatus) {
                    onCreateNetwork()
                    onNetworkReady()
                    if (needinitOnCreateViewNetwork) {
                        needinitOnCreateViewNetwork = false
                        onCreateViewNetwork()
                    }
                    onStartNetwork()
                }
            }

        }
    }

    /**
     * Replaces the token without changing isTokenNotExpired or running any hook.
     */
    fun setToken(token: String) {
        this.token = token
    }
}

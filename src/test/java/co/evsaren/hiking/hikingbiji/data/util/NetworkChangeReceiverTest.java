/*
 * Registers NetworkChangeReceiver for the system connectivity action, and a local listener for the
 * action it sends on. It then broadcasts twice: first with Robolectric's default active network,
 * then after the network is cleared. The boolean status of each local intent is collected, and the
 * test expects true and then false, in that order.
 */
package co.evsaren.hiking.hikingbiji.data.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * A connectivity change reaches the screens as the local broadcast they listen for, carrying the new state.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {
    @BeforeClass
    public static void startServer() {
        // the app's start-up token request goes to the stand-in server
        StandInServer.start();
    }

    @Test
    public void connectivityChangeIsPassedOnAsLocalBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        // Filled on the main thread as local broadcasts arrive, in the order they are delivered.
        List<Boolean> statuses = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Defaults to true when the extra is missing, so a false entry can only come from
                // the extra itself.
                statuses.add(intent.getBooleanExtra("packageName.network_status", true));
            }
        }, new IntentFilter("packageName.network_change_broadcast"));
        // Registered on the application context, the same context the broadcasts below are sent
        // from.
        app.registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idled after each send so the first status is delivered before the network changes.
        shadowOf(Looper.getMainLooper()).idle();
        // A null active network is the disconnected state seen by the second broadcast.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, statuses.size());
        assertTrue(statuses.get(0));
        assertFalse(statuses.get(1));
    }
}

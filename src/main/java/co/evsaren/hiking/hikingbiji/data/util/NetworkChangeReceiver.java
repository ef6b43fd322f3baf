package co.evsaren.hiking.hikingbiji.data.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Receives CONNECTIVITY_CHANGE and passes the new state on inside the app as the local broadcast
 * "packageName.network_change_broadcast" with the boolean "packageName.network_status", which the
 * CheckNetwork base screens listen for.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    public static final String NETWORK_CHANGE_BROADCAST = "packageName.network_change_broadcast";
    public static final String NETWORK_STATUS = "packageName.network_status";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent status = new Intent(NETWORK_CHANGE_BROADCAST);
        status.putExtra(NETWORK_STATUS, DeviceChecker.checkInternet(context));
        LocalBroadcastManager.getInstance(context).sendBroadcast(status);
    }
}

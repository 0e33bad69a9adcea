/*
 * Broadcast receiver that starts BackgroundSyncService when Wi-Fi or the mobile network reports a
 * connection, and does nothing if neither does. Both branches start the same service, so each
 * broadcast sends at most one start request.
 */
package eu.zalvania.almedalenjustnu.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import eu.zalvania.almedalenjustnu.Services.BackgroundSyncService;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager conMgr = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetwork = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Devices without a given radio report null for that network type
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            startBackgroundSync(context);
        } else if (mobileNetwork != null && mobileNetwork.isConnected()) {
            startBackgroundSync(context);
        }
    }

    private void startBackgroundSync(Context context){
        Intent serviceIntent = new Intent(context, BackgroundSyncService.class);
        // If the service is already running, it receives another start command instead of a second
        // instance being created.
        context.startService(serviceIntent);
    }
}

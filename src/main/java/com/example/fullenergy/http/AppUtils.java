/*
 * Checks network connectivity through the system ConnectivityManager, using the application
 * context held by MyApplication.
 */
package com.example.fullenergy.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.fullenergy.app.MyApplication;

public class AppUtils {
    /**
     * True when the device has a connected network.
     */
    public static boolean isConnectInternet() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null info, which counts as not connected.
        return info != null && info.isConnected();
    }
}

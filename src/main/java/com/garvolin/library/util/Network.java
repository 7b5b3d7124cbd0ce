package com.garvolin.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvolin.library.APPLibrary;

/**
 * The state of the active network, asked afresh on every call.
 */
public class Network {

    private static final Network instance = new Network();

    public static Network getInstance() {
        return instance;
    }

    /**
     * True when there is an active network and it is connected (data can flow now).
     */
    public boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /**
     * True when there is an active network that can be used, even if it is still connecting.
     */
    public boolean isAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isAvailable();
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) APPLibrary.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}

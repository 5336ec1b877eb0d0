package net.renvano.app.fragment;

import android.net.ConnectivityManager;
import android.net.Network;

import net.renvano.app.activity.mobile.DeviceSenderActivity;

/**
 * Hears whether the receiver's hotspot network came up: when it does, the app's traffic goes over it and the
 * connect page's listener is told; when it cannot, the listener hears that too.
 */
public class WifiNetworkCallback extends ConnectivityManager.NetworkCallback
{
    public final DeviceSenderConnectHotspotFragment fragment;

    public WifiNetworkCallback(DeviceSenderConnectHotspotFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onAvailable(Network network)
    {
        fragment.connectivityManager.bindProcessToNetwork(network);
        ((DeviceSenderActivity.HotspotEventListener) fragment.listener).onConnectionSucceeded();
    }

    @Override
    public void onUnavailable()
    {
        ((DeviceSenderActivity.HotspotEventListener) fragment.listener).onConnectionFailed();
    }
}

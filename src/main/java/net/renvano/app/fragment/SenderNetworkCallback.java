package net.renvano.app.fragment;

import android.net.NetworkRequest;

/**
 * The network callback for the hotspot that older Android joined through the Wi-Fi manager, with the request it answers.
 */
public class SenderNetworkCallback extends WifiNetworkCallback
{
    public final NetworkRequest request;

    public SenderNetworkCallback(DeviceSenderConnectHotspotFragment fragment, NetworkRequest request)
    {
        super(fragment);
        this.request = request;
    }
}

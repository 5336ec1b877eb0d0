package ec;

import android.net.wifi.p2p.WifiP2pManager;

import net.renvano.app.service.P2pHotspotService;

/**
 * Reports Wi-Fi Direct as unavailable when the framework drops the service's channel.
 */
public class P2pChannelListener implements WifiP2pManager.ChannelListener
{
    public final P2pHotspotService service;

    public P2pChannelListener(P2pHotspotService service)
    {
        this.service = service;
    }

    @Override
    public void onChannelDisconnected()
    {
        service.broadcastState(-1, 1);
    }
}

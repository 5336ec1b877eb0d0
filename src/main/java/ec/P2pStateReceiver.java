/*
 * Forwards Wi-Fi Direct state broadcasts to the P2P hotspot service. The system's enabled state
 * becomes the service's idle status, and any other state becomes status 1.
 */
package ec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pManager;

import net.renvano.app.service.P2pHotspotService;

/**
 * Reports whether Wi-Fi Direct is on whenever the system says its state changed.
 */
public class P2pStateReceiver extends BroadcastReceiver
{
    public final P2pHotspotService service;

    public P2pStateReceiver(P2pHotspotService service)
    {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // If the extra is missing, it falls back to disabled and reports status 1.
            boolean enabled = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_DISABLED)
                    == WifiP2pManager.WIFI_P2P_STATE_ENABLED;
            service.broadcastState(-1, enabled ? P2pHotspotService.STATUS_IDLE : 1);
        }
    }
}

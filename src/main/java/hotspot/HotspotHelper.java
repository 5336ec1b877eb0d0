package hotspot;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import session.DeviceSenderSession;

/**
 * Wi-Fi facts and actions the hotspot and connection screens share.
 */
public class HotspotHelper
{
    public final Context context;
    public final WifiManager wifiManager;

    public HotspotHelper(Context context)
    {
        this.context = context;
        wifiManager = context.getApplicationContext().getSystemService(WifiManager.class);
    }

    /** Whether this device has the Wi-Fi that a local-only hotspot runs on. */
    public boolean canStart()
    {
        return wifiManager != null;
    }

    public WifiManager getWifiManager()
    {
        return wifiManager;
    }

    /** Drops the current Wi-Fi connection, so that the next try starts afresh. */
    public void resetConnection()
    {
        wifiManager.disconnect();
    }

    public boolean isConnectedTo(DeviceSenderSession session)
    {
        return ("\"" + session.ssid + "\"").equals(wifiManager.getConnectionInfo().getSSID());
    }

    /** Joins the receiver's hotspot; returns whether the system took the network. */
    public boolean connectTo(DeviceSenderSession session)
    {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + session.ssid + "\"";
        config.preSharedKey = "\"" + session.passphrase + "\"";
        int networkId = wifiManager.addNetwork(config);
        return networkId != -1 && wifiManager.enableNetwork(networkId, true);
    }
}

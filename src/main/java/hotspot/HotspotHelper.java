package hotspot;

import android.content.Context;
import android.net.wifi.WifiManager;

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
}

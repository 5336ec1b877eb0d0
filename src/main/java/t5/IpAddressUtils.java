package t5;

import android.net.wifi.WifiConfiguration;

/**
 * Helpers for the addresses of this device and of the networks it is on.
 */
public class IpAddressUtils
{
    /** An IPv4 address as Android's Wi-Fi classes give it (lowest byte first) in dotted form. */
    public static String formatIpAddress(int address)
    {
        return (address & 0xff) + "." + (address >> 8 & 0xff) + "." + (address >> 16 & 0xff) + "." + (address >>> 24);
    }

    /** The key management (a WifiConfiguration.KeyMgmt value) a hotspot's configuration asks for, -1 for none. */
    public static int fromConfiguration(WifiConfiguration config)
    {
        return config.allowedKeyManagement.nextSetBit(0);
    }
}

package t5;

import android.net.wifi.WifiConfiguration;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    /** The addresses of this device's running interfaces but loopback and those whose names start with a filtered prefix. */
    public static List<AddressItem> getAddresses(boolean ipv4Only, String[] filter)
    {
        List<AddressItem> addresses = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback() || isFiltered(networkInterface.getName(), filter))
                    continue;
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses()))
                    if (!ipv4Only || address instanceof Inet4Address)
                        addresses.add(new AddressItem(address.getHostAddress()));
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    private static boolean isFiltered(String name, String[] filter)
    {
        for (String prefix : filter)
            if (name.startsWith(prefix))
                return true;
        return false;
    }
}

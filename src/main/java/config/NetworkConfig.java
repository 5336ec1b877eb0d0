package config;

public class NetworkConfig
{
    /** Interfaces whose addresses other devices on this phone's Wi-Fi or hotspot cannot reach: mobile data and tunnels. */
    public static final String[] ADDRESS_FILTER = {"rmnet", "ccmni", "pdp", "dummy", "tun", "v4-"};
}

package session;

/** The receiving phone that the sender scanned: its name and the hotspot to join. */
public class DeviceSenderSession
{
    public String name;
    public boolean initialToken;
    public String ssid;
    public String passphrase;
}

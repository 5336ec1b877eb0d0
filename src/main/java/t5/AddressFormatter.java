package t5;

import android.content.Context;

/** The link of this phone's web page at an address. */
public class AddressFormatter
{
    /** The port the web page is served on. */
    public static final int PORT = 8080;

    public static String format(Context context, String address)
    {
        return "http://" + address + ":" + PORT;
    }
}

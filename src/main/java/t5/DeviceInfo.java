package t5;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

/**
 * Facts about this device, and the way to the app's database.
 */
public class DeviceInfo
{
    /** Request code of the app's own permission and settings requests. */
    public static final int CODE = 1;

    private static AppDatabase database;

    public static synchronized AppDatabase getDatabase(Context context)
    {
        Context application = context.getApplicationContext();
        if (database == null || database.context != application)
            database = new AppDatabase(application);
        return database;
    }

    public static String getDeviceName()
    {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getModel()
    {
        return Build.MODEL;
    }

    /** Whether Wi-Fi, which the transfers run over, is on. */
    public static boolean isEnabled(Context context)
    {
        return context.getApplicationContext().getSystemService(WifiManager.class).isWifiEnabled();
    }
}

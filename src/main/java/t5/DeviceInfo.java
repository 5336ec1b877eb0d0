package t5;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import common.SharedHandler;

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

    /** Whether the app may see the Wi-Fi networks around, which scanning and joining a hotspot need. */
    public static boolean isPermissionGranted(Context context)
    {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether location, which Wi-Fi scans need, is on. */
    public static boolean isServiceEnabled(Context context)
    {
        return LocationManagerCompat.isLocationEnabled(context.getSystemService(LocationManager.class));
    }

    /** Asks for the permission, then runs the action. */
    public static void requestPermission(Activity activity, Runnable then, SharedHandler logger)
    {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, CODE);
        new Handler(Looper.getMainLooper()).post(then);
    }

    /** Opens the location settings, then runs the action. */
    public static void requestServiceEnabled(Activity activity, Runnable then, SharedHandler logger)
    {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        new Handler(Looper.getMainLooper()).post(then);
    }
}

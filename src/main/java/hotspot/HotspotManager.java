/*
 * Wraps the platform's local-only hotspot; create always returns the Android 8 implementation. Its
 * start asks WifiManager for a hotspot and keeps the reservation it is given. isActive and
 * getWifiConfiguration read that reservation and stop closes it. The platform callbacks set or
 * clear it before passing each event on to hotspotCallback, if one is set.
 */
package hotspot;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Starts and stops the hotspot that other devices join to receive from this one.
 */
public abstract class HotspotManager
{
    public final WifiManager wifiManager;

    public HotspotManager(Context context)
    {
        wifiManager = context.getApplicationContext().getSystemService(WifiManager.class);
    }

    public static HotspotManager create(Context context)
    {
        return new OreoHotspotManager(context);
    }

    /** Starts the hotspot; the name and password are the system's own on a local-only hotspot. */
    public abstract void start(String name, String password);

    public abstract void stop();

    public abstract boolean isActive();

    public abstract WifiConfiguration getWifiConfiguration();

    /**
     * Android 8's local-only hotspot: the system picks its name and password and reports them to
     * {@link #hotspotCallback}.
     */
    public static class OreoHotspotManager extends HotspotManager
    {
        /**
         * The caller sets this before start to hear the events. While it is null, events only
         * update the reservation.
         */
        public WifiManager.LocalOnlyHotspotCallback hotspotCallback;
        public WifiManager.LocalOnlyHotspotReservation reservation;

        public OreoHotspotManager(Context context)
        {
            super(context);
        }

        @Override
        public void start(String name, String password)
        {
            try {
                // Callbacks are posted on the main looper, so reservation changes and forwarded
                // calls happen on the main thread.
                wifiManager.startLocalOnlyHotspot(new WifiManager.LocalOnlyHotspotCallback()
                {
                    @Override
                    public void onStarted(WifiManager.LocalOnlyHotspotReservation started)
                    {
                        reservation = started;
                        if (hotspotCallback != null)
                            hotspotCallback.onStarted(started);
                    }

                    @Override
                    public void onStopped()
                    {
                        reservation = null;
                        if (hotspotCallback != null)
                            hotspotCallback.onStopped();
                    }

                    @Override
                    public void onFailed(int reason)
                    {
                        reservation = null;
                        if (hotspotCallback != null)
                            hotspotCallback.onFailed(reason);
                    }
                }, new Handler(Looper.getMainLooper()));
            } catch (RuntimeException e) {
                // If the platform rejects the request by throwing, the error is only logged and no
                // callback follows, so isActive stays false.
                e.printStackTrace();
            }
        }

        @Override
        public void stop()
        {
            // Closing the reservation releases the hotspot. The field is cleared either way, so
            // stop can be called more than once.
            if (reservation != null)
                reservation.close();
            reservation = null;
        }

        @Override
        public boolean isActive()
        {
            return reservation != null;
        }

        @Override
        public WifiConfiguration getWifiConfiguration()
        {
            // The configuration carries the system-chosen name and password. It is null before the
            // hotspot starts and after it ends.
            return reservation == null ? null : reservation.getWifiConfiguration();
        }
    }
}

/*
 * Receives the system's callbacks for registering and unregistering the announced service, and
 * only logs each outcome. The two failure callbacks log a warning with NsdManager's error code.
 * The two success callbacks log a debug line with the service name the system reports.
 */
package t5;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

/**
 * Hears how the announcement of the transfer service went.
 */
public class NsdRegistrationListener implements NsdManager.RegistrationListener
{
    public static final String TAG = "NsdRegistration";

    public final NsdHelper helper;

    public NsdRegistrationListener(NsdHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode)
    {
        // Nothing but a warning is logged. errorCode is one of NsdManager's FAILURE_ values.
        Log.w(TAG, "Registration failed: " + errorCode);
    }

    @Override
    public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode)
    {
        Log.w(TAG, "Unregistration failed: " + errorCode);
    }

    @Override
    public void onServiceRegistered(NsdServiceInfo serviceInfo)
    {
        // The reported name is read from the NsdServiceInfo the system passes in, so the log shows
        // the name the service was actually registered under.
        Log.d(TAG, "Registered as " + serviceInfo.getServiceName());
    }

    @Override
    public void onServiceUnregistered(NsdServiceInfo serviceInfo)
    {
        Log.d(TAG, "Unregistered " + serviceInfo.getServiceName());
    }
}

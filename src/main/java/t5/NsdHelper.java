/*
 * Holds the context and database that announcing the service needs, plus the listener that hears
 * the outcome. The NsdManager is looked up from the context on each call rather than kept.
 */
package t5;

import android.content.Context;
import android.net.nsd.NsdManager;

/**
 * Announces the transfer service on the local network (network service discovery).
 */
public class NsdHelper
{
    public final Context context;
    public final AppDatabase database;
    public NsdManager.RegistrationListener registrationListener;

    public NsdHelper(Context context, AppDatabase database)
    {
        this.context = context;
        this.database = database;
    }

    public NsdManager getNsdManager()
    {
        return context.getSystemService(NsdManager.class);
    }

    public boolean isSupported()
    {
        // Support here means only that getSystemService returned an NsdManager rather than null.
        return getNsdManager() != null;
    }
}

package i5;

import android.app.Service;

/**
 * A service of the app; names the Wi-Fi lock it may hold.
 */
public abstract class BaseService extends Service
{
    public final String wifiLockTag = getClass().getName();
}

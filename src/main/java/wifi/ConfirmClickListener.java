/*
 * Dialog button handler that opens the system Wi-Fi settings and then reports to the callback that
 * Wi-Fi is not on yet but is being turned on.
 */
package wifi;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

/** The user will turn Wi-Fi on in the system settings, which this opens. */
public class ConfirmClickListener implements DialogInterface.OnClickListener
{
    public final WifiEnabler enabler;
    public final FragmentActivity activity;
    public final WifiEnabler.Callback callback;

    public ConfirmClickListener(WifiEnabler enabler, FragmentActivity activity, WifiEnabler.Callback callback)
    {
        this.enabler = enabler;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        // The callback fires right after the settings screen is started, before the user has done
        // anything there. That is why success is false and isEnabling is true.
        callback.onResult(false, true);
    }
}

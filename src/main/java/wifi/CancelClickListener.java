package wifi;

import android.content.DialogInterface;

/** The user would not turn Wi-Fi on: the screen hears that it stays off. */
public class CancelClickListener implements DialogInterface.OnClickListener
{
    public final WifiEnabler enabler;
    public final WifiEnabler.Callback callback;

    public CancelClickListener(WifiEnabler enabler, WifiEnabler.Callback callback)
    {
        this.enabler = enabler;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        callback.onResult(false, false);
    }
}

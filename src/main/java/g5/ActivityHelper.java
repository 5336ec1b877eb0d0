package g5;

import android.app.Activity;
import android.content.Intent;

import net.renvano.app.service.TransferService;

/**
 * Stand-in for the screens' interstitial ad helper: the ad service is not rebuilt, so no ad is loaded
 * or shown, and the action that would follow the ad runs at once.
 */
public class ActivityHelper
{
    public static void setup(Activity activity)
    {
    }

    public static void handleBack(Activity activity, Runnable action)
    {
        action.run();
    }

    /** Stops the transfer service, then runs the action. */
    public static void stopService(Activity activity, Runnable action)
    {
        activity.stopService(new Intent(activity, TransferService.class));
        handleBack(activity, action);
    }
}

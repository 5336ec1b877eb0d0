package g5;

import android.app.Activity;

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
}

package com.genonbeta.TrebleShot.ad;

/**
 * Stand-in for the ad SDK's app-open ad manager: the ad service is not rebuilt, so no app-open ad is ever
 * shown and there is nothing to hold back.
 */
public class OpenAdManager
{
    /** Holds app-open ads back for the given seconds, while the user is in another app the screen opened. */
    public static void suppress(long seconds)
    {
    }
}

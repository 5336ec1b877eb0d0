package androidx.activity;

import android.util.Log;

/**
 * Stand-in for the analytics service the app reports its events to: it only logs each event.
 */
public class j_2
{
    public static void f(String event)
    {
        Log.d("Analytics", event);
    }
}

package ads;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the native ad box: the ad service is not rebuilt, so it shows no ad and leaves its
 * container empty.
 */
public class LayoutHelper
{
    public LayoutHelper(Context context, String adUnitId, ViewGroup container, int layoutResId)
    {
    }

    public void pause()
    {
    }

    public void resume()
    {
    }

    public void destroy()
    {
    }
}

package q0;

import android.app.Activity;

/**
 * The action that finishes a screen, run once whatever comes before leaving it is done.
 */
public class ExitPrompt implements Runnable
{
    public final Activity activity;

    public ExitPrompt(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finish();
    }
}

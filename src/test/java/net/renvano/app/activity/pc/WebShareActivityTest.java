/*
 * Checks that the two choices on the web-share picker, ua and v0, open WebHotspotActivity and
 * WebWifiActivity. The looper is drained after each click so a posted start is recorded. Each read
 * consumes the started intent, so the second check sees only the second click's start.
 */
package net.renvano.app.activity.pc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import files.transferany.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebShareActivityTest
{
    @Test
    public void hotspotAndWifiOpenTheirScreens()
    {
        WebShareActivity activity = Robolectric.setupActivity(WebShareActivity.class);
        activity.findViewById(R.id.ua).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WebHotspotActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.v0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WebWifiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

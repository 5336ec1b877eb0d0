/*
 * Exercises the Wi-Fi web-share screen. Wi-Fi state broadcasts sent through the application switch
 * between the disabled panel kn and the disconnected panel ko, and the uj button asks for a
 * result. Back while the fragment's web server runs raises a confirmation dialog without
 * finishing. The broadcasts reach the screen only after the main looper is idled.
 */
package net.renvano.app.activity.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import f5.StringDecoder;

import files.transferany.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebWifiActivityTest
{
    /** A Wi-Fi state broadcast; its action and extra are values the app hides, named the way the screen names them. */
    static Intent wifiState(int state)
    {
        String hidden = StringDecoder.decode(new byte[]{}, new byte[]{});
        return new Intent(hidden).putExtra(hidden, state);
    }

    @Test
    public void wifiStateSwitchesThePanelsAndBackWhileServingAsks() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<WebWifiActivity> controller = Robolectric.buildActivity(WebWifiActivity.class).setup();
        WebWifiActivity activity = controller.get();
        View disabled = activity.findViewById(R.id.kn);
        View disconnected = activity.findViewById(R.id.ko);

        // WIFI_STATE_ENABLED hides kn and shows ko, and DISABLED reverses them, so each state is
        // checked against both views.
        app.sendBroadcast(wifiState(WifiManager.WIFI_STATE_ENABLED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, disabled.getVisibility());
        assertEquals(View.VISIBLE, disconnected.getVisibility());

        app.sendBroadcast(wifiState(WifiManager.WIFI_STATE_DISABLED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, disabled.getVisibility());
        assertEquals(View.GONE, disconnected.getVisibility());

        activity.findViewById(R.id.uj).performClick();
        ShadowActivity.IntentForResult asked = null;
        // Polls for up to 5000 ms in 20 ms steps, because the request for a result is not
        // necessarily recorded when performClick returns. If none arrives, asked stays null and
        // the assertion below throws.
        for (long end = System.currentTimeMillis() + 5000; asked == null && System.currentTimeMillis() < end; Thread.sleep(20))
            asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(Looper.getMainLooper()).idle();
        // Masking with 0xffff keeps only the low 16 bits. They hold the requested code 10001 even
        // when a fragment host adds its own bits above them.
        assertEquals(10001, asked.requestCode & 0xffff);

        // The server is started so that Back meets a running share. It is stopped before destroy
        // so that port 5000 does not stay bound.
        activity.fragment.webServer.start(5000, true);
        activity.onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
        activity.fragment.webServer.stop();
        controller.destroy();
    }
}

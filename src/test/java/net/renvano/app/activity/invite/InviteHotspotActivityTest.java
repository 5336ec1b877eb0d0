/*
 * Robolectric test that, once the hotspot is reported as started, the invite screen shows the
 * network name. Its web server must then answer a request for / with the installed app's package
 * file.
 */
package net.renvano.app.activity.invite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.WebServerTest;

@RunWith(RobolectricTestRunner.class)
public class InviteHotspotActivityTest
{
    @Test
    public void startedHotspotServesTheAppsFile() throws Exception
    {
        // The controller is kept so the activity's lifecycle can be ended with destroy() after the
        // checks.
        ActivityController<InviteHotspotActivity> controller = Robolectric.buildActivity(InviteHotspotActivity.class).setup();
        InviteHotspotActivity activity = controller.get();

        // the hotspot service's report; its extras share one hidden key, so the callback is given the values
        activity.onHotspotStarted("DIRECT-invite", "secret", 0);
        assertEquals("DIRECT-invite", activity.tvName.getText().toString());
        // The body that WebServerTest.get returns for / is compared as bytes with the installed
        // package file.
        assertArrayEquals(Files.readAllBytes(new File(activity.getApplicationInfo().sourceDir).toPath()), WebServerTest.get("/"));
        controller.destroy();
    }
}

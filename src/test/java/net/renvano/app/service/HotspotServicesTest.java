package net.renvano.app.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import f5.StringDecoder;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HotspotServicesTest
{
    @Test
    public void localOnlyHotspotServiceBroadcastsItsStateOnStart()
    {
        Application app = RuntimeEnvironment.getApplication();
        // the start action is one of the values the app hides; it is named the way the service names it
        Intent start = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Robolectric.buildService(LocalOnlyHotspotService.class, start).create().startCommand(0, 1).destroy();

        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(1, broadcasts.size());
        assertEquals(app.getPackageName(), broadcasts.get(0).getPackage());
    }

    @Test
    public void p2pHotspotServiceReportsWhetherWifiDirectIsSupported()
    {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(P2pHotspotService.class).create().destroy();

        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }
}

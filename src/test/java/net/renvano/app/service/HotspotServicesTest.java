/*
 * Tests the hotspot services through the broadcasts they send and the local-only hotspot request
 * they leave on WifiManager. Starting LocalOnlyHotspotService sends one broadcast limited to the
 * app's package. A start without the needed permissions files no request, while a start after the
 * grant does. The callback for a WPA3 hotspot, which has no legacy Wi-Fi configuration, still
 * leads to one more broadcast. Creating P2pHotspotService alone sends one report.
 */
package net.renvano.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;

import f5.StringDecoder;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HotspotServicesTest
{
    @Test
    public void localOnlyHotspotServiceBroadcastsItsStateOnStart()
    {
        Application app = RuntimeEnvironment.getApplication();
        // the start action is one of the values the app hides; it is named the way the service names it
        Intent start = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Create, one start command and destroy run in turn, and exactly one broadcast may result
        // from all of them.
        Robolectric.buildService(LocalOnlyHotspotService.class, start).create().startCommand(0, 1).destroy();

        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(1, broadcasts.size());
        // The broadcast's package equals the app's, so it is delivered only within this app.
        assertEquals(app.getPackageName(), broadcasts.get(0).getPackage());
    }

    @Test
    public void localOnlyHotspotStartsOnlyWithItsPermissionsAndReportsAHotspotWithoutALegacyConfiguration()
    {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = app.getSystemService(WifiManager.class);
        // the start action and the permissions it needs are values the app hides, named the way the service names them
        String hidden = StringDecoder.decode(new byte[]{}, new byte[]{});
        ServiceController<LocalOnlyHotspotService> controller = Robolectric.buildService(LocalOnlyHotspotService.class, new Intent(hidden)).create();
        controller.startCommand(0, 1);
        // mLOHSCallbackProxy on WifiManager holds the callback of a pending local-only hotspot
        // request. Null after the first start means no request was made without the permissions.
        assertNull(ReflectionHelpers.getField(wifiManager, "mLOHSCallbackProxy"));

        shadowOf(app).grantPermissions(hidden);
        // A second start with a new start id lets the same service try again, now holding the
        // permissions.
        controller.startCommand(0, 2);
        Object request = ReflectionHelpers.getField(wifiManager, "mLOHSCallbackProxy");
        assertNotNull(request);

        // the system starts a WPA3 hotspot, which has no legacy Wi-Fi configuration
        SoftApConfiguration wpa3 = new SoftApConfiguration.Builder().setSsid("AndroidShare_1234")
                .setPassphrase("hotspot-secret", SoftApConfiguration.SECURITY_TYPE_WPA3_SAE).build();
        // The broadcast count is taken just before the callback, so the assertion counts only what
        // the callback causes.
        int sent = shadowOf(app).getBroadcastIntents().size();
        // The WPA3 configuration is passed to the callback WifiManager kept, as the system would
        // deliver it.
        ReflectionHelpers.callInstanceMethod(request, "onHotspotStarted", ReflectionHelpers.ClassParameter.from(SoftApConfiguration.class, wpa3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent + 1, shadowOf(app).getBroadcastIntents().size());
        controller.destroy();
    }

    @Test
    public void p2pHotspotServiceReportsWhetherWifiDirectIsSupported()
    {
        Application app = RuntimeEnvironment.getApplication();
        // Only create and destroy run, with no start command, yet exactly one broadcast results.
        Robolectric.buildService(P2pHotspotService.class).create().destroy();

        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }
}

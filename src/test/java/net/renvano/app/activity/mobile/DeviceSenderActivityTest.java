/*
 * Robolectric tests of the sending side. The first checks that the scan page's status panel
 * follows the location permission and the location service, and that a scanned QR code opens the
 * connect page, which survives rotation. The second checks that a connect page recreated without
 * its session closes the screen. The third checks that the connect page asks to add the receiver's
 * hotspot and, on success, sends a picked file to a TransferService running in the same process.
 * Two helpers find the scan page and feed it decoded QR text.
 */
package net.renvano.app.activity.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.provider.Settings;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.genonbeta.android.database.SQLQuery;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import f5.StringDecoder;

import files.transferany.R;

import net.renvano.app.fragment.DeviceSenderConnectHotspotFragment;
import net.renvano.app.fragment.DeviceSenderScanQrcodeFragment;
import net.renvano.app.service.TransferService;
import net.renvano.app.service.WorkerService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import q5.TransferObject;
import q5.TransferTask;

import server.WebServerTest;

import session.DeviceSenderSession;

import t5.DeviceInfo;

@RunWith(RobolectricTestRunner.class)
public class DeviceSenderActivityTest
{
    static DeviceSenderScanQrcodeFragment scanPage(DeviceSenderActivity activity)
    {
        // Idles first so any pending fragment transaction is committed. The cast throws
        // ClassCastException if some other page holds android.R.id.content.
        shadowOf(Looper.getMainLooper()).idle();
        return (DeviceSenderScanQrcodeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The camera is the host's: the decoded text goes to the callback the scan page registered. */
    static void scan(DeviceSenderScanQrcodeFragment page, String text)
    {
        // The callback is read from the barcode view's private field and called directly, standing
        // in for a camera decode. Only the text and the QR_CODE format are filled in.
        BarcodeCallback callback = ReflectionHelpers.getField(page.barcodeView.getBarcodeView(), "callback");
        callback.barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        // Idles so the page's reaction, such as switching to the connect page, has run before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statePanelFollowsPermissionAndLocationAndAScannedReceiverOpensConnect() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        // The test starts with location off and the permission not granted, and in that state the
        // panel is expected to show R.string.km.
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        ActivityController<DeviceSenderActivity> controller = Robolectric.buildActivity(DeviceSenderActivity.class).setup();
        DeviceSenderActivity activity = controller.get();
        DeviceSenderScanQrcodeFragment page = scanPage(activity);
        assertEquals(View.VISIBLE, page.statusPanel.getVisibility());
        assertEquals(activity.getString(R.string.km), page.statusText.getText().toString());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With the permission granted but location still off, the text must change to R.string.ko.
        // refreshConnectionState is called directly, the same call FragmentRunnable makes.
        page.refreshConnectionState();
        assertEquals(activity.getString(R.string.ko), page.statusText.getText().toString());

        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        page.refreshConnectionState();
        // Once both conditions are met, the panel hides and the camera view shows.
        assertEquals(View.GONE, page.statusPanel.getVisibility());
        assertEquals(View.VISIBLE, page.barcodeView.getVisibility());

        // A JSON object without the required key must not start a session, and the scan page must
        // stay shown.
        scan(page, "{\"other\":\"x\"}");
        assertNull(activity.senderSession);
        assertTrue(scanPage(activity) != null);

        // the required key is a value the app hides, named the way the scan page names it
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        // A JSON object holding only that key, set to the SSID, is enough to start a session whose
        // ssid is taken from it.
        scan(page, new JSONObject().put(key, "DIRECT-receiver").toString());
        assertEquals("DIRECT-receiver", activity.senderSession.ssid);
        shadowOf(Looper.getMainLooper()).idle();
        // After the idle, the connect page fills android.R.id.content and must show the SSID in
        // its R.id.uz text.
        DeviceSenderConnectHotspotFragment connect = (DeviceSenderConnectHotspotFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(((TextView) connect.requireView().findViewById(R.id.uz)).getText().toString().contains("DIRECT-receiver"));

        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric recreates an activity on a configuration change unless the activity handles
        // that change itself. The same activity and connect fragment must remain afterwards.
        controller.configurationChange(turned);
        assertSame(activity, controller.get());
        assertSame(connect, activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    @Test
    public void connectPageRestoredWithoutItsReceiverGoesBack()
    {
        ActivityController<DeviceSenderActivity> controller = Robolectric.buildActivity(DeviceSenderActivity.class).setup();
        // The session is set by hand in place of a scan, and the connect page is shown directly.
        controller.get().senderSession = new DeviceSenderSession();
        controller.get().senderSession.ssid = "DIRECT-receiver";
        controller.get().senderSession.passphrase = "secret";
        controller.get().showPage(DeviceSenderActivity.Page.CONNECT);
        shadowOf(Looper.getMainLooper()).idle();

        // the system ended the app in the background: the screen comes back without the scanned session
        controller.recreate();
        // After recreate, controller.get() is a new activity. It has no session, so it must finish
        // instead of showing a connect page with nothing to connect to.
        assertNull(controller.get().senderSession);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void connectAsksToAddTheHotspotAndSuccessSendsThePickedFile() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        DhcpInfo dhcpInfo = new DhcpInfo();
        // The sender is expected to reach the receiver at the gateway address that DhcpInfo
        // reports.
        dhcpInfo.gateway = 0x0100007f; // the receiver's hotspot is this machine: 127.0.0.1
        shadowOf(app.getSystemService(WifiManager.class)).setDhcpInfo(dhcpInfo);
        // The receiving TransferService is only created here. It handles the sender's request once
        // it is started by hand further down.
        ServiceController<TransferService> receiver = Robolectric.buildService(TransferService.class).create();
        WorkerService worker = Robolectric.buildService(WorkerService.class).create().get();
        // Robolectric binds a service only when a binder has been registered for it, so any
        // bindService call for WorkerService gets this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WorkerService.class), worker.onBind(null));
        // share stores the file as a transfer object in a group. Its groupId then starts the
        // sender screen, just as the sharing screen hands it over.
        TransferObject picked = WebServerTest.share(app, "photo.jpg", "picture".getBytes());

        Intent start = new Intent().putExtra(DeviceSenderActivity.EXTRA_GROUP_ID, picked.groupId);
        DeviceSenderActivity activity = Robolectric.buildActivity(DeviceSenderActivity.class, start).setup().get();
        activity.senderSession = new DeviceSenderSession();
        activity.senderSession.ssid = "DIRECT-receiver";
        activity.senderSession.passphrase = "secret";
        activity.showPage(DeviceSenderActivity.Page.CONNECT);
        shadowOf(Looper.getMainLooper()).idle();

        // the request's action and extras are values the app hides, named the way the connect page names them
        String hidden = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Showing the connect page must start an activity for result whose extras hold a list of
        // WifiNetworkSuggestion. The first suggestion names the receiver's SSID.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        WifiNetworkSuggestion suggestion = (WifiNetworkSuggestion) request.getParcelableArrayListExtra(hidden).get(0);
        assertEquals("DIRECT-receiver", suggestion.getSsid());

        ArrayList<Integer> results = new ArrayList<>();
        results.add(Settings.ADD_WIFI_RESULT_SUCCESS);
        // The reply gives one result code per suggestion: here ADD_WIFI_RESULT_SUCCESS for the
        // only one.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putIntegerArrayListExtra(hidden, results));
        Intent resume = shadowOf(app).getNextStartedService();
        // Success must start TransferService with ACTION_RESUME_TRANSFER, and the test takes that
        // intent from the application's queue of started services.
        assertEquals(TransferService.ACTION_RESUME_TRANSFER, resume.getAction());
        // Robolectric records started services but does not run them, so the intent is delivered
        // to the receiver service here.
        receiver.withIntent(resume).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // Sender and receiver share this process's database, so only an INCOMING row with status
        // COMPLETED counts as received.
        SQLQuery.Select incoming = new SQLQuery.Select(TransferObject.TABLE).setWhere("type=? AND status=?",
                TransferTask.StatusType.INCOMING.name(), TransferObject.Status.COMPLETED.name());
        List<TransferObject> received = DeviceInfo.getDatabase(app).castQuery(incoming, TransferObject.class);
        // The transfer runs on other threads. The query is retried every 50 ms for up to 10
        // seconds, and if nothing arrives, get(0) fails the test.
        for (long end = System.currentTimeMillis() + 10_000; received.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50))
            received = DeviceInfo.getDatabase(app).castQuery(incoming, TransferObject.class);
        // The received file on disk must hold exactly the bytes that were shared.
        assertArrayEquals("picture".getBytes(), Files.readAllBytes(new File(received.get(0).path).toPath()));
        // The receiver service is destroyed at the end so that it does not outlive this test.
        receiver.destroy();
    }
}

/*
 * Tests TransferService end to end and under concurrency. The first test points the Wi-Fi gateway
 * at this machine, so a resumed outgoing transfer reaches the service's own transfer server. It
 * checks the Wi-Fi lock and NSD registration taken on create. It then waits for the received copy
 * to match the sent bytes and for the sender's record to turn COMPLETED. The second test feeds
 * eight hand-built streams to the client handler at once, four under each of two directories with
 * the same file name, and checks that no received file replaced another.
 */
package net.renvano.app.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.nsd.NsdManager;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.genonbeta.android.database.SQLQuery;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNsdManager;

import q5.TransferItem;
import q5.TransferObject;
import q5.TransferTask;

import server.WebServerTest;

import t5.AppDatabase;
import t5.DeviceInfo;

@RunWith(RobolectricTestRunner.class)
public class TransferServiceTest
{
    @Test
    public void resumeSendsTheObjectToTheTransferServerOnThisMachine() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = app.getSystemService(WifiManager.class);
        DhcpInfo dhcpInfo = new DhcpInfo();
        // DhcpInfo stores addresses in little-endian order. Read lowest byte first, 0x0100007f is
        // 7f 00 00 01, that is 127.0.0.1.
        dhcpInfo.gateway = 0x0100007f; // the receiver's hotspot is this machine: 127.0.0.1
        shadowOf(wifiManager).setDhcpInfo(dhcpInfo);

        ServiceController<TransferService> controller = Robolectric.buildService(TransferService.class).create();
        TransferService service = controller.get();
        // Creating the service takes exactly one Wi-Fi lock, and its NSD registration advertises
        // port 1122.
        assertEquals(1, shadowOf(wifiManager).getActiveLockCount());
        ShadowNsdManager nsd = Shadow.extract(app.getSystemService(NsdManager.class));
        assertEquals(1122, nsd.getRegisteredServiceInfo(service.nsdHelper.registrationListener).getPort());

        byte[] content = new byte[100_000];
        // A fixed seed of 7 gives the same 100,000 bytes on every run, so a failure can be
        // replayed.
        new Random(7).nextBytes(content);
        TransferObject outgoing = WebServerTest.share(app, "photo.jpg", content);
        AppDatabase database = DeviceInfo.getDatabase(app);

        // The created worker is handed to the shadow, so any bind to WorkerService made during the
        // transfer reaches this instance.
        WorkerService worker = Robolectric.buildService(WorkerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WorkerService.class), worker.onBind(null));
        // pendingTask is set before the resume intent is delivered, so it is in place when the
        // command runs.
        TransferService.pendingTask = new TransferItem(outgoing.name);
        controller.withIntent(new Intent(TransferService.ACTION_RESUME_TRANSFER)
                .putExtra(TransferService.EXTRA_TRANSFER_ID, outgoing.id)).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        SQLQuery.Select incoming = new SQLQuery.Select(TransferObject.TABLE).setWhere("type=? AND status=?",
                TransferTask.StatusType.INCOMING.name(), TransferObject.Status.COMPLETED.name());
        List<TransferObject> received = database.castQuery(incoming, TransferObject.class);
        // Polls for up to 10 s in 50 ms steps for an INCOMING row in COMPLETED status, since the
        // transfer is not finished when the start command returns.
        for (long end = System.currentTimeMillis() + 10_000; received.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50))
            received = database.castQuery(incoming, TransferObject.class);

        assertEquals(1, received.size());
        assertEquals("photo.jpg", received.get(0).name);
        assertArrayEquals(content, Files.readAllBytes(new File(received.get(0).path).toPath()));
        // reconstruct reloads outgoing from the database, so its status reflects what the sending
        // side stored.
        database.reconstruct(outgoing);
        assertEquals(TransferObject.Status.COMPLETED, outgoing.status);
        controller.destroy();
    }

    @Test
    public void sendersOfTheSameNameAtOnceEachGetTheirOwnFile() throws Exception
    {
        // The service is built but not created. The client handler's receive is called directly,
        // with a socket whose only overridden part is its input stream.
        final TransferService service = Robolectric.buildService(TransferService.class).get();
        Thread[] senders = new Thread[8];
        for (int i = 0; i < senders.length; i++) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream output = new DataOutputStream(bytes);
            // Each stream holds, in order: a UTF name alternating a/notes.txt and b/notes.txt, a
            // long length of 1, a UTF MIME type, and one content byte equal to the sender's index,
            // 0 to 7.
            output.writeUTF((i % 2 == 0 ? "a/" : "b/") + "notes.txt");
            output.writeLong(1);
            output.writeUTF("text/plain");
            output.write(i);
            final InputStream input = new ByteArrayInputStream(bytes.toByteArray());
            senders[i] = new Thread(() -> service.clientHandler.receive(new Socket()
            {
                @Override
                public InputStream getInputStream()
                {
                    return input;
                }
            }));
        }
        // All threads start before any is joined, so the receives can overlap.
        for (Thread sender : senders)
            sender.start();
        for (Thread sender : senders)
            sender.join();

        // The first byte of each stored file names its sender. Eight distinct values mean every
        // sender got its own file, while any overwrite would leave fewer.
        Set<Integer> contents = new HashSet<>();
        for (TransferObject received : DeviceInfo.getDatabase(service).castQuery(new SQLQuery.Select(TransferObject.TABLE), TransferObject.class))
            contents.add((int) Files.readAllBytes(new File(received.path).toPath())[0]);
        assertEquals(senders.length, contents.size());
    }
}

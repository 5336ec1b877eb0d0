package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import event.OpenEvent;
import event.TransferUpdatedEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import q5.TransferGroup;
import q5.TransferObject;
import q5.TransferTask;

import t5.AppDatabase;
import t5.DeviceInfo;

@RunWith(RobolectricTestRunner.class)
public class WebServerTest
{
    public final List<OpenEvent> opened = new ArrayList<>();
    /**
     * The second test's polling loop reads this list while updates may still be added, so it uses
     * a list that is safe for concurrent add and read; opened is only read after a finished
     * request.
     */
    public final List<TransferUpdatedEvent> updates = new CopyOnWriteArrayList<>();

    /**
     * Receives events only while the test is registered on the default EventBus.
     */
    @Subscribe
    public void onOpen(OpenEvent event)
    {
        opened.add(event);
    }

    @Subscribe
    public void onUpdate(TransferUpdatedEvent event)
    {
        updates.add(event);
    }

    /** Reads a page or file that a browser on this machine gets from the server. */
    public static byte[] get(String path) throws IOException
    {
        // The host and port must match the WebServer(app, 8080) the tests start.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8080" + path).openConnection();
        // getInputStream throws on an error status such as 404, so the tests check such responses
        // with getResponseCode instead of this method.
        try (InputStream input = connection.getInputStream()) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = input.read(buffer)) != -1; )
                output.write(buffer, 0, read);
            return output.toByteArray();
        }
    }

    /** Records an outgoing group holding one file and returns the file's object. */
    public static TransferObject share(Application app, String name, byte[] content) throws IOException
    {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), content);
        AppDatabase database = DeviceInfo.getDatabase(app);
        TransferGroup group = new TransferGroup();
        // The row id returned by insert becomes the group id, so it must be set before
        // object.groupId copies it.
        group.id = database.insert(group);
        TransferObject object = new TransferObject();
        object.groupId = group.id;
        object.name = name;
        // Size is the byte count, so "hello" gives 5, which the first test expects in transferred
        // after a full download.
        object.size = content.length;
        object.uri = Uri.fromFile(file).toString();
        object.mimeType = "text/plain";
        object.type = TransferTask.StatusType.OUTGOING;
        object.id = database.insert(object);
        return object;
    }

    @Test
    public void pageListsTheSharedFilesWhichDownload() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        TransferObject shared = share(app, "notes.txt", "hello".getBytes());
        TransferObject other = share(app, "other.txt", "no".getBytes());
        WebServer server = new WebServer(app, 8080);
        // Only the first group is served, so other.txt must be left off the page and must give
        // 404.
        server.taskIds.add(shared.groupId);
        server.start(5000, true);
        EventBus.getDefault().register(this);
        try {
            String page = new String(get("/"), "UTF-8");
            assertTrue(page.contains("/file/" + shared.id + "\">notes.txt</a>"));
            assertTrue(!page.contains("other.txt"));
            // The single request to "/" should produce exactly one OpenEvent.
            assertEquals(1, opened.size());

            assertArrayEquals("hello".getBytes(), get("/file/" + shared.id));
            // The server writes the new status to the database, so the in-memory object is stale
            // until its row is read back.
            DeviceInfo.getDatabase(app).reconstruct(shared);
            assertEquals(TransferObject.Status.COMPLETED, shared.status);
            assertEquals(5, shared.transferred);

            // getResponseCode is used because getInputStream would throw on a 404.
            HttpURLConnection notShared = (HttpURLConnection) new URL("http://127.0.0.1:8080/file/" + other.id).openConnection();
            assertEquals(404, notShared.getResponseCode());
        } finally {
            EventBus.getDefault().unregister(this);
            server.stop();
        }
    }

    @Test
    public void emptyFileWithAnOddNameDownloadsCompletedUnderItsOwnName() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        // The name mixes non-ASCII letters, angle brackets, an ampersand and quotes, and the
        // content is empty.
        TransferObject shared = share(app, "Grüße <draft> & \"ideas\".txt", new byte[0]);
        WebServer server = new WebServer(app, 8080);
        server.taskIds.add(shared.groupId);
        server.start(5000, true);
        EventBus.getDefault().register(this);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8080/file/" + shared.id).openConnection();
            // The first read returning -1 means the body is empty.
            assertEquals(-1, connection.getInputStream().read());
            // In the plain filename, ü, ß and each double quote become "_", while <, > and & stay.
            // The filename* form percent-encodes the UTF-8 bytes, so ü becomes %C3%BC, ß becomes
            // %C3%9F and a space becomes %20.
            assertEquals("attachment; filename=\"Gr__e <draft> & _ideas_.txt\"; "
                    + "filename*=UTF-8''Gr%C3%BC%C3%9Fe%20%3Cdraft%3E%20%26%20%22ideas%22.txt",
                    connection.getHeaderField("Content-Disposition"));
            // Waits up to 50 times 100 ms, which is 5 seconds, for the updates to arrive.
            for (int wait = 0; updates.size() < 2 && wait < 50; wait++)
                Thread.sleep(100);
            // The extra pause lets any late third update arrive, so the next assertion can catch
            // it.
            Thread.sleep(200);
            assertEquals(2, updates.size());
            DeviceInfo.getDatabase(app).reconstruct(shared);
            assertEquals(TransferObject.Status.COMPLETED, shared.status);
        } finally {
            EventBus.getDefault().unregister(this);
            server.stop();
        }
    }
}

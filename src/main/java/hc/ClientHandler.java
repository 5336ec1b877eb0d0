/*
 * Receives files on a cached thread pool, and start must run before handle because handle uses the
 * executor that start creates. Each socket is read as a header of UTF name, long size and UTF MIME
 * type. The file is created under a unique name in the external Downloads folder and stored as a
 * new group and object. The rest of the stream is then copied into it, and the final status is
 * published once the socket has closed.
 */
package hc;

import android.net.Uri;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import event.ExitEvent;
import event.TaskEvent;

import net.renvano.app.service.TransferService;

import org.greenrobot.eventbus.EventBus;

import q5.TransferGroup;
import q5.TransferObject;
import q5.TransferTask;

import t5.AppDatabase;
import t5.DeviceInfo;

/**
 * Receives what a connected sender sends: the file's name, size and type, then its bytes, written to
 * storage and recorded as an incoming group with its object.
 */
public class ClientHandler
{
    public final TransferService service;
    public ExecutorService executor;

    public ClientHandler(TransferService service)
    {
        this.service = service;
    }

    public boolean start()
    {
        executor = Executors.newCachedThreadPool();
        return true;
    }

    public void stop()
    {
        // The null check lets stop run before start. shutdownNow also tries to interrupt receives
        // that are already running.
        if (executor != null)
            executor.shutdownNow();
    }

    public void handle(final Socket socket)
    {
        executor.submit(new Runnable()
        {
            @Override
            public void run()
            {
                receive(socket);
            }
        });
    }

    public void receive(Socket socket)
    {
        AppDatabase database = DeviceInfo.getDatabase(service);
        TransferObject object = new TransferObject();
        try (Socket client = socket;
             DataInputStream input = new DataInputStream(new BufferedInputStream(client.getInputStream()))) {
            // Only the last path segment of the sent name is kept, so a name with directories
            // lands directly in the Downloads folder.
            object.name = new File(input.readUTF()).getName();
            object.size = input.readLong();
            object.mimeType = input.readUTF();

            File directory = service.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            File file = new File(directory, object.name);
            // createNewFile returns false when the name is taken, so this tries 1-name, 2-name and
            // so on. If photo.jpg exists, 1-photo.jpg is tried next.
            for (int copy = 1; !file.createNewFile(); copy++)
                file = new File(directory, copy + "-" + object.name);

            TransferGroup group = new TransferGroup();
            group.dateCreated = System.currentTimeMillis();
            group.id = database.insert(group);

            object.groupId = group.id;
            object.path = file.getAbsolutePath();
            object.uri = Uri.fromFile(file).toString();
            object.type = TransferTask.StatusType.INCOMING;
            object.status = TransferObject.Status.IN_PROGRESS;
            // A nonzero id marks that the object was stored, and the check after the try depends
            // on it.
            object.id = database.insert(object);
            EventBus.getDefault().post(new TaskEvent(group.id, TransferTask.StatusType.CREATED, TransferTask.StatusType.ADDED));

            try (OutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long lastUpdate = System.currentTimeMillis();
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                    object.transferred += read;
                    // Progress is written at most about once a second, and updates inside that
                    // window are dropped, not queued.
                    if (System.currentTimeMillis() - lastUpdate > 1000) {
                        lastUpdate = System.currentTimeMillis();
                        database.publish(object);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If the header or the file setup failed before the insert, nothing was recorded and
        // nothing is finished.
        if (object.id == 0)
            return;
        // The byte count must equal the declared size exactly. A stream that ended early or ran
        // past that size is marked interrupted.
        object.status = object.transferred == object.size ? TransferObject.Status.COMPLETED : TransferObject.Status.INTERRUPTED;
        database.publish(object);
        if (object.status == TransferObject.Status.COMPLETED)
            EventBus.getDefault().post(new ExitEvent(false));
    }
}

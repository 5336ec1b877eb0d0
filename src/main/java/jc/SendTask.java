/*
 * Sends one file as a worker task. onRun connects to the transfer port on the Wi-Fi gateway
 * address and writes the UTF name, long size and UTF MIME type header that the receiver reads. It
 * then streams the bytes behind the object's uri. publish stores the object and refreshes the
 * notification, during the copy when isAllowedToRun allows and once more in finally.
 */
package jc;

import android.net.Uri;
import android.net.wifi.WifiManager;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.Socket;

import hc.TransferServer;

import net.renvano.app.service.TransferService;
import net.renvano.app.service.WorkerService;

import q5.TransferItem;
import q5.TransferObject;

import t5.AppDatabase;
import t5.DeviceInfo;
import t5.IpAddressUtils;

/**
 * Sends one transfer object's file to the receiving phone, whose transfer server is the gateway of the
 * Wi-Fi network (its hotspot) that this phone joined.
 */
public class SendTask extends WorkerService.WorkerTask<TransferService>
{
    public final TransferObject object;
    public final TransferItem item;
    public final TransferItem.Callback callback;

    public SendTask(TransferObject object, TransferItem item, TransferItem.Callback callback)
    {
        this.object = object;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onRun() throws Exception
    {
        AppDatabase database = DeviceInfo.getDatabase(service);
        int gateway = service.getApplicationContext().getSystemService(WifiManager.class).getDhcpInfo().gateway;
        boolean successful = false;

        object.status = TransferObject.Status.IN_PROGRESS;
        object.transferred = 0;
        try (Socket socket = new Socket(IpAddressUtils.formatIpAddress(gateway), TransferServer.PORT);
             InputStream input = service.getContentResolver().openInputStream(Uri.parse(object.uri));
             DataOutputStream output = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()))) {
            output.writeUTF(object.name);
            output.writeLong(object.size);
            output.writeUTF(object.mimeType);

            byte[] buffer = new byte[8192];
            int read;
            // The interrupter is checked before each read, so a cancel stops the copy between
            // chunks and leaves the count short.
            while (!getInterrupter().interrupted() && (read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
                object.transferred += read;
                if (isAllowedToRun(object.name))
                    publish(database);
            }
            output.flush();
            // Success also needs the count to equal the declared size, the same rule the receiver
            // uses.
            successful = !getInterrupter().interrupted() && object.transferred == object.size;
        } finally {
            // The outcome is recorded even when the connect or a write throws, and the exception
            // still propagates after the callback.
            object.status = successful ? TransferObject.Status.COMPLETED : TransferObject.Status.INTERRUPTED;
            publish(database);
            if (callback != null)
                callback.onTransferFinished(item, successful);
        }
    }

    public void publish(AppDatabase database)
    {
        // Computes an integer percent, and an empty file counts as 100. For 3000 of 12000 bytes,
        // 100*3000/12000 gives 25.
        progress = object.size == 0 ? 100 : (int) (100 * object.transferred / object.size);
        database.publish(object);
        service.notifier.show(this);
    }
}

/*
 * Runs a small HTTP server on NanoHTTPD. The root path posts an open event and returns an asset
 * page filled with a link for each file row of the groups in taskIds. Paths under /file/ stream
 * one file through the content resolver, while a wrapping stream counts bytes into its transfer
 * object and saves it as completed or interrupted. Any other path, or any failure, gets a plain
 * not-found answer.
 */
package server;

import android.content.Context;
import android.net.Uri;
import android.text.Html;

import com.genonbeta.android.database.SQLQuery;
import com.genonbeta.android.framework.util.FileUtils;

import event.OpenEvent;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

import q5.TransferObject;

import t5.AppDatabase;
import t5.DeviceInfo;

/**
 * The web page a browser on the same network opens: it lists the files of the shared transfer groups,
 * and each downloads from this phone.
 */
public class WebServer extends NanoHTTPD
{
    public static final String FILE_PATH = "/file/";

    public final Context context;
    /** The transfer groups whose files the page offers. */
    public final List<Long> taskIds = new CopyOnWriteArrayList<>();

    public WebServer(Context context, int port)
    {
        super(port);
        this.context = context;
    }

    public boolean isRunning()
    {
        // True while the NanoHTTPD server thread is alive.
        return isAlive();
    }

    @Override
    public Response serve(IHTTPSession session)
    {
        try {
            // Posts the open event before the page is built.
            if ("/".equals(session.getUri())) {
                EventBus.getDefault().post(new OpenEvent());
                return newFixedLengthResponse(Response.Status.OK, "text/html", getPage());
            }
            // The rest of the path must be a number: /file/42 serves object 42, while /file/abc
            // throws, and the catch turns that into not found.
            if (session.getUri().startsWith(FILE_PATH))
                return serveFile(Long.parseLong(session.getUri().substring(FILE_PATH.length())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
    }

    /** The page, with a link for each file of the shared groups. */
    public String getPage() throws IOException
    {
        StringBuilder files = new StringBuilder();
        // Groups are queried in taskIds order. Each link carries the object id that serveFile
        // parses back, and names are HTML-escaped so they cannot break the markup.
        // CopyOnWriteArrayList allows iteration while ids are added.
        for (long groupId : taskIds)
            for (TransferObject object : DeviceInfo.getDatabase(context).castQuery(new SQLQuery.Select(TransferObject.TABLE)
                    .setWhere("groupId=?", String.valueOf(groupId)), TransferObject.class))
                files.append("<li><a href=\"").append(FILE_PATH).append(object.id).append("\">")
                        .append(Html.escapeHtml(object.name)).append("</a> ")
                        .append(FileUtils.sizeExpression(object.size, false)).append("</li>\n");
        // The asset must hold the {files} marker, or the page shows no files.
        return readAsset("index.html").replace("{files}", files);
    }

    public String readAsset(String name) throws IOException
    {
        try (InputStream input = context.getAssets().open(name)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = input.read(buffer)) != -1; )
                output.write(buffer, 0, read);
            // Decodes the whole asset as UTF-8.
            return output.toString("UTF-8");
        }
    }

    /** Sends a shared file, saving how much of it went out in its transfer object. */
    public Response serveFile(long objectId) throws IOException
    {
        final AppDatabase database = DeviceInfo.getDatabase(context);
        final TransferObject object = new TransferObject(objectId);
        database.reconstruct(object);
        // Only files of groups currently in taskIds are served. An id from any other group answers
        // not found.
        if (!taskIds.contains(object.groupId))
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");

        // Each request restarts the count at 0, so a repeated download measures only itself.
        object.transferred = 0;
        object.status = TransferObject.Status.IN_PROGRESS;
        database.publish(object);
        InputStream input = new FilterInputStream(context.getContentResolver().openInputStream(Uri.parse(object.uri)))
        {
            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException
            {
                // read is -1 at the end of the stream, so only positive counts are added.
                int read = super.read(buffer, offset, length);
                if (read > 0)
                    object.transferred += read;
                // Saves COMPLETED the first time the count reaches the stored size, and the
                // IN_PROGRESS check stops it saving again. For a size of 1000, reads of 600 and
                // 400 save on the second read.
                if (object.transferred >= object.size && object.status == TransferObject.Status.IN_PROGRESS) {
                    object.status = TransferObject.Status.COMPLETED;
                    database.publish(object);
                }
                return read;
            }

            @Override
            public void close() throws IOException
            {
                super.close();
                // A stream closed short of the size is saved as INTERRUPTED. One already marked
                // COMPLETED is left alone.
                if (object.status == TransferObject.Status.IN_PROGRESS) {
                    object.status = object.transferred >= object.size ? TransferObject.Status.COMPLETED
                            : TransferObject.Status.INTERRUPTED;
                    database.publish(object);
                }
            }
        };
        // The declared length is the stored size, not a value read from the file.
        Response response = newFixedLengthResponse(Response.Status.OK, object.mimeType, input, object.size);
        // The plain filename keeps printable ASCII and turns quotes and other characters into _.
        // filename* carries the full name percent-encoded as UTF-8, with + changed to %20 because
        // URLEncoder writes spaces as +. For example, a b.txt gives filename*=UTF-8''a%20b.txt.
        response.addHeader("Content-Disposition", "attachment; filename=\"" + object.name.replaceAll("[^ -~]|\"", "_")
                + "\"; filename*=UTF-8''" + URLEncoder.encode(object.name, "UTF-8").replace("+", "%20"));
        return response;
    }
}

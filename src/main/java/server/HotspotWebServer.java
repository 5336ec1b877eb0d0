/*
 * Answers every request, whatever its path, with the app's installed package file as a download
 * named after the app. Because it overrides serve, the parent's page and file paths never apply
 * here.
 */
package server;

import android.content.Context;

import files.transferany.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Serves the app's own installed file, so that a phone on this phone's hotspot can download and install it.
 */
public class HotspotWebServer extends WebServer
{
    public HotspotWebServer(Context context, int port)
    {
        super(context, port);
    }

    @Override
    public Response serve(IHTTPSession session)
    {
        // sourceDir is the path of the installed base package file.
        File file = new File(context.getApplicationInfo().sourceDir);
        try {
            Response response = newFixedLengthResponse(Response.Status.OK, "application/vnd.android.package-archive",
                    new FileInputStream(file), file.length());
            response.addHeader("Content-Disposition", "attachment; filename=\"" + context.getString(R.string.app_name) + ".apk\"");
            return response;
        } catch (IOException e) {
            e.printStackTrace();
            // Reached when the package file cannot be opened.
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
        }
    }
}

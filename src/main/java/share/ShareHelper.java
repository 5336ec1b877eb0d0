package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import files.transferany.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Shares the app with other people through the system share sheet: a few words about it, or its own file.
 */
public class ShareHelper
{
    public final Activity activity;

    public ShareHelper(Activity activity)
    {
        this.activity = activity;
    }

    public static void shareLink(Activity activity)
    {
        new ShareHelper(activity).share();
    }

    public void share()
    {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app, activity.getPackageName()));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
    }

    /** Offers the app's own file to every app that can send it. */
    public void show()
    {
        new BluetoothShareTask(activity, false).run();
    }

    /** An intent that sends the app's installed file, copied to where the app's file provider serves it. */
    public Intent getAppFileIntent() throws IOException
    {
        File directory = new File(activity.getCacheDir(), "shared");
        directory.mkdirs();
        File copy = new File(directory, activity.getString(R.string.app_name) + ".apk");
        Files.copy(new File(activity.getApplicationInfo().sourceDir).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".files", copy);
        return new Intent(Intent.ACTION_SEND)
                .setType("application/vnd.android.package-archive")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}

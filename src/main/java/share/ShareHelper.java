package share;

import android.app.Activity;
import android.content.Intent;

import files.transferany.R;

/**
 * Shares the app with other people through the system share sheet.
 */
public class ShareHelper
{
    public final Activity activity;

    public ShareHelper(Activity activity)
    {
        this.activity = activity;
    }

    public void share()
    {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app, activity.getPackageName()));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
    }
}

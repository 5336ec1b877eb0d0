/*
 * Builds the intent that sends a copy of the app's own package file. It then either aims the
 * intent at the package in BLUETOOTH_PACKAGE or wraps it in a chooser. If the copy fails or no
 * activity accepts it, the error is only logged.
 */
package share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import files.transferany.R;

import java.io.IOException;

/**
 * Sends the app's own file to another device over Bluetooth, or through any app the user picks.
 */
public class BluetoothShareTask implements Runnable
{
    public static final String BLUETOOTH_PACKAGE = "com.android.bluetooth";

    public final Activity activity;
    public final boolean bluetoothOnly;

    public BluetoothShareTask(Activity activity, boolean bluetoothOnly)
    {
        this.activity = activity;
        this.bluetoothOnly = bluetoothOnly;
    }

    @Override
    public void run()
    {
        try {
            Intent intent = new ShareHelper(activity).getAppFileIntent();
            // setPackage limits resolution to that one package, so startActivity throws
            // ActivityNotFoundException when that package has no matching activity.
            activity.startActivity(bluetoothOnly ? intent.setPackage(BLUETOOTH_PACKAGE)
                    : Intent.createChooser(intent, activity.getString(R.string.share_title)));
        } catch (IOException | ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}

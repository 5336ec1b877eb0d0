/*
 * Robolectric test that walks through the invite screen's options in turn. The QR dialog must show
 * an image. Bluetooth, once confirmed, must send a copy of the installed app's package file
 * through the app's file provider. The hotspot option must open InviteHotspotActivity. The link
 * and more options must open choosers, carrying plain text and the same file uri respectively.
 */
package net.renvano.app.activity.invite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import files.transferany.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import share.BluetoothShareTask;

@RunWith(RobolectricTestRunner.class)
public class InviteHomeActivityTest
{
    /**
     * Idling after each click lets posted work, such as showing a dialog or starting an activity,
     * finish before the test checks anything.
     */
    static void click(InviteHomeActivity activity, int id)
    {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void qrCodeBluetoothHotspotAndLinkInvite() throws Exception
    {
        InviteHomeActivity activity = Robolectric.setupActivity(InviteHomeActivity.class);

        click(activity, R.id.e4);
        Dialog qrDialog = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) qrDialog.findViewById(R.id.k6)).getDrawable());
        qrDialog.dismiss();

        // Bluetooth sharing asks for confirmation first, and the share starts only when the
        // dialog's positive button is pressed.
        click(activity, R.id.dw);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent bluetooth = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, bluetooth.getAction());
        assertEquals(BluetoothShareTask.BLUETOOTH_PACKAGE, bluetooth.getPackage());
        Uri appFile = bluetooth.getParcelableExtra(Intent.EXTRA_STREAM);
        // The uri must come from the provider whose authority is the package name followed by
        // .files.
        assertEquals(activity.getPackageName() + ".files", appFile.getAuthority());
        // The provider path begins with /shared/. Turning it into shared/ makes it relative to
        // getCacheDir(), where the copy is expected to sit.
        File sent = new File(activity.getCacheDir(), appFile.getPath().replaceFirst("^/shared/", "shared/"));
        // sourceDir is the path of the installed package file, and the shared copy must match it
        // byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(activity.getApplicationInfo().sourceDir).toPath()), Files.readAllBytes(sent.toPath()));

        click(activity, R.id.e1);
        assertEquals(InviteHotspotActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.e2);
        // A chooser intent carries the real intent in EXTRA_INTENT, so the test unwraps it before
        // checking.
        Intent link = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", link.getType());

        click(activity, R.id.ks);
        Intent more = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The more option must share the same uri that the Bluetooth option sent.
        assertEquals(appFile, more.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}

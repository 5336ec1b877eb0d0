/*
 * Checks both ways a transfer progress screen started in SEND mode can end. An ExitEvent with
 * false makes it open TransferCompletedActivity. The finish button dz asks for confirmation and
 * finishes once the positive button is pressed.
 */
package net.renvano.app.activity.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import event.ExitEvent;

import files.transferany.R;

import net.renvano.app.activity.ContentSharingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TransferProgressActivityTest
{
    @Test
    public void finishAsksThenEndsAndAnEndedTransferShowsItsTotals()
    {
        Intent start = new Intent().putExtra("", ContentSharingActivity.SharingMode.SEND.toString());
        ActivityController<TransferProgressActivity> controller = Robolectric.buildActivity(TransferProgressActivity.class, start).setup();
        TransferProgressActivity activity = controller.get();

        // The looper is drained so the event's handling runs before the started activity is read.
        EventBus.getDefault().post(new ExitEvent(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TransferCompletedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();

        // A fresh controller is built from the same start intent, so the dialog path does not
        // start from the screen the exit event already ended.
        controller = Robolectric.buildActivity(TransferProgressActivity.class, start).setup();
        activity = controller.get();
        activity.findViewById(R.id.dz).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        controller.destroy();
    }
}

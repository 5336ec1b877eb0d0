/*
 * Checks the screen shown once a browser has opened the web share. It shows the address it was
 * started with, and its e5 button opens ContentSharingActivity. The first task event makes it hand
 * over to TransferProgressActivity in web mode and close. Reading a started activity with
 * getNextStartedActivity consumes it, so the two checks must stay in this order.
 */
package net.renvano.app.activity.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import event.TaskEvent;

import files.transferany.R;

import net.renvano.app.activity.ContentSharingActivity;
import net.renvano.app.activity.transfer.TransferProgressActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import q5.TransferTask;

@RunWith(RobolectricTestRunner.class)
public class WebOpenedActivityTest
{
    @Test
    public void showsTheAddressSendsAndFollowsTheNewGroup()
    {
        Intent start = new Intent().putExtra("", "http://192.0.2.2:8080");
        ActivityController<WebOpenedActivity> controller = Robolectric.buildActivity(WebOpenedActivity.class, start).setup();
        WebOpenedActivity activity = controller.get();
        assertEquals("http://192.0.2.2:8080", activity.tvAddress.getText().toString());

        // The main looper is drained after the click so that a start posted by the click is
        // recorded before the queue is read.
        activity.findViewById(R.id.e5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ContentSharingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A task event with id 7 and statuses CREATED and ADDED must launch the progress screen in
        // WEB mode. It must also leave this screen finishing, so the progress screen does not sit
        // above it.
        EventBus.getDefault().post(new TaskEvent(7, TransferTask.StatusType.CREATED, TransferTask.StatusType.ADDED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent progress = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransferProgressActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals(ContentSharingActivity.SharingMode.WEB.toString(), progress.getStringExtra(""));
        assertTrue(activity.isFinishing());
        controller.destroy();
    }
}

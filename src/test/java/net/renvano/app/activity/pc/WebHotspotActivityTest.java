/*
 * Drives the hotspot web-share screen through its life. Setup must start LocalOnlyHotspotService,
 * and the hotspot callback fills in the name and password while the embedded server answers the
 * root page. Then the next screen opens, tapping the password copies it, and task events reach the
 * server. Back asks for confirmation instead of leaving, and an exit event stops the server and
 * finishes the screen. All steps share one activity and one server, so the exit step has to come
 * last: it stops what the earlier checks use.
 */
package net.renvano.app.activity.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;

import event.ExitEvent;
import event.TaskEvent;

import files.transferany.R;

import net.renvano.app.service.LocalOnlyHotspotService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import q5.TransferTask;

import server.WebServerTest;

@RunWith(RobolectricTestRunner.class)
public class WebHotspotActivityTest
{
    @Test
    public void startedHotspotServesThePageAndShowsHowToJoin() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume, so the service start made while the activity is
        // created is already recorded by the time the next assertion reads it.
        ActivityController<WebHotspotActivity> controller = Robolectric.buildActivity(WebHotspotActivity.class).setup();
        WebHotspotActivity activity = controller.get();
        assertEquals(LocalOnlyHotspotService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // the hotspot service's report; its extras share one hidden key, so the callback is given the values
        activity.onHotspotStarted("DIRECT-hotspot", "secret", 0);
        assertEquals("DIRECT-hotspot", activity.tvName.getText().toString());
        assertEquals("secret", activity.tvPassword.getText().toString());
        // WebServerTest.get fetches the path from the running server. Finding "<ul>" in the UTF-8
        // body shows that a page was built, not just that a port answered.
        assertTrue(new String(WebServerTest.get("/"), "UTF-8").contains("<ul>"));

        // The launch of WebOpenedActivity is not recorded when onHotspotStarted returns, so the
        // main looper is drained before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebOpenedActivity.class.getName(), opened.getComponent().getClassName());

        activity.tvPassword.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("secret", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // The task id is posted as 42 but looked up as 42L, so the server stores task ids as
        // longs.
        EventBus.getDefault().post(new TaskEvent(42, TransferTask.StatusType.CREATED, TransferTask.StatusType.ADDED));
        assertTrue(activity.server.taskIds.contains(42L));

        // Back only raises a confirmation dialog while sharing is on, and the activity keeps
        // running.
        activity.onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());

        EventBus.getDefault().post(new ExitEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.server.isRunning());
        assertTrue(activity.isFinishing());
        controller.destroy();
    }
}

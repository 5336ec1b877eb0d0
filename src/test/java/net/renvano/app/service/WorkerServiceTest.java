/*
 * Tests WorkerService's task lifecycle with a task that blocks until interrupted. The service is
 * created once per test and handed to bind requests through the shadow, so bindAndStart on a task
 * reaches it. One test checks that a start the system refuses still releases the binding. The
 * other checks three things: a task's notification action cancels only that task, the cancel-all
 * action stops the rest, and cancelling a task that is not running still removes its notification.
 */
package net.renvano.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkerServiceTest
{
    /**
     * Counts down started once onRun begins, then sleeps in 10 ms steps until its interrupter
     * reports interruption, so it keeps running until cancelled.
     */
    static class BlockingTask extends WorkerService.WorkerTask<WorkerService.Listener>
    {
        final CountDownLatch started = new CountDownLatch(1);

        @Override
        public void onRun() throws InterruptedException
        {
            started.countDown();
            while (!getInterrupter().interrupted())
                Thread.sleep(10);
        }
    }

    @Test
    public void aStartTheSystemRefusesReleasesTheBinding()
    {
        Application app = RuntimeEnvironment.getApplication();
        WorkerService service = Robolectric.buildService(WorkerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WorkerService.class), service.onBind(null));
        // The wrapper's startService throws the IllegalStateException the system throws for a
        // service start from the background, while binding still goes through the application.
        ContextWrapper inBackground = new ContextWrapper(app)
        {
            @Override
            public ComponentName startService(Intent intent)
            {
                throw new IllegalStateException("Not allowed to start service " + intent + ": app is in background");
            }
        };
        new BlockingTask().bindAndStart(inBackground);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one connection has been unbound, which shows that bindAndStart gives up its
        // binding when the start fails.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void cancelInterruptsByIdOrAllAndRemovesALeftNotification() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        WorkerService service = Robolectric.buildService(WorkerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WorkerService.class), service.onBind(null));
        BlockingTask first = new BlockingTask();
        BlockingTask second = new BlockingTask();
        first.bindAndStart(app);
        second.bindAndStart(app);
        shadowOf(Looper.getMainLooper()).idle();
        // Waiting on both latches, up to 5 s each, makes sure both tasks are running before either
        // is cancelled.
        assertTrue(first.started.await(5, TimeUnit.SECONDS));
        assertTrue(second.started.await(5, TimeUnit.SECONDS));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Each task's notification is posted with the task's hashCode as its id. Its first action
        // carries the cancel intent, read back from the PendingIntent.
        Intent cancel = shadowOf(shadowOf(manager).getNotification(first.hashCode()).actions[0].actionIntent).getSavedIntent();
        assertEquals(WorkerService.class.getName(), cancel.getComponent().getClassName());
        // Delivering that intent interrupts the first task and leaves the second running, so the
        // intent identifies one task.
        service.onStartCommand(cancel, 0, 1);
        assertTrue(first.getInterrupter().interrupted());
        assertFalse(second.getInterrupter().interrupted());

        // ACTION_CANCEL_ALL interrupts every remaining task, here the second.
        service.onStartCommand(new Intent(WorkerService.ACTION_CANCEL_ALL), 0, 2);
        assertTrue(second.getInterrupter().interrupted());

        // This task is never started and only its notification is shown. Its cancel intent finds
        // no running task, yet it must still clear the notification.
        BlockingTask finished = new BlockingTask();
        service.notifier.show(finished);
        cancel = shadowOf(shadowOf(manager).getNotification(finished.hashCode()).actions[0].actionIntent).getSavedIntent();
        service.onStartCommand(cancel, 0, 3);
        assertNull(shadowOf(manager).getNotification(finished.hashCode()));
    }
}

/*
 * Runs WorkerTask jobs on a fixed thread pool sized to the processor count and lets intents cancel
 * them. A client calls bindAndStart on a task. When the connection is made, it starts the service,
 * gets it through LocalBinder, submits a TaskRunnable wrapping the task, then unbinds. Cancelling
 * interrupts a task's Interrupter. A cancel-task intent matches by hashCode, a cancel-all intent
 * interrupts every listed task, and onDestroy interrupts all tasks and shuts the executor down.
 * The tasks list is locked on itself for every access shown.
 */
package net.renvano.app.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.genonbeta.android.framework.util.Interrupter;

import f5.StringDecoder;

import i5.TaskService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import t5.DeviceInfo;
import t5.TaskBase;
import t5.TaskNotifier;

public class WorkerService extends TaskService {
    public static final String ACTION_CANCEL_TASK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ACTION_CANCEL_ALL = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Carries an int that onStartCommand compares with each task's hashCode.
     */
    public static final String EXTRA_TASK_ID = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Every iteration here happens inside synchronized on the list itself.
     */
    public final List<WorkerTask> tasks = new ArrayList<>();
    /**
     * The pool size is the processor count at construction. With 8 processors, 8 tasks run at once
     * and later submissions queue.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().
            availableProcessors());

    public final LocalBinder binder = new LocalBinder();


    public static abstract class WorkerTask<T extends Listener> extends TaskBase {
        public WorkerService service;
        public Interrupter interrupter;
        public T owner;
        /**
         * Starts at 0, so the first isAllowedToRun call passes.
         */
        public long lastRunTime = 0L;

        public WorkerTask() {
            super(0);
        }

        public Interrupter getInterrupter() {
            // Created on first use and then reused, so the canceller and the running task share
            // one instance.
            if (interrupter == null) interrupter = new Interrupter();
            return interrupter;
        }

        @Override
        public boolean equals(Object obj) {
            boolean isTask = obj instanceof WorkerTask;
            // Identity comes from TaskBase, so the id used for cancelling is whatever
            // TaskBase.hashCode returns.
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }

        // allows at most one run every two seconds
        public boolean isAllowedToRun(String text) {
            // The interval must be strictly greater than 2000 ms. With lastRunTime 10000, a call
            // at 11500 returns false; a call at 12001 returns true and sets lastRunTime to 12001.
            if ((System.currentTimeMillis() - lastRunTime) > 2000L) {
                Objects.requireNonNull(service);
                lastRunTime = System.currentTimeMillis();
                return true;
            }
            return false;
        }

        public boolean bindAndStart(Context context) {
            ServiceConnection serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    try {
                        // Starting the service keeps it alive after the unbind below; a service
                        // that is only bound is destroyed when its last client unbinds.
                        Intent intent = new Intent(context, WorkerService.class);
                        int code = DeviceInfo.CODE;
                        context.startService(intent);
                        WorkerService service = ((LocalBinder) binder).getService();
                        service.executor.submit(new TaskRunnable(service, WorkerTask.this));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } finally {
                        // The unbind runs in finally, so each connection is used once even if
                        // submit throws.
                        context.unbindService(this);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };

            // Returns the bindService result, and when it is false the task is never submitted.
            return context.bindService(new Intent(context, WorkerService.class),
                    serviceConnection, BIND_AUTO_CREATE);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringDecoder.decode(new byte[]{},
                new byte[]{});

        // Every listed task is interrupted before shutdown. shutdown lets submitted runnables
        // finish but rejects new ones.
        synchronized (tasks) {
            for (WorkerTask task : tasks)
                task.getInterrupter().interrupt(false);
        }
        executor.shutdown();

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(intent);

        if (intent != null) {
            if (ACTION_CANCEL_TASK.equals(intent.getAction()) && intent.hasExtra(EXTRA_TASK_ID)) {
                int taskId = intent.getIntExtra(EXTRA_TASK_ID, -1);
                WorkerTask foundTask = null;

                // Locks the service and then the list, in that order.
                synchronized (this) {
                    synchronized (tasks) {
                        for (WorkerTask task : tasks) {
                            if (task.hashCode() == taskId) {
                                foundTask = task;
                                break;
                            }
                        }
                    }
                }

                // If no task matches the id or the matching task is already interrupted, only the
                // notification with that id and a null tag is cancelled. The notifier is created
                // on demand.
                if (foundTask == null || foundTask.getInterrupter().interrupted()) {
                    // no running task with this id, so only its notification is removed
                    if (notifier == null)
                        notifier = new TaskNotifier(getApplicationContext(),
                                DeviceInfo.getDatabase(this));
                    notifier.notifications.manager.cancel(null, taskId);
                } else
                    foundTask.getInterrupter().interrupt();
            } else if (ACTION_CANCEL_ALL.equals(intent.getAction())) {
                synchronized (tasks) {
                    for (WorkerTask task : tasks)
                        task.getInterrupter().interrupt();
                }
            }
        }
        // START_STICKY lets the system recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives the same LocalBinder, whose getService returns this instance.
        return binder;
    }

    public class LocalBinder extends Binder {
        // gives bound clients access to the running service
        public WorkerService getService() {
            return WorkerService.this;
        }
    }

    public interface Listener {
    }
}

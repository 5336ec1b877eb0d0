/*
 * Posts or refreshes an ongoing progress notification for a task on the tasks channel. The task's
 * hash code serves as the notification id, as the pending intent's request code, and as the task
 * id extra. Repeated show calls for one task therefore update a single notification. Each task
 * also gets its own cancel intent, which starts WorkerService with ACTION_CANCEL_TASK.
 */
package t5;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import files.transferany.R;

import net.renvano.app.service.WorkerService;

/**
 * Shows a running task's progress in a notification whose id is the task's hash code, with an action that cancels it.
 */
public class TaskNotifier
{
    public final AppDatabase database;
    public final NotificationUtils notifications;

    public TaskNotifier(Context context, AppDatabase database)
    {
        this.database = database;
        // Building NotificationUtils here also creates the channel, so it exists before the first
        // show.
        notifications = new NotificationUtils(context);
    }

    public void show(TaskBase task)
    {
        Context context = notifications.context;
        notifications.manager.notify(task.hashCode(), new NotificationCompat.Builder(context, NotificationUtils.CHANNEL_TASKS)
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle(context.getString(R.string.task_running))
                .setProgress(100, task.progress, false)
                .setOngoing(true)
                .addAction(0, context.getString(android.R.string.cancel), PendingIntent.getService(context, task.hashCode(),
                        new Intent(context, WorkerService.class).setAction(WorkerService.ACTION_CANCEL_TASK)
                                .putExtra(WorkerService.EXTRA_TASK_ID, task.hashCode()), PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}

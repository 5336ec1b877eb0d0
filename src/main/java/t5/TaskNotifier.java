package t5;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import files.transferany.R;

/**
 * Shows a running task's progress in a notification whose id is the task's hash code.
 */
public class TaskNotifier
{
    public final AppDatabase database;
    public final NotificationUtils notifications;

    public TaskNotifier(Context context, AppDatabase database)
    {
        this.database = database;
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
                .build());
    }
}

/*
 * Registers the app's low-importance tasks channel with the system, and keeps the context and
 * notification manager for code that posts notifications on that channel.
 */
package t5;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import files.transferany.R;

/**
 * The app's notification channel and the system's notification manager.
 */
public class NotificationUtils
{
    public static final String CHANNEL_TASKS = "tasks";

    public final Context context;
    public final NotificationManager manager;

    public NotificationUtils(Context context)
    {
        this.context = context;
        manager = context.getSystemService(NotificationManager.class);
        // This runs on every construction. Creating a channel with an id that already exists does
        // not add a second channel.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_TASKS, context.getString(R.string.task_running),
                NotificationManager.IMPORTANCE_LOW));
    }
}

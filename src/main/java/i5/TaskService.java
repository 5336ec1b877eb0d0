package i5;

import android.app.Service;

import t5.DeviceInfo;
import t5.TaskNotifier;

/**
 * A service that runs tasks in the background and shows their notifications.
 */
public abstract class TaskService extends Service
{
    public TaskNotifier notifier;

    @Override
    public void onCreate()
    {
        super.onCreate();
        notifier = new TaskNotifier(getApplicationContext(), DeviceInfo.getDatabase(this));
    }
}

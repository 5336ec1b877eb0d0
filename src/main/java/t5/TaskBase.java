package t5;

/**
 * A piece of background work that reports its progress, in percent, through its notification.
 */
public abstract class TaskBase
{
    public int progress;

    public TaskBase(int progress)
    {
        this.progress = progress;
    }

    public abstract void onRun() throws Exception;
}

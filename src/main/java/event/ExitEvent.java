package event;

/** Posted when a transfer ends: {@code completed} when the user has finished with it, not when it ran to its end. */
public class ExitEvent
{
    public final boolean completed;

    public ExitEvent(boolean completed)
    {
        this.completed = completed;
    }
}

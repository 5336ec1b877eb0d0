package event;

import q5.TransferTask;

/** Posted when a transfer group is created: its id, what happened and its state. */
public class TaskEvent
{
    public final long id;
    public final TransferTask.StatusType type;
    public final TransferTask.StatusType status;

    public TaskEvent(long id, TransferTask.StatusType type, TransferTask.StatusType status)
    {
        this.id = id;
        this.type = type;
        this.status = status;
    }
}

package event;

/** Posted when a transfer object's progress or status changes in the database. */
public class TransferUpdatedEvent
{
    public final long transferId;

    public TransferUpdatedEvent(long transferId)
    {
        this.transferId = transferId;
    }
}

package q5;

public class TransferTask
{
    /** What happened to a transfer group (CREATED, ADDED) and which way an object goes (INCOMING, OUTGOING). */
    public enum StatusType
    {
        CREATED,
        ADDED,
        INCOMING,
        OUTGOING
    }
}

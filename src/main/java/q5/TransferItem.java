package q5;

/**
 * What the user picked to send, handed to the transfer service with a callback that hears how it ended.
 */
public class TransferItem
{
    public final String name;

    public TransferItem(String name)
    {
        this.name = name;
    }

    public interface Callback
    {
        void onTransferFinished(TransferItem item, boolean successful);
    }
}

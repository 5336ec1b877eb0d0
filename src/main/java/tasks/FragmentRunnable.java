package tasks;

import net.renvano.app.fragment.DeviceSenderScanQrcodeFragment;

/** Brings the scan page up to date, once it is resumed (0), or after a permission (1) or settings (2) request. */
public class FragmentRunnable implements Runnable
{
    public final DeviceSenderScanQrcodeFragment fragment;
    public final int code;

    public FragmentRunnable(DeviceSenderScanQrcodeFragment fragment, int code)
    {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void run()
    {
        fragment.refreshConnectionState();
    }
}

package com.genonbeta.android.framework.util;

/**
 * Replacement of the framework library's interrupter: a flag that long work checks to stop early.
 */
public class Interrupter
{
    private volatile boolean interrupted;

    public boolean interrupted()
    {
        return interrupted;
    }

    public void interrupt()
    {
        interrupt(true);
    }

    /** @param userAction whether the user asked for it, rather than the program */
    public void interrupt(boolean userAction)
    {
        interrupted = true;
    }
}

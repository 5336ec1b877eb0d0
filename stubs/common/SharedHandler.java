package common;

/**
 * Stand-in for the app-events logger that the permission and settings requests report to: the analytics
 * service is not rebuilt, so it records nothing.
 */
public final class SharedHandler
{
    public static final SharedHandler INSTANCE = new SharedHandler();

    private SharedHandler()
    {
    }
}

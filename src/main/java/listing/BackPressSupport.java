package listing;

public class BackPressSupport
{
    /** A part of a screen that handles the back key before the screen does. */
    public interface BackPressListener
    {
        /** @return whether it handled the back key */
        boolean onBackPressed();
    }
}

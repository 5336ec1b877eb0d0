package wifi;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import hotspot.HotspotHelper;

/**
 * Turns Wi-Fi on for a screen, telling it through a snackbar and a callback how that went.
 */
public class WifiEnabler
{
    public final HotspotHelper hotspotHelper;
    public final SnackbarSupport snackbarSupport;

    public WifiEnabler(HotspotHelper hotspotHelper, Fragment fragment)
    {
        this.hotspotHelper = hotspotHelper;
        snackbarSupport = new SnackbarSupport(fragment);
    }

    public interface Callback
    {
        void onResult(boolean success, boolean isEnabling);
    }

    /** Shows messages at the bottom of the fragment's screen. */
    public static class SnackbarSupport
    {
        public final Fragment fragment;

        public SnackbarSupport(Fragment fragment)
        {
            this.fragment = fragment;
        }

        public Snackbar createSnackbar(int resId, Object... objects)
        {
            return Snackbar.make(fragment.requireView(), fragment.getString(resId, objects), Snackbar.LENGTH_LONG);
        }
    }
}

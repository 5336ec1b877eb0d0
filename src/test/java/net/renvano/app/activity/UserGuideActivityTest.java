/*
 * Robolectric test that the user guide opens on page 0, and that clicking the R.id.kt view of step
 * one moves its pager to page 1.
 */
package net.renvano.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import files.transferany.R;

import net.renvano.app.fragment.UserGuideStep1Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserGuideActivityTest
{
    @Test
    public void nextOnStepOneMovesToStepTwo()
    {
        UserGuideActivity activity = Robolectric.setupActivity(UserGuideActivity.class);
        assertEquals(0, activity.mViewPager.getCurrentItem());

        // The fragment manager can hold other pages besides step one, so step one is found by type
        // and only its view is clicked.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof UserGuideStep1Fragment)
                fragment.requireView().findViewById(R.id.kt).performClick();
        // The page change may be posted, so the looper is idled before the current item is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.mViewPager.getCurrentItem());
    }
}

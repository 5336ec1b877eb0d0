/*
 * Robolectric test that opens the profile editor in edit mode, lays out its avatar list, taps the
 * third avatar, and expects the large picture to show R.mipmap.m.
 */
package net.renvano.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import files.transferany.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditorActivityTest
{
    @Test
    public void listsTheAvatarsAndShowsTheTappedOne()
    {
        Intent intent = new Intent().putExtra(ProfileEditorActivity.EXTRA_MODE, ProfileEditorActivity.ProfileEditorMode.EDIT.toString());
        ProfileEditorActivity activity = Robolectric.buildActivity(ProfileEditorActivity.class, intent).setup().get();
        RecyclerView pictures = activity.findViewById(R.id.pictures);
        // Robolectric does not lay out views by itself. The list is measured and placed in a 1000
        // by 200 box so that it binds its child rows; four of them are expected to fit.
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1000, 200);
        assertEquals(4, pictures.getChildCount());

        // getChildAt(2) is the third row. The click goes to its R.id.k4 view, not to the row
        // itself.
        pictures.getChildAt(2).findViewById(R.id.k4).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Drawables loaded from the same resource share a constant state, so comparing constant
        // states checks which resource is shown.
        assertEquals(ContextCompat.getDrawable(activity, R.mipmap.m).getConstantState(), activity.ivPicture.getDrawable().getConstantState());
    }
}

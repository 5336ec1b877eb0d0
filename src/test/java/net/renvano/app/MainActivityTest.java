/*
 * Robolectric test that launches the home screen and checks that it shows the device name and an
 * avatar. It then clicks the profile view and the two action views in turn and checks what each
 * click starts: the profile editor in EDIT mode, the content-sharing screen, and the transfer
 * service together with the progress screen. It prints the home screen's texts along the way.
 */
package net.renvano.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import files.transferany.R;

import net.renvano.app.activity.ContentSharingActivity;
import net.renvano.app.activity.ProfileEditorActivity;
import net.renvano.app.activity.transfer.TransferProgressActivity;
import net.renvano.app.service.TransferService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import t5.DeviceInfo;

/** The start: the launcher shows the home screen. Run alone, it prints what the home screen holds. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Test
    public void homeShowsTheProfileAndRunsItsActions()
    {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Idles the main looper so that work the activity posted during setup has run before any
        // view is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = activity.findViewById(R.id.v5);
        ImageView avatar = activity.findViewById(R.id.k9);
        TextView storage = activity.findViewById(R.id.vd);
        System.out.println("Home screen: name '" + name.getText() + "', avatar shown: " + (avatar.getDrawable() != null)
                + ", storage '" + storage.getText() + "', actions '" + ((TextView) activity.findViewById(R.id.v7)).getText()
                + "' and '" + ((TextView) activity.findViewById(R.id.v8)).getText() + "'");

        // The shown name must equal DeviceInfo.getDeviceName(), which is the manufacturer and
        // model joined by one space.
        assertEquals(DeviceInfo.getDeviceName(), name.getText().toString());
        assertNotNull(avatar.getDrawable());

        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.l1).performClick();
        // getNextStartedActivity takes started intents off a queue in order, so each click's
        // intent is checked before the next click.
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(ProfileEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("EDIT", editor.getStringExtra(ProfileEditorActivity.EXTRA_MODE));

        activity.findViewById(R.id.v7).performClick();
        assertEquals(ContentSharingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.v8).performClick();
        // This one click must both start TransferService and open TransferProgressActivity.
        // Robolectric keeps started services and started activities in separate queues, so the
        // order of these two checks does not matter.
        assertEquals(TransferService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        assertEquals(TransferProgressActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Checks the transfer-completed screen's figures, its share button and Back. With size and
 * duration both 2048, the size reads 2048 / 1024 = 2.0 KB. Reading the duration in milliseconds
 * gives 2048 bytes over 2.048 s, which is the 1000 B shown as speed.
 */
package net.renvano.app.activity.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import files.transferany.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransferCompletedActivityTest
{
    @Test
    public void showsTheTotalsSharesAndClosesOnBack()
    {
        Intent intent = new Intent()
                .putExtra(TransferCompletedActivity.EXTRA_SIZE, 2048L)
                .putExtra(TransferCompletedActivity.EXTRA_DURATION, 2048L);
        TransferCompletedActivity activity = Robolectric.buildActivity(TransferCompletedActivity.class, intent).setup().get();

        assertEquals("2.0 KB", activity.tvSize.getText().toString());
        assertEquals("1000 B", activity.tvSpeed.getText().toString());
        assertTrue(activity.tvLevel.getText().toString().startsWith("b_"));

        // Button e7 must start a chooser whose wrapped intent is ACTION_SEND, so the system picker
        // handles the share.
        activity.findViewById(R.id.e7).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        // Back finishes the screen directly, with no confirmation dialog in between.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Checks the transfer history list against real database rows. Two groups, each with one incoming
 * 2048-byte object, give two rows. A tap opens a dialog, and a long press enters a selection mode
 * that swaps the toolbar for mActionMode. Back leaves that mode without closing the screen. The
 * delete action, once confirmed, removes the selected group from the database and the list and
 * ends the mode.
 */
package net.renvano.app.activity.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.genonbeta.android.database.SQLQuery;

import files.transferany.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import q5.TransferGroup;
import q5.TransferObject;
import q5.TransferTask;

import t5.AppDatabase;
import t5.DeviceInfo;

@RunWith(RobolectricTestRunner.class)
public class TransferHistoryActivityTest
{
    /**
     * Inserts the group first so its generated id can become the object's groupId. It returns that
     * id so a caller can tell which group survives a delete.
     */
    static long addGroup(AppDatabase database, String name)
    {
        TransferGroup group = new TransferGroup();
        group.id = database.insert(group);
        TransferObject object = new TransferObject();
        object.groupId = group.id;
        object.name = name;
        object.size = 2048;
        object.type = TransferTask.StatusType.INCOMING;
        database.insert(object);
        return group.id;
    }

    /**
     * Drains the main looper so queued adapter work runs, then lays the list out at a fixed 1000
     * by 1000 pixels. RecyclerView creates its child views only during layout, so rows exist to
     * count and click only after this.
     */
    static RecyclerView layOut(TransferHistoryActivity activity)
    {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void rowsOpenSelectAndDelete()
    {
        AppDatabase database = DeviceInfo.getDatabase(RuntimeEnvironment.getApplication());
        addGroup(database, "a.jpg");
        long kept = addGroup(database, "b.jpg");
        TransferHistoryActivity activity = Robolectric.setupActivity(TransferHistoryActivity.class);
        RecyclerView list = layOut(activity);
        assertEquals(2, list.getChildCount());

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // A long press on a row selects it. Back then ends the selection first and leaves the
        // activity open.
        list.getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, activity.mActionMode.getVisibility());
        assertEquals(View.GONE, activity.toolbar.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, activity.mActionMode.getVisibility());
        assertFalse(activity.isFinishing());

        // The list is laid out again before the second long press, so the clicked row is a current
        // child after the mode ended.
        layOut(activity).getChildAt(0).performLongClick();
        // The delete item bj must show as an action button rather than sit in the overflow.
        assertTrue(((MenuItemImpl) activity.mActionMode.getMenu().findItem(R.id.bj)).requiresActionButton());
        activity.mActionMode.getMenu().performIdentifierAction(R.id.bj, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // One group is left, and it is the one returned for b.jpg. So the deleted row 0 was the
        // a.jpg group, which was added first.
        assertEquals(1, database.castQuery(new SQLQuery.Select(TransferGroup.TABLE), TransferGroup.class).size());
        assertEquals(kept, database.castQuery(new SQLQuery.Select(TransferGroup.TABLE), TransferGroup.class).get(0).id);
        // After the delete, the list holds a single row and the selection mode has closed.
        assertEquals(1, layOut(activity).getChildCount());
        assertEquals(View.GONE, activity.mActionMode.getVisibility());
    }
}

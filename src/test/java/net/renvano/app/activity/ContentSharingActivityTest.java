/*
 * Robolectric test of sending files. The sharing screen, started in send mode, must open the
 * system content picker. When the picker returns two files, they must be stored as one transfer
 * group, announced by exactly one TaskEvent on EventBus. The group id must then be handed to the
 * sender screen.
 */
package net.renvano.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.genonbeta.android.database.SQLQuery;

import event.TaskEvent;

import net.renvano.app.activity.mobile.DeviceSenderActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import q5.TransferObject;
import q5.TransferTask;

import t5.DeviceInfo;

@RunWith(RobolectricTestRunner.class)
public class ContentSharingActivityTest
{
    /**
     * Filled by onTaskEvent, but only while this test object is registered on the default
     * EventBus.
     */
    public final List<TaskEvent> events = new ArrayList<>();

    @Subscribe
    public void onTaskEvent(TaskEvent event)
    {
        events.add(event);
    }

    @Test
    public void pickedFilesBecomeAnOutgoingGroupSentToAPhone() throws Exception
    {
        // The mode is passed as the enum constant's name string.
        Intent start = new Intent().putExtra("", ContentSharingActivity.SharingMode.SEND.toString());
        ContentSharingActivity activity = Robolectric.buildActivity(ContentSharingActivity.class, start).setup().get();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        File first = new File(activity.getCacheDir(), "a.txt");
        // The two files have different sizes, 3 and 5 bytes, so the size check can tell the rows
        // apart.
        File second = new File(activity.getCacheDir(), "b.txt");
        Files.write(first.toPath(), new byte[3]);
        Files.write(second.toPath(), new byte[5]);
        // A picker returns more than one item through ClipData, so both uris go into a single
        // clip. The clip's label is never checked.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(first));
        clip.addItem(new ClipData.Item(Uri.fromFile(second)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        // Registering only around receiveResult limits the captured events to those posted while
        // the result is handled. The finally block unregisters even if handling throws, so the
        // default bus never keeps holding this test object.
        EventBus.getDefault().register(this);
        try {
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertEquals(1, events.size());
        // The event's id is used as the group id. The checks expect the rows back in the order the
        // files were picked: a.txt first, then the 5-byte b.txt marked OUTGOING.
        List<TransferObject> objects = DeviceInfo.getDatabase(activity).castQuery(new SQLQuery.Select(TransferObject.TABLE)
                .setWhere("groupId=?", String.valueOf(events.get(0).id)), TransferObject.class);
        assertEquals(2, objects.size());
        assertEquals("a.txt", objects.get(0).name);
        assertEquals(5, objects.get(1).size);
        assertEquals(TransferTask.StatusType.OUTGOING, objects.get(1).type);

        Intent sender = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceSenderActivity.class.getName(), sender.getComponent().getClassName());
        // The sender screen must get the same group id. A default of -1 makes a missing extra fail
        // the check.
        assertEquals(events.get(0).id, sender.getLongExtra(DeviceSenderActivity.EXTRA_GROUP_ID, -1));
    }
}

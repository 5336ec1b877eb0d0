/*
 * Opens the system file picker as soon as the screen starts. Each picked document is stored as a
 * row under one new outgoing transfer group, and a created event is posted. When the launching
 * intent asks for the send mode, the new group's id is passed to the device sender screen.
 * Whatever the picker returns, this screen then finishes.
 */
package net.renvano.app.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.documentfile.provider.DocumentFile;

import base.BaseActivity;

import com.genonbeta.android.framework.util.FileUtils;

import event.TaskEvent;

import f5.StringDecoder;

import net.renvano.app.activity.mobile.DeviceSenderActivity;

import org.greenrobot.eventbus.EventBus;

import q5.TransferGroup;
import q5.TransferObject;
import q5.TransferTask;

import t5.AppDatabase;
import t5.DeviceInfo;

/**
 * Lets the user pick files with the system picker and records them as an outgoing transfer group.
 */
public class ContentSharingActivity extends BaseActivity
{
    public static final int REQUEST_PICK = 1;

    public enum SharingMode
    {
        WEB,
        SEND,
        RECEIVE
    }

    public enum Action
    {
        SEND
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Launched only on first creation, so a rotation does not open a second picker. Multiple
        // selection is allowed.
        if (savedInstanceState == null)
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("*/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            // A multi-pick returns its items in ClipData, while a single pick may arrive only as
            // the intent's data. In that case the array holds one entry.
            Uri[] uris = new Uri[clipData == null ? 1 : clipData.getItemCount()];
            for (int index = 0; index < uris.length; index++)
                uris[index] = clipData == null ? data.getData() : clipData.getItemAt(index).getUri();
            TransferGroup group = record(uris);

            // the sharing mode is put under a key the app hides, so it is read the way its callers name it
            if (SharingMode.SEND.toString().equals(getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))))
                startActivity(new Intent(this, DeviceSenderActivity.class).putExtra(DeviceSenderActivity.EXTRA_GROUP_ID, group.id));
        }
        // Runs for every result, so cancelling the picker also closes this screen.
        finish();
    }

    /** Records the picked files as a new outgoing group and tells the screens that wait for it. */
    public TransferGroup record(Uri... uris)
    {
        AppDatabase database = DeviceInfo.getDatabase(this);
        TransferGroup group = new TransferGroup();
        group.dateCreated = System.currentTimeMillis();
        // The group is inserted first to get the id that every file row below is stored under.
        group.id = database.insert(group);

        for (Uri uri : uris) {
            DocumentFile file = FileUtils.fromUri(this, uri);
            TransferObject object = new TransferObject();
            object.groupId = group.id;
            object.name = file.getName();
            object.size = file.length();
            object.path = uri.getPath();
            object.uri = uri.toString();
            // Falls back to a generic binary type when the document reports none.
            object.mimeType = file.getType() == null ? "application/octet-stream" : file.getType();
            object.type = TransferTask.StatusType.OUTGOING;
            object.id = database.insert(object);
        }

        // Posted only after all rows are inserted, with the new group's id and the created and
        // added states.
        EventBus.getDefault().post(new TaskEvent(group.id, TransferTask.StatusType.CREATED, TransferTask.StatusType.ADDED));
        return group;
    }
}

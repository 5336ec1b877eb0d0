/*
 * Reads the group id from the launching intent, then swaps full-screen pages: the QR scan page
 * first, then the hotspot connect page with a listener attached. When the connection succeeds, the
 * listener stores a pending task and itself in static fields of the transfer service, then starts
 * the service once for each file row of the group. A failure shows a toast and returns to the scan
 * page, and the end of each file's sending is also reported by a toast.
 */
package net.renvano.app.activity.mobile;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import base.BaseActivity;

import com.genonbeta.android.database.SQLQuery;

import files.transferany.R;

import messages.MessageHelper;

import net.renvano.app.fragment.DeviceSenderConnectHotspotFragment;
import net.renvano.app.fragment.DeviceSenderScanQrcodeFragment;
import net.renvano.app.service.TransferService;

import q5.TransferItem;
import q5.TransferObject;

import session.DeviceSenderSession;

import t5.DeviceInfo;

/**
 * Sends a picked transfer group to another phone: scan the receiver's QR code, join its hotspot, send.
 */
public class DeviceSenderActivity extends BaseActivity
{
    public static final String EXTRA_GROUP_ID = "groupId";

    public enum Page
    {
        SCAN,
        CONNECT
    }

    public DeviceSenderSession senderSession;
    public long groupId;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Falls back to -1 when the extra is missing, in which case the later query matches only
        // rows stored with groupId -1.
        groupId = getIntent().getLongExtra(EXTRA_GROUP_ID, -1);

        // Only on first creation, so a recreated activity keeps the page that the fragment manager
        // restored.
        if (savedInstanceState == null)
            showPage(Page.SCAN);
    }

    public void showPage(Page page)
    {
        Fragment fragment;
        if (page == Page.SCAN)
            fragment = new DeviceSenderScanQrcodeFragment();
        else {
            DeviceSenderConnectHotspotFragment connectFragment = new DeviceSenderConnectHotspotFragment();
            // The connect page reports back through this listener, while the scan page gets none.
            connectFragment.listener = new HotspotEventListener();
            fragment = connectFragment;
        }
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    /** Hears whether this phone joined the receiver's hotspot and how each file's sending ended. */
    public class HotspotEventListener implements DeviceSenderConnectHotspotFragment.ConnectionListener, TransferItem.Callback
    {
        /** Hands the group's files to the transfer service, which sends them to the receiver. */
        public void onConnectionSucceeded()
        {
            // senderSession must already be set when the connection succeeds, or this dereference
            // throws.
            TransferService.pendingTask = new TransferItem(senderSession.name);
            TransferService.pendingCallback = this;
            // One service start per file, with each intent carrying a single transfer object id
            // from this group.
            for (TransferObject object : DeviceInfo.getDatabase(DeviceSenderActivity.this).castQuery(new SQLQuery.Select(TransferObject.TABLE)
                    .setWhere("groupId=?", String.valueOf(groupId)), TransferObject.class))
                startService(new Intent(DeviceSenderActivity.this, TransferService.class)
                        .setAction(TransferService.ACTION_RESUME_TRANSFER)
                        .putExtra(TransferService.EXTRA_TRANSFER_ID, object.id));
        }

        public void onConnectionFailed()
        {
            // The failure can arrive from a network callback thread, so the toast and the page
            // swap are posted to the UI thread.
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    MessageHelper.showText(DeviceSenderActivity.this, getString(R.string.connection_failed));
                    showPage(Page.SCAN);
                }
            });
        }

        @Override
        public void onTransferFinished(final TransferItem item, final boolean successful)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // The item's name fills the placeholder of either the sent or the not-sent
                    // message.
                    MessageHelper.showText(DeviceSenderActivity.this, getString(successful ? R.string.sent : R.string.not_sent, item.name));
                }
            });
        }
    }
}

/*
 * Handles a dialog button. On click, it deletes the group of each held history item from the
 * database, then finishes the selection mode through the host's selection engine with the same
 * callback.
 */
package net.renvano.app.fragment;

import android.content.DialogInterface;

import java.util.List;

import listing.ListSelection;

import model.HistoryItem;

import t5.DeviceInfo;

/** Removes the selected transfers from the history and ends the selection. */
public class SelectionApplyListener implements DialogInterface.OnClickListener
{
    public final ListSelection.SelectionCallback callback;
    public final List<HistoryItem> items;

    public SelectionApplyListener(ListSelection.SelectionCallback callback, List<HistoryItem> items)
    {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Deletes one group per item, getting the database from the host's context each time.
        for (HistoryItem item : items)
            DeviceInfo.getDatabase(callback.host.getContext()).removeGroup(item.group.id);
        callback.host.getSelectionEngine().getMode().finish(callback);
    }
}

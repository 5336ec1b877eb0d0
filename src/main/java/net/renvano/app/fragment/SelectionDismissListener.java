package net.renvano.app.fragment;

import android.content.DialogInterface;

import listing.ListSelection;

/** Closes the question and keeps the selection as it is. */
public class SelectionDismissListener implements DialogInterface.OnClickListener
{
    public final ListSelection.SelectionCallback callback;

    public SelectionDismissListener(ListSelection.SelectionCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}

/*
 * Binds the toolbar and progress list views to the activity's fields and wires the send-more and
 * finish buttons to its click handlers, matching the annotations on the activity. Every lookup
 * goes through findRequiredView, so a layout missing one of these ids fails when the binding is
 * built.
 */
package net.renvano.app.activity.transfer;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import files.transferany.R;

import f5.StringDecoder;

public class TransferProgressActivity_ViewBinding implements Unbinder
{
    /**
     * Kept so the buttons stay reachable after construction; unbind leaves them and their
     * listeners in place.
     */
    public View finishButton, moreButton;

    public TransferProgressActivity_ViewBinding(final TransferProgressActivity target, View source)
    {
        String toolbarDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.tb, toolbarDescription), R.id.tb, toolbarDescription, Toolbar.class);
        String listDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.rvTransferProgress = Utils.castView(Utils.findRequiredView(source, R.id.pr, listDescription), R.id.pr, listDescription, RecyclerView.class);
        moreButton = Utils.findRequiredView(source, R.id.e6, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // DebouncingOnClickListener ignores a repeat click until it re-enables itself on the main
        // looper, so a quick double tap runs the handler once.
        moreButton.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View source)
            {
                target.clickSendMore();
            }
        });
        finishButton = Utils.findRequiredView(source, R.id.dz, StringDecoder.decode(new byte[]{}, new byte[]{}));
        finishButton.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View source)
            {
                target.clickFinish();
            }
        });
    }

    /**
     * Empty: nothing is cleared, so the target keeps its views and both buttons keep their
     * listeners.
     */
    @Override
    public void unbind()
    {
    }
}

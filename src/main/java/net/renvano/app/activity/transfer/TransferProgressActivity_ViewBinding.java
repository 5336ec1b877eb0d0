package net.renvano.app.activity.transfer;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import binding.OnClickCallback;
import binding.ViewFinder;

import butterknife.Unbinder;

import files.transferany.R;

import strings.StringDecoder;

public class TransferProgressActivity_ViewBinding implements Unbinder
{
    public View finishButton, moreButton;

    public TransferProgressActivity_ViewBinding(final TransferProgressActivity target, View source)
    {
        String toolbarDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.toolbar = ViewFinder.castView(ViewFinder.findView(source, R.id.tb, toolbarDescription), R.id.tb, toolbarDescription, Toolbar.class);
        String listDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.rvTransferProgress = ViewFinder.castView(ViewFinder.findView(source, R.id.pr, listDescription), R.id.pr, listDescription, RecyclerView.class);
        moreButton = ViewFinder.findView(source, R.id.e6, StringDecoder.decode(new byte[]{}, new byte[]{}));
        moreButton.setOnClickListener(new OnClickCallback()
        {
            @Override
            public void handleClick(View source)
            {
                target.clickSendMore();
            }
        });
        finishButton = ViewFinder.findView(source, R.id.dz, StringDecoder.decode(new byte[]{}, new byte[]{}));
        finishButton.setOnClickListener(new OnClickCallback()
        {
            @Override
            public void handleClick(View source)
            {
                target.clickFinish();
            }
        });
    }

    @Override
    public void unbind()
    {
    }
}

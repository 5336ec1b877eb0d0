package net.renvano.app.activity.invite;

import android.view.View;

import binding.SingleClickListener;
import binding.ViewFinder;

import butterknife.Unbinder;

import util.StringDecoder;

import files.transferany.R;

public class InviteHomeActivity_ViewBinding implements Unbinder
{
    public View bluetoothView;

    public View hotspotView;

    public View linkView;

    public View qrcodeView;

    public View moreView;


    public InviteHomeActivity_ViewBinding(final InviteHomeActivity target, View view)
    {
        bluetoothView = ViewFinder.find(view, R.id.dw, StringDecoder.decode(new byte[]{}, new byte[]{}));
        bluetoothView.setOnClickListener(new SingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                target.clickBluetooth();
            }
        });

        hotspotView = ViewFinder.find(view, R.id.e1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        hotspotView.setOnClickListener(new SingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                target.clickHotspot();
            }
        });

        linkView = ViewFinder.find(view, R.id.e2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        linkView.setOnClickListener(new SingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                target.clickLink();
            }
        });

        qrcodeView = ViewFinder.find(view, R.id.e4, StringDecoder.decode(new byte[]{}, new byte[]{}));
        qrcodeView.setOnClickListener(new SingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                target.clickQrcode();
            }
        });

        moreView = ViewFinder.find(view, R.id.ks, StringDecoder.decode(new byte[]{}, new byte[]{}));
        moreView.setOnClickListener(new SingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                target.clickMore();
            }
        });

    }

}

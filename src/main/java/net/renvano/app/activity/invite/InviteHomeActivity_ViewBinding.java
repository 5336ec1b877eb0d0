/*
 * Connects the five invite buttons of InviteHomeActivity to their click methods. ButterKnife.bind
 * finds this class by the activity's class name plus _ViewBinding and calls this constructor with
 * the decor view. The constructor looks up each view by id, keeps it in a field, and sets a
 * listener that calls one target method.
 */
package net.renvano.app.activity.invite;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import f5.StringDecoder;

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
        // findRequiredView throws if the id is absent from the layout. The decoded string is used
        // only in that error message.
        bluetoothView = Utils.findRequiredView(view, R.id.dw, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances
        // and re-enables it by posting to the main thread. As a result, a second tap on any of
        // these buttons within the same frame is dropped.
        bluetoothView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickBluetooth();
            }
        });

        hotspotView = Utils.findRequiredView(view, R.id.e1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        hotspotView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickHotspot();
            }
        });

        linkView = Utils.findRequiredView(view, R.id.e2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        linkView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickLink();
            }
        });

        // The QR button calls clickQrcode, which builds a new code on every tap.
        qrcodeView = Utils.findRequiredView(view, R.id.e4, StringDecoder.decode(new byte[]{}, new byte[]{}));
        qrcodeView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickQrcode();
            }
        });

        moreView = Utils.findRequiredView(view, R.id.ks, StringDecoder.decode(new byte[]{}, new byte[]{}));
        moreView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickMore();
            }
        });

    }

    @Override
    public void unbind()
    {
    }
}

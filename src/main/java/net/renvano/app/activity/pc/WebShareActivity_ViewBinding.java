package net.renvano.app.activity.pc;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import f5.StringDecoder;

import files.transferany.R;

import o2.ClickListener;
import o2.ViewFinder;

public class WebShareActivity_ViewBinding implements Unbinder {
    public View hotSpotView;
    public View wifiView;


    public WebShareActivity_ViewBinding(final WebShareActivity target, View source) {
        String toolbarLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.toolbar = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.tb, toolbarLabel), R.id.tb, toolbarLabel, Toolbar.class);

        hotSpotView = ViewFinder.findRequiredView(source, R.id.ua, StringDecoder.decode(new byte[]{}, new byte[]{}));
        hotSpotView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.clickHotSpot();
            }
        });

        wifiView = ViewFinder.findRequiredView(source, R.id.v0, StringDecoder.decode(new byte[]{}, new byte[]{}));
        wifiView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.clickWifi();
            }
        });

    }

    @Override
    public void unbind() {
        hotSpotView.setOnClickListener(null);
        hotSpotView = null;
        wifiView.setOnClickListener(null);
        wifiView = null;
    }

}

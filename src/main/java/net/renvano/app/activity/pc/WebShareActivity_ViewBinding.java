/*
 * Binds WebShareActivity's toolbar by id and turns two views into the hotspot and Wi-Fi choices,
 * forwarding their clicks to clickHotSpot and clickWifi. Only the two click views are stored, for
 * unbind.
 */
package net.renvano.app.activity.pc;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import f5.StringDecoder;

import files.transferany.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebShareActivity_ViewBinding implements Unbinder {
    public View hotSpotView;
    public View wifiView;


    public WebShareActivity_ViewBinding(final WebShareActivity target, View source) {
        String toolbarLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.tb, toolbarLabel), R.id.tb, toolbarLabel, Toolbar.class);

        // The hotspot choice has no field on the activity. Only its click is wired, to
        // clickHotSpot.
        hotSpotView = Utils.findRequiredView(source, R.id.ua, StringDecoder.decode(new byte[]{}, new byte[]{}));
        hotSpotView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickHotSpot();
            }
        });

        // The Wi-Fi choice is wired the same way, to clickWifi.
        wifiView = Utils.findRequiredView(source, R.id.v0, StringDecoder.decode(new byte[]{}, new byte[]{}));
        wifiView.setOnClickListener(new DebouncingOnClickListener() {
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

/*
 * Connects WebWifiFragment to its inflated layout: the constructor finds four required views by
 * id, casts them into the fragment's layout and address fields, and wires the open-Wi-Fi button to
 * clickOpenWifi. unbind reverses this by clearing those fields and the click listener, and refuses
 * a second call.
 */
package net.renvano.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import f5.StringDecoder;

import files.transferany.R;

public class WebWifiFragment_ViewBinding implements Unbinder {
    private WebWifiFragment target;

    public WebWifiFragment_ViewBinding(WebWifiFragment target, View source) {
        this.target = target;

        String disabledDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
        // findRequiredView throws if the id is missing from the layout, and castView throws if the
        // view has another type, with the paired description used in the error.
        target.layoutDisabled = Utils.castView(Utils.findRequiredView(source, R.id.kn, disabledDesc), R.id.kn, disabledDesc, LinearLayout.class);
        String disconnectedDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.layoutDisconnected = Utils.castView(Utils.findRequiredView(source, R.id.ko, disconnectedDesc), R.id.ko, disconnectedDesc, LinearLayout.class);
        String connectedDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.layoutConnected = Utils.castView(Utils.findRequiredView(source, R.id.kl, connectedDesc), R.id.kl, connectedDesc, LinearLayout.class);
        String addressDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.tvAddress = Utils.castView(Utils.findRequiredView(source, R.id.ty, addressDesc), R.id.ty, addressDesc, TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.uj, StringDecoder.decode(new byte[]{}, new byte[]{}));
        openWifiButton = view;
        // The debouncing listener drops rapid repeat taps before they reach clickOpenWifi.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOpenWifi();
            }
        });
    }

    public View openWifiButton;

    public void unbind() {
        WebWifiFragment target = this.target;
        // The cleared target marks a finished unbind, so a second call fails here instead of
        // touching null fields.
        if (target == null) throw new IllegalStateException("Already unbound.");
        this.target = null;

        target.layoutDisabled = null;
        target.layoutDisconnected = null;
        target.layoutConnected = null;
        target.tvAddress = null;

        // Removing the listener drops the anonymous listener's hold on the fragment.
        this.openWifiButton.setOnClickListener(null);
        this.openWifiButton = null;
    }
}

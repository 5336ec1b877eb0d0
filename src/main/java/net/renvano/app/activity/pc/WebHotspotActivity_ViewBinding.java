/*
 * Wires WebHotspotActivity's views into its fields by id and routes clicks on the password and
 * address views to clickPassword and clickAddress. findRequiredView fails when an id is missing,
 * and castView fails when a view has another type, so the layout must contain all five ids with
 * matching types. Only the two clickable views are kept as fields, so that unbind can detach their
 * listeners.
 */
package net.renvano.app.activity.pc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import f5.StringDecoder;

import files.transferany.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebHotspotActivity_ViewBinding implements Unbinder {
    public View passwordView;
    public View addressView;


    public WebHotspotActivity_ViewBinding(final WebHotspotActivity target, View source) {
        String layoutLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.layoutHotspot = Utils.castView(Utils.findRequiredView(source, R.id.kp, layoutLabel), R.id.kp, layoutLabel, LinearLayout.class);
        String nameLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.uh, nameLabel), R.id.uh, nameLabel, TextView.class);

        // The same view is both bound as tvPassword and made clickable, so tapping the shown
        // password copies it.
        passwordView = Utils.findRequiredView(source, R.id.uk, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.tvPassword = Utils.castView(passwordView, R.id.uk, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        // DebouncingOnClickListener filters rapid repeated clicks, so one tap does not run
        // clickPassword several times.
        passwordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickPassword();
            }
        });

        // As with the password, the shown address is itself the click target for clickAddress.
        addressView = Utils.findRequiredView(source, R.id.ty, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.tvAddress = Utils.castView(addressView, R.id.ty, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        addressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickAddress();
            }
        });

        String qrLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.ivQRCode = Utils.castView(Utils.findRequiredView(source, R.id.k6, qrLabel), R.id.k6, qrLabel, ImageView.class);
        String adLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.adLayout = Utils.castView(Utils.findRequiredView(source, R.id.co, adLabel), R.id.co, adLabel, ViewGroup.class);

    }

    @Override
    public void unbind() {
        passwordView.setOnClickListener(null);
        passwordView = null;
        addressView.setOnClickListener(null);
        addressView = null;
    }

}

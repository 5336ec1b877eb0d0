/*
 * Fills InviteHotspotActivity's bound fields and click handlers. Each view is looked up by id and
 * cast to the field's type. The password and address text views are also kept in fields here and
 * given debounced listeners that call clickPassword and clickAddress. ButterKnife.bind in the
 * activity's onCreate runs this constructor right after setContentView.
 */
package net.renvano.app.activity.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import f5.StringDecoder;

import files.transferany.R;

public class InviteHotspotActivity_ViewBinding implements Unbinder
{
    public View passwordView;
    public View addressView;


    public InviteHotspotActivity_ViewBinding(final InviteHotspotActivity target, View view)
    {
        String layoutDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        // castView throws if the found view is not of the requested class. The decoded description
        // only labels the field in that error.
        target.layoutHotspot = Utils.castView(
            Utils.findRequiredView(view, R.id.kp, layoutDescription),
            R.id.kp, layoutDescription,
            LinearLayout.class);

        String nameDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.tvName = Utils.castView(
            Utils.findRequiredView(view, R.id.uh, nameDescription),
            R.id.uh, nameDescription,
            TextView.class);

        View passwordField = Utils.findRequiredView(view, R.id.uk, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.tvPassword = Utils.castView(
            passwordField,
            R.id.uk, StringDecoder.decode(new byte[]{}, new byte[]{}),
            TextView.class);
        // The same view object serves as the tvPassword field and as the clickable view, so
        // tapping the password text copies it.
        passwordView = passwordField;
        passwordField.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.clickPassword();
            }
        });

        View addressField = Utils.findRequiredView(view, R.id.ty, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.tvAddress = Utils.castView(addressField ,
            R.id.ty,
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            TextView.class);
        addressView = addressField;
        addressField.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.clickAddress();
            }
        });

        String qrCodeDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The QR image view has no listener; showHotspotInfo sets its image and tint.
        target.ivQRCode = Utils.castView(Utils.findRequiredView(view, R.id.k6, qrCodeDescription),
            R.id.k6, qrCodeDescription,
            ImageView.class);
    }

    @Override
    public void unbind()
    {
    }
}

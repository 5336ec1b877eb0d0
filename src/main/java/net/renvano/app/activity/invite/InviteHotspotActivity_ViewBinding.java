package net.renvano.app.activity.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.SingleClickListener;
import binding.ViewFinder;

import butterknife.Unbinder;

import util.StringDecoder;

import files.transferany.R;

public class InviteHotspotActivity_ViewBinding implements Unbinder
{
    public View passwordView;
    public View addressView;


    public InviteHotspotActivity_ViewBinding(final InviteHotspotActivity target, View view)
    {
        String layoutDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.layoutHotspot = ViewFinder.cast(
            ViewFinder.find(view, R.id.kp, layoutDescription),
            R.id.kp, layoutDescription,
            LinearLayout.class);

        String nameDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.tvName = ViewFinder.cast(
            ViewFinder.find(view, R.id.uh, nameDescription),
            R.id.uh, nameDescription,
            TextView.class);

        View passwordField = ViewFinder.find(view, R.id.uk, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.tvPassword = ViewFinder.cast(
            passwordField,
            R.id.uk, StringDecoder.decode(new byte[]{}, new byte[]{}),
            TextView.class);
        passwordView = passwordField;
        passwordField.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v)
            {
                target.clickPassword();
            }
        });

        View addressField = ViewFinder.find(view, R.id.ty, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.tvAddress = ViewFinder.cast(addressField ,
            R.id.ty,
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            TextView.class);
        addressView = addressField;
        addressField.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v)
            {
                target.clickAddress();
            }
        });

        String qrCodeDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.ivQRCode = ViewFinder.cast(ViewFinder.find(view, R.id.k6, qrCodeDescription),
            R.id.k6, qrCodeDescription,
            ImageView.class);
    }

}

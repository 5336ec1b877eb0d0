/*
 * Binds WebOpenedActivity's address text view by id and forwards clicks on the send view to
 * clickSend. A missing id or a view of the wrong type makes the binding fail.
 */
package net.renvano.app.activity.pc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import f5.StringDecoder;

import files.transferany.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebOpenedActivity_ViewBinding implements Unbinder {
    public View sendView;


    public WebOpenedActivity_ViewBinding(final WebOpenedActivity target, View source) {
        String addressLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.tvAddress = Utils.castView(Utils.findRequiredView(source, R.id.ty, addressLabel), R.id.ty, addressLabel, TextView.class);

        // The send view is kept only in this binding, not on the activity, because only its click
        // matters.
        sendView = Utils.findRequiredView(source, R.id.e5, StringDecoder.decode(new byte[]{}, new byte[]{}));
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSend();
            }
        });
    }

    @Override
    public void unbind() {
        sendView.setOnClickListener(null);
        sendView = null;
    }

}

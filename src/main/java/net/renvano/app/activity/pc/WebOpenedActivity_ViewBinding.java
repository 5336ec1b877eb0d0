package net.renvano.app.activity.pc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import f5.StringDecoder;

import files.transferany.R;

import o2.ClickListener;
import o2.ViewFinder;

public class WebOpenedActivity_ViewBinding implements Unbinder {
    public View sendView;


    public WebOpenedActivity_ViewBinding(final WebOpenedActivity target, View source) {
        String addressLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.tvAddress = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.ty, addressLabel), R.id.ty, addressLabel, TextView.class);

        sendView = ViewFinder.findRequiredView(source, R.id.e5, StringDecoder.decode(new byte[]{}, new byte[]{}));
        sendView.setOnClickListener(new ClickListener() {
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

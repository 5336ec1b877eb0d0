package net.renvano.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.ViewClickListener;
import binding.ViewUtils;

import butterknife.Unbinder;

import f5.j_2;

import files.transferany.R;

public class WebWifiFragment_ViewBinding implements Unbinder {
    private WebWifiFragment target;

    public WebWifiFragment_ViewBinding(WebWifiFragment target, View source) {
        this.target = target;

        String disabledDesc = j_2.a(new byte[]{}, new byte[]{});
        target.layoutDisabled = ViewUtils.castView(ViewUtils.findView(source, R.id.kn, disabledDesc), R.id.kn, disabledDesc, LinearLayout.class);
        String disconnectedDesc = j_2.a(new byte[]{}, new byte[]{});
        target.layoutDisconnected = ViewUtils.castView(ViewUtils.findView(source, R.id.ko, disconnectedDesc), R.id.ko, disconnectedDesc, LinearLayout.class);
        String connectedDesc = j_2.a(new byte[]{}, new byte[]{});
        target.layoutConnected = ViewUtils.castView(ViewUtils.findView(source, R.id.kl, connectedDesc), R.id.kl, connectedDesc, LinearLayout.class);
        String addressDesc = j_2.a(new byte[]{}, new byte[]{});
        target.tvAddress = ViewUtils.castView(ViewUtils.findView(source, R.id.ty, addressDesc), R.id.ty, addressDesc, TextView.class);

        View view;
        view = ViewUtils.findView(source, R.id.uj, j_2.a(new byte[]{}, new byte[]{}));
        openWifiButton = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOpenWifi();
            }
        });
    }

    public View openWifiButton;

    public void unbind() {
        WebWifiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Already unbound.");
        this.target = null;

        target.layoutDisabled = null;
        target.layoutDisconnected = null;
        target.layoutConnected = null;
        target.tvAddress = null;

        this.openWifiButton.setOnClickListener(null);
        this.openWifiButton = null;
    }
}

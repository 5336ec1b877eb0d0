/*
 * Binds only the scan fragment's toolbar: a view with id R.id.tb must exist in the source view and
 * be a Toolbar, or ButterKnife's lookup throws. Unbinding does nothing.
 */
package net.renvano.app.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import f5.StringDecoder;

import files.transferany.R;

public class DeviceSenderScanQrcodeFragment_ViewBinding implements Unbinder {
  public DeviceSenderScanQrcodeFragment_ViewBinding(DeviceSenderScanQrcodeFragment target,
      View source) {
    String toolbarDesc = StringDecoder.decode(new byte[] {}, new byte[] {});
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.tb, toolbarDesc), R.id.tb, toolbarDesc, Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}

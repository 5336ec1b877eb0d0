/*
 * Attaches three views of the hotspot connection screen to fields of its fragment: the constructor
 * finds each required view by id inside the source view and casts it to the field's type.
 * Unbinding does nothing, so the fields keep their views after unbind.
 */
package net.renvano.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import f5.StringDecoder;

import files.transferany.R;

public class DeviceSenderConnectHotspotFragment_ViewBinding implements Unbinder {
  public DeviceSenderConnectHotspotFragment_ViewBinding(DeviceSenderConnectHotspotFragment target, View source) {
    // ButterKnife's lookup throws when the id is absent or the view has the wrong type, and its
    // message includes this description string.
    String toolbarDesc = StringDecoder.decode(new byte[] {}, new byte[] {});
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.tb, toolbarDesc), R.id.tb, toolbarDesc, Toolbar.class);
    String tvWaitingDesc = StringDecoder.decode(new byte[] {}, new byte[] {});
    target.tvWaiting = Utils.castView(Utils.findRequiredView(source, R.id.uz, tvWaitingDesc), R.id.uz, tvWaitingDesc, TextView.class);
    String ivWaitingDesc = StringDecoder.decode(new byte[] {}, new byte[] {});
    target.ivWaiting = Utils.castView(Utils.findRequiredView(source, R.id.k8, ivWaitingDesc), R.id.k8, ivWaitingDesc, ImageView.class);
  }

  @Override
  public void unbind() {
  }
}

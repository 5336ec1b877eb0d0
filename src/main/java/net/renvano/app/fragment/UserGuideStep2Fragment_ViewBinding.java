/*
 * Binds the second guide page's required next view. The constructor looks it up in the inflated
 * layout, keeps it in nextButton and forwards debounced clicks to the fragment's clickNext.
 */
package net.renvano.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import f5.StringDecoder;

import files.transferany.R;

public class UserGuideStep2Fragment_ViewBinding implements Unbinder {
  public View nextButton;

  public UserGuideStep2Fragment_ViewBinding(final UserGuideStep2Fragment target, View source) {
    // This uses the same view id as the first page's binding, so this layout must also contain it,
    // or findRequiredView throws.
    View view = Utils.findRequiredView(source, R.id.kt, StringDecoder.decode(new byte[]{}, new byte[]{}));
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext();
      }
    });
  }

  @Override
  public void unbind() {
  }
}

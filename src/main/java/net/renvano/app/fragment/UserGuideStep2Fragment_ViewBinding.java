package net.renvano.app.fragment;

import android.view.View;

import binding.ViewClickListener;
import binding.ViewFinder;

import butterknife.Unbinder;

import codec.StringDecoder;

import files.transferany.R;

public class UserGuideStep2Fragment_ViewBinding implements Unbinder {
  public View nextButton;

  public UserGuideStep2Fragment_ViewBinding(final UserGuideStep2Fragment target, View source) {
    View view = ViewFinder.findRequiredView(source, R.id.kt, StringDecoder.decode(new byte[]{}, new byte[]{}));
    nextButton = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View p0) {
        target.clickNext();
      }
    });
  }
}

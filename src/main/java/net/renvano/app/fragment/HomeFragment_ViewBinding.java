package net.renvano.app.fragment;

import android.view.View;

import binding.ViewClickListener;
import binding.ViewFinder;

import butterknife.Unbinder;

import codec.StringDecoder;

import files.transferany.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public View sendButton;

  public View receiveButton;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    View view;
    view = ViewFinder.findRequiredView(source, R.id.uo, StringDecoder.decode(new byte[]{}, new byte[]{}));
    sendButton = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View p0) {
        target.clickSend();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.un, StringDecoder.decode(new byte[]{}, new byte[]{}));
    receiveButton = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View p0) {
        target.clickReceive();
      }
    });
  }
}

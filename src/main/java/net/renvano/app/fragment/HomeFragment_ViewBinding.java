/*
 * Connects two required views of the home layout to the fragment. The constructor finds each view
 * in the inflated layout, keeps it in a public field and gives it a click listener that forwards
 * to the target's send or receive handler.
 */
package net.renvano.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import f5.StringDecoder;

import files.transferany.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public View sendButton;

  public View receiveButton;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    View view;
    // Utils.findRequiredView throws if this id is missing from the layout, so binding fails at
    // once rather than leaving a null button.
    view = Utils.findRequiredView(source, R.id.uo, StringDecoder.decode(new byte[]{}, new byte[]{}));
    sendButton = view;
    // The debouncing listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.un, StringDecoder.decode(new byte[]{}, new byte[]{}));
    receiveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReceive();
      }
    });
  }

  @Override
  public void unbind() {
  }
}

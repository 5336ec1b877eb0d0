/*
 * Binds TransferCompletedActivity's views in the form ButterKnife.bind looks up by class name.
 * Each required view is found by id, cast to its field's type and stored on the activity, and the
 * share view gets a click listener that forwards to clickShare. The string passed with each lookup
 * is the description ButterKnife uses in its error when a view is missing or has the wrong type.
 */
package net.renvano.app.activity.transfer;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import f5.StringDecoder;

import files.transferany.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TransferCompletedActivity_ViewBinding implements Unbinder
{
	/**
	 * Keeps the share view so the listener set below stays reachable from this binding.
	 */
	public View shareView;

	public TransferCompletedActivity_ViewBinding(final TransferCompletedActivity activity, View source)
	{
		String str;

		str = StringDecoder.decode(new byte[]{}, new byte[]{});
		// findRequiredView throws rather than returning null, so a layout lacking any of these ids
		// fails right at bind time.
		activity.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.tb, str), R.id.tb, str, Toolbar.class);
		str = StringDecoder.decode(new byte[]{}, new byte[]{});
		activity.tvSize = Utils.castView(Utils.findRequiredView(source, R.id.uq, str), R.id.uq, str, TextView.class);
		str = StringDecoder.decode(new byte[]{}, new byte[]{});
		activity.tvSpeed = Utils.castView(Utils.findRequiredView(source, R.id.ur, str), R.id.ur, str, TextView.class);
		str = StringDecoder.decode(new byte[]{}, new byte[]{});
		activity.tvLevel = Utils.castView(Utils.findRequiredView(source, R.id.ue, str), R.id.ue, str, TextView.class);

		(shareView = Utils.findRequiredView(source, R.id.e7, StringDecoder.decode(new byte[]{}, new byte[]{}))).setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				activity.clickShare();
			}
		});
	}

	/**
	 * unbind does nothing, so the activity's fields and the share listener stay set until the
	 * activity itself is gone.
	 */
	@Override
	public void unbind()
	{
		// Bindings are kept for the lifetime of the activity.
	}
}

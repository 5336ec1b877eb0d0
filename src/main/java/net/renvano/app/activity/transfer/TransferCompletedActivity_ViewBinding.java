package net.renvano.app.activity.transfer;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import strings.StringDecoder;

import files.transferany.R;

import binding.ClickListener;
import binding.ViewUtils;

public class TransferCompletedActivity_ViewBinding implements Unbinder
{
	public View shareView;

	public TransferCompletedActivity_ViewBinding(final TransferCompletedActivity activity, View source)
	{
		String str;

		str = StringDecoder.decode(new byte[]{}, new byte[]{});
		activity.toolbar = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.tb, str), R.id.tb, str, Toolbar.class);
		str = StringDecoder.decode(new byte[]{}, new byte[]{});
		activity.tvSize = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.uq, str), R.id.uq, str, TextView.class);
		str = StringDecoder.decode(new byte[]{}, new byte[]{});
		activity.tvSpeed = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.ur, str), R.id.ur, str, TextView.class);
		str = StringDecoder.decode(new byte[]{}, new byte[]{});
		activity.tvLevel = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.ue, str), R.id.ue, str, TextView.class);

		(shareView = ViewUtils.findRequiredView(source, R.id.e7, StringDecoder.decode(new byte[]{}, new byte[]{}))).setOnClickListener(new ClickListener()
		{
			@Override
			public void doClick(View v)
			{
				activity.clickShare();
			}
		});
	}

	@Override
	public void unbind()
	{
		// Bindings are kept for the lifetime of the activity.
	}
}

/*
 * Binds TransferHistoryActivity's toolbar, selection action bar and banner container. Each view is
 * found by id and cast to its field's type in the form ButterKnife.bind expects. Unlike the
 * completed screen's binding, it attaches no click listeners.
 */
package net.renvano.app.activity.transfer;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.genonbeta.android.framework.widget.PowerfulActionMode;

import f5.StringDecoder;

import files.transferany.R;

import butterknife.internal.Utils;

public class TransferHistoryActivity_ViewBinding implements Unbinder
{
	public TransferHistoryActivity_ViewBinding(TransferHistoryActivity activity, View source)
	{
		String str;
		str = StringDecoder.decode(new byte[]{}, new byte[]{});
		activity.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.tb, str), R.id.tb, str, Toolbar.class);
		str = StringDecoder.decode(new byte[]{}, new byte[]{});
		activity.mActionMode = Utils.castView(Utils.findRequiredView(source, R.id.g2, str), R.id.g2, str, PowerfulActionMode.class);
		str = StringDecoder.decode(new byte[]{}, new byte[]{});
		// findRequiredView throws if the id is absent, so the banner container must exist in the
		// layout.
		activity.adRoot = Utils.castView(Utils.findRequiredView(source, R.id.co, str), R.id.co, str, ViewGroup.class);
	}

	/**
	 * Nothing is cleared here, so the bound fields stay set for the activity's whole life.
	 */
	@Override
	public void unbind()
	{
		// Bindings are kept for the lifetime of the activity.
	}
}

/*
 * Hosts the transfer history fragment and a selection action bar. While items are selected the
 * toolbar is hidden so the action bar takes its place. As an ActionModeProvider it hands that bar
 * out through getActionMode. Back is first offered to the fragment and reaches the shared exit
 * handling only when the fragment does not consume it. A banner helper follows the pause, resume
 * and destroy callbacks.
 */
package net.renvano.app.activity.transfer;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.genonbeta.android.framework.widget.PowerfulActionEngine;
import com.genonbeta.android.framework.widget.PowerfulActionMode;

import base.BaseActivity;

import f5.StringDecoder;

import files.transferany.R;

import g5.ActivityHelper;
import ads.LayoutHelper;

import net.renvano.app.fragment.TransferHistoryFragment;

import actionmode.ActionModeProvider;

import q0.ExitPrompt;

public class TransferHistoryActivity extends BaseActivity implements ActionModeProvider
{
	public static final int DEFAULT_FLAGS = 0;

	@BindView(R.id.g2)
	public PowerfulActionMode mActionMode;

	@BindView(R.id.tb)
	public Toolbar toolbar;

	@BindView(R.id.co)
	public ViewGroup adRoot;

	public LayoutHelper adBanner;

	public TransferHistoryFragment fragment;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ae);

		ButterKnife.bind(this, getWindow().getDecorView());

		setSupportActionBar(toolbar);

		mActionMode.setOnSelectionTaskListener(new PowerfulActionMode.OnSelectionTaskListener()
		{
			@Override
			public void onSelectionTask(boolean selected, PowerfulActionEngine.PowerfulActionEngineImpl engine)
			{
				// When selected is true the toolbar is hidden; when selection ends it is shown
				// again.
				toolbar.setVisibility(selected ? View.GONE : View.VISIBLE);
			}
		});

		// The fragment is declared in the layout set above, so it can be found by id once
		// setContentView has run.
		fragment = (TransferHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.c7);

		// The banner is attached inside adRoot, which the bind call has already filled in.
		adBanner = new LayoutHelper(this, StringDecoder.decode(new byte[]{}, new byte[]{}), adRoot, R.layout.e0);
		ActivityHelper.setup(this);
	}

	@Override
	public PowerfulActionMode getActionMode()
	{
		return mActionMode;
	}

	@Override
	public void onBackPressed()
	{
		// A true result means the fragment handled the key, so no exit prompt is shown.
		if (fragment.onBackPressed()) return;

		ActivityHelper.handleBack(this, new ExitPrompt(this));
	}

	@Override
	public void onDestroy()
	{
		adBanner.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause()
	{
		// Pausing before the superclass and resuming after it keeps the banner active only while
		// the screen is in the foreground.
		adBanner.pause();
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		adBanner.resume();
	}
}

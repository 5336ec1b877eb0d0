/*
 * Shows the summary screen after a transfer. It reads the byte count and the elapsed time from the
 * launching intent, prints the size and the rate, and places the rate on a normal curve to report
 * a percentile, with that number enlarged and recolored. onCreate binds the views before anything
 * touches them. The banner helper it creates last is then driven by onPause, onResume and
 * onDestroy. Back and the toolbar home button share one exit-prompt path.
 */
package net.renvano.app.activity.transfer;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.genonbeta.android.framework.util.FileUtils;

import base.BaseActivity;

import f5.StringDecoder;

import files.transferany.R;

import g5.ActivityHelper;
import ads.LayoutHelper;

import share.ShareHelper;

import org.apache.commons.math3.distribution.NormalDistribution;

import q0.ExitPrompt;

public class TransferCompletedActivity extends BaseActivity
{
	public static final String EXTRA_SIZE = StringDecoder.decode(new byte[]{}, new byte[]{}),
			EXTRA_DURATION = StringDecoder.decode(new byte[]{}, new byte[]{});

	@BindView(R.id.tb)
	public Toolbar toolbar;

	@BindView(R.id.uq)
	public TextView tvSize;

	@BindView(R.id.ur)
	public TextView tvSpeed;

	@BindView(R.id.ue)
	public TextView tvLevel;

	public LayoutHelper adBanner;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad);

		// The views must be bound here, before the toolbar and text fields below are used;
		// otherwise those fields are still null.
		ButterKnife.bind(this, getWindow().getDecorView());

		toolbar.setTitle("");
		setSupportActionBar(toolbar);

		// A missing extra reads as 0 for either value.
		long receivedSize = getIntent().getLongExtra(EXTRA_SIZE, 0);
		long duration = getIntent().getLongExtra(EXTRA_DURATION, 0);
		// The factor 1000 turns a per-millisecond rate into a per-second one: 10,485,760 bytes
		// over 2000 gives 0.5 × 10,485,760 = 5,242,880 bytes per second. With a duration of 0 the
		// float division yields Infinity, which the long cast below turns into Long.MAX_VALUE; a
		// zero size as well yields NaN, which casts to 0.
		double speedBytesPerSecond = 1000f / duration * receivedSize;

		tvSize.setText(FileUtils.sizeExpression(receivedSize, false));
		tvSpeed.setText(FileUtils.sizeExpression((long) speedBytesPerSecond, false) + StringDecoder.decode(new byte[]{}, new byte[]{}));

		// Models rates as normal with mean 4 MiB/s (4,194,304) and standard deviation 3 MiB/s
		// (3,145,728). For 5,242,880 B/s, z = 1,048,576 / 3,145,728 ≈ 0.33, so the CDF is about
		// 0.63, shown as roughly 63 percent.
		NormalDistribution defaultDistribution = new NormalDistribution(4 * 1024 * 1024, 3 * 1024 * 1024);
		double distribution = defaultDistribution.cumulativeProbability(speedBytesPerSecond);

		String distributionFormatted = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), distribution * 100);
		String percentageMessage = getString(R.string.b_, distributionFormatted);

		SpannableString spannableString = new SpannableString(percentageMessage);
		// The span covers the first occurrence of the formatted number in the message, so the
		// string resource must contain that exact text.
		int start = percentageMessage.indexOf(distributionFormatted);
		int end = start + distributionFormatted.length();

		spannableString.setSpan(new RelativeSizeSpan(1.8f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.b8)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		tvLevel.setText(spannableString);

		// The banner is placed inside the container found by id and uses the given layout.
		adBanner = new LayoutHelper(this, StringDecoder.decode(new byte[]{}, new byte[]{}), (ViewGroup) findViewById(R.id.co), R.layout.e0);
		ActivityHelper.setup(this);
	}

	@OnClick(R.id.e7)
	public void clickShare()
	{
		androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Sharing is handed to ShareHelper, which is given this activity.
		new ShareHelper(this).share();
	}

	@Override
	public void onBackPressed()
	{
		ActivityHelper.handleBack(this, new ExitPrompt(TransferCompletedActivity.this));
	}

	@Override
	public void onDestroy()
	{
		// The banner is released before the activity's own teardown runs.
		adBanner.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) {
			case android.R.id.home:
				// The up arrow in the toolbar behaves exactly like the back key.
				onBackPressed();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause()
	{
		// The banner pauses before the superclass and resumes after it, so it only runs while the
		// activity is in the foreground.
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

/*
 * Scans a QR code with a camera barcode view to pick a receiving device, after first leading the
 * user through permission, service and Wi-Fi prerequisites. onCreate builds the WifiEnabler and
 * the broadcast filter, onCreateView finds the views, and onViewCreated starts continuous
 * decoding. The decode callback parses each code as JSON into a DeviceSenderSession and hands it
 * to the host activity. refreshConnectionState runs from the receiver and from the Wi-Fi callback,
 * and either shows a status panel with an action button or shows the running scanner. onResume
 * registers the receiver and posts a FragmentRunnable, and onPause undoes both.
 */
package net.renvano.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.j_2;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.genonbeta.TrebleShot.ad.OpenAdManager;
import com.genonbeta.android.framework.app.Fragment;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import common.SharedHandler;
import f5.StringDecoder;
import com.google.zxing.ResultPoint;
import org.json.JSONObject;
import org.json.JSONException;
import ads.LayoutHelper;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import session.DeviceSenderSession;
import tasks.FragmentRunnable;
import t5.DeviceInfo;
import hotspot.HotspotHelper;

import files.transferany.R;

import java.util.List;

import net.renvano.app.activity.mobile.DeviceSenderActivity;

import wifi.CancelClickListener;
import wifi.ConfirmClickListener;
import wifi.WifiEnabler;

public class DeviceSenderScanQrcodeFragment extends Fragment
{
	public static final int stateCode = 0;

	/**
	 * ButterKnife.bind fills only this field; the other view fields are set by findViewById in
	 * onCreateView.
	 */
	@BindView(R.id.tb)
	public Toolbar toolbar;
	public DecoratedBarcodeView barcodeView;
	public ViewGroup statusPanel;
	public ImageView statusIcon;
	public TextView statusText;
	public Button actionButton;
	/**
	 * Created in onCreate; refreshConnectionState reads its hotspotHelper.wifiManager to test
	 * whether Wi-Fi is on, and the Wi-Fi button uses it on older Android versions.
	 */
	public WifiEnabler hotspotManager;
	/**
	 * Created in onCreateView and then driven by onResume, onPause and onDestroy, so those calls
	 * depend on onCreateView having run.
	 */
	public LayoutHelper nativeAdHelper;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		hotspotManager = new WifiEnabler(new HotspotHelper(getContext()), this);

		// intentFilter is initialised with the instance, so it already exists here even though it
		// is declared at the end of the class.
		intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
		intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
		intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Without this call onCreateOptionsMenu is never invoked and the menu item never appears.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.by, container, false);

		// Must run before the toolbar is used below, or toolbar would still be null.
		ButterKnife.bind(this, view);

		toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				getActivity().onBackPressed();
			}
		});

		barcodeView = view.findViewById(R.id.kf);
		statusPanel = view.findViewById(R.id.kh);
		statusIcon = view.findViewById(R.id.ki);
		statusText = view.findViewById(R.id.kj);
		actionButton = view.findViewById(R.id.kg);
		// Needs the inflated view for its container, which is why it is built here and not in
		// onCreate.
		nativeAdHelper = new LayoutHelper(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), (ViewGroup)view.findViewById(R.id.co), R.layout.e0);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		DecoratedBarcodeView decoratedView = barcodeView;

		// Called for each decoded result while continuous decoding runs. It requires one key,
		// fills a DeviceSenderSession and hands it to the activity.
		BarcodeCallback callback = new BarcodeCallback(){
			@Override
			public void barcodeResult(BarcodeResult result)
			{
				j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
				String qrCode = result.getText();
				StringDecoder.decode(new byte[]{}, new byte[]{});

				try {
					// Text that is not JSON throws here and lands in the catch, which only logs,
					// so scanning goes on and the next result is tried the same way.
					JSONObject vbtQRCode = new JSONObject(qrCode);

					String name = StringDecoder.decode(new byte[]{}, new byte[]{});
					// A code without this key is rejected through the same JSONException path as
					// malformed text.
					if (vbtQRCode.has(name) == false)
						throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}));

					DeviceSenderSession deviceSession = new DeviceSenderSession();
					deviceSession.name = vbtQRCode.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
					deviceSession.initialToken = true;

					name = StringDecoder.decode(new byte[]{}, new byte[]{});
					// The network fields are optional. ssid uses getString, which throws into the
					// catch if its key is absent, while passphrase uses optString, which gives an
					// empty string instead.
					if (vbtQRCode.has(name)) {
						deviceSession.ssid = vbtQRCode.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
						deviceSession.passphrase = vbtQRCode.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					// A result can arrive after the fragment has left its activity or while the
					// activity finishes; returning avoids acting on a null or dying activity.
					if (getActivity() == null || getActivity().isFinishing())
						return;

					j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
					// The cast assumes the host is DeviceSenderActivity; any other host would
					// throw ClassCastException here.
					DeviceSenderActivity activity = (DeviceSenderActivity)getActivity();
					activity.senderSession = deviceSession;
					activity.showPage(DeviceSenderActivity.Page.CONNECT);
				} catch (JSONException e) {
					StringDecoder.decode(new byte[]{}, new byte[]{});
					j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
					e.printStackTrace();
				}
			}

			@Override
			public void possibleResultPoints(List<ResultPoint> resultPoints)
			{}

		};

		// Attach the scan callback to the inner barcode view
		decoratedView.decodeContinuous(callback);
	}

	/**
	 * Bound to the looper of the thread that constructs the fragment; onPause clears all of its
	 * pending callbacks.
	 */
	public Handler handler = new Handler();

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(requestCode)
				.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(resultCode).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(data);

		// Code 4 matches the startActivityForResult call made by the Wi-Fi button on versions
		// above P.
		if (requestCode == 4) {
			j_2.f(resultCode == android.app.Activity.RESULT_OK ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.h, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Only R.id.qx is handled here, with a dialog; any other item falls through to the
		// superclass.
		if (item.getItemId() == R.id.qx) {
			final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
			dialog.setMessage(R.string.n7);
			dialog.setPositiveButton(android.R.string.ok, null);
			dialog.show();
		} else
			return super.onOptionsItemSelected(item);

		return true;
	}

	/**
	 * Each flag makes the automatic request happen only on the first refresh that needs it.
	 * Neither is reset in this class, so later refreshes leave the request to the button.
	 */
	public boolean hotspotAdShown = false;
	public boolean wifiAdShown = false;

	/**
	 * When resumed it re-evaluates the screen whatever the flags say. Otherwise it only pauses the
	 * scanner, so a late result cannot restart it.
	 */
	public final WifiEnabler.Callback wifiStateListener = new WifiEnabler.Callback()
	{
		@Override
		public void onResult(boolean success, boolean isEnabling)
		{
			if (isResumed()) {
				int stateCode = DeviceSenderScanQrcodeFragment.stateCode;
				refreshConnectionState();
			} else {
				barcodeView.pause();
			}
		}
	};

	/**
	 * Registered in onResume and unregistered in onPause; an intent matching any one of the three
	 * actions triggers a refresh.
	 */
	public final BroadcastReceiver wifiStateReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())
					|| StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())
							|| StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
				int stateCode = DeviceSenderScanQrcodeFragment.stateCode;
				refreshConnectionState();
			}
		}
	};

	/**
	 * currentState is 1 only when Wi-Fi is enabled, permission is granted and the service is
	 * enabled; otherwise it is 0. For example, Wi-Fi on and permission granted but service off
	 * gives 0, and the panel then shows the service prompt.
	 */
	public final void refreshConnectionState()
	{
		// Broadcasts and callbacks can arrive after the fragment is detached, when getContext()
		// and getResources() are no longer usable.
		if (!isAdded()) {
			return;
		}

		int currentState;

		if (hotspotManager.hotspotHelper.wifiManager.isWifiEnabled()) {
			getContext();
			if (DeviceInfo.isPermissionGranted(getContext())) {
				getContext();
				currentState = DeviceInfo.isServiceEnabled(getContext()) ? 1 : 0;
			} else
				currentState = 0;
		} else
			currentState = 0;


		// In state 0 the scanner is hidden and paused, and the panel reports the first unmet
		// condition in order: permission, then service, then Wi-Fi itself.
		if (currentState == 0) {
			toolbar.setNavigationIcon(R.drawable.f2);
			toolbar.setTitleTextColor(getResources().getColor(android.R.color.primary_text_light));
			barcodeView.setVisibility(View.GONE);
			barcodeView.pause();
			getContext();
			if (!DeviceInfo.isPermissionGranted(getContext())) {
				statusPanel.setVisibility(View.VISIBLE);
				statusIcon.setImageResource(R.drawable.fa);
				statusText.setText(R.string.km);
				actionButton.setText(R.string.cv);
				actionButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
						DeviceInfo.requestPermission(getActivity(), new FragmentRunnable(DeviceSenderScanQrcodeFragment.this, 1), SharedHandler.INSTANCE);
						OpenAdManager.suppress(60L);

					}
				});

				// The request is made automatically once; after that the user has to press the
				// button.
				if (!hotspotAdShown) {
					j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
					DeviceInfo.requestPermission(getActivity(), new FragmentRunnable(this, 1), SharedHandler.INSTANCE);
					OpenAdManager.suppress(60L);
				}

				hotspotAdShown = true;

			} else {
				getContext();
				if (!DeviceInfo.isServiceEnabled(getContext())) {
					statusPanel.setVisibility(View.VISIBLE);
					statusIcon.setImageResource(R.drawable.ib);
					statusText.setText(R.string.ko);
					actionButton.setText(R.string.cv);
					actionButton.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
							DeviceInfo.requestServiceEnabled(getActivity(), new FragmentRunnable(DeviceSenderScanQrcodeFragment.this, 2), SharedHandler.INSTANCE);
						}
					});

					if (!wifiAdShown) {
						j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
						DeviceInfo.requestServiceEnabled(getActivity(), new FragmentRunnable(this, 2), SharedHandler.INSTANCE);
						OpenAdManager.suppress(60L);
					}

					wifiAdShown = true;
				} else {
					statusPanel.setVisibility(View.VISIBLE);
					statusIcon.setImageResource(R.drawable.j9);
					statusText.setText(R.string.n8);
					actionButton.setText(R.string.df);
					actionButton.setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							// Up to Android P the app calls WifiManager.setWifiEnabled directly.
							// From Android 10 the platform no longer lets most apps switch Wi-Fi
							// this way, so an activity is started instead.
							if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
								WifiEnabler enabler = hotspotManager;
								FragmentActivity activity = getActivity();
								WifiEnabler.Callback listener = wifiStateListener;

								// On success a snackbar appears and the listener is called
								// directly with (true, false). On failure a dialog offers cancel
								// and confirm listeners built from the same enabler and listener.
								if (enabler.hotspotHelper.wifiManager.setWifiEnabled(true)) {
									enabler.snackbarSupport.createSnackbar(R.string.im).show();
									listener.onResult(true, false);
								} else {
									j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
									AlertDialog.Builder dialog = new AlertDialog.Builder(enabler.hotspotHelper.context);
									dialog.setMessage(R.string.io);
									dialog.setNegativeButton(R.string.d6, new CancelClickListener(enabler, listener));
									dialog.setPositiveButton(R.string.e3, new ConfirmClickListener(enabler, activity, listener));
									dialog.show();
								}
							} else {
								// The activity is launched from a new thread, and its result
								// returns through onActivityResult with code 4.
								Thread thread = new Thread()
								{
									@Override
									public void run()
									{
										super.run();
										j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
										startActivityForResult(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})), 4);
										OpenAdManager.suppress(60L);
									}
								};
								thread.start();
							}
						}
					});
				}
			}
		} else {
			// State 1: every condition holds, so the panel is hidden and the scanner is shown and
			// resumed.
			toolbar.setNavigationIcon(R.drawable.f3);
			toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
			statusPanel.setVisibility(View.GONE);
			barcodeView.setVisibility(View.VISIBLE);
			barcodeView.setStatusText(getString(R.string.n7));
			barcodeView.resume();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Registered on every resume and unregistered in onPause, so each registration has a
		// matching unregistration.
		getContext().registerReceiver(wifiStateReceiver, intentFilter);
		// Posted with zero delay rather than run directly, so it runs after onResume returns;
		// onPause removes it if it is still pending.
		handler.postDelayed(new FragmentRunnable(this, 0), 0);
		nativeAdHelper.resume();
	}

	@Override
	public void onPause()
	{
		getContext().unregisterReceiver(wifiStateReceiver);
		// The scanner is paused here because the only place that resumes it is
		// refreshConnectionState, when every condition holds.
		barcodeView.pause();
		super.onPause();
		// Drops the posted FragmentRunnable and any other pending message on this handler.
		handler.removeCallbacksAndMessages(null);
		nativeAdHelper.pause();
	}

	@Override
	public void onDestroy()
	{
		// Releases the ad helper created in onCreateView.
		nativeAdHelper.destroy();
		super.onDestroy();
	}

	/**
	 * Filled with actions in onCreate and passed to registerReceiver in each onResume.
	 */
	public final IntentFilter intentFilter = new IntentFilter();
}

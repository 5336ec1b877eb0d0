/*
 * Runs a local web server only while Wi-Fi is connected and keeps three status layouts in step
 * with the Wi-Fi state. onCreate builds the server and registers for EventBus events, onCreateView
 * binds the views, and onViewCreated registers the broadcast receiver that starts or stops the
 * server as connectivity changes. Bus events record added task ids on the server, open a follow-up
 * screen with the shown address, or stop everything and finish. Back press asks for confirmation
 * while the server runs, and onDestroy undoes each registration and stops the server.
 */
package net.renvano.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import listing.BackPressSupport;

import messages.MessageHelper;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.genonbeta.TrebleShot.ad.OpenAdManager;
import com.genonbeta.android.framework.app.Fragment;

import config.NetworkConfig;

import event.TaskEvent;

import f5.StringDecoder;

import files.transferany.R;

import ads.LayoutHelper;

import java.io.IOException;
import java.util.ArrayList;

import net.renvano.app.activity.pc.WebOpenedActivity;

import t5.AddressFormatter;
import t5.AddressItem;
import t5.IpAddressUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import server.WebServer;

import event.ExitEvent;
import event.OpenEvent;

import q5.TransferTask;

public class WebWifiFragment extends Fragment implements BackPressSupport.BackPressListener {
    public final String logTag = WebWifiFragment.class.getSimpleName();
    public LayoutHelper layoutHelper;
    public WifiManager wifiManager;
    @BindView(R.id.kl)
    public LinearLayout layoutConnected;
    @BindView(R.id.ko)
    public LinearLayout layoutDisconnected;
    @BindView(R.id.kn)
    public LinearLayout layoutDisabled;
    @BindView(R.id.ty)
    public TextView tvAddress;
    /**
     * Latest Wi-Fi state seen by the receiver, used when a non-connected network update has to
     * choose between the disconnected and disabled layouts.
     */
    public boolean wifiEnabled;
    public WebServer webServer;
    public boolean resumed;
    /**
     * Each branch that does not return falls through to the shared tail below, which hides the
     * connected layout, resets the address text and stops the server.
     */
    public final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            intent.getAction();

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                // A missing state extra defaults to WIFI_STATE_DISABLED, so it is handled like
                // Wi-Fi being off.
                int wifiState = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), WifiManager.WIFI_STATE_DISABLED);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                intent.getAction();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // For example, ENABLED sets wifiEnabled, shows the disconnected layout, then falls
                // through and stops any running server until a connected update arrives.
                if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    wifiEnabled = true;
                    layoutDisabled.setVisibility(View.GONE);
                    layoutDisconnected.setVisibility(View.VISIBLE);
                } else {
                    wifiEnabled = false;
                    layoutDisabled.setVisibility(View.VISIBLE);
                    layoutDisconnected.setVisibility(View.GONE);
                }
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                // This branch expects a NetworkInfo extra; if it is absent, getState throws.
                NetworkInfo mNetworkInfo = intent.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                StringDecoder.decode(new byte[]{}, new byte[]{});
                intent.getAction();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                mNetworkInfo.getState().toString();
                if (mNetworkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    layoutDisabled.setVisibility(View.GONE);
                    layoutDisconnected.setVisibility(View.GONE);
                    layoutConnected.setVisibility(View.VISIBLE);

                    // Returning early keeps a running server and its shown address instead of
                    // restarting it on repeated connected updates.
                    if (webServer.isRunning()) {
                        return;
                    }

                    try {
                        webServer.start(5000, false);
                        ArrayList<AddressItem> list = (ArrayList<AddressItem>) IpAddressUtils.getAddresses(true, NetworkConfig.ADDRESS_FILTER);
                        // An empty address list leaves the address text unchanged even though the
                        // server started.
                        if (list.size() != 0) {
                            AddressItem addressItem = list.get(0);
                            tvAddress.setText(AddressFormatter.format(getContext(), addressItem.address));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        MessageHelper.showText(getContext(), getString(R.string.server_failed, e.getMessage()));
                    }
                    // Connected returns here so the shared tail cannot stop the server it just
                    // started.
                    return;
                } else if (wifiEnabled) {
                    layoutDisabled.setVisibility(View.GONE);
                    layoutDisconnected.setVisibility(View.VISIBLE);
                } else {
                    return;
                }
            } else {
                return;
            }
            layoutConnected.setVisibility(View.GONE);
            tvAddress.setText(R.string.cn);
            stopServer();
        }
    };

    @OnClick(R.id.uj)
    public void clickOpenWifi() {
        // Up to API 28 Wi-Fi is switched on directly and the boolean result printed; later
        // versions start an activity for result with request code 10001 from a separate thread
        // instead.
        if (Build.VERSION.SDK_INT <= 28) {
            androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean setWifi = wifiManager.setWifiEnabled(true);
            System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + setWifi);
        } else {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    startActivityForResult(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})), 10001);
                    OpenAdManager.suppress(60L);
                }
            }.start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent3(TaskEvent event) {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only ADDED events are recorded; every other status is ignored.
        if (event.status == TransferTask.StatusType.ADDED) {
            webServer.taskIds.add(event.id);
        }
    }

    public final void stopServer() {
        if (webServer.isRunning()) {
            webServer.stop();
        }
    }


    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press so the dialog decides; false lets the host handle
        // it normally when no server is running.
        if (webServer.isRunning()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.cd);
            builder.setMessage(R.string.cb);
            builder.setPositiveButton(R.string.ce, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Finishing the activity leads to onDestroy, which stops the server.
                    getActivity().finish();
                }
            });
            builder.setNegativeButton(R.string.ca, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is used for the Wi-Fi service so it is not tied to this activity
        // instance.
        wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(WifiManager.class);
        EventBus.getDefault().register(this);
        // The server is created here, before the receiver or any bus handler can reference it.
        webServer = new WebServer(getContext(), 8080);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(R.layout.c8, container, false);
        ButterKnife.bind(this, root);
        layoutHelper = new LayoutHelper(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), (ViewGroup) root.findViewById(R.id.co), R.layout.e0);
        return root;
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors setup: bus and receiver are unregistered before the server is stopped,
        // so no late callback can restart it.
        layoutHelper.destroy();
        EventBus.getDefault().unregister(this);
        getContext().unregisterReceiver(wifiReceiver);
        stopServer();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenEvent event) {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only opens the next screen while this fragment is in the foreground and the activity is
        // not closing, passing the currently shown address text.
        if (resumed && !getActivity().isFinishing()) {
            Intent intent = new Intent(getContext(), WebOpenedActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), tvAddress.getText().toString());
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent2(ExitEvent event) {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Stops the server explicitly before finishing rather than waiting for onDestroy.
        stopServer();
        getActivity().finish();
    }

    @Override
    public void onPause() {
        layoutHelper.pause();
        // Cleared before super.onPause so OpenEvent handlers stop launching screens at once.
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        layoutHelper.resume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The receiver listens for two actions, matching the two branches in onReceive; it is
        // registered only after the views exist because it touches them.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        getContext().registerReceiver(wifiReceiver, intentFilter);
    }
}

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

import backpress.BackPressHandler;

import bus.MessageBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.genonbeta.TrebleShot.ad.OpenAdManager;
import com.genonbeta.android.framework.app.Fragment;

import config.NetworkConfig;

import event.TaskEvent;

import files.transferany.R;

import helper.LayoutHelper;

import java.io.IOException;
import java.util.ArrayList;

import net.renvano.app.activity.pc.WebOpenedActivity;

import network.AddressFormatter;
import network.AddressItem;
import network.IpAddressUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import server.WebServer;

import serverevent.ExitEvent;
import serverevent.OpenEvent;

import task.Task;

public class WebWifiFragment extends Fragment implements BackPressHandler.BackPressListener {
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
    public boolean wifiEnabled;
    public WebServer webServer;
    public boolean resumed;
    public final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            f5.j_2.a(new byte[]{}, new byte[]{});
            intent.getAction();

            if (f5.j_2.a(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                int wifiState = intent.getIntExtra(f5.j_2.a(new byte[]{}, new byte[]{}), WifiManager.WIFI_STATE_DISABLED);
                f5.j_2.a(new byte[]{}, new byte[]{});
                intent.getAction();
                f5.j_2.a(new byte[]{}, new byte[]{});
                if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    wifiEnabled = true;
                    layoutDisabled.setVisibility(View.GONE);
                    layoutDisconnected.setVisibility(View.VISIBLE);
                } else {
                    wifiEnabled = false;
                    layoutDisabled.setVisibility(View.VISIBLE);
                    layoutDisconnected.setVisibility(View.GONE);
                }
            } else if (f5.j_2.a(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                NetworkInfo mNetworkInfo = intent.getParcelableExtra(f5.j_2.a(new byte[]{}, new byte[]{}));
                f5.j_2.a(new byte[]{}, new byte[]{});
                intent.getAction();
                f5.j_2.a(new byte[]{}, new byte[]{});
                mNetworkInfo.getState().toString();
                if (mNetworkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    layoutDisabled.setVisibility(View.GONE);
                    layoutDisconnected.setVisibility(View.GONE);
                    layoutConnected.setVisibility(View.VISIBLE);

                    if (webServer.isRunning()) {
                        return;
                    }

                    try {
                        webServer.start(5000, false);
                        ArrayList<AddressItem> list = (ArrayList<AddressItem>) IpAddressUtils.getAddresses(true, NetworkConfig.ADDRESS_FILTER);
                        if (list.size() != 0) {
                            AddressItem addressItem = list.get(0);
                            tvAddress.setText(AddressFormatter.format(getContext(), addressItem.address));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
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
        if (Build.VERSION.SDK_INT <= 28) {
            androidx.activity.j_2.f(f5.j_2.a(new byte[]{}, new byte[]{}));
            boolean setWifi = wifiManager.setWifiEnabled(true);
            System.out.println(f5.j_2.a(new byte[]{}, new byte[]{}) + setWifi);
        } else {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    androidx.activity.j_2.f(f5.j_2.a(new byte[]{}, new byte[]{}));
                    startActivityForResult(new Intent(f5.j_2.a(new byte[]{}, new byte[]{})), 10001);
                    OpenAdManager.pauseFor(60L);
                }
            }.start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent3(TaskEvent event) {
        androidx.activity.j_2.f(f5.j_2.a(new byte[]{}, new byte[]{}));
        if (event.status == Task.StatusType.ADDED) {
            webServer.addedIds.add(event.id);
        }
    }

    public final void stopServer() {
        if (webServer.isRunning()) {
            webServer.stop();
        }
    }


    @Override
    public boolean onBackPressed() {
        if (webServer.isRunning()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.f(R.string.cd);
            builder.b(R.string.cb);
            builder.e(R.string.ce, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().finish();
                }
            });
            builder.c(R.string.ca, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.h();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(f5.j_2.a(new byte[]{}, new byte[]{}));
        MessageBus.getDefault().register(this);
        webServer = new WebServer(getContext(), 8080);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(R.layout.c8, container, false);
        ButterKnife.bind(this, root);
        layoutHelper = new LayoutHelper(getActivity(), f5.j_2.a(new byte[]{}, new byte[]{}), (ViewGroup) root.findViewById(R.id.co), R.layout.e0);
        return root;
    }

    @Override
    public void onDestroy() {
        layoutHelper.destroy();
        MessageBus.getDefault().unregister(this);
        getContext().unregisterReceiver(wifiReceiver);
        stopServer();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenEvent event) {
        androidx.activity.j_2.f(f5.j_2.a(new byte[]{}, new byte[]{}));
        if (resumed && !getActivity().isFinishing()) {
            Intent intent = new Intent(getContext(), WebOpenedActivity.class);
            intent.putExtra(f5.j_2.a(new byte[]{}, new byte[]{}), tvAddress.getText().toString());
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent2(ExitEvent event) {
        androidx.activity.j_2.f(f5.j_2.a(new byte[]{}, new byte[]{}));
        stopServer();
        getActivity().finish();
    }

    @Override
    public void onPause() {
        layoutHelper.pause();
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
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(f5.j_2.a(new byte[]{}, new byte[]{}));
        intentFilter.addAction(f5.j_2.a(new byte[]{}, new byte[]{}));
        getContext().registerReceiver(wifiReceiver, intentFilter);
    }
}

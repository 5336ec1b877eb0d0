/*
 * Sets up Wi-Fi Direct in an unbound, sticky Android service when the device supports it, and
 * tears it down when the service is destroyed. onCreate runs a chain of checks: the system
 * feature, a WifiManager, isP2pSupported, a WifiP2pManager, and a non-null channel from
 * initialize. If any check fails, supported stays false and a state broadcast is sent instead of
 * registering the receiver. On success a P2pStateReceiver is registered for four actions, and on
 * both paths a HotspotManager is created. onDestroy undoes these steps in order, and the public
 * fields hold the state it shares with them.
 */
package net.renvano.app.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.IBinder;
import android.os.Looper;

import ec.P2pChannelListener;
import ec.P2pStateReceiver;

import f5.StringDecoder;

import hotspot.HotspotManager;

public class P2pHotspotService extends Service {
    public HotspotManager hotspotHelper = null;

    public static final int STATUS_IDLE = 0;

    /**
     * Both stay null unless the support checks reach their assignments, and onDestroy tests both
     * before removing the group.
     */
    public WifiP2pManager p2pManager = null;
    public WifiP2pManager.Channel p2pChannel = null;
    /**
     * Stays null on the unsupported path, so onDestroy unregisters only a receiver that was
     * actually registered.
     */
    public BroadcastReceiver receiver = null;


    @Override
    public void onCreate() {
        super.onCreate();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});

        // check whether wifi p2p is supported
        boolean supported;
        // Each later check runs only when the earlier ones pass, so a failure at any level sets
        // supported to false and skips everything deeper.
        if (!getPackageManager().hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            supported = false;
        } else {
            WifiManager wifiManager = (WifiManager) getApplicationContext()
                    .getSystemService(WifiManager.class);
            if (wifiManager == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                supported = false;
            } else if (!wifiManager.isP2pSupported()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                supported = false;
            } else {
                // The field is assigned before its null check, so a null result leaves p2pManager
                // null for onDestroy.
                p2pManager = (WifiP2pManager) getSystemService(WifiP2pManager.class);
                if (p2pManager == null) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    supported = false;
                } else {
                    // Channel callbacks are delivered on the main looper, and the listener
                    // receives this service.
                    p2pChannel = p2pManager.initialize(this, Looper.getMainLooper(),
                            new P2pChannelListener(this));
                    if (p2pChannel == null) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        supported = false;
                    } else {
                        supported = true;
                    }
                }
            }
        }

        if (!supported) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // Reports the failure with reason -1 and status 1, and no receiver is registered on
            // this path.
            broadcastState(-1, 1);
        } else {
            // register listener for upcoming broadcasts
            receiver = new P2pStateReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // This registration must be balanced by unregisterReceiver in onDestroy, which is
            // keyed on receiver being non-null.
            registerReceiver(receiver, filter);
        }

        // Runs after the support branch on both paths, so onDestroy always has a helper to query.
        hotspotHelper = HotspotManager.create(this);
    }

    /**
     * Builds one intent with three extras: a boolean fixed to false, the reason and the status. It
     * sends this as an ordinary broadcast, so the unsupported case above carries reason -1 and
     * status 1.
     */
    public final void broadcastState(int reason, int status) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), reason)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), status);

        sendBroadcast(intent);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so clients can only start this service.
        return null;
    }

    @Override
    public void onDestroy() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});

        // stop hotspot
        if (hotspotHelper.isActive()) {
            // Runs only when the hotspot is active, and it runs before the receiver and group are
            // torn down.
            hotspotHelper.stop();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // remove registered broadcast listener
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        // remove group; manager and channel are missing when p2p is unsupported
        if (p2pManager != null && p2pChannel != null) {
            // removeGroup is asynchronous, and its two callbacks only decode strings, so the
            // result does not affect the teardown.
            p2pManager.removeGroup(p2pChannel, new WifiP2pManager.ActionListener() {
                @Override
                public void onFailure(int code) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                @Override
                public void onSuccess() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }
            });
            // The channel is closed right after the removal request is issued, without waiting for
            // onSuccess or onFailure.
            p2pChannel.close();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});

        // a sticky restart delivers a null intent
        if (intent != null) {
            String action = intent.getAction();
        }
        // START_STICKY lets the system recreate the service after it is killed.
        return START_STICKY;
    }
}

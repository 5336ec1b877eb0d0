/*
 * Keeps the device reachable for transfers. onCreate advertises a DNS-SD service on port 1122
 * through NsdHelper, acquires a Wi-Fi lock, and starts the TransferServer and ClientHandler,
 * stopping itself if the device is disabled or either start fails. onDestroy reverses each of
 * these steps. A resume intent with a transfer id rebuilds a TransferObject from the database and
 * passes the static pendingTask and pendingCallback to startTransfer. startTransfer wraps them in
 * a SendTask and submits it to WorkerService by binding.
 */
package net.renvano.app.service;

import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import f5.StringDecoder;

import files.transferany.R;

import hc.ClientHandler;
import hc.TransferServer;

import i5.BaseService;

import jc.SendTask;

import q5.TransferItem;
import q5.TransferObject;

import t5.DeviceInfo;
import t5.NsdHelper;
import t5.NsdRegistrationListener;

public class TransferService extends BaseService implements WorkerService.Listener {

    /**
     * onStartCommand compares the incoming action against this value to detect a resume request.
     */
    public static final String ACTION_RESUME_TRANSFER = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Key for the long transfer id; if the extra is missing, the id read is -1.
     */
    public static final String EXTRA_TRANSFER_ID;

    static {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        EXTRA_TRANSFER_ID = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * These are static, so they are shared across service instances and must be set before a
     * resume intent arrives. onStartCommand reads them, not the intent.
     */
    public static TransferItem pendingTask;
    public static TransferItem.Callback pendingCallback;

    /**
     * Replaced on each resume intent and read by startTransfer when it builds the SendTask.
     */
    public TransferObject pendingTransfer;


    /**
     * Both are constructed with this service when the object is created, but they are started only
     * in onCreate.
     */
    public final TransferServer server = new TransferServer(this);
    public final ClientHandler clientHandler = new ClientHandler(this);
    public NsdHelper nsdHelper;

    public WifiManager.WifiLock wifiLock;

    @Override
    public void onCreate() {
        super.onCreate();
        StringDecoder.decode(new byte[]{}, new byte[]{});

        // Kept in a field because onDestroy uses the same helper and its listener to unregister.
        nsdHelper = new NsdHelper(getApplicationContext(), DeviceInfo.getDatabase(this));

        // register the server and wait for connections
        if (nsdHelper.isSupported()) {
            NsdServiceInfo info = new NsdServiceInfo();
            info.setServiceName(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + DeviceInfo.getDeviceName());
            info.setServiceType(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // The advertised port is fixed at 1122.
            info.setPort(1122);

            try {
                NsdManager manager = nsdHelper.getNsdManager();
                // The listener is created lazily and stored, so onDestroy passes the same object
                // to unregisterService, which NsdManager requires.
                if (nsdHelper.isSupported() && nsdHelper.registrationListener == null) {
                    nsdHelper.registrationListener = new NsdRegistrationListener(nsdHelper);
                }
                manager.registerService(info, NsdManager.PROTOCOL_DNS_SD, nsdHelper.registrationListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        WifiManager wifiManager = (WifiManager) getApplicationContext()
                .getSystemService(WifiManager.class);

        // Held for the whole service lifetime and released in onDestroy only while still held.
        wifiLock = wifiManager.createWifiLock(wifiLockTag);
        if (wifiLock != null) {
            wifiLock.acquire();
        }

        // Short-circuit order matters: when the device is disabled, neither start is called, and
        // if server.start fails, clientHandler is not started. Either case leads through stopSelf
        // to onDestroy.
        if (!DeviceInfo.isEnabled(this) || !server.start() || !clientHandler.start()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {

        StringDecoder.decode(new byte[]{},
                new byte[]{});

        // Both stop calls run even if one of them was never started, because onCreate may have
        // stopped early.
        server.stop();
        clientHandler.stop();

        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (nsdHelper.isSupported()) {
            try {
                NsdManager manager = nsdHelper.getNsdManager();
                // If onCreate never created a listener, a new one is made here, and the exception
                // from unregistering it is swallowed below.
                if (nsdHelper.isSupported() && nsdHelper.registrationListener == null) {
                    nsdHelper.registrationListener = new NsdRegistrationListener(nsdHelper);
                }
                manager.unregisterService(nsdHelper.registrationListener);
            } catch (Exception ignored) {
            }
        }

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        if (intent != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String action = intent.getAction();
        }
        // Resume handling runs only when there is an intent and the device is enabled; a null
        // intent from a sticky restart takes the else branch.
        if (intent != null && DeviceInfo.isEnabled(this)) {
            String incomingAction = intent.getAction();

            if (ACTION_RESUME_TRANSFER.equals(incomingAction)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                intent.getAction();
                try {
                    // With no extra the id is -1L; reconstruct fills the object from the database,
                    // and any failure jumps to the catch.
                    pendingTransfer = new TransferObject(intent.getLongExtra(EXTRA_TRANSFER_ID,
                            -1L));
                    DeviceInfo.getDatabase(this).reconstruct(pendingTransfer);
                    startTransfer(pendingTask, pendingCallback);
                } catch (Exception e) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    e.getMessage();
                    // Failure is reported as finished with false, but only when both static fields
                    // are set. A null pendingTask makes startTransfer throw on item.name and land
                    // here.
                    if (pendingCallback != null && pendingTask != null)
                        pendingCallback.onTransferFinished(pendingTask, false);
                }

            }
        } else {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
        return START_STICKY;
    }

    /**
     * Creates a SendTask from pendingTransfer, the item and the callback, and sets this service as
     * its owner. bindAndStart then binds WorkerService, which submits the task to its executor, so
     * this method returns before any sending happens.
     */
    public void startTransfer(TransferItem item, TransferItem.Callback callback) {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        String str = item.name;
        WorkerService.WorkerTask task = new SendTask(pendingTransfer, item, callback);
        String text = getString(R.string.hv);
        task.owner = this;
        task.bindAndStart(this);

    }
}

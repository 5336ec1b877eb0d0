/*
 * Connects the sending device to the receiver's Wi-Fi hotspot, using the SSID and passphrase read
 * from the host DeviceSenderActivity's session, while a waiting animation plays. onCreate fetches
 * the Wi-Fi and connectivity services and the credentials, and onViewCreated calls
 * connectToHotspot. That method picks one of three paths by API level: a background polling thread
 * up to API 28, a WifiNetworkSpecifier network request on API 29, and a system add-network screen
 * carrying a suggestion list from API 30. Failures the fragment detects, and the results of the
 * add-network screen, are reported through listener. onDestroy undoes what the active path set up:
 * the polling thread, the network callback and process binding, or the app's network suggestions.
 */
package net.renvano.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.genonbeta.TrebleShot.ad.OpenAdManager;
import com.genonbeta.android.framework.util.Interrupter;

import files.transferany.R;

import f5.StringDecoder;
import session.DeviceSenderSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.renvano.app.activity.mobile.DeviceSenderActivity;

import hotspot.HotspotHelper;
import t5.IpAddressUtils;

public class DeviceSenderConnectHotspotFragment extends Fragment {

    public static final int INITIAL_STATE = 0;

    /**
     * Declared as ConnectionListener but cast to DeviceSenderActivity.HotspotEventListener before
     * each call; nothing in this class assigns it, so the host must set it to that type before
     * connectToHotspot reports a result.
     */
    public ConnectionListener listener;

    /**
     * Created anew by each connectToHotspot call on API 28 and lower; the polling thread watches
     * it and stops once onDestroy interrupts it.
     */
    public Interrupter interrupter;
    /**
     * Holds whichever callback was passed to requestNetwork so onDestroy can unregister it;
     * nothing here sets it on API 30 and above.
     */
    public ConnectivityManager.NetworkCallback networkCallback;
    public WifiManager wifiManager;
    public ConnectivityManager connectivityManager;
    /**
     * Copied from the activity's senderSession in onCreate; null means there was no session and
     * the screen is being closed, which the view methods check.
     */
    public String ssid;
    public String passphrase;

    public AnimationDrawable waitingAnimation;

    @BindView(R.id.tb)
    public Toolbar toolbar;

    @BindView(R.id.k8)
    public ImageView ivWaiting;

    @BindView(R.id.uz)
    public TextView tvWaiting;

    /**
     * Called from onViewCreated, and again from onActivityResult when the Wi-Fi screen returns
     * RESULT_OK. The branches are exclusive: API 28 and lower, exactly 29, and 30 (R) or higher.
     */
    public final void connectToHotspot() {
        if (Build.VERSION.SDK_INT <= 28) {
            interrupter = new Interrupter();
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    // Runs off the main thread, so getActivity() must still return the
                    // DeviceSenderActivity when the thread starts; it is read here and on the
                    // lines below, not again inside the loop.
                    HotspotHelper hotspotHelper = new HotspotHelper(getActivity());
                    // Local copy, so a later connectToHotspot call that replaces the field does
                    // not change which interrupter this loop watches.
                    Interrupter myInterrupter = interrupter;

                    DeviceSenderSession currentSession = ((DeviceSenderActivity) getActivity()).senderSession;

                    // Set once connectTo has been issued so the command is not repeated every
                    // second; each reset mark clears it so one more attempt follows.
                    boolean isOpenHotspotCommandGiven = false;
                    boolean isFiveSecondMarkPassed = false;
                    boolean isTenSecondMarkPassed = false;

                    long startTime = System.currentTimeMillis();
                    String dhcpInfo = null;

                    // Poll the Wi-Fi state once a second for up to 15 seconds until a gateway is known
                    while (true) {
                        // Elapsed milliseconds since polling began; an int easily holds the 15000
                        // ms limit.
                        int timer = (int) (System.currentTimeMillis() - startTime);
                        // The first pass with 5 s or more elapsed resets the connection once, and
                        // the 10 s mark below does the same; with one-second sleeps and quick
                        // passes these land on about the sixth and eleventh pass.
                        if (timer >= 5000 && !isFiveSecondMarkPassed) {
                            hotspotHelper.resetConnection();
                            isFiveSecondMarkPassed = true;
                            isOpenHotspotCommandGiven = false;
                        }

                        if (timer >= 10000 && !isTenSecondMarkPassed) {
                            hotspotHelper.resetConnection();
                            isTenSecondMarkPassed = true;
                            isOpenHotspotCommandGiven = false;
                        }

                        if (!hotspotHelper.getWifiManager().isWifiEnabled()) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});

                            // If Wi-Fi cannot be switched on, the loop ends with dhcpInfo still
                            // null, which reports onConnectionFailed.
                            if (!hotspotHelper.getWifiManager().setWifiEnabled(true)) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                            }
                        } else if (!hotspotHelper.isConnectedTo(currentSession) && !isOpenHotspotCommandGiven) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});

                            // connectTo's return value decides whether the command counts as
                            // given; a false result lets the next pass try again.
                            isOpenHotspotCommandGiven = hotspotHelper
                                    .connectTo(currentSession);

                            StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else {
                            // Reached when already connected to the session's network or when the
                            // connect command was already given, so the DHCP lease is checked
                            // while the join may still be under way.
                            StringDecoder.decode(new byte[]{}, new byte[]{});

                            DhcpInfo hotspotDhcpInfo = hotspotHelper.getWifiManager().getDhcpInfo();

                            // A zero gateway means no lease yet, and polling continues; a nonzero
                            // one is formatted into dhcpInfo, which is the success signal after
                            // the loop.
                            if (hotspotDhcpInfo != null && hotspotDhcpInfo.gateway != 0) {
                                dhcpInfo = IpAddressUtils.formatIpAddress(hotspotDhcpInfo.gateway);
                                IpAddressUtils.formatIpAddress(hotspotHelper.getWifiManager().getConnectionInfo().getIpAddress());

                                StringDecoder.decode(new byte[]{}, new byte[]{});

                                String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        dhcpInfo,
                                        IpAddressUtils.formatIpAddress(hotspotDhcpInfo.dns1),
                                        IpAddressUtils.formatIpAddress(hotspotDhcpInfo.dns2),
                                        IpAddressUtils.formatIpAddress(hotspotDhcpInfo.ipAddress),
                                        IpAddressUtils.formatIpAddress(hotspotDhcpInfo.serverAddress),
                                        IpAddressUtils.formatIpAddress(hotspotDhcpInfo.netmask));
                                StringDecoder.decode(new byte[]{}, new byte[]{});

                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                            } else {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }

                        // Polling stops at 15000 ms or once onDestroy has interrupted; the check
                        // comes after the work of the pass, so an interrupt takes effect within
                        // about one second.
                        if (!(timer >= 15000L) && !myInterrupter.interrupted()) {
                            try {
                                Thread.sleep(1000L);
                            } catch (InterruptedException e) {
                                // A thread interrupt also ends polling; dhcpInfo is null here,
                                // because a found gateway breaks before reaching the sleep.
                                e.printStackTrace();
                                break;
                            }
                        } else {
                            // Clearing here makes a timeout or interrupt report failure.
                            dhcpInfo = null;
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        }
                    }

                    // Only a known gateway leads on to the network setup; every other exit from
                    // the loop reports onConnectionFailed.
                    if (dhcpInfo != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            Objects.toString(connectivityManager.getBoundNetworkForProcess());
                        }

                        // Each network is probed by resolving a host name on it and testing
                        // reachability with a 1000 ms timeout; a failure on one network is caught
                        // and logged so the rest are still tried.
                        for (Network network : connectivityManager.getAllNetworks()) {
                            try {
                                StringDecoder.decode(
                                        new byte[]{85, -87, 85, -15, 74, -76, 89, -112, 65, -67, 99, -76, 89, -90, 66,
                                                -93, 70, -94, 13},
                                        new byte[]{45, -47});
                                network.toString();
                                network.getByName(StringDecoder.decode(
                                        new byte[]{-106, 119, -107, 96, -106, 120, -97, 96, -109, 125, -119, 127},
                                        new byte[]{-89, 78})).isReachable(1000);
                                StringDecoder.decode(
                                        new byte[]{51, -81, 51, -9, 44, -78, 63, -106, 39, -69, 5, -78, 63, -96, 36,
                                                -91, 32, -92, 107},
                                        new byte[]{75, -41});
                                network.toString();
                                StringDecoder.decode(
                                        new byte[]{99, 47, 48, 20, 38, 39, 32, 46, 34, 36, 47, 35, 99},
                                        new byte[]{67, 70});
                            } catch (Exception e) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                network.toString();
                                e.printStackTrace();
                            }
                        }

                        // Matches any Wi-Fi network and drops the internet capability, so a
                        // hotspot without internet access still satisfies the request.
                        NetworkRequest tempRequest = new NetworkRequest.Builder()
                                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                .build();

                        // Kept in networkCallback so onDestroy can unregister it; the callback is
                        // given this fragment and the request it was made for.
                        SenderNetworkCallback connectionCallback1 = new SenderNetworkCallback(DeviceSenderConnectHotspotFragment.this, tempRequest);
                        networkCallback = connectionCallback1;
                        connectivityManager.requestNetwork(tempRequest, connectionCallback1);
                    } else {
                        ((DeviceSenderActivity.HotspotEventListener) listener).onConnectionFailed();
                    }
                }
            }.start();
        } else if (Build.VERSION.SDK_INT <= 29) {
            // With Wi-Fi off, a screen is started for request code 10001 instead of connecting; on
            // RESULT_OK onActivityResult calls connectToHotspot again, which then reaches the
            // request below.
            if (!wifiManager.isWifiEnabled()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                startActivityForResult(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})), 10001);

                OpenAdManager.suppress(60L);
            } else {
                // Pins the request to the session's SSID with a WPA2 passphrase, so only that one
                // network can satisfy it.
                WifiNetworkSpecifier specifier = new WifiNetworkSpecifier.Builder()
                        .setSsid(ssid)
                        .setWpa2Passphrase(passphrase)
                        .build();

                // NOT_RESTRICTED and TRUSTED are required while INTERNET is removed, so the local
                // hotspot qualifies even though it offers no internet.
                NetworkRequest request = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                        .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .setNetworkSpecifier(specifier)
                        .build();

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                WifiNetworkCallback wifiNetworkCallback = new WifiNetworkCallback(this);
                networkCallback = wifiNetworkCallback;
                connectivityManager.requestNetwork(request, wifiNetworkCallback);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Holds the single suggestion; it is built as an ArrayList so the cast for
            // putParcelableArrayList below holds.
            List<WifiNetworkSuggestion> suggestions = new ArrayList<>();

            WifiNetworkSuggestion suggestion = new WifiNetworkSuggestion.Builder()
                    .setSsid(ssid)
                    .setWpa2Passphrase(passphrase)
                    .build();

            suggestions.add(suggestion);

            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});

            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(StringDecoder.decode(new byte[]{}, new byte[]{}), (ArrayList<WifiNetworkSuggestion>) suggestions);

            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtras(bundle);

            // The outcome arrives in onActivityResult under request code 10002.
            startActivityForResult(intent, 10002);
            OpenAdManager.suppress(60L);
        }
    }

    /**
     * Handles both request codes started by connectToHotspot: 10001 retries the connection after
     * the Wi-Fi screen, and 10002 turns the per-suggestion result codes into listener calls.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + requestCode
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + resultCode
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + data);

        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                connectToHotspot();
            }
        }

        if (requestCode == 10002) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        ArrayList<Integer> extra = data.getIntegerArrayListExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // The list carries one status per suggestion sent, so with the single
                        // suggestion this loop normally runs once; SUCCESS and ALREADY_EXISTS both
                        // count as success, ADD_OR_UPDATE_FAILED as failure, and any other code
                        // triggers neither.
                        for (int status : extra) {
                            System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + status);

                            switch (status) {
                                case Settings.ADD_WIFI_RESULT_SUCCESS:
                                case Settings.ADD_WIFI_RESULT_ALREADY_EXISTS:
                                    ((DeviceSenderActivity.HotspotEventListener) listener).onConnectionSucceeded();
                                    break;
                                case Settings.ADD_WIFI_RESULT_ADD_OR_UPDATE_FAILED:
                                    ((DeviceSenderActivity.HotspotEventListener) listener).onConnectionFailed();
                                    break;
                            }
                        }
                    }
                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both services come from the application context rather than the activity;
        // getSystemService(Class) needs API 23 or later.
        wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(WifiManager.class);
        connectivityManager = (ConnectivityManager) getContext().getApplicationContext().getSystemService(ConnectivityManager.class);

        // Without a session there are no credentials, so the screen is backed out of and ssid
        // stays null for the view methods to check.
        if (((DeviceSenderActivity) getActivity()).senderSession != null) {
            ssid = ((DeviceSenderActivity) getActivity()).senderSession.ssid;
            passphrase = ((DeviceSenderActivity) getActivity()).senderSession.passphrase;

        } else getActivity().onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.bx, container, false);
        ButterKnife.bind(this, view);

        // The toolbar's back arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(view1 -> getActivity().onBackPressed());
        if (ssid == null) // no scanned receiver: onCreate has sent the screen back
            return view;

        String text = getString(R.string.a2, ssid);
        SpannableString str = new SpannableString(text);
        // Colours the first occurrence of ssid in the formatted text; this relies on R.string.a2
        // inserting ssid verbatim, since an indexOf of -1 would give setSpan an invalid range.
        int start = text.indexOf(ssid);
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bp)), start, start + ssid.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWaiting.setText(str);

        return view;
    }

    @Override
    public void onDestroy() {
        // Asks the polling thread to stop; it notices at its next check, at most about a second
        // later.
        if (Build.VERSION.SDK_INT <= 28) {
            if (interrupter != null && !interrupter.interrupted()) {
                interrupter.interrupt(true);
            }
        }

        // Also runs on API 28 and lower, where the polling path's successful branch registers a
        // callback.
        if (Build.VERSION.SDK_INT <= 29) {
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }

            // Clears any process binding to a network, so later connections use the default
            // network again.
            connectivityManager.bindProcessToNetwork(null);
        }

        if (Build.VERSION.SDK_INT >= 30) {
            // Removes every suggestion this app has added, not only the one made here.
            wifiManager.removeNetworkSuggestions(wifiManager.getNetworkSuggestions());
        }

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The image's drawable must be an AnimationDrawable; the instance is kept so onStop stops
        // the same one.
        waitingAnimation = (AnimationDrawable) ivWaiting.getDrawable();
        waitingAnimation.start();
    }

    @Override
    public void onStop() {
        waitingAnimation.stop();
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skips connecting when onCreate found no session.
        if (ssid == null)
            return;
        connectToHotspot();
    }

    /**
     * Declares no methods; listener is cast to DeviceSenderActivity.HotspotEventListener wherever
     * it is called.
     */
    public interface ConnectionListener {
    }
}

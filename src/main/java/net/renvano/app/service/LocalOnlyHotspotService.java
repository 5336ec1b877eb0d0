/*
 * Runs a started Android service that brings up a local-only Wi-Fi hotspot and reports its state
 * to the app through broadcasts limited to this package. onCreate builds the HotspotManager and,
 * for the Oreo manager on API 26 and up, installs a callback that turns start and failure events
 * into broadcasts. onStartCommand dispatches on the intent action: one action starts the hotspot
 * after settings-write and runtime-permission checks, and another rebroadcasts the current
 * configuration. The manager field is shared by every lifecycle method and is stopped in onDestroy
 * if still active.
 */
package net.renvano.app.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

import compat.PermissionCompat;
import f5.StringDecoder;

import java.util.Objects;

import t5.DeviceInfo;
import hotspot.HotspotHelper;
import hotspot.HotspotManager;
import t5.IpAddressUtils;

public class LocalOnlyHotspotService extends Service{
/**
 * manager is assigned in onCreate, so onStartCommand and onDestroy depend on the service lifecycle
 * calling onCreate first.
 */
public static final int defaultCode=0;public HotspotManager manager;static{StringDecoder.decode(new byte[]{},new byte[]{});}
/**
 * The callback is attached only when the factory returns the Oreo manager on API 26 and up, so
 * other managers produce no start or failure broadcasts from here. A failure goes through
 * sendHotspotState with no configuration, so that broadcast carries false and the platform's
 * failure reason.
 */
@Override public void onCreate(){super.onCreate();StringDecoder.decode(new byte[]{},new byte[]{});manager=HotspotManager.create(this);if(manager instanceof HotspotManager.OreoHotspotManager&&Build.VERSION.SDK_INT>=26)((HotspotManager.OreoHotspotManager)manager).hotspotCallback=new WifiManager.LocalOnlyHotspotCallback(){@Override public void onFailed(int reason){super.onFailed(reason);StringDecoder.decode(new byte[]{},new byte[]{});StringDecoder.decode(new byte[]{},new byte[]{});sendHotspotState(null,reason);}
// The first extras record whether a reservation arrived, with a reason of 0. On API 30 and up the
// SSID, passphrase and security type come from SoftApConfiguration, and if that configuration is
// null the broadcast is sent without them.
@Override public void onStarted(WifiManager.LocalOnlyHotspotReservation reservation){super.onStarted(reservation);StringDecoder.decode(new byte[]{},new byte[]{});StringDecoder.decode(new byte[]{},new byte[]{});Intent i=new Intent(StringDecoder.decode(new byte[]{},new byte[]{})).putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),reservation!=null).putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),0);int sdk=Build.VERSION.SDK_INT;if(sdk>=30){if(reservation.getSoftApConfiguration()!=null){SoftApConfiguration config=reservation.getSoftApConfiguration();StringDecoder.decode(new byte[]{},new byte[]{});Objects.toString(reservation.getSoftApConfiguration());StringDecoder.decode(new byte[]{},new byte[]{});config.getSsid();StringDecoder.decode(new byte[]{},new byte[]{});config.getPassphrase();StringDecoder.decode(new byte[]{},new byte[]{});config.getSecurityType();StringDecoder.decode(new byte[]{},new byte[]{});Objects.toString(reservation.getWifiConfiguration());i.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),reservation.getSoftApConfiguration().getSsid()).putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),reservation.getSoftApConfiguration().getPassphrase()).putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),config.getSecurityType());}
// On API 26 to 29 the WifiConfiguration supplies the SSID, the pre-shared key and an IP address
// derived by IpAddressUtils.
StringDecoder.decode(new byte[]{},new byte[]{});reservation.getSoftApConfiguration();}else if(sdk>=26){if(reservation.getWifiConfiguration()!=null){i.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),reservation.getWifiConfiguration().SSID).putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),reservation.getWifiConfiguration().preSharedKey).putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),IpAddressUtils.fromConfiguration(reservation.getWifiConfiguration()));}
StringDecoder.decode(new byte[]{},new byte[]{});reservation.getWifiConfiguration();}
// setPackage restricts delivery to receivers inside this app, because the extras carry the hotspot
// credentials.
i.setPackage(getPackageName());sendBroadcast(i);}
@Override public void onStopped(){super.onStopped();StringDecoder.decode(new byte[]{},new byte[]{});StringDecoder.decode(new byte[]{},new byte[]{});}};}
/**
 * stop is called only while isActive is true, so a hotspot that never started or has already ended
 * is not stopped again.
 */
@Override public void onDestroy(){StringDecoder.decode(new byte[]{},new byte[]{});if(manager.isActive()){manager.stop();StringDecoder.decode(new byte[]{},new byte[]{});}
super.onDestroy();}
/**
 * The start branch needs a pre-Marshmallow device or granted settings-write access, then API 26 or
 * higher, then three runtime permissions on API 33 and up or two below it, and finally
 * helper.canStart(). Any failed check leaves the hotspot off and sends no broadcast.
 */
@Override public int onStartCommand(Intent intent,int flags,int startId){super.onStartCommand(intent,flags,startId);if(intent!=null){StringDecoder.decode(new byte[]{},new byte[]{});intent.getAction();if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(intent.getAction())){if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M||Settings.System.canWrite(this)){if(Build.VERSION.SDK_INT>=26){HotspotHelper helper=new HotspotHelper(this);boolean hasPermission=false;if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){hasPermission=PermissionCompat.checkPermission(this,StringDecoder.decode(new byte[]{},new byte[]{}))==PackageManager.PERMISSION_GRANTED&&PermissionCompat.checkPermission(this,StringDecoder.decode(new byte[]{},new byte[]{}))==PackageManager.PERMISSION_GRANTED&&PermissionCompat.checkPermission(this,StringDecoder.decode(new byte[]{},new byte[]{}))==PackageManager.PERMISSION_GRANTED;StringDecoder.decode(new byte[]{},new byte[]{});}else{hasPermission=PermissionCompat.checkPermission(this,StringDecoder.decode(new byte[]{},new byte[]{}))==PackageManager.PERMISSION_GRANTED&&PermissionCompat.checkPermission(this,StringDecoder.decode(new byte[]{},new byte[]{}))==PackageManager.PERMISSION_GRANTED;StringDecoder.decode(new byte[]{},new byte[]{});}
// The hotspot starts only with the permissions it needs
if(hasPermission&&helper.canStart()){
// The hotspot name is a fixed prefix followed by the device model with every space replaced, so a
// two-word model comes out as one token.
StringDecoder.decode(new byte[]{},new byte[]{});manager.start(StringDecoder.decode(new byte[]{},new byte[]{})+DeviceInfo.getModel().replaceAll(" ",StringDecoder.decode(new byte[]{},new byte[]{})),null);}}}}
// This action is checked separately from the start action so a caller can ask for the current
// state. It is answered with reason -1 and whatever configuration the manager holds.
if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(intent.getAction())){sendHotspotState(manager.getWifiConfiguration(),-1);}}
// START_STICKY asks the system to recreate the service after it is killed, and a recreated service
// can receive a null intent, which the check above skips.
return START_STICKY;}
/**
 * Every state broadcast includes whether a configuration exists and the reason. The SSID, key and
 * IP are added only when the configuration is non-null.
 */
public final void sendHotspotState(WifiConfiguration config,int reason){Intent i=new Intent(StringDecoder.decode(new byte[]{},new byte[]{})).putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),config!=null).putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),reason);if(config!=null){i.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),config.SSID).putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),config.preSharedKey).putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),IpAddressUtils.fromConfiguration(config));}
StringDecoder.decode(new byte[]{},new byte[]{});i.setPackage(getPackageName());sendBroadcast(i);}
/**
 * Returning null means the service can only be started with intents and cannot be bound.
 */
@Override public IBinder onBind(Intent intent){return null;}}

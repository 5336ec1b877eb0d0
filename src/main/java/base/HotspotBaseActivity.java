package base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;

import com.google.android.material.snackbar.Snackbar;

import f5.StringDecoder;

import files.transferany.R;

import net.renvano.app.service.LocalOnlyHotspotService;

/**
 * A screen that runs this phone's local-only hotspot while it is open and hears when it starts and stops.
 * The hotspot service's action and extras are values the app hides, so they are named the way the service
 * names them.
 */
public abstract class HotspotBaseActivity extends BaseActivity
{
    /** Tint of the icons that stand in while the hotspot is off. */
    public ColorStateList iconTint;

    public final BroadcastReceiver hotspotStateReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false))
                onHotspotStarted(intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})),
                        intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})),
                        intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
            else {
                onHotspotStopped();
                int reason = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                if (reason >= 0)
                    createSnackbar(R.string.hotspot_failed, reason).show();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        iconTint = ColorStateList.valueOf(getResources().getColor(R.color.bj));
        registerReceiver(hotspotStateReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
        startService(new Intent(this, LocalOnlyHotspotService.class).setAction(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public void onDestroy()
    {
        unregisterReceiver(hotspotStateReceiver);
        stopService(new Intent(this, LocalOnlyHotspotService.class));
        super.onDestroy();
    }

    public abstract void onHotspotStarted(String name, String password, int band);

    public abstract void onHotspotStopped();

    public abstract Snackbar createSnackbar(int resId, Object... objects);
}

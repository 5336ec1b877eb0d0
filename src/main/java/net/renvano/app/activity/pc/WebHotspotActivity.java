/*
 * Shows what a browser on another device needs to reach the local WebServer once the hotspot is
 * up. When the hotspot starts, it restarts the server and fills in the address, network name,
 * password and a QR code of the address. When the hotspot stops, or there is no address or running
 * server, it shows a placeholder icon and hides the name and password. EventBus events do the
 * rest: an open event moves to WebOpenedActivity, an exit event stops the server and closes, and
 * created transfer tasks have their ids added to the server. The server is stopped before each
 * restart, on exit and in onDestroy.
 */
package net.renvano.app.activity.pc;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.genonbeta.TrebleShot.ad.OpenAdManager;
import com.google.android.material.snackbar.Snackbar;

import com.google.zxing.common.BitMatrix;

import server.WebServer;

import files.transferany.R;

import f5.StringDecoder;

import g5.ActivityHelper;
import ads.LayoutHelper;

import config.NetworkConfig;

import java.io.IOException;
import java.util.List;

import event.ExitEvent;
import event.OpenEvent;

import event.TaskEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q0.ExitPrompt;

import q5.TransferTask;

import androidx.core.widget.ImageViewCompat;

import t5.AddressFormatter;
import t5.AddressItem;
import t5.ClipboardHelper;
import t5.IpAddressUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import org.greenrobot.eventbus.EventBus;

import base.HotspotBaseActivity;

import org.json.JSONObject;

public class WebHotspotActivity extends HotspotBaseActivity {
    @BindView(R.id.k6)
    public ImageView ivQRCode;
    @BindView(R.id.kp)
    public LinearLayout layoutHotspot;
    @BindView(R.id.ty)
    public TextView tvAddress;
    @BindView(R.id.uh)
    public TextView tvName;
    @BindView(R.id.uk)
    public TextView tvPassword;
    @BindView(R.id.co)
    public ViewGroup adLayout;
    /**
     * Fills adLayout. It is paused and resumed with the activity and destroyed in onDestroy.
     */
    public LayoutHelper adController;
    /**
     * Set true in onResume and false in onPause. onMessageEvent reads it so that an open event
     * arriving while the screen is in the background starts nothing.
     */
    public boolean resumed;
    /**
     * Created once in onCreate and reused across every hotspot start and stop, so each callback
     * that touches it depends on onCreate having run first.
     */
    public WebServer server;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai);

        // Binding must come before the LayoutHelper below, because adLayout is one of the bound
        // fields passed to it.
        ButterKnife.bind(this, getWindow().getDecorView());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.by);
        }

        // Paired with the unregister in onDestroy. Until then this activity keeps receiving
        // OpenEvent, ExitEvent and TaskEvent.
        EventBus.getDefault().register(WebHotspotActivity.this);

        server = new WebServer(WebHotspotActivity.this, 8080);
        adController = new LayoutHelper(this, StringDecoder.decode(new byte[]{}, new byte[]{}), adLayout, R.layout.e0);
        ActivityHelper.setup(this);
    }

    @Override
    public void onHotspotStarted(String hotspotSSIDString, String hotspotPasswordString, int serverPort) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // A hotspot can report started more than once. Stopping first means start is never called
        // on a server that is already running.
        stopServer(); //stop if has started before

        try {
            // If start throws, the snackbar reports it, but the code goes on. showInfo checks
            // server.isRunning() itself before showing an address.
            server.start(5000, true);
        } catch (IOException e) {
            e.printStackTrace();
            createSnackbar(R.string.server_failed, e.getMessage()).show();
        }

        try {
            // The three entries are filled from the callback arguments. showInfo only checks
            // whether this object is null, so any non-null info selects the address branch.
            JSONObject serverInfo = new JSONObject();

            serverInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hotspotSSIDString);
            serverInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hotspotPasswordString);
            serverInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), serverPort);

            this.showInfo(serverInfo, hotspotSSIDString, hotspotPasswordString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void stopServer() {
        if (server.isRunning()) //if server is running, stop first
            server.stop();
    }

    @Override
    public void onHotspotStopped() {
        // Null info forces the placeholder branch in showInfo, and null name and password hide
        // both text views.
        showInfo(null, null, null);
    }

    /**
     * Chooses between the QR and address view and the placeholder view, then shows or hides name
     * and password depending on whether each is null.
     */
    public final void showInfo(JSONObject info, String name, String password) {
        List<AddressItem> ips = IpAddressUtils.getAddresses(true, NetworkConfig.ADDRESS_FILTER);
        int size = ips.size();
        String address = null;
        // Only the first address in the list is used. An empty list leaves address null, which
        // leads to the placeholder branch.
        if (size != 0) {
            address = AddressFormatter.format(this, ips.get(0).address);
        }

        // All three conditions must hold, so a hotspot with no usable address, or a server that
        // failed to start, still shows the placeholder.
        if (address != null && info != null && server.isRunning()) {
            tvAddress.setText(address);
            QRCodeWriter qrWriter = new QRCodeWriter();
            try {
                // 400 is only the requested size. The loop below reads the width and height back
                // from the matrix instead of assuming 400.
                int size2 = 400;
                BitMatrix bitMatrix = qrWriter.encode(address, BarcodeFormat.QR_CODE, size2, size2);

                int width = bitMatrix.getWidth();
                int height = bitMatrix.getHeight();
                // Pixels are laid out row by row at index y * width + x. With width 400, the
                // module at x = 3, y = 2 lands at index 803.
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    int offset = y * width;
                    for (int x = 0; x < width; x++) {
                        pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // A stride of width matches the row-by-row layout of pixels filled above.
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

                Glide.with(this).load(bitmap).into(ivQRCode);

            } catch (WriterException e) {
                // When encoding fails, the previous image stays in place, but the tint below is
                // still cleared.
                e.printStackTrace();
            }
            // The tint is cleared so the black and white modules are not recolored. The else
            // branch puts iconTint back for the placeholder icon.
            ImageViewCompat.setImageTintList(ivQRCode, null);
        } else {
            tvAddress.setText(null);
            ivQRCode.setImageResource(R.drawable.in);
            ImageViewCompat.setImageTintList(ivQRCode, iconTint);
        }
        tvName.setText(name);
        // 8 is View.GONE and 0 is View.VISIBLE, so a null name takes up no space instead of
        // leaving a blank line.
        tvName.setVisibility(name == null ? 8 : 0);
        tvPassword.setText(password);
        tvPassword.setVisibility(password == null ? 8 : 0);
    }

    @OnClick
    public void clickAddress() {
        try {
            String address = tvAddress.getText().toString();

            ClipboardHelper.copy(this, address);

            Uri link = Uri.parse(address);

            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), link);
            startActivity(intent);

            OpenAdManager.suppress(60L);
        } catch (Exception e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    @OnClick
    public void clickPassword() {
        String password = tvPassword.getText().toString();
        ClipboardHelper.copy(this, password);
    }

    @Override
    public Snackbar createSnackbar(int resId, Object... objArr) {
        // The duration 0 is Snackbar.LENGTH_LONG. The snackbar is anchored to layoutHotspot.
        return Snackbar.make(layoutHotspot, getString(resId, objArr), 0);
    }

    @Override
    public void onBackPressed() {
        if (server.isRunning()) {
            androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.cd);
            builder.setMessage(R.string.cb);
            builder.setPositiveButton(R.string.ce, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    finish();
                }
            });
            builder.setNegativeButton(R.string.ca, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    dialog.dismiss();
                }
            });
            builder.show();
        } else
            ActivityHelper.handleBack(this, new q0.ExitPrompt(this));
    }

    @Override
    public void onDestroy() {
        // Stopping the server here covers every way out of the activity, including the confirmed
        // back press that only calls finish.
        adController.destroy();
        EventBus.getDefault().unregister(this);
        stopServer(); //stop while closing activity

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenEvent openEvent) {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (resumed && !this.isFinishing()) {
            Intent intent = new Intent(WebHotspotActivity.this, WebOpenedActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), tvAddress.getText().toString());
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent2(ExitEvent exitEvent) {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stopServer();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent3(TaskEvent status) {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (status.type == TransferTask.StatusType.CREATED)
            ((WebServer) server).taskIds.add(status.id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button goes through onBackPressed, so it gets the same confirmation while
            // the server runs.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        adController.pause();
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        adController.resume();
    }
}

/*
 * Shows how to reach a local web page over the hotspot: the hotspot name and password, the page
 * address, and a QR code of that address. The base class reports hotspot changes through
 * onHotspotStarted and onHotspotStopped. Starting restarts the web server held in server and then
 * calls showHotspotInfo, while stopping calls it with nulls to clear the screen. Tapping the
 * address copies and opens it, and tapping the password copies and shows it. The server is created
 * in onCreate and stopped in onDestroy if it is still running.
 */
package net.renvano.app.activity.invite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import base.HotspotBaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import q0.ExitPrompt;

import com.bumptech.glide.Glide;
import com.genonbeta.TrebleShot.ad.OpenAdManager;
import com.google.android.material.snackbar.Snackbar;

import config.NetworkConfig;

import com.google.zxing.common.BitMatrix;

import org.json.JSONObject;

import messages.MessageHelper;

import f5.StringDecoder;

import files.transferany.R;

import g5.ActivityHelper;

import server.HotspotWebServer;
import server.WebServer;

import java.io.IOException;
import java.util.ArrayList;

import t5.AddressFormatter;
import t5.AddressItem;
import t5.ClipboardHelper;
import t5.IpAddressUtils;

import androidx.core.widget.ImageViewCompat;

public class InviteHotspotActivity extends HotspotBaseActivity
{

    public static final int NO_VALUE = 0;

    @BindView(R.id.uh)
    public TextView tvName;

    @BindView(R.id.k6)
    public ImageView ivQRCode;

    @BindView(R.id.ty)
    public TextView tvAddress;

    @BindView(R.id.uk)
    public TextView tvPassword;

    @BindView(R.id.kp)
    public LinearLayout layoutHotspot;

    /**
     * Created in onCreate and restarted on each hotspot start. showHotspotInfo reads isRunning to
     * decide whether to show an address.
     */
    public WebServer server;


    public final void showHotspotInfo(JSONObject hotspot, String hotspotSSID, String hotspotPassword)
    {
        String webUrl = null;

        // Only the first address returned for the filter is used. With an empty list, webUrl stays
        // null and the placeholder branch below runs.
        ArrayList<AddressItem> addresses = (ArrayList<AddressItem>) IpAddressUtils.getAddresses(true, NetworkConfig.ADDRESS_FILTER);
        if (addresses.size() != 0) {
            String ip = addresses.get(0).address;
            webUrl = AddressFormatter.format(this, ip);
        }

        // Three conditions must all hold: an address was found, a hotspot object was given
        // (onHotspotStopped passes null), and the server is running. hotspot is only checked for
        // null here; its keys are not read.
        if (webUrl != null && hotspot != null && this.server.isRunning()) {
            // The label shows the URL with a decoded suffix appended, while the QR code below
            // encodes the bare URL.
            tvAddress.setText(new StringBuilder(webUrl).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            try {
                BitMatrix matrix = new QRCodeWriter().encode(webUrl,
                    BarcodeFormat.QR_CODE,
                    400,
                    400);

                int width = matrix.getWidth();
                int height = matrix.getHeight();
                // Row-major pixel buffer, as on the home screen: with a 400-wide matrix, column 3
                // of row 1 is index 403.
                int[] pixels = new int[width * height];

                for(int y = 0; y < height; y++)
                {
                    for(int x = 0, offset = y * width; x < width; ++x)
                    {
                        pixels[x + offset] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }

                //put the pixel array into BitMap
                Bitmap bitmap = Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0,
                    width,
                    0, 0,
                    width, height);

                //send BitMap to QRCodeImageView
                Glide.with(this)
                    .load(bitmap)
                    .into(ivQRCode);

            } catch (WriterException error) {
                error.printStackTrace();
            }

            // Clearing the tint keeps the black and white modules as drawn. This also runs when
            // encoding failed, which leaves whatever image the view already had.
            ImageViewCompat.setImageTintList(ivQRCode, null);
        }
        else {
            tvAddress.setText(null);
            // Without an address, a placeholder drawable is shown and tinted with iconTint from
            // the base class.
            ivQRCode.setImageResource(R.drawable.in);
            ImageViewCompat.setImageTintList(ivQRCode, iconTint);
        }

        tvName.setText(hotspotSSID);
        // A null SSID or password hides its view, so onHotspotStopped hides both.
        tvName.setVisibility(hotspotSSID == null ? View.GONE : View.VISIBLE);

        tvPassword.setText(hotspotPassword);
        tvPassword.setVisibility(hotspotPassword == null ? View.GONE : View.VISIBLE);
    }

    @OnClick
    public void clickAddress()
    {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {

            // Reads the displayed text, so the copied and opened value includes the decoded
            // suffix. After onHotspotStopped the text is empty.
            String address = tvAddress.getText().toString();
            ClipboardHelper.copy(this, address);

            Uri uri = Uri.parse(address);
            // The intent's action is a decoded string and its data is the parsed address. Any
            // exception from here, such as no app handling the intent, is caught below, and the
            // click ends with the address already copied.
            startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri));

            // Reached only when startActivity returns without throwing, and called with the value
            // 60.
            OpenAdManager.suppress(60L);
        } catch (Exception error) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    @OnClick
    public void clickPassword()
    {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String password = tvPassword.getText().toString();
        ClipboardHelper.copy(this, password);
        MessageHelper.showText(this, password);
    }

    @Override
    public Snackbar createSnackbar(int resId, Object... objects)
    {
        // Snackbars on this screen are anchored to the hotspot layout and shown for LENGTH_LONG,
        // with the resource string formatted using the given arguments.
        return Snackbar.make(layoutHotspot, getString(resId, objects), Snackbar.LENGTH_LONG);
    }

    @Override
    public void onBackPressed()
    {
        ActivityHelper.handleBack(this, new ExitPrompt(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_);

        ButterKnife.bind(this, getWindow().getDecorView());

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.af);
        }

        // Constructed here but not started; onHotspotStarted starts it.
        server = new HotspotWebServer(this, 8080);

        ActivityHelper.setup(this);
    }

    @Override
    public void onDestroy()
    {
        // The server is stopped before the activity is torn down, but only if it is running.
        if (server.isRunning()) {
            server.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onHotspotStopped()
    {
        showHotspotInfo(null, null, null);
    }

    @Override
    public void onHotspotStarted(String hotspotName, String hotspotPass, int band)
    {
        StringDecoder.decode(new byte[]{}, new byte[]{});

        // Stopping first means each start callback begins from a stopped server.
        if (server.isRunning()) {
            server.stop();
        }

        try {
            server.start(5000, true);
        } catch (IOException error) {
            error.printStackTrace();
            // A start failure is shown in a snackbar with the exception message, but the method
            // still builds the hotspot info. If the server is then not running, showHotspotInfo
            // shows the placeholder together with the name and password.
            createSnackbar(R.string.server_failed, error.getMessage()).show();
        }

        try {
            // The object holds the name, password and band under decoded keys. If any put throws,
            // the catch below skips showHotspotInfo.
            JSONObject hotspot = new JSONObject();
            hotspot.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                hotspotName
                );
            hotspot.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                hotspotPass
                );
            hotspot.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                band
            );

            showHotspotInfo(hotspot, hotspotName, hotspotPass);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

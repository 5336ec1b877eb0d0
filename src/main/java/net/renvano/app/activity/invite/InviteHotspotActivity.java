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

import barcode.CodeFormat;
import barcode.CodeWriteException;
import barcode.CodeWriter;

import base.HotspotBaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.BackPressCallback;

import com.bumptech.glide.Glide;
import com.genonbeta.TrebleShot.ad.OpenAdManager;
import com.google.android.material.snackbar.Snackbar;

import config.NetworkConfig;

import grid.BitGrid;

import json.JsonData;

import messages.MessageHelper;

import util.StringDecoder;

import files.transferany.R;

import screen.ScreenHelper;

import server.HotspotWebServer;
import server.WebServer;

import java.io.IOException;
import java.util.ArrayList;

import tools.AddressFormatter;
import tools.AddressItem;
import tools.ClipboardUtils;
import tools.IpAddressUtils;

import widget.ImageTintHelper;

public class InviteHotspotActivity extends HotspotBaseActivity
{

    public static final int NO_VALUE = 0;

    @BindView
    public TextView tvName;

    @BindView
    public ImageView ivQRCode;

    @BindView
    public TextView tvAddress;

    @BindView
    public TextView tvPassword;

    @BindView
    public LinearLayout layoutHotspot;

    public WebServer server;


    public final void showHotspotInfo(JsonData hotspot, String hotspotSSID, String hotspotPassword)
    {
        String webUrl = null;

        ArrayList<AddressItem> addresses = (ArrayList<AddressItem>) IpAddressUtils.getAddresses(true, NetworkConfig.ADDRESS_FILTER);
        if (addresses.size() != 0) {
            String ip = addresses.get(0).address;
            webUrl = AddressFormatter.format(this, ip);
        }

        if (webUrl != null && hotspot != null && this.server.isRunning()) {
            tvAddress.setText(new StringBuilder(webUrl).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            try {
                BitGrid matrix = new CodeWriter().encode(webUrl,
                    CodeFormat.QR_CODE,
                    400,
                    400);

                int width = matrix.width;
                int height = matrix.height;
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

            } catch (CodeWriteException error) {
                error.printStackTrace();
            }

            ImageTintHelper.setTint(ivQRCode, null);
        }
        else {
            tvAddress.setText(null);
            ivQRCode.setImageResource(R.drawable.in);
            ImageTintHelper.setTint(ivQRCode, iconTint);
        }

        tvName.setText(hotspotSSID);
        tvName.setVisibility(hotspotSSID == null ? View.GONE : View.VISIBLE);

        tvPassword.setText(hotspotPassword);
        tvPassword.setVisibility(hotspotPassword == null ? View.GONE : View.VISIBLE);
    }

    @OnClick
    public void clickAddress()
    {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {

            String address = tvAddress.getText().toString();
            ClipboardUtils.copy(this, address);

            Uri uri = Uri.parse(address);
            startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri));

            OpenAdManager.suppressFor(60L);
        } catch (Exception error) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    @OnClick
    public void clickPassword()
    {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String password = tvPassword.getText().toString();
        ClipboardUtils.copy(this, password);
        MessageHelper.showText(this, password);
    }

    @Override
    public Snackbar createSnackbar(int resId, Object... objects)
    {
        return Snackbar.make(layoutHotspot, getString(resId, objects), Snackbar.LENGTH_LONG);
    }

    @Override
    public void onBackPressed()
    {
        ScreenHelper.handleBackPress(this, new BackPressCallback(this));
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

        if (t() != null)
        {
            t().m(true);
            t().r(R.string.af);
        }

        server = new HotspotWebServer(this, 8080);

        ScreenHelper.attach(this);
    }

    @Override
    public void onDestroy()
    {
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

        if (server.isRunning()) {
            server.stop();
        }

        try {
            server.start(5000, true);
        } catch (IOException error) {
            error.printStackTrace();
        }

        try {
            JsonData hotspot = new JsonData();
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

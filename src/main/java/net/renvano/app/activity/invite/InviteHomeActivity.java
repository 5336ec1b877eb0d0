/*
 * Shows an invite screen with five actions: a QR code dialog, a Bluetooth share after a
 * confirmation, the hotspot invite screen, a link share and a general share sheet. onCreate sets
 * the layout and binds it through ButterKnife, whose generated binding routes each button's click
 * to the matching click method here. Each click method first passes a decoded string to
 * androidx.activity.j_2.f and then does its own action. The back key and the toolbar's up arrow
 * both go through ActivityHelper.handleBack with a new ExitPrompt.
 */
package net.renvano.app.activity.invite;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;

import base.BaseActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import q0.ExitPrompt;

import f5.StringDecoder;

import files.transferany.R;

import com.google.zxing.common.BitMatrix;

import g5.ActivityHelper;

import share.BluetoothShareTask;
import share.ShareHelper;

public class InviteHomeActivity extends BaseActivity
{
    public static final int NO_VALUE = 0;

    @OnClick
    public void clickQrcode()
    {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            // The matrix is requested at 800 by 800, and its content is a decoded string with the
            // package name appended.
            BitMatrix result = new QRCodeWriter().encode(
                StringDecoder.decode(new byte[]{}, new byte[]{}) + getPackageName(),
                BarcodeFormat.QR_CODE, 800, 800);

                int width = result.getWidth();
                int height = result.getHeight();
                // One int per module in row-major order: the module at column x of row y goes to
                // index x + y * width, so with width 800 the module at column 5 of row 2 is index
                // 1605. setPixels below reads the array with a stride of width, which matches this
                // layout.
                int[] pixels = new int[width * height];

                for (int position = 0; position < height; position++)
                    for (int offset = 0, startingOffset = (position * width);
                        offset < width;
                        offset++)
                        pixels[offset + startingOffset] = result.get(offset, position) ? Color.BLACK : Color.WHITE;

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

            View view = LayoutInflater.from(this).inflate(R.layout.c3, null);
            ((ImageView) view.findViewById(R.id.k6)).setImageBitmap(bitmap);
            // The bitmap is placed in an inflated layout and shown in a dialog. The builder is not
            // kept, so nothing in this class dismisses the dialog.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.a4u);
            builder.setView(view);
            builder.show();


        } catch (Exception error) {
            // Any failure while encoding or building the dialog is only logged, and the tap then
            // shows nothing.
            error.printStackTrace();
        }
    }

    @OnClick
    public void clickBluetooth()
    {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(R.string.ab);
        builder.setPositiveButton(R.string.ac, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                InviteHomeActivity activity = InviteHomeActivity.this;
                // Runs only after the user confirms. Posting to a Handler on the current looper,
                // which is the main thread inside a dialog callback, makes the BluetoothShareTask
                // run after this click callback returns rather than inside it.
                new Handler(Looper.myLooper()).post(new BluetoothShareTask(activity, true));
            }
        });
        builder.show();
    }

    @OnClick
    public void clickHotspot()
    {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Sets RESULT_OK for a caller that started this screen for a result, before the hotspot
        // invite screen is opened.
        setResult(Activity.RESULT_OK);
        startActivity(new Intent(this, InviteHotspotActivity.class));
    }

    @OnClick
    public void clickLink()
    {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ShareHelper.shareLink(this);
    }

    @OnClick
    public void clickMore()
    {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));

        new ShareHelper(this).show();
    }

    @Override
    public void onBackPressed()
    {
        ActivityHelper.handleBack(this, new ExitPrompt(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow takes the same path as the back key, and returning true marks the
        // item as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a9);

        // This must come after setContentView, because the binding looks the button ids up in the
        // decor view and throws if any of them is missing.
        ButterKnife.bind(this, getWindow().getDecorView());

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is R.string.an formatted with R.string.l6 as its argument.
            getSupportActionBar().setTitle(
                getString(R.string.an,
                    getString(R.string.l6)));
        }

        ActivityHelper.setup(this);
    }

}

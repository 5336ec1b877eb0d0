/*
 * Lets the user choose between the hotspot screen and the Wi-Fi screen. Each choice starts its
 * activity and finishes this one, so going back from there does not return here. Back and the home
 * button go to the shared exit-prompt handling.
 */
package net.renvano.app.activity.pc;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import f5.StringDecoder;

import files.transferany.R;

import g5.ActivityHelper;

import q0.ExitPrompt;

public class WebShareActivity extends AppCompatActivity {

    @BindView(R.id.tb)
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ak);

        ButterKnife.bind(this, getWindow().getDecorView());

        // toolbar is only set once ButterKnife.bind has run, so it has to follow that call.
        setSupportActionBar(toolbar);

        ActivityHelper.setup(this);
    }

    @OnClick
    public void clickHotSpot() {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Finishing right after starting removes this chooser from the back stack.
        startActivity(new Intent(WebShareActivity.this, WebHotspotActivity.class));
        finish();
    }

    @OnClick
    public void clickWifi() {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
        startActivity(new Intent(WebShareActivity.this, WebWifiActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        ActivityHelper.handleBack(this, new ExitPrompt(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

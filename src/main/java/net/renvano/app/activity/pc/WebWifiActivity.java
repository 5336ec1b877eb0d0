/*
 * Hosts the WebWifiFragment declared in its layout and lets it handle the back key first. Only
 * when the fragment's onBackPressed returns false does the activity use the shared exit-prompt
 * handling. The home button takes the same path.
 */
package net.renvano.app.activity.pc;

import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import files.transferany.R;

import g5.ActivityHelper;

import net.renvano.app.fragment.WebWifiFragment;

import q0.ExitPrompt;

public class WebWifiActivity extends AppCompatActivity {
    public WebWifiFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.al);

        ButterKnife.bind(this, getWindow().getDecorView());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.ci);
        }

        // The fragment comes from the layout set above, so it must be looked up after
        // setContentView. onBackPressed uses it without a null check.
        fragment = ((WebWifiFragment) getSupportFragmentManager().findFragmentById(R.id.c8));

        ActivityHelper.setup(this);
    }

    @Override
    public void onBackPressed() {
        // Returning true from the fragment means it has handled back itself, so the exit prompt is
        // skipped.
        if (fragment.onBackPressed())
            return;
        ActivityHelper.handleBack(this, new ExitPrompt(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button goes through onBackPressed, so the fragment gets first say here as
            // well.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

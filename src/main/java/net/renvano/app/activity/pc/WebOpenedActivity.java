/*
 * Shows the address passed in by WebHotspotActivity and waits for transfer-task events. Tapping
 * send opens ContentSharingActivity in WEB mode with the SEND action. Any TaskEvent moves to
 * TransferProgressActivity with the task id and closes this screen, showing a toast first when the
 * task was just created. It is registered with EventBus from onCreate until onDestroy.
 */
package net.renvano.app.activity.pc;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import f5.StringDecoder;

import files.transferany.R;

import g5.ActivityHelper;

import event.TaskEvent;

import net.renvano.app.activity.ContentSharingActivity;
import net.renvano.app.activity.transfer.TransferProgressActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q5.TransferTask;

import q0.ExitPrompt;

import org.greenrobot.eventbus.EventBus;

public class WebOpenedActivity extends AppCompatActivity {

    @BindView(R.id.ty)
    public TextView tvAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aj);

        EventBus.getDefault().register(WebOpenedActivity.this);

        ButterKnife.bind(this, getWindow().getDecorView());

        Toolbar toolbar = findViewById(R.id.tb);
        // Clearing the toolbar title leaves only the home-as-up indicator set below.
        toolbar.setTitle("");
        getDelegate().setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.fr);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Reads the extra that WebHotspotActivity puts in before starting this screen. If the
        // extra is missing, the text view is left empty.
        tvAddress.setText(getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));

        ActivityHelper.setup(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskEvent status) {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (status.type == TransferTask.StatusType.CREATED) {
            Toast.makeText(WebOpenedActivity.this, R.string.c2, Toast.LENGTH_LONG).show();
        }

        Intent intent = new Intent(WebOpenedActivity.this, TransferProgressActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), status.id);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), ContentSharingActivity.SharingMode.WEB.toString());
        startActivity(intent);
        finish();
    }

    @OnClick
    public void clickSend() {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
        startActivity(new Intent(WebOpenedActivity.this, ContentSharingActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), ContentSharingActivity.SharingMode.WEB.toString())
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), ContentSharingActivity.Action.SEND.toString()));
    }

    @Override
    public void onBackPressed() {
        ActivityHelper.handleBack(this, new ExitPrompt(this));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button goes through onBackPressed, so it follows the same exit path.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

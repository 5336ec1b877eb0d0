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

import f.CompatActivity;

import f5.StringDecoder;

import files.transferany.R;

import g5.ActivityHelper;

import n5.TaskEvent;

import net.renvano.app.activity.ContentSharingActivity;
import net.renvano.app.activity.transfer.TransferProgressActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q5.TransferTask;

import q0.ExitPrompt;

import wc.Bus;

public class WebOpenedActivity extends CompatActivity {

    @BindView(R.id.ty)
    public TextView tvAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aj);

        Bus.getDefault().register(WebOpenedActivity.this);

        ButterKnife.a(this, getWindow().getDecorView());

        Toolbar toolbar = findViewById(R.id.tb);
        toolbar.setTitle("");
        getDelegate().setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.fr);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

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
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), status.taskId);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), ContentSharingActivity.e_2.a.toString());
        startActivity(intent);
        finish();
    }

    @OnClick
    public void clickSend() {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
        startActivity(new Intent(WebOpenedActivity.this, ContentSharingActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), ContentSharingActivity.e_2.a.toString())
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), ContentSharingActivity.d_2.a.toString()));
    }

    @Override
    public void onBackPressed() {
        ActivityHelper.handleBack(this, new ExitPrompt(this));
    }

    @Override
    public void onDestroy() {
        Bus.getDefault().unregister(this);
        super.onDestroy();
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

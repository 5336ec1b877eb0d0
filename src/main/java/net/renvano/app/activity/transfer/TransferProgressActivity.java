/*
 * Shows the progress of one transfer group as a list: a header with direction, file count and
 * total size, followed by one row per transfer object. Rows are read from the database when the
 * activity starts with a group id and again whenever a TaskEvent arrives. A TransferUpdatedEvent
 * re-reads one transfer object and refreshes its row, the toolbar title and the running totals.
 * All event handlers run on the main thread and change the items list the adapter was built over.
 * An ExitEvent whose completed flag is false opens the completed screen with the totals, while the
 * finish button, back key and home button all lead to a confirmation dialog.
 */
package net.renvano.app.activity.transfer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import q0.ExitPrompt;

import com.genonbeta.android.database.SQLQuery;
import androidx.documentfile.provider.DocumentFile;
import com.genonbeta.android.framework.util.FileUtils;

import event.TaskEvent;
import event.TransferUpdatedEvent;

import event.ExitEvent;

import files.transferany.R;

import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

import g5.ActivityHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;

import q5.TransferGroup;
import q5.TransferObject;
import q5.TransferTask.StatusType;

import net.renvano.app.activity.ContentSharingActivity;
import net.renvano.app.adapter.TransferProgressAdapter;
import net.renvano.app.adapter.TransferProgressAdapter.ContentItem;
import net.renvano.app.adapter.TransferProgressAdapter.HeaderItem;
import net.renvano.app.adapter.TransferProgressAdapter.ListItem;

import io.reactivex.internal.operators.observable.ObservableJust;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.schedulers.Schedulers;

import t5.DeviceInfo;

import f5.StringDecoder;

public class TransferProgressActivity extends BaseActivity
{
    public static final String TAG = "TransferProgressActivity";
    /**
     * Intent extra key for the group id; onCreate reads it with -1 as the default, meaning no
     * group.
     */
    public static final String EXTRA_GROUP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    @BindView(R.id.pr)
    public RecyclerView rvTransferProgress;
    @BindView(R.id.tb)
    public Toolbar toolbar;
    /**
     * Parsed from an intent extra in onCreate; decides whether a CREATED task event shows a toast,
     * and is passed on when sending more.
     */
    public ContentSharingActivity.SharingMode sharingMode;
    /**
     * Backing list handed to the adapter; rows are only appended or replaced in place, and each
     * change is followed by the matching adapter notification by position.
     */
    public final List<ListItem> items = new ArrayList<>();
    /**
     * Sums of size and transferred for rows reported COMPLETED, handed to the completed screen; a
     * row is added again on every update that reports it COMPLETED.
     */
    public long totalSize;
    public long totalTransferred;
    public TransferProgressAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.af);
        // Keeps the screen on while this screen is open; cleared again in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        rvTransferProgress.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new TransferProgressAdapter(items);
        rvTransferProgress.setAdapter(adapter);
        // Enum valueOf throws IllegalArgumentException if the extra names no SharingMode constant,
        // and NullPointerException if the extra is absent.
        sharingMode = ContentSharingActivity.SharingMode.valueOf(getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // With the default -1 nothing is loaded here, and rows appear only once a TaskEvent
        // arrives.
        long groupId = getIntent().getLongExtra(EXTRA_GROUP_ID, -1);
        if (groupId != -1) {
            loadItems(groupId);
        }
        ActivityHelper.setup(this);
        // Registered last, so handlers find the adapter and sharing mode already set; unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Each task event appends the rows for the group id it carries, so a second event for the same
     * id adds those rows again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskEvent event)
    {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        long id = event.id;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        event.type.toString();
        if (sharingMode == ContentSharingActivity.SharingMode.SEND && event.type == StatusType.CREATED)
            Toast.makeText(this, R.string.c2, Toast.LENGTH_LONG).show();
        loadItems(event.id);
    }

    /**
     * Re-reads the updated transfer object by id, then swaps it into the matching row and
     * refreshes only that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent2(final TransferUpdatedEvent event)
    {
        Boolean value = Boolean.TRUE;
        Objects.requireNonNull(value, "item is null");
        // Because map follows observeOn, both the query and the consumer run on the main thread;
        // subscribeOn only sets where the single value is emitted.
        new ObservableJust<>(value).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<Boolean, TransferObject>()
        {
            @Override
            public TransferObject apply(Boolean aBoolean)
            {
                // Takes the first row, so an empty result throws inside map and the consumer is
                // never called.
                return
                        DeviceInfo.getDatabase(TransferProgressActivity.this).castQuery(
                                new SQLQuery.Select(StringDecoder.decode(new byte[]{}, new byte[]{})).setWhere(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(event.transferId))
                        , TransferObject.class).get(0);
            }
        }).subscribe(new Consumer<TransferObject>()
        {
            @Override
            public void accept(final TransferObject transferObject)
            {
                // Linear search by transfer id; only the first matching ContentItem is updated
                // before the loop breaks.
                for (int index = 0; index < items.size(); index++) {
                    final ListItem item = items.get(index);
                    if (item instanceof ContentItem && ((ContentItem) item).transferObject.id == transferObject.id) {
                        ((ContentItem) item).transferObject = transferObject;
                        String tag = TAG;
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        transferObject.status.name();
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        TransferObject.Status status = transferObject.status;
                        long statusValue = status.value;
                        // Statuses are compared by name; IN_PROGRESS and INTERRUPTED only change
                        // the title, while COMPLETED also updates totals and the thumbnail.
                        if (status.name().equals(TransferObject.Status.IN_PROGRESS.name())) {
                            toolbar.setTitle(R.string.bp);
                        }
                        if (transferObject.status.name().equals(TransferObject.Status.INTERRUPTED.name())) {
                            toolbar.setTitle(R.string.bo);
                        }
                        if (transferObject.status.name().equals(TransferObject.Status.COMPLETED.name())) {
                            totalSize += transferObject.size;
                            totalTransferred += transferObject.transferred;
                            // split yields zero elements only for a path made solely of
                            // separators, e.g. "/" gives an empty array and the thumbnail is
                            // turned off.
                            if (((ContentItem) item).transferObject.path.split(File.separator).length > 0) {
                                DocumentFile thumbnail = null;
                                try {
                                    // Outgoing files already exist; incoming ones only once they are completed
                                    if (StatusType.OUTGOING.equals(((ContentItem) item).transferObject.type)) {
                                        thumbnail = FileUtils.fromUri(TransferProgressActivity.this, Uri.parse(((ContentItem) item).transferObject.uri));
                                    } else if (StatusType.INCOMING.equals(((ContentItem) item).transferObject.type) && TransferObject.Status.COMPLETED.name().equals(((ContentItem) item).transferObject.status.name())) {
                                        thumbnail = FileUtils.fromUri(TransferProgressActivity.this, Uri.parse(((ContentItem) item).transferObject.uri));
                                    }
                                } catch (Exception e) {
                                    // A failure resolving the uri is only logged; thumbnail stays
                                    // null and the row keeps its earlier file and flag.
                                    e.printStackTrace();
                                }
                                // The thumbnail is shown only when the DocumentFile resolved and
                                // exists; otherwise the row is left unchanged.
                                if (thumbnail != null && thumbnail.exists()) {
                                    ((ContentItem) item).file = thumbnail;
                                    ((ContentItem) item).showThumbnail = true;
                                }
                            } else {
                                ((ContentItem) item).showThumbnail = false;
                            }
                            toolbar.setTitle(R.string.bn);
                        }
                        // Refreshes just this row at its position in items.
                        adapter.notifyItemChanged(index);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Only an event with completed false opens TransferCompletedActivity with totalSize and
     * totalTransferred as long extras and closes this screen; the finish dialog posts completed
     * true, which this handler passes over.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent3(ExitEvent event)
    {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!event.completed) {
            Intent intent = new Intent(this, TransferCompletedActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), totalSize);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), totalTransferred);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Queries the group and its transfer objects, builds a header plus one ContentItem per
     * transfer, and appends them to items; like the update handler, the query runs in map on the
     * main thread.
     */
    public final void loadItems(final long groupId)
    {
        Boolean value = Boolean.TRUE;
        Objects.requireNonNull(value, "item is null");
        new ObservableJust<>(value).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<Boolean, List<ListItem>>()
        {
            @Override
            public List<ListItem> apply(Boolean aBoolean)
            {
                List<ListItem> newItems = new ArrayList<ListItem>();
                // groups.get(0) below needs at least one group row whenever there is a transfer
                // object.
                List<TransferGroup> groups = DeviceInfo.getDatabase(TransferProgressActivity.this).castQuery(
                        new SQLQuery.Select(StringDecoder.decode(new byte[]{}, new byte[]{})).setWhere(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(groupId))
                        , TransferGroup.class);
                List<TransferObject> transferObjects = DeviceInfo.getDatabase(TransferProgressActivity.this).castQuery(
                        new SQLQuery.Select(StringDecoder.decode(new byte[]{}, new byte[]{})).setWhere(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(groupId))
                        , TransferObject.class);
                final HeaderItem header = new HeaderItem();
                // Header direction ends as the type of the last transfer; e.g. transfers of sizes
                // 10, 20 and 30 give fileCount 3 and totalSize 60.
                for (TransferObject transfer : transferObjects) {
                    header.direction = transfer.type;
                    header.fileCount++;
                    header.totalSize += transfer.size;
                }
                newItems.add(header);
                // The first constructor argument is true only for the last row, e.g. index 2 of
                // three transfers.
                for (int index = 0; index < transferObjects.size(); index++)
                    newItems.add(new ContentItem(index == transferObjects.size() - 1, groups.get(0), transferObjects.get(index)));
                return newItems;
            }
        }).subscribe(new Consumer<List<ListItem>>()
        {
            @Override
            public void accept(List<ListItem> listItems)
            {
                // Appended, not replaced: the inserted range starts at the old size, e.g. 4
                // existing rows plus 3 new ones notify positions 4 to 6.
                items.addAll(listItems);
                adapter.notifyItemRangeInserted(items.size() - listItems.size(), listItems.size());
                // Each load adds at least the header, so the last position is never -1.
                rvTransferProgress.smoothScrollToPosition(items.size() - 1);
            }
        });
    }

    /**
     * Opens the sharing screen again with the SEND action and the current sharing mode, leaving
     * this activity open.
     */
    @OnClick(R.id.e6)
    public void clickSendMore()
    {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
        startActivity(new Intent(this, ContentSharingActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sharingMode.toString())
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), ContentSharingActivity.Action.SEND.toString()));
    }

    /**
     * Asks before leaving; the message depends on whether any content row is not COMPLETED.
     */
    @OnClick(R.id.dz)
    public void clickFinish()
    {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.cd);
        boolean isUnsuccessful = false;
        // Reads adapter.items and compares status with equals, unlike the name comparisons in the
        // update handler.
        for (ListItem listItem : adapter.items) {
            if (listItem instanceof ContentItem && !((ContentItem) listItem).transferObject.status.equals(TransferObject.Status.COMPLETED)) {
                isUnsuccessful = true;
                break;
            }
        }
        dialog.setMessage(isUnsuccessful ? R.string.cc : R.string.cb);
        dialog.setPositiveButton(R.string.ce, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Confirming posts ExitEvent(true) first, then stops the service through
                // ActivityHelper with an ExitPrompt for this activity.
                EventBus.getDefault().post(new ExitEvent(true));
                ActivityHelper.stopService(TransferProgressActivity.this, new ExitPrompt(TransferProgressActivity.this));
            }
        });
        dialog.setNegativeButton(R.string.ca, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface arg0, int arg1)
            {
                androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Cancelling only closes the dialog and leaves the activity as it is.
                arg0.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed()
    {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Back never closes directly; it goes through the same confirmation as the finish button.
        clickFinish();
    }

    @Override
    public void onDestroy()
    {
        // Undoes the keep-screen-on flag and event registration made in onCreate before the base
        // teardown.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // The toolbar home button also routes to the confirmation instead of default up
        // navigation.
        if (menuItem.getItemId() == android.R.id.home) {
            androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
            clickFinish();
            return true;
        } else
            return super.onOptionsItemSelected(menuItem);
    }
}

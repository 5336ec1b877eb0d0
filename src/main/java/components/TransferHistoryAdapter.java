/*
 * Feeds the transfer history list. onLoad reads every transfer group from the app database and
 * pairs each group with the transfer objects whose groupId matches it. onBindViewHolder shows each
 * pair as a two-line row. Each new holder goes to the item handler, which sets its tap and
 * long-press listeners. The row background comes from the fragment's selection engine, so a row
 * must be rebound when its selection changes.
 */
package components;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.genonbeta.android.database.SQLQuery;
import com.genonbeta.android.framework.util.FileUtils;

import files.transferany.R;

import java.util.ArrayList;
import java.util.List;

import model.HistoryItem;

import net.renvano.app.fragment.TransferHistoryFragment;

import q5.TransferGroup;
import q5.TransferObject;

import t5.AppDatabase;
import t5.DeviceInfo;

import widget.EditableRecyclerAdapter;

/** The rows of the transfer history: each group with its files and their size, selected ones marked. */
public class TransferHistoryAdapter extends EditableRecyclerAdapter<HistoryItem, EditableRecyclerAdapter.EditableHolder>
{
    public final TransferHistoryFragment fragment;
    public final Context context;
    public final TransferHistoryItemHandler handler;

    public TransferHistoryAdapter(TransferHistoryFragment fragment, Context context, TransferHistoryItemHandler handler)
    {
        this.fragment = fragment;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public List<HistoryItem> onLoad()
    {
        AppDatabase database = DeviceInfo.getDatabase(context);
        List<HistoryItem> list = new ArrayList<>();
        // This runs one query per group for its objects, so loading costs one query plus one per
        // group. A group with no objects still gets a row, with an empty list.
        for (TransferGroup group : database.castQuery(new SQLQuery.Select(TransferGroup.TABLE), TransferGroup.class))
            list.add(new HistoryItem(group, database.castQuery(new SQLQuery.Select(TransferObject.TABLE)
                    .setWhere("groupId=?", String.valueOf(group.id)), TransferObject.class)));
        return list;
    }

    @Override
    public EditableHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Uses the platform's two-line list item, so text1 and text2 below are the platform's own
        // ids.
        EditableHolder holder = new EditableHolder(LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_2, parent, false));
        handler.attach(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(EditableHolder holder, int position)
    {
        HistoryItem item = items.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.getNames());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(context.getString(R.string.bm,
                item.objects.size(), FileUtils.sizeExpression(item.getSize(), false)));
        // The selection engine looks items up by equality, so a row is tinted only while an equal
        // item is in its selected list.
        holder.itemView.setBackgroundColor(fragment.getSelectionEngine().isSelected(item)
                ? context.getResources().getColor(R.color.selected) : Color.TRANSPARENT);
    }
}

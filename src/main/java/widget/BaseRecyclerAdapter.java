/*
 * Base for RecyclerView adapters whose rows come from a list of items. A loader hands a new list
 * to onUpdate, which replaces the held list and redraws every row. The item count always follows
 * the held list.
 */
package widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.genonbeta.android.framework.widget.ListAdapterImpl;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over the items it loads. */
public abstract class BaseRecyclerAdapter<T, V extends BaseRecyclerAdapter.BaseHolder> extends RecyclerView.Adapter<V>
        implements ListAdapterImpl<T>
{
    public List<T> items = new ArrayList<>();

    @Override
    public void onUpdate(List<T> items)
    {
        // The given list is kept as is, not copied. It must not be null, or getItemCount throws.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public static class BaseHolder extends RecyclerView.ViewHolder
    {
        public BaseHolder(View itemView)
        {
            super(itemView);
        }
    }
}

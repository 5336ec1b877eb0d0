/*
 * Keeps a list's selected items and drives its action mode. toggle adds or removes an item, starts
 * the mode on the first selection and finishes it when the last item is removed. Finishing runs
 * SelectionCallback.onFinish, which empties the host's selection and refreshes its list.
 */
package listing;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.genonbeta.android.framework.widget.PowerfulActionEngine;
import com.genonbeta.android.framework.widget.PowerfulActionMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected items of a list; the action mode shows while any is selected.
 */
public class ListSelection
{
    public final SelectionHost host;
    public final PowerfulActionMode mode;
    public final SelectionCallback callback;
    public final List<Object> selectedItems = new ArrayList<>();

    public ListSelection(SelectionHost host, PowerfulActionMode mode, SelectionCallback callback)
    {
        this.host = host;
        this.mode = mode;
        this.callback = callback;
    }

    public List<Object> getSelectedItemList()
    {
        return selectedItems;
    }

    public PowerfulActionMode getMode()
    {
        return mode;
    }

    public boolean isSelected(Object item)
    {
        return selectedItems.contains(item);
    }

    public void toggle(Object item)
    {
        // remove returns false when the item was absent, so one call either deselects or selects.
        // Equality decides, so equal items count as one.
        if (!selectedItems.remove(item))
            selectedItems.add(item);

        // hasActive keeps start from running again while the mode already shows for this callback.
        if (selectedItems.isEmpty())
            mode.finish(callback);
        else if (!mode.hasActive(callback))
            mode.start(callback);
    }

    public static class SelectionCallback implements PowerfulActionEngine.Callback
    {
        public final SelectionHost host;

        public SelectionCallback(SelectionHost host)
        {
            this.host = host;
        }

        @Override
        public boolean onCreateActionMenu(Context context, PowerfulActionEngine.PowerfulActionEngineImpl actionEngine, Menu menu)
        {
            return true;
        }

        @Override
        public boolean onActionMenuItemSelected(Context context, PowerfulActionEngine.PowerfulActionEngineImpl actionEngine, MenuItem item)
        {
            return false;
        }

        @Override
        public void onFinish(Context context, PowerfulActionEngine.PowerfulActionEngineImpl actionEngine)
        {
            // Clears the selection the host owns, then refreshes the list so highlighted rows are
            // redrawn plain.
            host.getSelectionEngine().selectedItems.clear();
            host.refreshList();
        }
    }
}

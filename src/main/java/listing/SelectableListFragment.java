/*
 * Hosts a selectable recycler list in three steps. onCreateView inflates the list and the empty
 * view. onActivityCreated builds the selection engine from the activity's action mode and takes
 * the adapter from the subclass. refreshList then reloads the items and shows or hides the empty
 * view. It uses the adapter and views from the earlier steps, so this order is required.
 */
package listing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actionmode.ActionModeProvider;

import com.genonbeta.android.framework.widget.ListAdapterImpl;

import files.transferany.R;

import java.util.List;

import support.EmptyIconProvider;
import support.EmptyTextProvider;

import widget.BaseRecyclerAdapter;

/**
 * A list of items that can be opened, or selected with a long press for the action mode of its screen.
 */
public abstract class SelectableListFragment extends Fragment implements SelectionHost
{
    public boolean optionsEnabled;
    public int defaultOrder;
    public int defaultSorting;
    public int defaultGrouping;
    public ListSelection.SelectionCallback selectionCallback;
    public ListSelection selectionEngine;
    public ListAdapterImpl adapter;
    public RecyclerView listView;
    public TextView emptyView;

    public abstract ListAdapterImpl onAdapter();

    /** Opens the item of the holder; returns whether it did. */
    public abstract boolean onListItemAction(BaseRecyclerAdapter.BaseHolder holder);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.list_fragment, container, false);
        listView = view.findViewById(R.id.list);
        emptyView = view.findViewById(R.id.empty);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Subclasses get their own empty text and icon by implementing the provider interfaces;
        // otherwise the layout's own stay.
        if (this instanceof EmptyTextProvider)
            emptyView.setText(((EmptyTextProvider) this).getEmptyText(getContext()));
        if (this instanceof EmptyIconProvider)
            emptyView.setCompoundDrawablesWithIntrinsicBounds(0, ((EmptyIconProvider) this).getEmptyResId(), 0, 0);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The activity must implement ActionModeProvider or this cast throws. selectionCallback is
        // read here, so a subclass must set it before this runs.
        selectionEngine = new ListSelection(this, ((ActionModeProvider) getActivity()).getActionMode(), selectionCallback);
        adapter = onAdapter();
        listView.setAdapter((RecyclerView.Adapter) adapter);
        refreshList();
    }

    @Override
    public void refreshList()
    {
        // Loads on the calling thread, then hands the list to the adapter.
        List items = adapter.onLoad();
        adapter.onUpdate(items);
        // The empty view shows only when the loaded list has no items.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public ListAdapterImpl getAdapter()
    {
        return adapter;
    }

    public ListSelection.SelectionCallback getSelectionCallback()
    {
        return selectionCallback;
    }

    @Override
    public ListSelection getSelectionEngine()
    {
        return selectionEngine;
    }
}

/*
 * Lists transfer history items in a selectable list and opens a detail dialog when one is tapped.
 * The filter gets its action in onActivityCreated. The receiver is registered with that filter in
 * onResume and unregistered in onPause, so refreshList runs only for broadcasts that arrive while
 * the fragment is resumed. onCreate sets the inherited list options and installs
 * SelectionActionCallback. That callback builds the action-mode menu and asks for confirmation
 * before one of its actions is applied to the selected items. A back press first closes an active
 * selection mode.
 */
package net.renvano.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import f5.StringDecoder;

import com.genonbeta.android.framework.widget.ListAdapterImpl;
import com.genonbeta.android.framework.widget.PowerfulActionEngine;
import com.genonbeta.android.framework.widget.PowerfulActionMode;

import components.TransferHistoryAdapter;
import components.TransferHistoryItemHandler;

import dialog.TransferInfoDialog;

import files.transferany.R;

import java.util.ArrayList;

import listing.BackPressSupport;
import listing.ListSelection;
import listing.SelectableListFragment;
import listing.SelectionHost;

import model.HistoryItem;

import recycler.ItemAdapter;

import support.EmptyIconProvider;
import support.EmptyTextProvider;

import widget.BaseRecyclerAdapter;
import widget.EditableRecyclerAdapter;

public class TransferHistoryFragment extends SelectableListFragment implements EmptyTextProvider, EmptyIconProvider, BackPressSupport.BackPressListener
{
	public final IntentFilter filter = new IntentFilter();

	public final BroadcastReceiver receiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// A refresh needs a matching action, an extra present under the checked key and a
			// value equal to one of two accepted strings; every other broadcast is ignored.
			if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                if (intent.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                        (intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
					refreshList();
                }
            }
		}
	};

    /**
     * Each call builds a new adapter together with a new item handler bound to this fragment and
     * the current activity.
     */
    @Override
    public ListAdapterImpl onAdapter()
    {
        TransferHistoryItemHandler helper = new TransferHistoryItemHandler(this);
        FragmentActivity activity = getActivity();
        return new TransferHistoryAdapter(this, activity, helper);
    }

    /**
     * The empty-state providers supply nothing: null text here and resource id 0 below.
     */
    @Override
    public CharSequence getEmptyText(Context context) {
        return null;
    }

    @Override
	public int getEmptyResId()
    {
        return 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // This runs before onResume registers the receiver. An IntentFilter with no actions
        // matches no intent, so without this line the receiver would never fire.
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static class SelectionActionCallback extends ListSelection.SelectionCallback
    {
        public SelectionActionCallback(SelectionHost creatorInterface)
        {
            super(creatorInterface);
        }

        @Override
        public boolean onActionMenuItemSelected(Context context, PowerfulActionEngine.PowerfulActionEngineImpl actionEngine, MenuItem item)
        {
            PowerfulActionMode  mode = (PowerfulActionMode) actionEngine;
            final int selection = item.getItemId();
            // Copies the selection so that later changes to the live selection do not alter the
            // list that the confirm dialog acts on.
            ArrayList transferDetectListItemArrayList = new ArrayList<>(host.getSelectionEngine()
                    .getSelectedItemList());
            boolean isHandled = false;
            // Only this menu item asks for confirmation; every other item goes to the superclass.
            // The message uses the selection size as both the plural quantity and the format
            // argument, so three selected items pick the plural form for 3 and insert 3.
            if(selection == R.id.bj){
                AlertDialog.Builder builder = new AlertDialog.Builder(host.getActivity());
                builder.setTitle(R.string.kh);
                final String message = host.getContext().getResources().getQuantityString(R.plurals.f, transferDetectListItemArrayList.size(), transferDetectListItemArrayList.size());
                builder.setMessage(message);
                builder.setNegativeButton(R.string.d6, new SelectionDismissListener(this));
                // The positive listener receives the copied list, not the live selection.
                builder.setPositiveButton(R.string.dr, new SelectionApplyListener(this, transferDetectListItemArrayList));
                builder.show();
                isHandled = true;
            } else isHandled = super.onActionMenuItemSelected(context, mode, item);
            return isHandled;
        }

        @Override
        public boolean onCreateActionMenu(Context context, PowerfulActionEngine.PowerfulActionEngineImpl actionEngine, Menu menu)
        {
            PowerfulActionMode mode = (PowerfulActionMode) actionEngine;

            // Both menus are inflated into the same menu, in this order.
            mode.getMenuInflater().inflate(R.menu.a, menu);
            mode.getMenuInflater().inflate(R.menu.d, menu);

            return true;
        }
    }

    @Override
    public boolean onBackPressed()
    {
        // The press is consumed only when a callback and an engine both exist and this callback is
        // active in the mode. Returning false leaves the press to the caller.
        if (getSelectionCallback() != null && getSelectionEngine() != null && ((PowerfulActionMode) getSelectionEngine().getMode()).hasActive(getSelectionCallback())) {
            ((PowerfulActionMode) getSelectionEngine().getMode()).finish(getSelectionCallback());
            return true;
        }

        return false;
    }

    @Override
    public boolean onListItemAction(BaseRecyclerAdapter.BaseHolder action)
    {
        // The cast sits outside the try block. Failures in the item lookup or the dialog are
        // caught and printed, and the method then returns false as not handled.
        EditableRecyclerAdapter.EditableHolder info = (EditableRecyclerAdapter.EditableHolder) action;

        try {
            HistoryItem selected = (HistoryItem) ((ItemAdapter) getAdapter()).getItem(info);

            androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));

            new TransferInfoDialog(getActivity(), selected)
                    .show();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        optionsEnabled = true;
        defaultOrder = 110;
        defaultSorting = 110;
        defaultGrouping = 110;
        // Set in onCreate so the callback exists before any selection mode can start on the list.
        selectionCallback = new SelectionActionCallback(this);
    }

    @Override
    public void onPause()
    {
        // Kept paired with registration in onResume. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        getActivity().registerReceiver(receiver, filter);
    }
}

/*
 * Sets tap and long-press listeners on history rows. A tap opens the row through the fragment
 * unless a selection is in progress, in which case it toggles the row. Toggling goes through the
 * fragment's selection engine and then repaints only that row.
 */
package components;

import android.view.View;

import net.renvano.app.fragment.TransferHistoryFragment;

import recycler.ItemAdapter;

import widget.EditableRecyclerAdapter;

/** A tap opens a history row, or selects it while others are selected; a long press selects it. */
public class TransferHistoryItemHandler
{
    public final TransferHistoryFragment fragment;

    public TransferHistoryItemHandler(TransferHistoryFragment fragment)
    {
        this.fragment = fragment;
    }

    public void attach(final EditableRecyclerAdapter.EditableHolder holder)
    {
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // An empty selection means the action mode is not showing, so the tap opens the
                // item instead of selecting it.
                if (fragment.getSelectionEngine().getSelectedItemList().isEmpty())
                    fragment.onListItemAction(holder);
                else
                    toggle(holder);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view)
            {
                toggle(holder);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    public void toggle(EditableRecyclerAdapter.EditableHolder holder)
    {
        fragment.getSelectionEngine().toggle(((ItemAdapter) fragment.getAdapter()).getItem(holder));
        ((EditableRecyclerAdapter) fragment.getAdapter()).notifyItemChanged(holder.getAdapterPosition());
    }
}

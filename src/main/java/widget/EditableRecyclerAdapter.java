/*
 * Adds to the base adapter a way to get the item behind a row's holder, looked up by the holder's
 * current adapter position.
 */
package widget;

import android.view.View;

import recycler.ItemAdapter;

/** A list adapter whose rows can be opened and selected. */
public abstract class EditableRecyclerAdapter<T, V extends EditableRecyclerAdapter.EditableHolder> extends BaseRecyclerAdapter<T, V>
        implements ItemAdapter<T>
{
    @Override
    public T getItem(EditableHolder holder)
    {
        // getAdapterPosition returns -1 while the holder is detached or a data change is still
        // pending, and get(-1) throws.
        return items.get(holder.getAdapterPosition());
    }

    public static class EditableHolder extends BaseRecyclerAdapter.BaseHolder
    {
        public EditableHolder(View itemView)
        {
            super(itemView);
        }
    }
}

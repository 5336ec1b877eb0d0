package recycler;

import widget.EditableRecyclerAdapter;

/** An adapter that tells the item a row shows. */
public interface ItemAdapter<T>
{
    T getItem(EditableRecyclerAdapter.EditableHolder holder);
}

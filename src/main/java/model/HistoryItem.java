/*
 * Pairs a transfer group with its file rows, and derives from those rows a comma-separated name
 * list and a total byte size. Two items count as equal when their groups share an id, so
 * collections match items by group alone.
 */
package model;

import java.util.List;

import q5.TransferGroup;
import q5.TransferObject;

/** A past transfer: its group and the files in it. */
public class HistoryItem
{
    public final TransferGroup group;
    public final List<TransferObject> objects;

    public HistoryItem(TransferGroup group, List<TransferObject> objects)
    {
        this.group = group;
        this.objects = objects;
    }

    public String getNames()
    {
        StringBuilder names = new StringBuilder();
        // The separator goes in only before the second and later names. So names a and b give "a,
        // b", and an empty list gives an empty string.
        for (TransferObject object : objects)
            names.append(names.length() == 0 ? "" : ", ").append(object.name);
        return names.toString();
    }

    public long getSize()
    {
        long size = 0;
        for (TransferObject object : objects)
            size += object.size;
        return size;
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof HistoryItem && ((HistoryItem) other).group.id == group.id;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same group id that equals compares, so equal items always hash alike.
        return Long.hashCode(group.id);
    }
}

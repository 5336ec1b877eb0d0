/*
 * Maps a group to its database row: getWhere selects the row by id, getValues writes the columns,
 * and reconstruct reads them back.
 */
package q5;

import android.content.ContentValues;

import com.genonbeta.android.database.DatabaseObject;
import com.genonbeta.android.database.SQLQuery;

/**
 * The files sent or received together, one row of the transfer group table.
 */
public class TransferGroup implements DatabaseObject
{
    public static final String TABLE = "transferGroup";

    public long id;
    public long dateCreated;

    @Override
    public SQLQuery.Select getWhere()
    {
        return new SQLQuery.Select(TABLE).setWhere("id=?", String.valueOf(id));
    }

    @Override
    public ContentValues getValues()
    {
        ContentValues values = new ContentValues();
        // An unsaved group has id 0, and leaving the column out keeps 0 from being written as its
        // id.
        if (id != 0)
            values.put("id", id);
        values.put("dateCreated", dateCreated);
        return values;
    }

    @Override
    public void reconstruct(ContentValues values)
    {
        id = values.getAsLong("id");
        dateCreated = values.getAsLong("dateCreated");
    }
}

/*
 * Maps one file to its database row: getValues writes every column, reconstruct reads them back
 * under the same names, and getWhere selects the row by id. The id-only constructor builds a key
 * for reconstruct, as the web server does before serving a file. Both enums are stored by name.
 */
package q5;

import android.content.ContentValues;

import com.genonbeta.android.database.DatabaseObject;
import com.genonbeta.android.database.SQLQuery;

/**
 * One file of a transfer group, sent or received, one row of the transfer object table.
 */
public class TransferObject implements DatabaseObject
{
    public static final String TABLE = "transferObject";

    public long id;
    public long groupId;
    public String name;
    public long size;
    public long transferred;
    public String path;
    public String uri;
    public String mimeType;
    public TransferTask.StatusType type;
    /**
     * Every new object starts as pending.
     */
    public Status status = Status.PENDING;

    public enum Status
    {
        PENDING(0),
        IN_PROGRESS(1),
        INTERRUPTED(2),
        COMPLETED(3);

        /**
         * A numeric code for each status, although getValues stores the name, so this value is not
         * written to the row.
         */
        public final long value;

        Status(long value)
        {
            this.value = value;
        }
    }

    public TransferObject()
    {
    }

    public TransferObject(long id)
    {
        this.id = id;
    }

    @Override
    public SQLQuery.Select getWhere()
    {
        return new SQLQuery.Select(TABLE).setWhere("id=?", String.valueOf(id));
    }

    @Override
    public ContentValues getValues()
    {
        ContentValues values = new ContentValues();
        // Left out for 0, so a new row does not store 0 as its id.
        if (id != 0)
            values.put("id", id);
        values.put("groupId", groupId);
        values.put("name", name);
        values.put("size", size);
        values.put("transferred", transferred);
        values.put("path", path);
        values.put("uri", uri);
        values.put("mimeType", mimeType);
        // type has no default and must be set before saving, or name() throws.
        values.put("type", type.name());
        values.put("status", status.name());
        return values;
    }

    @Override
    public void reconstruct(ContentValues values)
    {
        id = values.getAsLong("id");
        groupId = values.getAsLong("groupId");
        name = values.getAsString("name");
        size = values.getAsLong("size");
        transferred = values.getAsLong("transferred");
        path = values.getAsString("path");
        uri = values.getAsString("uri");
        mimeType = values.getAsString("mimeType");
        // valueOf throws if a stored name matches no constant, so renaming a constant breaks the
        // reading of existing rows.
        type = TransferTask.StatusType.valueOf(values.getAsString("type"));
        status = Status.valueOf(values.getAsString("status"));
    }
}

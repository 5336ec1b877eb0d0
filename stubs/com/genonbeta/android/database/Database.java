package com.genonbeta.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement of the framework library's database base class, which no registry serves: it reads rows
 * into {@link DatabaseObject}s and writes them back, on android.database.sqlite.
 */
public abstract class Database extends SQLiteOpenHelper
{
    public final Context context;

    public Database(Context context, String name, int version)
    {
        super(context, name, null, version);
        this.context = context;
    }

    public List<ContentValues> query(SQLQuery.Select select)
    {
        List<ContentValues> rows = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(select.tableName, null, select.where, select.whereArgs,
                null, null, null)) {
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, values);
                rows.add(values);
            }
        }
        return rows;
    }

    public <T extends DatabaseObject> List<T> castQuery(SQLQuery.Select select, Class<T> clazz)
    {
        List<T> list = new ArrayList<>();
        for (ContentValues values : query(select)) {
            try {
                T object = clazz.newInstance();
                object.reconstruct(values);
                list.add(object);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException(clazz.getName() + " cannot be made from a row", e);
            }
        }
        return list;
    }

    /** Reads the object's own row into it; fails when the row is gone. */
    public void reconstruct(DatabaseObject object)
    {
        List<ContentValues> rows = query(object.getWhere());
        if (rows.isEmpty())
            throw new IllegalStateException("No row for " + object.getWhere().where);
        object.reconstruct(rows.get(0));
    }

    /** Inserts the object's row and returns its row id. */
    public long insert(DatabaseObject object)
    {
        return getWritableDatabase().insertOrThrow(object.getWhere().tableName, null, object.getValues());
    }

    public void update(DatabaseObject object)
    {
        SQLQuery.Select select = object.getWhere();
        getWritableDatabase().update(select.tableName, object.getValues(), select.where, select.whereArgs);
    }
}

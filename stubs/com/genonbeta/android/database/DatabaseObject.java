package com.genonbeta.android.database;

import android.content.ContentValues;

/**
 * A row of a table that the framework's database reads into objects and writes back.
 */
public interface DatabaseObject
{
    /** The query that selects this object's own row; its table is the object's table. */
    SQLQuery.Select getWhere();

    ContentValues getValues();

    void reconstruct(ContentValues values);
}

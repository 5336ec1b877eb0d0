package com.genonbeta.android.database;

/**
 * Replacement of the framework library's query description, which no registry serves.
 */
public class SQLQuery
{
    public static class Select
    {
        public final String tableName;
        public String where;
        public String[] whereArgs;

        public Select(String tableName)
        {
            this.tableName = tableName;
        }

        public Select setWhere(String where, String... whereArgs)
        {
            this.where = where;
            this.whereArgs = whereArgs;
            return this;
        }
    }
}

package t5;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.genonbeta.android.database.Database;

import event.TransferUpdatedEvent;

import org.greenrobot.eventbus.EventBus;

import q5.TransferGroup;
import q5.TransferObject;

/**
 * The app's database: the transfer groups and the files of each.
 */
public class AppDatabase extends Database
{
    public AppDatabase(Context context)
    {
        super(context, "transfer.db", 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE " + TransferGroup.TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, dateCreated INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE " + TransferObject.TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, groupId INTEGER NOT NULL,"
                + " name TEXT, size INTEGER, transferred INTEGER, path TEXT, uri TEXT, mimeType TEXT, type TEXT, status TEXT)");
    }

    /** Saves a transfer object's progress and tells the screens that show it. */
    public void publish(TransferObject object)
    {
        update(object);
        EventBus.getDefault().post(new TransferUpdatedEvent(object.id));
    }

    /** Removes a transfer group and its objects. */
    public void removeGroup(long groupId)
    {
        String[] args = {String.valueOf(groupId)};
        getWritableDatabase().delete(TransferObject.TABLE, "groupId=?", args);
        getWritableDatabase().delete(TransferGroup.TABLE, "id=?", args);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}

/*
 * Builds an alert dialog for one history item, titled with its names. The message gives the object
 * count, the total size and the group's creation date in the device's date format.
 */
package dialog;

import android.app.Activity;
import android.text.format.DateFormat;

import androidx.appcompat.app.AlertDialog;

import com.genonbeta.android.framework.util.FileUtils;

import files.transferany.R;

import model.HistoryItem;

/** Tells about a past transfer: its files, their size and when it was made. */
public class TransferInfoDialog extends AlertDialog.Builder
{
    public TransferInfoDialog(Activity activity, HistoryItem item)
    {
        super(activity);
        setTitle(item.getNames());
        setMessage(activity.getString(R.string.transfer_info, item.objects.size(),
                FileUtils.sizeExpression(item.getSize(), false),
                DateFormat.getDateFormat(activity).format(item.group.dateCreated)));
        // A null listener means OK only dismisses the dialog.
        setPositiveButton(android.R.string.ok, null);
    }
}

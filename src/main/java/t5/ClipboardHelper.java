/*
 * Puts text on the system clipboard as plain text, using the same string as both the clip's label
 * and its content.
 */
package t5;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelper
{
    public static void copy(Context context, String text)
    {
        context.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(text, text));
    }
}

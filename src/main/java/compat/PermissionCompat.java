/*
 * Checks one permission for a context and returns ContextCompat's granted or denied result
 * unchanged.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class PermissionCompat
{
    public static int checkPermission(Context context, String permission)
    {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}

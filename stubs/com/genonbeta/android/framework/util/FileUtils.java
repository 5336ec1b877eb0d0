package com.genonbeta.android.framework.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.Locale;

/**
 * Replacement of the file helpers of the framework library the app was built on, which no registry serves.
 */
public class FileUtils
{
    /** A size in bytes as people read it ("1.5 MB"), in units of 1000 when {@code decimal}, else 1024. */
    public static String sizeExpression(long bytes, boolean decimal)
    {
        int unit = decimal ? 1000 : 1024;
        if (bytes < unit)
            return bytes + " B";
        int exponent = (int) (Math.log(bytes) / Math.log(unit));
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exponent), "KMGTPE".charAt(exponent - 1));
    }

    /** The file or document a uri names. */
    public static DocumentFile fromUri(Context context, Uri uri)
    {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
            return DocumentFile.fromFile(new File(uri.getPath()));
        return DocumentFile.fromSingleUri(context, uri);
    }

    /** An intent that opens the file in an app that views its type. */
    public static Intent getOpenIntent(Context context, DocumentFile file)
    {
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(file.getUri(), file.getType())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}

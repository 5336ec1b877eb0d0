package com.genonbeta.android.framework.util;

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
}

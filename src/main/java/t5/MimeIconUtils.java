/*
 * Picks a drawable for a MIME type by its top-level prefix. Image, video and audio get their own
 * icons; any other type gets the generic file icon.
 */
package t5;

import files.transferany.R;

/** The icon of a kind of file. */
public class MimeIconUtils
{
    /**
     * mimeType must not be null. The checks are case-sensitive, so "IMAGE/png" falls through to
     * the file icon.
     */
    public static int getIcon(String mimeType)
    {
        if (mimeType.startsWith("image/"))
            return R.drawable.mime_image;
        if (mimeType.startsWith("video/"))
            return R.drawable.mime_video;
        if (mimeType.startsWith("audio/"))
            return R.drawable.mime_audio;
        return R.drawable.mime_file;
    }
}

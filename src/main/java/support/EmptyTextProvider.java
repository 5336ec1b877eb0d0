package support;

import android.content.Context;

/** A list that says something when it is empty. */
public interface EmptyTextProvider
{
    CharSequence getEmptyText(Context context);
}

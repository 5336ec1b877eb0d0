package support;

/** A list that shows an icon when it is empty; 0 for none. */
public interface EmptyIconProvider
{
    int getEmptyResId();
}

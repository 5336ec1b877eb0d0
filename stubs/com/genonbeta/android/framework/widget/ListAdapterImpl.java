package com.genonbeta.android.framework.widget;

import java.util.List;

/**
 * Replacement of the framework library's list adapter contract, which no registry serves: loads the items
 * of a list and shows them.
 */
public interface ListAdapterImpl<T>
{
    List<T> onLoad();

    void onUpdate(List<T> items);
}

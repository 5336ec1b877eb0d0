package com.genonbeta.android.framework.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Replacement of the framework library's action mode contract, which no registry serves.
 */
public class PowerfulActionEngine
{
    /** What shows an action mode's menu. */
    public interface PowerfulActionEngineImpl
    {
    }

    /** Fills an action mode's menu, handles its items and hears when it ends. */
    public interface Callback
    {
        boolean onCreateActionMenu(Context context, PowerfulActionEngineImpl actionEngine, Menu menu);

        boolean onActionMenuItemSelected(Context context, PowerfulActionEngineImpl actionEngine, MenuItem item);

        void onFinish(Context context, PowerfulActionEngineImpl actionEngine);
    }
}

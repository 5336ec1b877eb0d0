package com.genonbeta.android.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.Toolbar;

/**
 * Replacement of the framework library's action mode bar, which no registry serves: a toolbar that shows
 * the menu of one callback at a time while a selection is active.
 */
public class PowerfulActionMode extends Toolbar implements PowerfulActionEngine.PowerfulActionEngineImpl
{
    public interface OnSelectionTaskListener
    {
        void onSelectionTask(boolean selected, PowerfulActionEngine.PowerfulActionEngineImpl engine);
    }

    private PowerfulActionEngine.Callback active;
    private OnSelectionTaskListener listener;

    public PowerfulActionMode(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setOnSelectionTaskListener(OnSelectionTaskListener listener)
    {
        this.listener = listener;
    }

    public MenuInflater getMenuInflater()
    {
        return new SupportMenuInflater(getContext());
    }

    public boolean hasActive(PowerfulActionEngine.Callback callback)
    {
        return active != null && active == callback;
    }

    public void start(final PowerfulActionEngine.Callback callback)
    {
        active = callback;
        getMenu().clear();
        callback.onCreateActionMenu(getContext(), this, getMenu());
        setOnMenuItemClickListener(new OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                return callback.onActionMenuItemSelected(getContext(), PowerfulActionMode.this, item);
            }
        });
        setVisibility(VISIBLE);
        if (listener != null)
            listener.onSelectionTask(true, this);
    }

    public void finish(PowerfulActionEngine.Callback callback)
    {
        if (!hasActive(callback))
            return;
        active = null;
        setVisibility(GONE);
        callback.onFinish(getContext(), this);
        if (listener != null)
            listener.onSelectionTask(false, this);
    }
}

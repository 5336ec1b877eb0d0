package actionmode;

import com.genonbeta.android.framework.widget.PowerfulActionMode;

/** A screen that holds the action mode bar its lists select with. */
public interface ActionModeProvider
{
    PowerfulActionMode getActionMode();
}

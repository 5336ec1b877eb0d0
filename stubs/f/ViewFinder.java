package f;

import android.view.View;
import android.view.ViewGroup;

/**
 * Replacement of the view-binding runtime's lookup, which no registry serves: finds a view by id below the root.
 */
public class ViewFinder
{
    public static View findChildView(View rootView, int id)
    {
        if (!(rootView instanceof ViewGroup))
            return null;
        ViewGroup group = (ViewGroup) rootView;
        for (int index = 0; index < group.getChildCount(); index++) {
            View view = group.getChildAt(index).findViewById(id);
            if (view != null)
                return view;
        }
        return null;
    }
}

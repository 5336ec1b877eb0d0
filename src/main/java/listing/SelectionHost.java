package listing;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/** A list whose items can be selected. */
public interface SelectionHost
{
    ListSelection getSelectionEngine();

    FragmentActivity getActivity();

    Context getContext();

    void refreshList();
}

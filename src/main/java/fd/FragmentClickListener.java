package fd;

import android.view.View;

import net.renvano.app.fragment.HomeFragment;

/** Runs the home screen's action for the view it is set on: 0 sends, 1 receives. */
public class FragmentClickListener implements View.OnClickListener
{
    public final HomeFragment fragment;
    public final int code;

    public FragmentClickListener(HomeFragment fragment, int code)
    {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View view)
    {
        if (code == HomeFragment.DEFAULT_CODE)
            fragment.clickSend();
        else
            fragment.clickReceive();
    }
}

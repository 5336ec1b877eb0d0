/*
 * Hosts the home fragment as the whole content of the screen.
 */
package net.renvano.app;

import android.os.Bundle;

import base.BaseActivity;

import net.renvano.app.fragment.HomeFragment;

public class MainActivity extends BaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding it again would stack a duplicate.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new HomeFragment()).commit();
    }
}

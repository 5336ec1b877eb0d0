/*
 * Shows a two-page guide in a swipeable pager. Position 0 builds the first step fragment, and any
 * other position builds the second.
 */
package net.renvano.app.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import files.transferany.R;

import net.renvano.app.fragment.UserGuideStep1Fragment;
import net.renvano.app.fragment.UserGuideStep2Fragment;

public class UserGuideActivity extends BaseActivity
{
    public ViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);

        mViewPager = findViewById(R.id.pager);
        // FragmentPagerAdapter keeps pages it has built in the fragment manager, so getItem runs
        // only for a page that is not already there.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager())
        {
            @Override
            public Fragment getItem(int position)
            {
                return position == 0 ? new UserGuideStep1Fragment() : new UserGuideStep2Fragment();
            }

            @Override
            public int getCount()
            {
                // Must match the positions getItem handles, because any page past the first
                // becomes another second step.
                return 2;
            }
        });
    }
}

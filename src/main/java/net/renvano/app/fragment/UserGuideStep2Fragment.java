/*
 * Shows the second user-guide page. It inflates its own layout, binds it through ButterKnife, and
 * on next moves the host activity's ViewPager forward by one page.
 */
package net.renvano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import f5.StringDecoder;

import files.transferany.R;

import net.renvano.app.activity.UserGuideActivity;

public class UserGuideStep2Fragment extends Fragment {

    @OnClick
    public void clickNext() {
        androidx.activity.j_2.f(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast requires the host to be a UserGuideActivity, and requireActivity throws when
        // the fragment is not attached.
        UserGuideActivity activity = (UserGuideActivity) requireActivity();
        ViewPager mViewPager = activity.mViewPager;
        // ViewPager clamps the target index, so from page 1 this shows page 2, and on the final
        // page it stays put.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bg, container, false);
        // The binding created here routes the next button's clicks to clickNext.
        ButterKnife.bind(this, view);
        return view;
    }

}

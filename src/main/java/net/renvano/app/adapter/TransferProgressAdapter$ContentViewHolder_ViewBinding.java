/*
 * Connects a TransferProgressAdapter.ContentViewHolder to its row view. It looks up six required
 * views by id, casts each to the type its holder field expects (one LinearLayout, two ImageViews
 * and three TextViews), and assigns them. This lets onBindViewHolder use them right after
 * ButterKnife.bind. The open text view is also kept in openView, and its taps call clickOpen.
 */
package net.renvano.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import f5.StringDecoder;

import files.transferany.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TransferProgressAdapter$ContentViewHolder_ViewBinding implements Unbinder
{
    public View openView;

    public TransferProgressAdapter$ContentViewHolder_ViewBinding(final TransferProgressAdapter.ContentViewHolder target, View source)
    {
        String decoded = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.layoutBg = Utils.castView(Utils.findRequiredView(source, R.id.kk, decoded), R.id.kk, decoded, LinearLayout.class);
        String decoded1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.ivIcon = Utils.castView(Utils.findRequiredView(source, R.id.jz, decoded1), R.id.jz, decoded1, ImageView.class);
        String decoded2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.uh, decoded2), R.id.uh, decoded2, TextView.class);
        String decoded3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.tvSize = Utils.castView(Utils.findRequiredView(source, R.id.uq, decoded3), R.id.uq, decoded3, TextView.class);
        String decoded4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.ivOk = Utils.castView(Utils.findRequiredView(source, R.id.k2, decoded4), R.id.k2, decoded4, ImageView.class);
        View view2;
        // View uj is looked up once and used twice, as tvOpen and as the click target, so both
        // refer to the same widget.
        view2 = Utils.findRequiredView(source, R.id.uj, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.tvOpen = Utils.castView(view2, R.id.uj, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        openView = view2;
        // DebouncingOnClickListener ignores further clicks until the main thread has run a posted
        // reset, so a quick double tap calls clickOpen only once.
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.clickOpen();
            }
        });
    }

    @Override
    public void unbind()
    {
    }
}

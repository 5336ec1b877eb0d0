package net.renvano.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import f5.StringDecoder;

import files.transferany.R;

import o2.b_2;
import o2.c_2;

public class TransferProgressAdapter$ContentViewHolder_ViewBinding implements Unbinder
{
    public View openView;

    public TransferProgressAdapter$ContentViewHolder_ViewBinding(final TransferProgressAdapter.ContentViewHolder target, View source)
    {
        String decoded = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.layoutBg = c_2.a(c_2.b(source, R.id.kk, decoded), R.id.kk, decoded, LinearLayout.class);
        String decoded1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.ivIcon = c_2.a(c_2.b(source, R.id.jz, decoded1), R.id.jz, decoded1, ImageView.class);
        String decoded2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.tvName = c_2.a(c_2.b(source, R.id.uh, decoded2), R.id.uh, decoded2, TextView.class);
        String decoded3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.tvSize = c_2.a(c_2.b(source, R.id.uq, decoded3), R.id.uq, decoded3, TextView.class);
        String decoded4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.ivOk = c_2.a(c_2.b(source, R.id.k2, decoded4), R.id.k2, decoded4, ImageView.class);
        View view2;
        view2 = c_2.b(source, R.id.uj, StringDecoder.decode(new byte[]{}, new byte[]{}));
        target.tvOpen = c_2.a(view2, R.id.uj, StringDecoder.decode(new byte[]{}, new byte[]{}), TextView.class);
        openView = view2;
        view2.setOnClickListener(new b_2()
        {
            @Override
            public void a(View view)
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

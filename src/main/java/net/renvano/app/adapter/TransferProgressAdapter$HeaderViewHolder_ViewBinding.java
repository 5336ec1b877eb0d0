/*
 * Connects a TransferProgressAdapter.HeaderViewHolder to its header row. It finds the required
 * views u4, kk and uv, casts them to TextView, LinearLayout and TextView, and stores them as
 * tvDirection, layoutBg and tvSummary. No click listener is set, so header rows ignore taps. A
 * missing id or a view of the wrong type makes the lookup fail while the holder is built.
 */
package net.renvano.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import f5.StringDecoder;

import files.transferany.R;

import butterknife.internal.Utils;

public class TransferProgressAdapter$HeaderViewHolder_ViewBinding implements Unbinder
{
    public TransferProgressAdapter$HeaderViewHolder_ViewBinding(TransferProgressAdapter.HeaderViewHolder target, View source)
    {
        String decoded = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.tvDirection = Utils.castView(Utils.findRequiredView(source, R.id.u4, decoded), R.id.u4, decoded, TextView.class);
        String decoded1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.layoutBg = Utils.castView(Utils.findRequiredView(source, R.id.kk, decoded1), R.id.kk, decoded1, LinearLayout.class);
        String decoded2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.tvSummary = Utils.castView(Utils.findRequiredView(source, R.id.uv, decoded2), R.id.uv, decoded2, TextView.class);
    }

    @Override
    public void unbind()
    {
    }
}

/*
 * Connects a ProfileEditorAdapter.Holder to its item view. It finds the required image view k3 and
 * stores it in the holder's ivPicture. It then finds view k4, keeps it in pickView, and makes
 * debounced clicks on it call the holder's clickPick.
 */
package net.renvano.app.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import f5.StringDecoder;

import files.transferany.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileEditorAdapter$Holder_ViewBinding implements Unbinder
{
    /**
     * The clickable view found by id k4, which receives the click listener set below.
     */
    public View pickView;

    public ProfileEditorAdapter$Holder_ViewBinding(final ProfileEditorAdapter.Holder target, View source)
    {
        String decoded = StringDecoder.decode(new byte[]{}, new byte[]{});
        target.ivPicture = Utils.castView(Utils.findRequiredView(source, R.id.k3, decoded), R.id.k3, decoded, ImageView.class);
        View view2;
        view2 = Utils.findRequiredView(source, R.id.k4, StringDecoder.decode(new byte[]{}, new byte[]{}));
        pickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.clickPick();
            }
        });
    }

    @Override
    public void unbind()
    {
    }
}

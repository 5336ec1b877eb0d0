/*
 * Shows a fixed set of four mipmap pictures in a RecyclerView so the profile editor can pick one.
 * Each row is inflated from layout bt and bound through ButterKnife. Binding copies the picture's
 * resource id into the holder. A tap on the row's pick view passes that drawable back to
 * ProfileEditorActivity.setPicture.
 */
package net.renvano.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import files.transferany.R;

import net.renvano.app.activity.ProfileEditorActivity;

public class ProfileEditorAdapter extends RecyclerView.Adapter<ProfileEditorAdapter.Holder>
{
    /**
     * There is one row per entry, in this order, and getItemCount returns the array length, so
     * adding an id adds a row.
     */
    public final int[] pictureResIds = new int[]{
            R.mipmap.k, R.mipmap.l,
            R.mipmap.m, R.mipmap.n
    };
    public final ProfileEditorActivity activity;

    public ProfileEditorAdapter(ProfileEditorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new Holder(LayoutInflater.from(activity)
                .inflate(R.layout.bt, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position)
    {
        // Stores the resource id rather than the adapter index, because clickPick loads the
        // drawable from it. A reused holder gets the new id on each bind.
        holder.position = pictureResIds[position];
        holder.ivPicture.setImageResource(pictureResIds[position]);
    }

    @Override
    public int getItemCount()
    {
        return pictureResIds.length;
    }

    public class Holder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.k3)
        public ImageView ivPicture;
        // Resource id of the picture shown by this holder
        public int position;

        public Holder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public void clickPick()
        {
            // Called through the listener that the view binding puts on view k4. It loads the
            // drawable for the stored resource id and hands it to the activity.
            activity.setPicture(androidx.core.content.ContextCompat.getDrawable(activity, position));
        }
    }
}

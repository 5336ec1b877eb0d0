/*
 * Shows a large profile picture above a horizontal strip built by the profile editor adapter,
 * which is handed this activity. setPicture replaces the large image with a given drawable.
 */
package net.renvano.app.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import files.transferany.R;

import net.renvano.app.adapter.ProfileEditorAdapter;

public class ProfileEditorActivity extends BaseActivity
{
    public static final String EXTRA_MODE = "mode";

    public ImageView ivPicture;

    public enum ProfileEditorMode
    {
        EDIT
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_editor);

        ivPicture = findViewById(R.id.picture);
        RecyclerView pictures = findViewById(R.id.pictures);
        pictures.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pictures.setAdapter(new ProfileEditorAdapter(this));
    }

    /**
     * Needs onCreate to have run first, since ivPicture is only looked up there.
     */
    public void setPicture(Drawable picture)
    {
        ivPicture.setImageDrawable(picture);
    }
}

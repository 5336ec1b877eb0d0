/*
 * Holds the home screen's views in final fields set once by the constructor, so the root layout,
 * the frame, the image, the settings row and the four text labels travel together as one object.
 */
package s5;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the home screen.
 */
public class HomeViews
{
    public final ConstraintLayout root;
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final LinearLayout settingLayout;
    public final TextView nameView;
    public final TextView firstActionView;
    public final TextView secondActionView;
    public final TextView storageView;

    /**
     * Arguments bind in the order shown. Swapping two TextView arguments still compiles but wires
     * the wrong label.
     */
    public HomeViews(ConstraintLayout root, FrameLayout frameLayout, ImageView imageView, LinearLayout settingLayout,
                     TextView nameView, TextView firstActionView, TextView secondActionView, TextView storageView)
    {
        this.root = root;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.settingLayout = settingLayout;
        this.nameView = nameView;
        this.firstActionView = firstActionView;
        this.secondActionView = secondActionView;
        this.storageView = storageView;
    }
}

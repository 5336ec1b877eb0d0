/*
 * Sets the given image view to one fixed app image resource and ignores the context.
 */
package nd;

import android.content.Context;
import android.widget.ImageView;

import files.transferany.R;

/** Shows the user's avatar. */
public class ImageLoader
{
    public static void load(Context context, ImageView imageView)
    {
        imageView.setImageResource(R.mipmap.k);
    }
}

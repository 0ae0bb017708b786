/*
 * Banner image loader. An Integer path is set directly as a drawable resource; any other path is
 * turned into text and loaded through ImageLoaderUtils with R.drawable.default_cover.
 */
package net.renvonia.haoyixue.ecp.android.helper.other;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;

/** Loads the banner's pictures: a url, or a drawable resource id. */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof Integer) {
            imageView.setImageResource((Integer) path);
        } else {
            // String.valueOf turns a null path into the text "null".
            ImageLoaderUtils.loadImage(context, String.valueOf(path), imageView, R.drawable.default_cover);
        }
    }
}

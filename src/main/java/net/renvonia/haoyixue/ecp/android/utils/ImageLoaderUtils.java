/*
 * Starts Glide requests that load a URL into an ImageView, optionally with a placeholder and a
 * circular crop.
 */
package net.renvonia.haoyixue.ecp.android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Loads images from the server into views, with a placeholder while loading and on failure. */
public class ImageLoaderUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Without options the view shows nothing while loading or after a failure.
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        // The same resource is used as the placeholder and the error image, so a failed load
        // leaves the placeholder in place.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadCircleImageIntoCircle(Context context, String url, int placeholder, ImageView imageView) {
        // circleCropTransform crops the bitmap itself, so this works in a plain ImageView.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}

/*
 * Pages through images given by url, making one ImageView per page when the pager asks for it and
 * removing it when the pager lets it go. The view itself is the page's key object, so
 * isViewFromObject compares by identity. A tap on an image hands the tapped view to the listener,
 * if one is set.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.utils.ImageLoaderUtils;

/** A gallery of images by url, one per page; a tap on an image is handed to the listener. */
public class PreviewPagerAdapter extends PagerAdapter {

    public interface ItemClickListener {
        void click(View v);
    }

    private final List<String> urls;
    private final Context context;
    private ItemClickListener listener;

    public PreviewPagerAdapter(List<String> urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        // The url is stored as the content description, so the view given to the listener carries
        // its url.
        image.setContentDescription(urls.get(position));
        ImageLoaderUtils.loadImage(context, urls.get(position), image, R.drawable.epub_cover);
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.click(v);
            }
        });
        // -1 is MATCH_PARENT for both sides, so the image fills the page.
        container.addView(image, new ViewGroup.LayoutParams(-1, -1));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem added and returned, so it can be
        // removed directly.
        container.removeView((View) object);
    }
}

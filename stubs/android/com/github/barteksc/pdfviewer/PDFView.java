// Stand-in for AndroidPdfViewer's PDFView (the library is not served by any registry): only the members the
// app calls. It opens the file, counts its pages with android.graphics.pdf.PdfRenderer (by the document's page
// objects where the renderer can't run), shows one page at a time in a pager with "n/N" under it and reports
// page changes.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends LinearLayout {

    private final ViewPager pager;
    private final TextView indicator;
    private PdfRenderer renderer;
    private int pageCount;
    private boolean swipeVertical;
    private OnPageChangeListener listener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public boolean isSwipeVertical() {
        return swipeVertical;
    }

    public void setSwipeVertical(boolean swipeVertical) {
        this.swipeVertical = swipeVertical;
    }

    public int getCurrentPage() {
        return pager.getCurrentItem();
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Only moves the pager to the page, with no zoom; AndroidPdfViewer's fitToWidth also zooms so
     * the page fills the view's width.
     */
    public void fitToWidth(int page) {
        pager.setCurrentItem(page, false);
    }

    /** What fromUri starts: the options, then load(). */
    public class Configurator {
        private final Uri uri;
        private int defaultPage;

        Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            // Only stores the flag, which isSwipeVertical reads. The pager here always swipes
            // sideways, whereas in AndroidPdfViewer this option sets the direction the pages
            // scroll.
            swipeVertical = !horizontal;
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener l) {
            listener = l;
            return this;
        }

        public void load() {
            File file = new File(uri.getPath());
            try {
                renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
                pageCount = renderer.getPageCount();
            } catch (Throwable e) {
                renderer = null;
            }
            // When PdfRenderer can't open the file or finds no pages, the count comes from the
            // file's text and the pages show blank white; AndroidPdfViewer renders pages with
            // Pdfium instead.
            if (renderer == null || pageCount == 0) {
                renderer = null;
                pageCount = countPages(file);
            }
            pager.setAdapter(new Pages());
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    changed(position);
                }
            });
            int start = Math.max(0, Math.min(defaultPage, pageCount - 1));
            pager.setCurrentItem(start, false);
            changed(start);
        }
    }

    private void changed(int page) {
        // The "n/N" line is this stub's own; AndroidPdfViewer draws no page number unless a scroll
        // handle is set.
        indicator.setText(pageCount == 0 ? "0/0" : (page + 1) + "/" + pageCount);
        if (listener != null && pageCount > 0) {
            listener.onPageChanged(page, pageCount);
        }
    }

    /** The number of page objects in the document ("/Type /Page", not "/Pages"). */
    private static int countPages(File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            Matcher m = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(text);
            int n = 0;
            while (m.find()) n++;
            return n;
        } catch (Exception e) {
            return 0;
        }
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(getContext());
            page.setBackgroundColor(Color.WHITE);
            page.setContentDescription("page " + (position + 1));
            if (renderer != null) {
                try (PdfRenderer.Page p = renderer.openPage(position)) {
                    Bitmap bm = Bitmap.createBitmap(Math.max(1, p.getWidth()), Math.max(1, p.getHeight()), Bitmap.Config.ARGB_8888);
                    bm.eraseColor(Color.WHITE);
                    p.render(bm, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    page.setImageBitmap(bm);
                } catch (Throwable ignored) {
                }
            }
            container.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

// Stand-in for the pdfviewpager library's PDFPagerAdapter: opens a PDF file (a bare name is
// resolved against the context's cache dir) with android.graphics.pdf.PdfRenderer and shows one
// rendered page per ViewPager page; if the file cannot be rendered it shows one page naming it.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;

public class PDFPagerAdapter extends PagerAdapter {
    private static final float RENDER_SCALE = 2f;

    private final Context context;
    private final File file;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private int pageCount = 1;

    public PDFPagerAdapter(Context context, String fileName) {
        this.context = context;
        File f = new File(fileName);
        this.file = f.isAbsolute() ? f : new File(context.getCacheDir(), fileName);
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            pageCount = Math.max(1, renderer.getPageCount());
        } catch (Throwable t) {
            closeQuietly();
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if (renderer != null) {
            try {
                if (position >= renderer.getPageCount()) throw new IllegalArgumentException("page " + position);
                PdfRenderer.Page page = renderer.openPage(position);
                try {
                    int w = Math.max(1, Math.round(page.getWidth() * RENDER_SCALE));
                    int h = Math.max(1, Math.round(page.getHeight() * RENDER_SCALE));
                    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(context);
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    image.setImageBitmap(bitmap);
                    view = image;
                } finally {
                    page.close();
                }
            } catch (Throwable t) {
                view = null;
            }
        }
        if (view == null) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setText(file.getName());
            view = text;
        }
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        if (view instanceof ImageView) {
            Drawable d = ((ImageView) view).getDrawable();
            ((ImageView) view).setImageDrawable(null);
            if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
                ((BitmapDrawable) d).getBitmap().recycle();
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void close() {
        closeQuietly();
    }

    private void closeQuietly() {
        try {
            if (renderer != null) renderer.close();
        } catch (Throwable ignored) {
            // already closed
        }
        renderer = null;
        try {
            if (descriptor != null) descriptor.close();
        } catch (Throwable ignored) {
            // already closed
        }
        descriptor = null;
    }
}

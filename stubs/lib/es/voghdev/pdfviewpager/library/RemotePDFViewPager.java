// Stand-in for the pdfviewpager library's RemotePDFViewPager: a PDFViewPager that downloads the
// given URL on a background thread into the context's cache dir (file named by
// FileUtil.extractFileNameFromURL) and reports progress, success or failure to the listener on
// the main thread.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RemotePDFViewPager extends PDFViewPager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DownloadFile.Listener listener;

    public RemotePDFViewPager(Context context, final String url, DownloadFile.Listener listener) {
        super(context);
        this.listener = listener;
        final File dest = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(url));
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, dest);
            }
        }, "RemotePDFViewPager-download").start();
    }

    private void download(final String url, final File dest) {
        File tmp = new File(dest.getPath() + ".part");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " al descargar " + url);
            }
            final int total = conn.getContentLength();
            int done = 0;
            int lastQuarter = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        int quarter = (int) (done * 4L / total);
                        if (quarter > lastQuarter) {
                            lastQuarter = quarter;
                            postProgress(done, total);
                        }
                    }
                }
            }
            if (dest.exists() && !dest.delete()) {
                throw new IOException("No se pudo reemplazar " + dest);
            }
            if (!tmp.renameTo(dest)) {
                throw new IOException("No se pudo guardar " + dest);
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onSuccess(url, dest.getAbsolutePath());
                }
            });
        } catch (final Exception e) {
            tmp.delete();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onFailure(e);
                }
            });
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private void postProgress(final int progress, final int total) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onProgressUpdate(progress, total);
            }
        });
    }
}

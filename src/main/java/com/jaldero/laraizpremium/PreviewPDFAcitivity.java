/*
 * Previews a remote PDF and lets the user open it in a browser or download and print it. onCreate
 * reads the "url" extra, encodes spaces as %20 and hands the URL to RemotePDFViewPager, which
 * downloads it and calls back onSuccess, onFailure or onProgressUpdate on this screen. onSuccess
 * attaches a pager over the file to rlContent, while onFailure closes the screen. The download
 * button runs Download, which shows the loading screen and copies the URL's bytes to eir/eir2.pdf
 * in external storage. It then stores that path under "fileEir" in the "YardAppPreference"
 * preferences and, on success, calls print so PdfDocumentAdapter prints that file while
 * PrintJobMonitorService runs; a launch without extras closes the screen at once.
 */
package com.jaldero.laraizpremium;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldero.laraizpremium.SqliteHelper.DataSource;
import com.jaldero.laraizpremium.Utils.PDF.PdfDocumentAdapter;
import com.jaldero.laraizpremium.Utils.PDF.PrintJobMonitorService;
import com.jaldero.laraizpremium.Utils.Utils;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class PreviewPDFAcitivity extends AppCompatActivity implements DownloadFile.Listener {

    /**
     * Read from the "url" extra with every space replaced by %20, e.g. "a b.pdf" becomes
     * "a%20b.pdf"; used by the viewer, the browser button and Download.
     */
    private String url;
    @BindView(R.id.bt_DescargarPDF)
    Button btDescargarPDF;
    @BindView(R.id.pdfView)
    PDFViewPager pdfView;
    /**
     * Starts downloading when built in onCreate; it is added to rlContent only from onSuccess.
     */
    RemotePDFViewPager remotePDFViewPager;

    /**
     * Null until onSuccess, so onDestroy closes it only when a file was loaded.
     */
    PDFPagerAdapter pdfPagerAdapter;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.separador)
    View separador;
    @BindView(R.id.bt_url_pdf)
    Button btUrlPdf;
    /**
     * Obtained in onCreate; print relies on it being set.
     */
    PrintManager printManager = null;

    private static StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_pdfacitivity);
        ButterKnife.bind(this);
        setTitle("Print");

        this.printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

        // Lets the main thread do network and disk work; the setting stays with the thread after
        // this screen closes.
        StrictMode.setThreadPolicy(threadPolicy);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
            url = url.replace(" ", "%20");
            Toast.makeText(getApplicationContext(), "Cargando...", Toast.LENGTH_SHORT).show();
            remotePDFViewPager =
                    new RemotePDFViewPager(getApplicationContext(), url, this);
            remotePDFViewPager.setId(R.id.pdfView);
        } else {
            finish();
        }

        btDescargarPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                // A new task on each tap, as an AsyncTask runs only once.
                new Download (PreviewPDFAcitivity.this).execute();
            }
        });

        btUrlPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                // Hands the encoded URL to whichever app handles ACTION_VIEW for it.
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });

    }

    /**
     * Starts PrintJobMonitorService, then queues the job with the system print manager and returns
     * its PrintJob.
     */
    private PrintJob print(String name, PrintDocumentAdapter adapter,
            PrintAttributes attrs) {
            startService(new Intent(this, PrintJobMonitorService.class));
        return printManager.print(name, adapter, attrs);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The pager is built from the file name taken from the URL; destinationPath is not read.
        pdfPagerAdapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(pdfPagerAdapter);
        updateLayout();
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Shows a toast on each progress callback; the progress and total values are not displayed.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {
        Toast.makeText(getApplicationContext(), "Cargando...", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any error while closing is swallowed, so destruction still completes.
            if (pdfPagerAdapter != null)
                pdfPagerAdapter.close();
        } catch (Exception ex) {

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that throws is treated as handled, so the exception does not reach the caller.
        try {
            return super.onTouchEvent(event);
        } catch (Exception ex) {
            return true;
        }
    }

    /**
     * Called from onSuccess; adding remotePDFViewPager a second time would fail, since the view
     * would already have a parent.
     */
    public void updateLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // Leaves pdfMargin of space below the pager inside rlContent.
        params.bottomMargin = (int) getResources().getDimension(R.dimen.pdfMargin);
        rlContent.addView(remotePDFViewPager, params);
    }

    /**
     * Set from Download's background thread: pdfStorage is the "eir" folder in external storage
     * and outputFile is eir2.pdf inside it.
     */
    File pdfStorage = null;
    File outputFile = null;
    /**
     * Downloads the PDF to a fixed file and prints it: the background step only writes the file
     * and the preference, and the screen and print work is posted to the main looper.
     */
    private static class Download extends AsyncTask<Void, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on
         * the main thread.
         */
        private boolean error = false;
        private String error_message = "";
        /**
         * Weak, so a pending download does not keep a closed screen from being collected.
         */
        private WeakReference<PreviewPDFAcitivity> activityReference;
        // Outlives the screen, so the loading screen still closes when the screen was collected.
        private Context applicationContext;

        public Download(PreviewPDFAcitivity activity) {
            activityReference = new WeakReference<>(activity);
            applicationContext = activity.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        // Shows LoadActivity, which the finish_load broadcasts in onPostExecute close.
        activityReference.get().startActivity(
        new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The loading screen is closed whatever the outcome.
            Intent closeActivity = new Intent("finish_load");
            closeActivity.setPackage(applicationContext.getPackageName());
            applicationContext.sendBroadcast(closeActivity);
            // On failure the message saved by doInBackground is shown in a toast and nothing is
            // printed.
            if (error) {
                Handler handler = new Handler(applicationContext.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        Toast.makeText(applicationContext, error_message, Toast.LENGTH_SHORT).show();
                        Intent closeActivity = new Intent("finish_load");
                        closeActivity.setPackage(applicationContext.getPackageName());
                        applicationContext.sendBroadcast(closeActivity);
                    }
                });
            } else {

                Handler handler = new Handler(applicationContext.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        Intent closeActivity = new Intent("finish_load");
                        closeActivity.setPackage(applicationContext.getPackageName());
                        applicationContext.sendBroadcast(closeActivity);
                        // The print job is named "EIR" with default attributes; PdfDocumentAdapter
                        // receives only a context and reads the file's path from "fileEir". A screen
                        // already collected has nothing to print from.
                        PreviewPDFAcitivity activity = activityReference.get();
                        if (activity != null) {
                            activity.print("EIR",
                                    new PdfDocumentAdapter(applicationContext), new PrintAttributes.Builder().build());
                        }
                    }
                });

            }
            Handler handler = new Handler(applicationContext.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    Intent closeActivity = new Intent("finish_load");
                    closeActivity.setPackage(applicationContext.getPackageName());
                    applicationContext.sendBroadcast(closeActivity);
                }
            });
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Opened for the task's run and closed in finally, also when the download fails.
            DataSource db = new DataSource(applicationContext);
            try {
                db.Open();
                // Fetched before the download so the path can be stored afterwards.
                SharedPreferences pref = activityReference.get().getSharedPreferences("YardAppPreference", Context.MODE_PRIVATE);

                URL downloadUrl = new URL(activityReference.get().url);
                HttpURLConnection urlConnection = (HttpURLConnection) downloadUrl.openConnection();
                urlConnection.setRequestMethod("GET");

                //connect
                urlConnection.connect();

                //set the path where we want to save the file
                activityReference.get().pdfStorage = new File(
                        Environment.getExternalStorageDirectory() + "/eir");
                //create a new file, to save the downloaded file
                activityReference.get().outputFile = new File(activityReference.get().pdfStorage, "eir2.pdf");
                // Creates the eir folder and any missing parents on first use.
                if (!activityReference.get().outputFile.getParentFile().exists()) {
                    activityReference.get().outputFile.getParentFile().mkdirs();
                }
                if (!activityReference.get().outputFile.exists()) {
                    activityReference.get().outputFile.createNewFile();
                } else {
                    activityReference.get().outputFile.deleteOnExit();
                }

                // FileOutputStream below truncates any previous content, so an earlier eir2.pdf is
                // overwritten rather than appended to.
                if (!activityReference.get().outputFile.exists()) {
                    activityReference.get().outputFile.createNewFile();
                }
                // Both streams are closed when the copy ends, also when it fails.
                try (FileOutputStream fos = new FileOutputStream(activityReference.get().outputFile);
                     InputStream inputStream = urlConnection.getInputStream()) {

                    // create a buffer...
                    byte[] buffer = new byte[1024];
                    int bufferLength = 0;

                    // read returns -1 at the end of the stream; each chunk is written with its
                    // real length, e.g. 2500 bytes go out as 1024, 1024 and 452.
                    while ((bufferLength = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, bufferLength);
                    }
                }
                // PdfDocumentAdapter prints the file stored under this key. A screen collected
                // during the download has nothing to print it from.
                PreviewPDFAcitivity activity = activityReference.get();
                if (activity != null) {
                    pref.edit().putString("fileEir", activity.outputFile.getAbsolutePath()).apply();
                }

            } catch (Exception ex) {
                // Any failure is recorded here; onPostExecute then reports it instead of printing.
                error = true;
                error_message = ex.getMessage();
            } finally {
                db.Close();
            }
            // Results travel through error, error_message and the preference, not through the
            // return value.
            return null;
        }
    }
}

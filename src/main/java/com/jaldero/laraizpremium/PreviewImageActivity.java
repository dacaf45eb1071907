/*
 * Shows one image with pinch zoom and lets the user share it. onCreate reads the "path" and
 * "envio" extras: with envio "S" the path is fetched as a URL, otherwise it is decoded as a local
 * file, and an empty path closes the screen. Tapping the share icon runs SendImageTask. For a URL,
 * the task shows LoadActivity, downloads the image again, writes it to a new file in external
 * storage, broadcasts "finish_load" to close the loading screen and starts an ACTION_SEND intent
 * with the file's URI; a local file is shared as it is. The StrictMode policies set in onCreate
 * stay in force for the main thread and the process after this screen closes.
 */
package com.jaldero.laraizpremium;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jaldero.laraizpremium.Utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class PreviewImageActivity extends AppCompatActivity {

    @BindView(R.id.iv_preview)
    SubsamplingScaleImageView ivPreview;
    @BindView(R.id.iv_compartir)
    ImageView ivCompartir;
    /**
     * Default to empty, so a launch without extras reaches finish() below instead of loading
     * anything.
     */
    private String path = "";
    private String envio = "";
    /**
     * Permits every operation, network on the main thread included; one instance is shared by all
     * screens of this class.
     */
    private static StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        ButterKnife.bind(this);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        StrictMode.setThreadPolicy(threadPolicy);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            path = extras.getString("path");
            envio = extras.getString("envio");
        }

        // Example: with no extras, path stays "" and the screen ends; "/sdcard/a.png" with envio
        // "N" decodes that file; an http URL with envio "S" is downloaded.
        if (!path.equals("")) {
            // Same view as the bound ivPreview field.
            SubsamplingScaleImageView imageView = findViewById(R.id.iv_preview);
            try {
                // The remote image is fetched here on the main thread, which the permissive thread
                // policy allows; the timeouts bound how long it can hold the screen. Any load
                // failure leaves the view blank and the activity open, and is shown in a toast.
                if (envio.equals("S")) {
                    URL url = new URL(path);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.setDoInput(true);
                    connection.connect();
                    try (InputStream input = connection.getInputStream()) {
                        imageView.setImage(ImageSource.bitmap(BitmapFactory.decodeStream(input)));
                    } finally {
                        // Runs after try-with-resources has closed the stream, also when decoding
                        // throws.
                        connection.disconnect();
                    }
                } else {
                    imageView.setImage(ImageSource.bitmap(BitmapFactory.decodeFile(path)));
                }
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), "Error " + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            finish();
        }

        ivCompartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                try {
                    // A new task is built on each tap, since an AsyncTask can be executed only
                    // once.
                    new SendImageTask(PreviewImageActivity.this).execute();
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Turns the image into a file and shares it off the main thread, so a download here does not
     * block the screen.
     */
    private static class SendImageTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Weak, so a pending task does not keep a closed screen from being collected.
         */
        private WeakReference<PreviewImageActivity> activityReference;
        // Outlives the screen, so the loading screen still closes when the screen was collected.
        private Context applicationContext;

        public SendImageTask(PreviewImageActivity context) {
            activityReference = new WeakReference<>(context);
            applicationContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only a download shows the loading screen; a local file is shared without it, so no
            // finish_load is needed then.
            if (activityReference.get().envio.equals("S")) {
                activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            try {
                File myFile;

                if (activityReference.get().envio.equals("S")) {
                    // The image is fetched again instead of taken from the view, with default
                    // connection settings and without the timeouts used in onCreate.
                    URL url = new URL(activityReference.get().path);
                    try (InputStream input = url.openConnection().getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(input);
                    }
                    // An error page or other content that is not an image decodes to null.
                    if (bitmap == null) {
                        throw new IOException("imagen no válida");
                    }

                    // The name is the current time in milliseconds plus ".jpg"; a file that
                    // already exists under that name is deleted and created anew.
                    File f = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                    if (f.exists()) {
                        f.delete();
                    }
                    f.createNewFile();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument 0 has no effect; the type set on
                    // the share intent matches this format.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
                    byte[] bitmapdata = bos.toByteArray();
                    try (FileOutputStream fos = new FileOutputStream(f)) {
                        fos.write(bitmapdata);
                        fos.flush();
                    }

                    myFile = f;

                    Handler handler = new Handler(applicationContext.getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {
                            Intent closeActivity = new Intent("finish_load");
                            closeActivity.setPackage(applicationContext.getPackageName());
                            applicationContext.sendBroadcast(closeActivity);
                        }
                    });
                } else {
                    // Local path: the file is shared where it is, without a copy.
                    myFile = new File(activityReference.get().path);
                }


                Intent share = new Intent(Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(myFile));
                share.setType("image/png");

                // A screen already collected has nothing to share from.
                PreviewImageActivity activity = activityReference.get();
                if (activity != null) {
                    activity.startActivity(share);
                }

            } catch (IOException e) {
                e.printStackTrace();
                // A failed download or write still closes the loading screen and says why.
                new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                    public void run() {
                        Intent closeActivity = new Intent("finish_load");
                        closeActivity.setPackage(applicationContext.getPackageName());
                        applicationContext.sendBroadcast(closeActivity);
                        Toast.makeText(applicationContext, "Error " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
            // No result is used and there is no onPostExecute, so every effect happens above.
            return null;
        }
    }
}

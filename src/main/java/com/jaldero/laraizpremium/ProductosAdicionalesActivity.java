/*
 * Shows three texts (benefits, dosage and precautions) for one item whose code arrives as the
 * "codItem" extra. onCreate reads the extra, blanks the three strings and starts
 * GetAdicionalesTask, or closes the screen when there are no extras. The task opens the loading
 * screen and requests the item's extra info through Helper on a background thread. It writes
 * fields of the first array element straight into this screen's string fields. onPostExecute
 * broadcasts "finish_load" within the app package and toasts any error, and onResume copies the
 * strings into the TextViews the next time the screen resumes.
 */
package com.jaldero.laraizpremium;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kimerasoft_ec.httpclient.HttpResponse;
import com.jaldero.laraizpremium.SqliteHelper.DataSource;
import com.jaldero.laraizpremium.WebServiceHelper.Helper;
import com.jaldero.laraizpremium.WebServiceHelper.JSONValidator;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductosAdicionalesActivity extends AppCompatActivity {

    @BindView(R.id.tv_beneficios)
    TextView tvBeneficios;
    @BindView(R.id.tv_dosificacion)
    TextView tvDosificacion;
    @BindView(R.id.tv_precauciones)
    TextView tvPrecauciones;

    /**
     * codItem is the key sent to the web service; the three texts are written by the background
     * task and read only by onResume.
     */
    private String codItem, beneficios, precauciones, dosificacion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productos_adicionales);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            codItem = extras.getString("codItem");
            // These stay blank until the task fills them, since onResume runs right after
            // onCreate, before any response arrives.
            beneficios = "";
            precauciones = "";
            dosificacion = "";
            // The task keeps only a weak reference to this screen, so a running request does not
            // keep a closed screen in memory.
            new GetAdicionalesTask(ProductosAdicionalesActivity.this).execute();
        } else {
            // Without extras there is no item to look up, so the screen closes instead of starting
            // a request.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The texts are applied here rather than by the task. Starting the loading screen pauses
        // this one, so this runs again when it returns to the front and shows the values the task
        // stored.
        tvDosificacion.setText(dosificacion);
        tvBeneficios.setText(beneficios);
        tvPrecauciones.setText(precauciones);
    }

    public static class GetAdicionalesTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<ProductosAdicionalesActivity> activityReference;
        // Outlives the screen, so the loading screen still closes when the screen was collected.
        private Context applicationContext;
        /**
         * Set on the background thread and read in onPostExecute, which AsyncTask runs after
         * doInBackground finishes.
         */
        private boolean error = false;
        private String error_message = "";

        // constructor
        public GetAdicionalesTask(ProductosAdicionalesActivity context) {
            activityReference = new WeakReference<>(context);
            applicationContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the loading screen is up before
            // the request starts.
            Intent loader = new Intent(activityReference.get().getApplicationContext(), LoadActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityReference.get().startActivity(loader);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            DataSource dataSource = new DataSource(applicationContext);
            try {
                dataSource.Open();
                // ws
                HttpResponse response = new Helper().getProductosInfoAdicional(activityReference.get().codItem);

                // actualizar los registros
                if (response != null) {
                    // 404, 500 and 422 get their own messages; any other status but 200 and 201 is
                    // an error named by its code. On error the texts stay unchanged.
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " +
                                applicationContext.getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        // A 422 body is parsed as a JSON object and JSONValidator.parserJson
                        // builds the message; a body that is not an object throws and ends in the
                        // catch below.
                        final JSONObject json = new JSONObject(response.getBody());
                        error = true;
                        error_message = JSONValidator.parserJson(json);
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        String stringJSON = response.getBody();
                        // The body is checked before parsing, so a malformed 200 or 201 body gives
                        // "Error al traer datos" rather than an exception message.
                        if (JSONValidator.isJSONValid(stringJSON)) {
                            // procesamos el Json
                            final JSONArray items = new JSONArray(stringJSON);
                            // Only the first element is used; an empty array leaves all three
                            // texts blank and sets no error.
                            if (items.length() > 0) {
                                // The benefits text is read from the "advertencias" key; these
                                // writes go straight into the screen's fields from the background
                                // thread.
                                activityReference.get().beneficios = JSONValidator.parserJsonArray(items.getJSONObject(0), "advertencias");
                                activityReference.get().dosificacion = JSONValidator.parserJsonArray(items.getJSONObject(0), "dosificacion");
                                activityReference.get().precauciones = JSONValidator.parserJsonArray(items.getJSONObject(0), "precauciones");
                            }
                        } else {
                            error = true;
                            error_message = "Error al traer datos";
                        }
                    } else {
                        // Any other status is a failure too, named by its code.
                        error = true;
                        error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    error = true;
                    // A null response is reported as no internet access.
                    error_message = "Sin acceso a internet...";
                }
            } catch (Exception e) {
                error = true;
                // Any exception in the request or parsing, including one from the JSON
                // constructors, becomes an error carrying its message.
                error_message = e.getMessage();
            } finally {
                // Closed in finally, so the DataSource is released on success, error status and
                // exception alike.
                dataSource.Close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            // setPackage keeps the broadcast inside this app, so only its own receivers see
            // "finish_load".
            Intent intent = new Intent("finish_load");
            intent.setPackage(applicationContext.getPackageName());
            applicationContext.sendBroadcast(intent);

            if (error) {
                // Posted runnables run on a later pass of the main looper, after onPostExecute
                // returns. This one shows the error as a short toast on the application context,
                // then sends "finish_load" again.
                new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(applicationContext, error_message,
                                Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent("finish_load");
                        intent.setPackage(applicationContext.getPackageName());
                        applicationContext.sendBroadcast(intent);
                    }
                });
            } else {
                new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        intent.setPackage(applicationContext.getPackageName());
                        applicationContext.sendBroadcast(intent);
                    }
                });
            }

            // Posted in both cases, so one more "finish_load" follows on a later main-loop pass.
            new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent("finish_load");
                    intent.setPackage(applicationContext.getPackageName());
                    applicationContext.sendBroadcast(intent);
                }
            });
        }
    }
}

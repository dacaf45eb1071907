/*
 * Runs a login request off the main thread while a loading screen is shown. onPreExecute starts
 * LoadActivity. doInBackground opens the local database, calls Helper.loginUsuario, turns the
 * reply into the error flag and message, and closes the database in every case. onPostExecute
 * broadcasts finish_load to close the loading screen and shows a toast when an error was recorded.
 * The task needs a live LoginActivity, since the constructor and onPreExecute both read it.
 */
package com.jaldero.laraizpremium.Utils;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.kimerasoft_ec.httpclient.HttpResponse;
import com.jaldero.laraizpremium.LoadActivity;
import com.jaldero.laraizpremium.LoginActivity;
import com.jaldero.laraizpremium.R;
import com.jaldero.laraizpremium.SqliteHelper.DataSource;
import com.jaldero.laraizpremium.WebServiceHelper.Helper;
import com.jaldero.laraizpremium.WebServiceHelper.JSONValidator;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class TempAsync extends AsyncTask<Void, Void, Void> {


    /**
     * Weak, so the running task does not keep the login screen in memory; get() returns null once
     * it is collected.
     */
    private WeakReference<LoginActivity> activityReference;

    // Outlives the screen, so the loading screen still closes when the screen was collected.
    private Context applicationContext;

    /**
     * Written only in doInBackground and read in onPostExecute; AsyncTask makes the background
     * writes visible on the main thread.
     */
    private boolean error = false;
    private String error_message = "";

    // only retain a weak reference to the activity
    public TempAsync(LoginActivity context) {
        activityReference = new WeakReference<>(context);
        applicationContext = context.getApplicationContext();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Intent intent_load = new Intent(activityReference.get().getApplicationContext(), LoadActivity.class);
        activityReference.get().startActivity(intent_load.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Intent intent_load = new Intent("finish_load");
        // Sent through the application context, which stays valid after the login screen has been
        // collected.
        applicationContext.sendBroadcast(intent_load);
        if (error) {
            // The toast is posted to the main looper with the message from doInBackground, and the
            // same finish_load broadcast is sent again inside.
            new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                public void run() {
                    Toast.makeText(applicationContext, error_message, Toast.LENGTH_SHORT).show();
                    Intent intent_load = new Intent("finish_load");
                    applicationContext.sendBroadcast(intent_load);
                }
            });
        } else {
            new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                public void run() {
                    Intent intent_load = new Intent("finish_load");
                    applicationContext.sendBroadcast(intent_load);
                }
            });
        }
        new Handler(applicationContext.getMainLooper()).post(new Runnable() {
            public void run() {
                Intent intent_load = new Intent("finish_load");
                applicationContext.sendBroadcast(intent_load);
            }
        });
    }

    @Override
    protected Void doInBackground(Void... voids) {
        DataSource ds = new DataSource(applicationContext);
        try {
            ds.Open();
            // Reads the activity again, so a collected activity at this point ends in the catch
            // block.
            activityReference.get().getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);
            Helper helper = new Helper();
            HttpResponse salida = helper.loginUsuario("", "");
            if (salida != null) {
                // 500 and 404 get fixed messages. 422 takes its message from the body through
                // JSONValidator. 200 and 201 count as errors only when the body is not valid JSON.
                // Any other status is an error named by its code.
                switch (salida.getStatusCode()) {
                    case 500:
                        error = true;
                        error_message = "Error con conexión al servidor de " + applicationContext.getString(R.string.app_name);
                        break;
                    case 404:
                        error = true;
                        error_message = "Error de Servidor 404";
                        break;
                    case 422:
                        // A 422 body that is not valid JSON makes this constructor throw, and the
                        // catch then uses the exception's message instead.
                        JSONObject jsonObject = new JSONObject(salida.getBody());
                        error = true;
                        error_message = JSONValidator.parserJson(jsonObject);
                        break;
                    case 200:
                    case 201:
                        if (!JSONValidator.isJSONValid(salida.getBody())) {
                            error = true;
                            error_message = "Error al traer datos";
                        }
                        break;
                    default:
                        error = true;
                        error_message = "Error de Servidor " + salida.getStatusCode();
                        break;
                }
            } else {
                error = true;
                // A null response is treated as having no network access.
                error_message = "Sin acceso a internet...";
            }
        } catch (Exception ex) {
            error = true;
            // Any exception, from opening the database to parsing the reply, becomes the message
            // shown in the toast.
            error_message = ex.getMessage();
        } finally {
            // Runs on success and failure alike, so the database is closed before onPostExecute
            // runs.
            ds.Close();
        }
        return null;
    }
}

/*
 * Screen that asks for a username and sends a password recovery request for it. A click on the
 * submit button with a non-empty username starts GetContrasena. That task opens a loading screen
 * and calls the web helper with the trimmed username on a worker thread. It turns the HTTP result
 * into an error flag and message, then broadcasts "finish_load" and shows either a toast with the
 * message or a success dialog. The task holds the activity only through a weak reference and keeps
 * the application context for its broadcasts and toasts.
 */
package com.jaldero.laraizpremium;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kimerasoft_ec.httpclient.HttpResponse;
import com.jaldero.laraizpremium.SqliteHelper.DataSource;
import com.jaldero.laraizpremium.Utils.Utils;
import com.jaldero.laraizpremium.WebServiceHelper.Helper;
import com.jaldero.laraizpremium.WebServiceHelper.JSONValidator;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class RecuperarContrasenaActivity extends AppCompatActivity {

    @BindView(R.id.iv_top)
    ImageView ivTop;

    @BindView(R.id.et_UserName)
    TextInputEditText etUserName;

    @BindView(R.id.il_UserName)
    TextInputLayout ilUserName;

    @BindView(R.id.bt_supervisar)
    Button btSupervisar;

    @BindView(R.id.version)
    TextView version;

    @BindView(R.id.tv_iniciar_sesion)
    TextView tvIniciarSesion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recuperar_contrasena);
        // Binding must follow setContentView, because the generated binding class looks the views
        // up in the window that setContentView has just filled.
        ButterKnife.bind(this);

        tvIniciarSesion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                startActivity(new Intent(getApplicationContext(),LoginActivity.class));
            }
        });

    }

    /**
     * Reached through the generated binding, which wraps both views in debouncing listeners, so a
     * fast double tap produces one call.
     */
    @OnClick({R.id.bt_supervisar,R.id.version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_supervisar:
                // An empty field does nothing and shows no message. A username of only spaces
                // passes this check and is then sent trimmed, which makes it an empty string.
                if (etUserName.getText().toString().isEmpty())
                    break;
                // An AsyncTask instance can run only once, so each accepted click builds a new
                // task.
                new GetContrasena(this).execute();
                break;
            case R.id.version:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://developer.example/")));
                break;
        }
    }


    /**
     * Static, so the task carries no implicit reference to the activity and cannot keep a finished
     * screen in memory while the request runs.
     */
    private static class GetContrasena extends AsyncTask<Void,Void,Void>{

        private WeakReference<RecuperarContrasenaActivity> activityReference;
        // Outlives the screen, so the loading screen still closes when the screen was collected.
        private Context applicationContext;
        /**
         * Written in doInBackground and read in onPostExecute. AsyncTask makes the worker thread's
         * writes visible on the main thread, so no extra synchronization is needed.
         */
        private String error_message ="";
        private boolean error = false;

        // only retain a weak reference to the activity
        public GetContrasena(RecuperarContrasenaActivity context) {
            activityReference = new WeakReference<>(context);
            applicationContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opens LoadActivity before the request starts. The "finish_load" broadcasts in
            // onPostExecute are the only signal this class sends to end it.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Intent intent = new Intent("finish_load");
            // Setting the package limits delivery to receivers inside this app.
            intent.setPackage(applicationContext.getPackageName());
            applicationContext.sendBroadcast(intent);
            // The error branch shows the message as a toast. The success branch shows a dialog
            // only if the activity still exists.
            if (error){

                // onPostExecute already runs on the main thread. Posting defers the toast until
                // the current message has finished.
                Handler mainHandler = new Handler(applicationContext.getMainLooper());
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(applicationContext,error_message,Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent("finish_load");
                        intent.setPackage(applicationContext.getPackageName());
                        applicationContext.sendBroadcast(intent);
                    }
                };
                mainHandler.post(myRunnable);
            }else{
                Handler mainHandler = new Handler(applicationContext.getMainLooper());
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        intent.setPackage(applicationContext.getPackageName());
                        applicationContext.sendBroadcast(intent);
                        // The dialog needs the activity itself as its context, not the application
                        // context, because it opens a window, so a screen already collected shows none.
                        RecuperarContrasenaActivity activity = activityReference.get();
                        if (activity != null) {
                            new SweetAlertDialog(activity,SweetAlertDialog.SUCCESS_TYPE)
                                    .setTitleText("Contraseña enviada")
                                    .setContentText("al correo electrónico")

                                    .show();
                        }


                    }
                };
                mainHandler.post(myRunnable);
            }

            // Messages posted to the same looper run in order, so this last broadcast follows the
            // toast or dialog posted by the chosen branch.
            Handler mainHandler = new Handler(applicationContext.getMainLooper());
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent("finish_load");
                    intent.setPackage(applicationContext.getPackageName());
                    applicationContext.sendBroadcast(intent);
                }
            };
            mainHandler.post(myRunnable);

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The database is opened for the length of the request and closed in finally, whatever
            // the outcome.
            DataSource dataSource = new DataSource(applicationContext);
            try {
                dataSource.Open();
                Helper helper = new Helper();
                // The username is read from the field on the worker thread and trimmed before it
                // is sent.
                HttpResponse serverResponse = helper.recuperarContrasena(activityReference.get().etUserName.getText().toString().trim());
                // A null response is reported as having no internet access.
                if (serverResponse != null) {
                    // Status mapping: 404 and 500 get fixed messages, and 422 takes its message
                    // from the JSON body. Any other code except 200 or 201 gets a generic message,
                    // so a 302 lands in the generic branch.
                    if (serverResponse.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (serverResponse.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + applicationContext.getString(R.string.app_name);
                    } else if (serverResponse.getStatusCode() == 422) {
                        // A body that is not JSON throws here, and the catch below turns that
                        // exception's text into the toast.
                        JSONObject jsonObject = new JSONObject(serverResponse.getBody());

                        error = true;
                        error_message = JSONValidator.parserJson(jsonObject);

                    } else if ((serverResponse.getStatusCode() != 200 && serverResponse.getStatusCode() != 201)) {
                        error = true;
                        error_message = "Error con conexión al servidor de 11 " + applicationContext.getString(R.string.app_name);

                    } else {
                        error = false;

                    }
                } else {
                    error = true;
                    error_message = "Sin acceso a internet...";
                }
            } catch (Exception e) {
                // Catches any failure, including a failed database open, and reports it like a
                // server error.
                error = true;
                // getMessage() can be null; then the exception's name is the toast text.
                error_message = e.getMessage() != null ? e.getMessage() : e.toString();
            }finally {
                dataSource.Close();
            }
            return null;
        }
    }
}

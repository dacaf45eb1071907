/*
 * Handles login. The screen reads a user name and password, sends them to the server in a
 * background task, saves the returned session in shared preferences and opens the main menu. On
 * creation it asks for any missing permissions. If a stored "user" value exists, it goes straight
 * to the menu. Control runs from onClick to ingresar to LoginAsync. In LoginAsync, onPreExecute
 * shows LoadActivity, doInBackground calls the server and records either an error or the user's
 * name, and onPostExecute broadcasts "finish_load" to close the loading screen, shows a toast and,
 * on success, opens the menu.
 */
package com.jaldero.laraizpremium;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kimerasoft_ec.httpclient.HttpResponse;
import com.jaldero.laraizpremium.SqliteHelper.DataSource;
import com.jaldero.laraizpremium.Utils.Utils;
import com.jaldero.laraizpremium.WebServiceHelper.Helper;
import com.jaldero.laraizpremium.WebServiceHelper.JSONValidator;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    /**
     * Request code passed with the permission request in permisos.
     */
    private static final int REQUEST_PERMISSION = 10;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.et_UserName)
    TextInputEditText etUserName;
    @BindView(R.id.il_UserName)
    TextInputLayout ilUserName;
    @BindView(R.id.et_Password)
    TextInputEditText etPassword;
    @BindView(R.id.il_Password)
    TextInputLayout ilPassword;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.tv_recuperar_contrasena)
    TextView tvRecuperarContrasena;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseAnalytics.getInstance(this);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // The password-recovery link blocks a second quick tap before it starts
        // RecuperarContrasenaActivity.
        tvRecuperarContrasena.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                startActivity(new Intent(getApplicationContext(), RecuperarContrasenaActivity.class));
            }
        });

        // Runs on every creation, not only the first.
        permisos();


        // A missing key reads as "", so only a non-empty "user" saved by a past login counts as a
        // session. The login screen is not finished, so it stays beneath the menu.
        SharedPreferences sp = this.getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);
        if (!sp.getString("user", "").isEmpty()) {
            startActivity(new Intent(getApplicationContext(), MenuPrincipalActivity.class));
        }
    }

    /**
     * One handler serves both bound views. The version label opens an external web page in a
     * browser. The login button starts the login.
     */
    @OnClick({R.id.bt_ingresar, R.id.version})
    public void onClick(View view) {
        Utils.preventTwoClick(view);
        int id = view.getId();
        if (id != R.id.bt_ingresar) {
            if (id == R.id.version) {
                Intent httpIntent = new Intent(Intent.ACTION_VIEW);
                httpIntent.setData(Uri.parse("http://vendor-site.example/"));
                startActivity(httpIntent);
            }
        } else {
            ingresar();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not passed to super.onKeyDown for this screen, so the default back handling
        // there is skipped. Every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void ingresar() {
        try {
            // The task starts only when both fields are non-blank after trimming. Otherwise
            // nothing happens and no message is shown.
            if (etPassword.getText().toString().trim().length() > 0
                    && etUserName.getText().toString().trim().length() > 0) {
                new LoginAsync(LoginActivity.this).execute();
            }
        } catch (Exception e) {
            // Any exception raised while starting the task is shown to the user as a long toast.
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }


    }

    public void permisos() {
        // If even one of the nine permissions is not granted, all nine are requested together. The
        // request array lists the same nine in a different order than the checks.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.INTERNET)
                != PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat
                        .checkSelfPermission(
                                this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED

                ||
                ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.RECEIVE_BOOT_COMPLETED) !=
                        PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.SYSTEM_ALERT_WINDOW) !=
                        PackageManager.PERMISSION_GRANTED

                ||
                ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_WIFI_STATE) !=
                        PackageManager.PERMISSION_GRANTED

                ||
                ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.RECORD_AUDIO) !=
                        PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.VIBRATE) !=
                        PackageManager.PERMISSION_GRANTED
        ) {

            ActivityCompat
                    .requestPermissions(
                            this,
                            new String[]{
                                    Manifest.permission.INTERNET,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.RECEIVE_BOOT_COMPLETED,
                                    Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.ACCESS_WIFI_STATE,
                                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.VIBRATE

                            },
                            REQUEST_PERMISSION
                    );

        }

    }

    /**
     * Static, so it holds no implicit reference to the screen. The screen is reached only through
     * activityReference.
     */
    private static class LoginAsync extends AsyncTask<Void, Void, Void> {

        /**
         * A weak reference lets the screen be collected while the request is still running.
         */
        private WeakReference<LoginActivity> activityReference;
        // Outlives the screen, so the loading screen still closes when the screen was collected.
        private Context applicationContext;
        /**
         * These three fields are written in doInBackground and read in onPostExecute. AsyncTask
         * runs those two in order, so the values are visible to the second.
         */
        private String error_message = "";
        private boolean error = false;
        private String nombreUsuario = "";

        public LoginAsync(LoginActivity activity) {
            this.activityReference = new WeakReference<>(activity);
            this.applicationContext = activity.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the request. It shows the loading screen, started
            // from the application context with FLAG_ACTIVITY_NEW_TASK.
            activityReference.get().startActivity(
                    new Intent(activityReference
                            .get()
                            .getApplicationContext(),
                            LoadActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // This first broadcast carries no "message" extra, so LoadActivity finishes on it.
            // setPackage is needed because that receiver is registered as not exported.
            Intent intent = new Intent("finish_load");
            intent.setPackage(applicationContext.getPackageName());
            applicationContext.sendBroadcast(intent);
            // The error and success branches each post a toast and a repeat broadcast. Only the
            // success branch opens the menu. Posting to the main looper runs these after
            // onPostExecute returns.
            if (error) {
                new Handler(applicationContext.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(
                                    applicationContext,
                                    error_message,
                                    Toast.LENGTH_SHORT
                            ).show();
                            Intent intent = new Intent("finish_load");
                            intent.setPackage(applicationContext.getPackageName());
                            applicationContext.sendBroadcast(intent);
                        }
                    });
            } else {
                new Handler(applicationContext.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(
                                    applicationContext,
                                    "Bienvenido" + " " + nombreUsuario,
                                    Toast.LENGTH_LONG
                            ).show();
                            Intent intent = new Intent("finish_load");
                            intent.setPackage(applicationContext.getPackageName());
                            applicationContext.sendBroadcast(intent);
                            // The menu opens only on success. On error the user stays on the login
                            // screen. A login screen already collected opens it when it is
                            // made again, from the stored session.
                            LoginActivity activity = activityReference.get();
                            if (activity != null) {
                                activity.startActivity(
                                        new Intent(applicationContext,
                                        MenuPrincipalActivity.class)
                                );
                            }
                        }
                    });
            }
            // Posted after the branch's own Runnable, so this is the last "finish_load" sent for
            // the login.
            new Handler(applicationContext.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent("finish_load");
                            intent.setPackage(applicationContext.getPackageName());
                            applicationContext.sendBroadcast(intent);
                        }
                    });

        }

        @Override
        protected Void doInBackground(Void... params) {
            // The database is opened and then closed in finally, even when the request throws. It
            // is not otherwise used here.
            DataSource db = new DataSource(applicationContext);
            try {
                db.Open();
                SharedPreferences sp = activityReference.get().getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);
                Helper h = new Helper();
                // The fields are read from the views on this background thread. Both values are
                // trimmed, matching the check in ingresar. The user name is kept for the session,
                // which is stored even when the screen is collected during the request.
                String usuario = activityReference.get().etUserName.getText().toString().trim();
                HttpResponse response = h.loginUsuario(
                        usuario,
                        activityReference.get().etPassword.getText().toString().trim()
                );
                // Statuses 404, 500 and 403 map to fixed messages. For 422, the message comes from
                // the response body. Only 200 and 201 store a session. Any other code, for example
                // 401, becomes "Error de Servidor 401". A null response is reported as no internet
                // access.
                if (response != null) {
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + applicationContext.getString(R.string.app_name);
                    } else if (response.getStatusCode() == 403) {
                        error = true;
                        error_message = "Usuario y/o contraseña incorrectos ";
                    } else if (response.getStatusCode() == 422) {
                        // If a 422 body is not valid JSON, the JSONObject constructor throws. The
                        // catch below then reports that exception's message instead.
                        error_message = JSONValidator.parserJson(new JSONObject(response.getBody()));
                        error = true;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        String body_json = response.getBody();
                        // A body that is not valid JSON is reported as "Error al traer datos", and
                        // nothing is stored.
                        if (JSONValidator.isJSONValid(body_json)) {
                            JSONObject json = new JSONObject(body_json);
                            SharedPreferences.Editor editor = sp.edit();
                            // "user" gets cliente._id. This is the key onCreate checks, so a
                            // non-empty value here makes the next launch skip the login screen.
                            editor.putString("user", JSONValidator.parserJsonArray(json.getJSONObject("cliente"), "_id"));
                            // The token is always stored as an empty string.
                            editor.putString("token","");
                            editor.putString("username",usuario);
                            editor.putString("cliente_id", JSONValidator.parserJsonArray(json.getJSONObject("cliente"), "cliente_id"));
                            // Falls back to cliente.nombre when nombre_comercial is empty. For
                            // example, nombre_comercial "" and nombre "Tienda Sur" store "Tienda
                            // Sur".
                            editor.putString("nombre_comercial", JSONValidator.parserJsonArray(json.getJSONObject("cliente"), "nombre_comercial").isEmpty() ? JSONValidator.parserJsonArray(json.getJSONObject("cliente"), "nombre") : JSONValidator.parserJsonArray(json.getJSONObject("cliente"), "nombre_comercial"));
                            editor.putString("tipo_usuario", JSONValidator.parserJsonArray(json, "tipo_usuario"));
                            editor.putString("numero_vendedor", JSONValidator.parserJsonArray(json, "telefono_vendedor"));
                            // apply queues the write. commit then writes synchronously on this
                            // background thread, so the session is on disk before onPostExecute
                            // opens the menu.
                            editor.apply();
                            editor.commit();
                            // Uses the same fallback as the stored value, so the welcome toast
                            // matches the saved name.
                            nombreUsuario = JSONValidator.parserJsonArray(json.getJSONObject("cliente"), "nombre_comercial").isEmpty() ? JSONValidator.parserJsonArray(json.getJSONObject("cliente"), "nombre") : JSONValidator.parserJsonArray(json.getJSONObject("cliente"), "nombre_comercial");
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
                    error_message = "Sin acceso a internet...";
                }
            } catch (Exception ex) {
                // Any failure, such as a JSONException when "cliente" is absent, is reported with
                // the exception's own message.
                error = true;
                error_message = ex.getMessage();
            } finally {
                db.Close();
            }
            return null;
        }
    }

}

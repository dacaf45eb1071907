/*
 * Builds the app's main menu screen as a radial boom menu of eight buttons, each opening another
 * screen or action, with some buttons gated on values held in the shared preferences file named by
 * Utils.sharedPreference(). onCreate registers the notification channel, builds the menu, and,
 * when no "token" is stored yet, fetches a Firebase instance ID and hands it to the SendToken
 * task. SendToken shows LoadActivity, sends the username and token to the server through Helper on
 * a worker thread, saves the token only on a 200 or 201 reply, and then broadcasts "finish_load".
 * The menu opens itself one second after creation and again one second after every resume.
 */
package com.jaldero.laraizpremium;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.kimerasoft_ec.httpclient.HttpResponse;
import com.jaldero.laraizpremium.SqliteHelper.DataSource;
import com.jaldero.laraizpremium.Utils.Utils;
import com.jaldero.laraizpremium.WebServiceHelper.Helper;
import com.jaldero.laraizpremium.WebServiceHelper.JSONValidator;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.Util;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Screen shown after login; the views are injected by ButterKnife.bind in onCreate, so bmb and
 * ivFb are null until then.
 */
public class MenuPrincipalActivity extends AppCompatActivity {

    /**
     * Radial menu that menuCreate fills with eight TextOutsideCircleButton builders; the order
     * they are added in is the order the buttons appear.
     */
    @BindView(R.id.bmb)
    BoomMenuButton bmb;
    @BindView(R.id.iv_fb)
    ImageView ivFb;
    /**
     * Created when the activity is constructed on the main thread, so it posts to the main looper;
     * runnablePedidos reschedules itself through it.
     */
    private Handler handler = new Handler();
    /**
     * Delay in milliseconds for the next run of runnablePedidos; it starts at 1000 and each run
     * sets it to 30000 before rescheduling, so every repeat after the first waits 30 seconds.
     */
    private int UPDATE_PEDIDOS = 1000;
    /**
     * Posts a notification that opens SeguimientoActivity, then always reschedules itself in the
     * finally block, even when building or posting the notification throws.
     */
    private Runnable runnablePedidos = new Runnable() {
        @Override
        public void run() {

            try {
                // Set before the notification is built, so the finally block reposts with 30000
                // even on the first run.
                UPDATE_PEDIDOS = 30000;
                Intent intent = new Intent(getApplicationContext(), SeguimientoActivity.class);
                // ACTION_MAIN plus CATEGORY_LAUNCHER make the intent look like a launcher start of
                // SeguimientoActivity.
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);

                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and
                // replaces its extras each time instead of creating a new one.
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // The channel ID must match the one registered in createNotificationChannel, or on
                // Android 8.0 and later the notification is not shown.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "CHANELLARAIZPREMIUM")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                        .setContentTitle("trest")
                        .setContentText("hola mundo")
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
                // Using the current time cast to int as the ID gives each notification its own ID,
                // so a new one is added alongside earlier ones rather than replacing them.
                notificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());

            } catch (Exception ex) {
                // Errors are only shown as a toast; the finally block still keeps the schedule
                // running.
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            } finally {
                handler.postDelayed(this, UPDATE_PEDIDOS);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_principal);
        ButterKnife.bind(this);
        // Registered before anything can post a notification, because on Android 8.0+ a
        // notification on an unregistered channel is dropped.
        createNotificationChannel();
        menuCreate();
        SharedPreferences sharedPreferences = getSharedPreferences(Utils.sharedPreference(),
                MODE_PRIVATE);


        // An empty or absent "token" means no token has been accepted by the server yet; since
        // SendToken writes "token" only on a 200 or 201 reply, every failed send leaves it empty,
        // and the fetch repeats on the next onCreate.
        if (sharedPreferences.getString("token", "").isEmpty()) {
            //Obtener el Token
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(Task<InstanceIdResult> task) {
                    // On failure the stored session keys are removed and the screen closes, so the
                    // user must log in again; unlike the logout button, this path leaves
                    // "tipo_usuario" in place.
                    if (!task.isSuccessful()) {
                        Toast.makeText(getApplicationContext(), "Error TOKEN", Toast.LENGTH_LONG).show();
                        SharedPreferences.Editor editor = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE).edit();
                        editor.remove(Utils.getProductospedidosedit());
                        editor.remove("user");
                        editor.remove("username");
                        editor.remove("cliente_id");
                        editor.remove("nombre_comercial");
                        editor.remove("numeroPedido");
                        editor.remove("comentarioPedido");
                        editor.remove("token");
                        editor.apply();
                        editor.commit();

                        finish();
                        return;
                    }

                    // Get new Instance ID token
                    String token = task.getResult().getToken();
                    // The task holds this activity only weakly and keeps the application context
                    // for its broadcasts.
                    new SendToken(MenuPrincipalActivity.this, token).execute();

                }
            });
        }

        ivFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.preventTwoClick guards against a second tap launching the browser twice.
                Utils.preventTwoClick(v);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplestore/"));
                startActivity(browserIntent);
            }
        });
    }

    /**
     * Registers the single notification channel used by runnablePedidos. Channels exist only from
     * Android 8.0 (API 26), so older versions skip this. Re-creating a channel that already exists
     * with the same ID changes nothing, so calling this on every onCreate is harmless.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "CHANELLARAIZPREMIUM";
            String description = "CHANELLARAIZPREMIUM";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("CHANELLARAIZPREMIUM", name, importance);
            channel.setDescription(description);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }


    /**
     * Back is reported as not handled and super is not called for it, so the default back handling
     * never runs and the back key does not close the menu; every other key goes to the normal
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adds the eight menu buttons in display order: laboratories, orders, products by benefit, new
     * products, tracking, history, customer service, ranking and logout. All share one look and
     * differ in icon, label and click action. Each listener ignores the index it receives, because
     * every builder has its own listener. The menu opens by itself one second after it is built.
     */
    private void menuCreate() {
        // The bottom margin is set again before every addBuilder with the same 50 dp value, so the
        // final margin is 50 dp whatever the order.
        bmb.setButtonBottomMargin(Util.dp2px(50));

        TextOutsideCircleButton.Builder laboratorios = new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.lab)
                .rotateText(true)
                .shadowEffect(true)
                .shadowOffsetX(20)
                .imagePadding(new Rect(20, 20, 20, 20))
                .normalText("Laboratorios")
                .normalTextColor(Color.WHITE)
                .textTopMargin(10)
                .textWidth(200)
                .textHeight(70)
                .textSize(15)
                .typeface(Typeface.DEFAULT_BOLD)
                .textGravity(Gravity.CENTER)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#EE000000"))
                .listener(new OnBMClickListener() {
                    @Override
                    public void onBoomButtonClick(int index) {
                        startActivity(new Intent(getApplicationContext(), LaboratorioActivity.class));
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(laboratorios);

        TextOutsideCircleButton.Builder pedidos = new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.cart)
                .rotateText(true)
                .shadowEffect(true)
                .imagePadding(new Rect(20, 20, 20, 20))
                .shadowOffsetX(20)
                .normalText("Pedidos")
                .normalTextColor(Color.WHITE)
                .textTopMargin(10)
                .textWidth(200)
                .textHeight(70)
                .textSize(15)
                .typeface(Typeface.DEFAULT_BOLD)
                .textGravity(Gravity.CENTER)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#EE000000"))
                .listener(new OnBMClickListener() {
                    @Override
                    public void onBoomButtonClick(int index) {
                        // Preferences are read at click time, not when the menu is built, so a
                        // user type changed after onCreate still applies.
                        SharedPreferences sharedPreferences = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);
                        String tipo = sharedPreferences.getString("tipo_usuario", "");
                        // Only the user type "DV" is kept out of PedidoActivity; any other value,
                        // including a missing one (read as ""), opens it.
                        if (!tipo.equals("DV"))
                            startActivity(new Intent(getApplicationContext(), PedidoActivity.class));
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(pedidos);

        TextOutsideCircleButton.Builder productosbondades = new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.product)
                .rotateText(true)
                .imagePadding(new Rect(20, 20, 20, 20))
                .shadowEffect(true)
                .shadowOffsetX(20)
                .normalText("Productos por bondades")
                .normalTextColor(Color.WHITE)
                .textTopMargin(10)
                .textWidth(200)
                .textHeight(70)
                .textSize(15)
                .typeface(Typeface.DEFAULT_BOLD)
                .textGravity(Gravity.CENTER)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#EE000000"))
                .listener(new OnBMClickListener() {
                    @Override
                    public void onBoomButtonClick(int index) {
                        Intent intent = new Intent(getApplicationContext(), ProductosActivity.class);
                        // The two product buttons open the same ProductosActivity and differ only
                        // in this "novedad" extra: false here, true for the new-products button.
                        intent.putExtra("novedad", false);
                        startActivity(intent);
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(productosbondades);

        TextOutsideCircleButton.Builder productonuevo = new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.news)
                .rotateText(true)
                .shadowEffect(true)
                .shadowOffsetX(20)
                .normalText("Productos nuevos")
                .imagePadding(new Rect(20, 20, 20, 20))
                .normalTextColor(Color.WHITE)
                .textTopMargin(10)
                .textWidth(200)
                .textHeight(70)
                .textSize(15)
                .typeface(Typeface.DEFAULT_BOLD)
                .textGravity(Gravity.CENTER)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#EE000000"))
                .listener(new OnBMClickListener() {
                    @Override
                    public void onBoomButtonClick(int index) {
                        Intent intent = new Intent(getApplicationContext(), ProductosActivity.class);
                        intent.putExtra("novedad", true);
                        startActivity(intent);
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(productonuevo);


        TextOutsideCircleButton.Builder seguimiento = new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.trace)
                .rotateText(true)
                .shadowEffect(true)
                .imagePadding(new Rect(20, 20, 20, 20))
                .shadowOffsetX(20)
                .normalText("Seguimiento")
                .normalTextColor(Color.WHITE)
                .textTopMargin(10)
                .textWidth(200)
                .textHeight(70)
                .textSize(15)
                .typeface(Typeface.DEFAULT_BOLD)
                .textGravity(Gravity.CENTER)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#EE000000"))
                .listener(new OnBMClickListener() {
                    @Override
                    public void onBoomButtonClick(int index) {
                        startActivity(new Intent(getApplicationContext(), SeguimientoActivity.class));

                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(seguimiento);

        TextOutsideCircleButton.Builder historico = new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.vector)
                .rotateText(true)
                .imagePadding(new Rect(20, 20, 20, 20))
                .shadowEffect(true)
                .shadowOffsetX(20)
                .normalText("Historial")
                .normalTextColor(Color.WHITE)
                .textTopMargin(10)
                .textWidth(200)
                .textHeight(70)
                .textSize(15)
                .typeface(Typeface.DEFAULT_BOLD)
                .textGravity(Gravity.CENTER)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#EE000000"))
                .listener(new OnBMClickListener() {
                    @Override
                    public void onBoomButtonClick(int index) {
                        startActivity(new Intent(getApplicationContext(), HistoricoActivity.class));
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(historico);

        TextOutsideCircleButton.Builder servicio = new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.callcenter)
                .rotateText(true)
                .shadowEffect(true)
                .imagePadding(new Rect(20, 20, 20, 20))
                .shadowOffsetX(20)
                .normalText("Servicio al Cliente")
                .normalTextColor(Color.WHITE)
                .textTopMargin(10)
                .textWidth(200)
                .textHeight(70)
                .textSize(15)
                .typeface(Typeface.DEFAULT_BOLD)
                .textGravity(Gravity.CENTER)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#EE000000"))
                .listener(new OnBMClickListener() {
                    @Override
                    public void onBoomButtonClick(int index) {
                        SharedPreferences sharedPreferences = getSharedPreferences(Utils.sharedPreference(),
                                MODE_PRIVATE);
                        // With no "numero_vendedor" stored, the tap does nothing. Otherwise a
                        // WhatsApp send link is built with that number as the phone and
                        // Utils.getWHATSAPPMENSAJE() as the text, and opened with ACTION_VIEW.
                        if (!sharedPreferences.getString("numero_vendedor", "").isEmpty()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?" +
                                    "phone=" + sharedPreferences.getString("numero_vendedor", "") +
                                    "&text=" + Utils.getWHATSAPPMENSAJE()));
                            startActivity(intent);
                        }
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(servicio);

        TextOutsideCircleButton.Builder ranking = new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.ranking)
                .imagePadding(new Rect(20, 20, 20, 20))
                .rotateText(true)
                .shadowEffect(true)
                .shadowOffsetX(20)
                .normalText("Ranking")
                .normalTextColor(Color.WHITE)
                .textTopMargin(10)
                .textWidth(200)
                .textHeight(70)
                .textSize(15)
                .typeface(Typeface.DEFAULT_BOLD)
                .textGravity(Gravity.CENTER)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#EE000000"))
                .listener(new OnBMClickListener() {
                    @Override
                    public void onBoomButtonClick(int index) {
                        SharedPreferences sharedPreferences = getSharedPreferences(Utils.sharedPreference(),
                                MODE_PRIVATE);
                        String tipo = sharedPreferences.getString("tipo_usuario", "");
                        // Only the user type "A" can open the ranking screen; for any other type,
                        // or none, the tap is ignored.
                        if (tipo.equals("A"))
                            startActivity(new Intent(getApplicationContext(), RankingLaboratorioActivity.class));
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(ranking);

        TextOutsideCircleButton.Builder cerrar = new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.singout)
                .imagePadding(new Rect(20, 20, 20, 20))
                .rotateText(true)
                .shadowEffect(true)
                .shadowOffsetX(20)
                .normalText("Cerrar Sesión")
                .normalTextColor(Color.WHITE)
                .textTopMargin(10)
                .textWidth(200)
                .textHeight(70)
                .textSize(15)
                .typeface(Typeface.DEFAULT_BOLD)
                .textGravity(Gravity.CENTER)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#EE000000"))
                .listener(new OnBMClickListener() {
                    @Override
                    public void onBoomButtonClick(int index) {
                        // Logout asks for confirmation first; cancelling only closes the dialog.
                        new SweetAlertDialog(MenuPrincipalActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("¿Desea cerrar sesión?")
                                .setContentText("Se eliminaran todos los registros no guardados")
                                .setConfirmText("Aceptar")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        // Removes the same session keys as the failed-token path,
                                        // plus "tipo_usuario", then opens LoginActivity. This
                                        // activity is not finished here, so it stays in the back
                                        // stack under the login screen.
                                        SharedPreferences.Editor editor = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE).edit();
                                        editor.remove(Utils.getProductospedidosedit());
                                        editor.remove("user");
                                        editor.remove("username");
                                        editor.remove("cliente_id");
                                        editor.remove("nombre_comercial");
                                        editor.remove("numeroPedido");
                                        editor.remove("comentarioPedido");
                                        editor.remove("token");
                                        editor.remove("tipo_usuario");
                                        editor.apply();
                                        editor.commit();
                                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                                    }
                                })
                                .setCancelText("Cancelar")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                })
                                .show();
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(cerrar);

        // The one-second delay lets the layout finish before boom() opens the menu. On the first
        // launch, the call posted from onResume also fires, so boom() runs twice.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bmb.boom();
            }
        }, 1000);
    }

    /**
     * Each return to this screen reopens the radial menu after one second, because it may have
     * been closed when another screen was started from it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bmb.boom();
            }
        }, 1000);

    }

    /**
     * Sends the Firebase token for the stored username to the server and stores it locally on
     * success. It is static with a weak reference, so the pending task does not keep the activity
     * alive. The error fields are written in doInBackground and read in onPostExecute; AsyncTask
     * makes the background writes visible on the main thread.
     */
    private static class SendToken extends AsyncTask<Void, Void, Void> {
        private WeakReference<MenuPrincipalActivity> activityReference;
        // Outlives the screen, so the loading screen still closes when the screen was collected.
        private Context applicationContext;
        /**
         * Stays false unless doInBackground finds a failure; error_message then holds the text
         * shown in the toast.
         */
        private boolean error = false;
        private String error_message = "";
        private String token = "";

        // only retain a weak reference to the activity
        public SendToken(MenuPrincipalActivity activity, String token) {
            // Must be built while the activity is alive; onPreExecute and doInBackground both
            // dereference this reference without a null check.
            activityReference = new WeakReference<>(activity);
            applicationContext = activity.getApplicationContext();
            this.token = token;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // FLAG_ACTIVITY_NEW_TASK is added because the intent is built with the application
            // context. LoadActivity stays up until the "finish_load" broadcast sent from
            // onPostExecute.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // setPackage limits delivery of "finish_load" to receivers in this app. It is sent
            // here right away, and again from each runnable posted to the main looper below.
            Intent intent = new Intent("finish_load");
            intent.setPackage(applicationContext.getPackageName());
            applicationContext.sendBroadcast(intent);
            if (error) {
                // On error the toast shows error_message, which can be a server message, a parsed
                // validation message, or an exception message.
                new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(applicationContext, error_message, Toast.LENGTH_SHORT).show();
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

            new Handler(applicationContext.getMainLooper()).post(new Runnable() {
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
            // The DataSource is opened before the request and closed in finally, so it is closed
            // on success, on error status codes, and when the call throws.
            DataSource dataSource = new DataSource(applicationContext);
            try {
                dataSource.Open();
                SharedPreferences sharedPreferences = activityReference.get().getSharedPreferences(Utils.sharedPreference(),
                        Context.MODE_PRIVATE);
                Helper helper = new Helper();
                // An empty username ("" when none is stored) is still sent, and the server's reply
                // then decides the outcome.
                HttpResponse response = helper.actualizarToken(sharedPreferences.getString("username", ""),
                        token);
                // A null response is treated as having no connection. Otherwise the status picks
                // the branch: for example 404 gives "Error de Servidor 404", 422 parses the JSON
                // body with JSONValidator, 200 or 201 saves the token, and 503 falls through to
                // "Error de Servidor 503".
                if (response != null) {
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + applicationContext.getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        // Only the 422 branch reads the body, and a body that is not JSON throws a
                        // JSONException, which the catch below turns into error_message.
                        JSONObject jsonObject = new JSONObject(response.getBody());
                        error = true;
                        error_message = JSONValidator.parserJson(jsonObject);
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Saving the token only on success is what stops onCreate from fetching
                        // and sending it again on the next launch.
                        editor.putString("token", token);
                        editor.apply();
                        editor.commit();

                    } else {
                        // Any other status is a failure too, named by its code.
                        error = true;
                        error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    error = true;
                    error_message = "Sin acceso a internet...";
                }
            } catch (Exception e) {
                error = true;
                // Any exception, including a null activity reference or a failed request, ends up
                // here; getMessage() may be null, and that null is what the toast then shows.
                error_message = e.getMessage();
            } finally {
                dataSource.Close();

            }

            // Void task: the outcome is carried only in error and error_message.
            return null;
        }
    }
}

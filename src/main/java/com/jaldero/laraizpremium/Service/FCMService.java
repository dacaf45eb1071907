/*
 * Handles Firebase Cloud Messaging events for a logged-in user, judged by a non-empty username in
 * the app's shared preferences. onMessageReceived turns a data payload's title and body into a
 * notification. Tapping it opens SeguimientoActivity with an order number taken from the title.
 * onNewToken sends a refreshed token to the server through Helper and saves it locally only after
 * a 200 or 201 reply. Both paths do nothing when no username is stored.
 */
package com.jaldero.laraizpremium.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.kimerasoft_ec.httpclient.HttpResponse;
import com.jaldero.laraizpremium.R;
import com.jaldero.laraizpremium.SeguimientoActivity;
import com.jaldero.laraizpremium.Utils.Utils;
import com.jaldero.laraizpremium.WebServiceHelper.Helper;

import static android.content.ContentValues.TAG;

/**
 * Servicio que permite mostrar las notificaciones push al los usuarios de la app
 */
public class FCMService extends FirebaseMessagingService {
    private static final int NOTIFICATION_ID = 1;
    /**
     * When true, notification payloads are also shown as a notification titled NOTIFICACION;
     * otherwise they are only logged.
     */
    private boolean debug = false;

    public FCMService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        SharedPreferences sharedPreferences = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);
        String usuario = sharedPreferences.getString("username", "");
        // An empty username means nobody is logged in, so incoming messages are dropped without a
        // notification.
        if (!usuario.isEmpty()) {
            if (remoteMessage.getData().size() > 0) {
                Log.d(TAG, "Message data payload: " + remoteMessage.getData());
                // Reads the data keys body and title. A missing title arrives as null,
                // title.contains then throws inside sendNotification, and the failure is only
                // logged.
                sendNotification(remoteMessage.getData().get("body"), remoteMessage.getData().get("title"));
            }
            if (remoteMessage.getNotification() != null) {
                if (this.debug) {
                    sendNotification(remoteMessage.getNotification().getBody(), "NOTIFICACION");
                }
                Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

            }
        }
    }

    /**
     * Método que permite enviar la notificación
     *
     * @param messageBody
     * @param title
     */
    private void sendNotification(String messageBody, String title) {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            Intent intent = new Intent(this, SeguimientoActivity.class);
            String num_pedido = "";
            // The order number follows the first " - ": title "Pedido - 1234" splits into
            // ["Pedido", "1234"], giving "1234". A title without the separator leaves it empty. A
            // title ending in " - " yields a one-element array, so index 1 throws and the catch
            // logs it.
            if (title.contains(" - ")) {
                String[] arregloTitulo = title.split(" - ");
                num_pedido = arregloTitulo[1].trim();
            }
            intent.putExtra("num_pedido", num_pedido);
            // NEW_TASK is needed to start an activity from a service context; CLEAR_TASK removes
            // the existing task so SeguimientoActivity becomes its root.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The id is the current time truncated to int, so each notification gets a new id and
            // none replaces the previous one; as its PendingIntent's request code it also keeps
            // each notification's own order number and its single tap.
            int id = (int) System.currentTimeMillis();
            // FLAG_ONE_SHOT lets the intent fire once; FLAG_IMMUTABLE is required for
            // PendingIntents from Android 12 on.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            String channelId = "CHANELLARAIZPREMIUM";
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Sound, lights and vibration set on the builder apply only below Android O; from O
            // on, the channel's settings govern them.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setContentTitle(title)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
                    .setContentInfo(messageBody)
                    .setLargeIcon(bitmap)
                    .setColor(Color.RED)
                    .setLights(Color.CYAN, 1000, 300)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSmallIcon(R.mipmap.ic_launcher);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Channels exist from Android O on. Creating one with an existing id on every
            // notification does not reset settings the user has changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = channelId;
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel(channelId, name, importance);
                channel.setDescription("channel description");
                channel.setShowBadge(true);
                channel.enableLights(true);
                channel.setLightColor(Color.BLUE);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
                notificationManager.createNotificationChannel(channel);
            }
            notificationManager.notify(id, notificationBuilder.build());
        } catch (Exception e) {
            // Any failure, such as a null title, is logged and no notification is shown.
            Log.e(TAG, "Notification not shown", e);
        }
    }

    @Override
    public void onNewToken(String token) {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);
            String usuario = sharedPreferences.getString("username", "");
            if (!usuario.isEmpty()) {
                HttpResponse salida;
                Helper helper = new Helper();
                salida = helper.actualizarToken(usuario, token);
                if (salida != null) {
                    // Only 200 or 201 saves the token; any other status or a null response leaves
                    // the previously stored token in place.
                    switch (salida.getStatusCode()) {
                        case 200:
                        case 201:
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putString("token", token);
                            edit.apply();
                            edit.commit();
                            break;

                    }
                }
            }
        } catch (Exception e) {

        }
        super.onNewToken(token);
    }
}

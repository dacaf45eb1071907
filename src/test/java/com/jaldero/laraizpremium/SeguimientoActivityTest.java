/*
 * Drives the order tracking screens after signing in as farmacia_a: the tracking list and its
 * filter, the order detail with its step view and buttons, the order's products and guide image,
 * and confirming a reception. The reception test fills in the survey, draws a signature, first
 * gets a 503 and then succeeds, and checks what the server stored. Other tests hold background
 * tasks or let screens be collected mid-request, and push messages are checked to open the right
 * order detail and to store a new token.
 */
package com.jaldero.laraizpremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldero.laraizpremium.Service.FCMService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

/** Order tracking, its details and guide, confirming a reception with survey and signature, and push messages, run from their screens. */
public class SeguimientoActivityTest extends AppTest {
    /**
     * Signs in, opens the tracking list and waits for its load; the tests start from here.
     */
    private ActivityController<SeguimientoActivity> seguimiento() {
        entrar("farmacia_a", "clave123");
        ActivityController<SeguimientoActivity> c = abrir(SeguimientoActivity.class, new Intent(app(), SeguimientoActivity.class));
        trasCarga(c);
        return c;
    }

    @Test
    public void trackingListsFiltersAndOpensTheDetailProductsAndGuide() {
        SeguimientoActivity s = seguimiento().get();
        RecyclerView rv = s.findViewById(R.id.rv_seguimientos);
        // Eight orders are listed; the filter "1003" leaves one, shown as "Enviado" on its status
        // colour.
        assertEquals(8, rv.getAdapter().getItemCount());
        ((EditText) s.findViewById(R.id.et_search)).setText("1003");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rv.getAdapter().getItemCount());
        View card = rv.getChildAt(0).findViewById(R.id.card_view);
        assertEquals("Enviado", ((TextView) card.findViewById(R.id.tv_estado_seguimiento)).getText().toString());
        assertEquals(s.getColor(R.color.colorEnviado), ((ColorDrawable) card.getBackground()).getColor());
        card.performClick();

        SeguimientoDetalleActivity d = abrir(SeguimientoDetalleActivity.class, siguiente(SeguimientoDetalleActivity.class)).get();
        ViewGroup steps = d.findViewById(R.id.step_view);
        // rows and lines alternate: the line into "Enviado" (step 6) is completed, the one after it is not
        assertEquals(d.getColor(R.color.greenRaiz), ((ColorDrawable) steps.getChildAt(11).getBackground()).getColor());
        assertEquals(d.getColor(R.color.colorBlack), ((ColorDrawable) steps.getChildAt(13).getBackground()).getColor());
        // A sent order has its guide and reception buttons enabled, and its ride button disabled.
        assertTrue(d.findViewById(R.id.bt_guia).isEnabled() && d.findViewById(R.id.bt_recepcion).isEnabled());
        assertFalse(d.findViewById(R.id.bt_ride).isEnabled());
        // The order icon opens its products: two lines totalling $45.80.
        d.findViewById(R.id.iv_pedido).performClick();
        PedidoProductosHistorialActivity h = abrir(PedidoProductosHistorialActivity.class, siguiente(PedidoProductosHistorialActivity.class)).get();
        esperarCarga();
        assertEquals(2, ((RecyclerView) h.findViewById(R.id.rv_productos)).getAdapter().getItemCount());
        assertEquals(" $ 45.80", ((TextView) h.findViewById(R.id.tv_total)).getText().toString());
        // The guide button opens an image preview that has loaded its image.
        d.findViewById(R.id.bt_guia).performClick();
        PreviewImageActivity g = abrir(PreviewImageActivity.class, siguiente(PreviewImageActivity.class)).get();
        assertTrue(((SubsamplingScaleImageView) g.findViewById(R.id.iv_preview)).hasImage());
    }

    @Test
    public void confirmingReceptionSendsSurveyAndSignatureAndReloadsTracking() throws Exception {
        ActivityController<SeguimientoActivity> c = seguimiento();
        tocar(c.get().findViewById(R.id.rv_seguimientos), "1003");
        ActivityController<SeguimientoDetalleActivity> d = abrir(SeguimientoDetalleActivity.class, siguiente(SeguimientoDetalleActivity.class));
        d.get().findViewById(R.id.bt_recepcion).performClick();
        Intent recepcion = siguiente(ConfirmarRecepcionActivity.class);
        ActivityController<ConfirmarRecepcionActivity> r = abrir(ConfirmarRecepcionActivity.class, recepcion);
        View f = r.get().getWindow().getDecorView();
        // "No", "Otro" and "Otros" each ask for more detail, so confirming the empty form marks
        // the hour and both comments as required.
        tocar(f, "No");
        tocar(f, "Otro");
        tocar(f, "Otros");
        tocar(f, "Confirmar");
        for (int id : new int[] {R.id.il_hora, R.id.il_comentario_satisfecho, R.id.il_comentario_inconveniente}) {
            assertEquals("Obligatorio", String.valueOf(((TextInputLayout) f.findViewById(id)).getError()));
        }
        ((EditText) f.findViewById(R.id.et_hora)).setText("36");
        ((EditText) f.findViewById(R.id.et_comentario_satisfecho)).setText("Llego tarde");
        ((EditText) f.findViewById(R.id.et_comentario_inconveniente)).setText("Caja abierta");
        // All fields are filled but there is no signature yet, so a "Falta firma" dialog is shown
        // instead of sending.
        confirmar(f);
        assertEquals("Falta firma", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        ShadowDialog.getLatestDialog().dismiss();

        f.findViewById(R.id.iv_firma).performClick();
        // The form is paused while the signature screen is on top, and resumed afterwards to
        // reload the saved signature.
        r.pause();
        SignatureActivity firma = abrir(SignatureActivity.class, siguiente(SignatureActivity.class)).get();
        View pad = firma.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 20; i++) {
            // One stroke of 21 events, 20 ms apart: down at step 0, up at step 20 and moves
            // between them; x grows by 15 from 50, and y cycles through 50 to 130, so step 3 is at
            // (95, 110).
            int accion = i == 0 ? MotionEvent.ACTION_DOWN : i == 20 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, accion, 50 + i * 15, 50 + (i % 5) * 20, 0));
        }
        tocar(firma.getWindow().getDecorView(), "Aceptar");
        // Accepting closes the signature screen and stores the path of a non-empty file under
        // "firma".
        assertTrue(firma.isFinishing() && new File(prefs().getString("firma", "")).length() > 0);
        r.resume();
        assertTrue(((ImageView) f.findViewById(R.id.iv_firma)).getDrawable() instanceof BitmapDrawable);
        // a status the app does not handle is an error: the form stays for another try
        responder(503, "", new CountDownLatch(0));
        confirmar(f);
        tocar(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Aceptar");
        esperarCarga();
        assertEquals("Error de Servidor 503", ShadowToast.getTextOfLatestToast());
        assertFalse(r.get().isFinishing());
        // The server's normal answers are restored, so this third try succeeds and closes the
        // form.
        restaurar();
        confirmar(f);
        tocar(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Aceptar");
        esperarCarga();
        assertTrue(r.get().isFinishing());
        assertEquals("Enviado con éxito", ShadowToast.getTextOfLatestToast());
        // The server stores order 1003 as "R", with the survey answers and a non-empty signature
        // file.
        JSONObject p = server.pedido("1003");
        assertEquals("R", p.optString("seguimiento"));
        JSONObject rec = p.optJSONObject("recepcion");
        assertEquals("1|Llego tarde|36|N,N,N,N,S|Caja abierta|N", String.join("|", rec.optString("respuesta_1"), rec.optString("respuesta_1_1"),
                rec.optString("respuesta_2"), rec.optString("respuesta_3"), rec.optString("respuesta_3_1"), rec.optString("respuesta_general")));
        assertTrue(new File(rec.optJSONObject("firma").optString("path")).length() > 0);

        // On resuming, the detail screen closes itself, and the tracking list reloads to show
        // "Confirmar recepción".
        d.pause().resume();
        assertTrue(d.get().isFinishing());
        c.pause().resume();
        trasCarga(c);
        assertNotNull(conTexto(c.get().findViewById(R.id.rv_seguimientos), "Confirmar recepción"));

        // Stored again inside the block so the collected form finds a signature and sends, this
        // time answering "Sí".
        String guardada = prefs().getString("firma", "");
        sinPantalla(() -> {
            ActivityController<ConfirmarRecepcionActivity> otra = abrir(ConfirmarRecepcionActivity.class, recepcion);
            prefs().edit().putString("firma", guardada).commit();
            tocar(otra.get().getWindow().getDecorView(), "Sí");
            tocar(otra.get().getWindow().getDecorView(), "Confirmar");
            tocar(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Aceptar");
            return otra;
        });
    }

    @Test
    public void trackingScreensTakeTheirAnswerOnTheMainThreadAndMayBeCollectedMeanwhile() throws Exception {
        entrar("farmacia_a", "clave123");
        // Background tasks are held, so the answers reach the screens only once the test lets them
        // run.
        retenerTareas();
        ActivityController<SeguimientoActivity> c = abrir(SeguimientoActivity.class, new Intent(app(), SeguimientoActivity.class));
        RecyclerView rv = c.get().findViewById(R.id.rv_seguimientos);
        listaQuieta(() -> rv.getAdapter().getItemCount());
        trasCarga(c);
        assertEquals(8, rv.getAdapter().getItemCount());
        tocar(rv, "1003");
        abrir(SeguimientoDetalleActivity.class, siguiente(SeguimientoDetalleActivity.class)).get().findViewById(R.id.iv_pedido).performClick();
        Intent productos = siguiente(PedidoProductosHistorialActivity.class);
        // Both the product list and a fresh tracking screen are opened on screens that are
        // collected, and each must still close the loading screen.
        sinPantalla(() -> abrir(PedidoProductosHistorialActivity.class, productos));
        sinPantalla(() -> abrir(SeguimientoActivity.class, new Intent(app(), SeguimientoActivity.class)));
    }

    /** Taps Confirmar once the previous tap's double-click guard has lapsed. */
    private void confirmar(View f) {
        // Two seconds on the main looper clear the guard before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tocar(f, "Confirmar");
    }

    @Test
    public void pushOpensTheOrderDetailAndANewTokenIsStored() throws Exception {
        Intent push = new Intent().putExtra("from", "1234").putExtra("title", "Pedido enviado - 1003").putExtra("body", "Su pedido va en camino");
        NotificationManager nm = app().getSystemService(NotificationManager.class);
        // Before any login, a push shows no notification.
        Robolectric.buildService(FCMService.class, push).create().startCommand(0, 1);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        entrar("farmacia_a", "clave123");
        FCMService fcm = Robolectric.buildService(FCMService.class, push).create().startCommand(0, 2).get();
        // Lets a second pass before the push for order 1002.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildService(FCMService.class, new Intent(push).putExtra("title", "Pedido enviado - 1002")).create().startCommand(0, 3);
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
        Intent detalle = null;
        // each notification, tapped in turn, opens the tracking screen and then the detail of its own order
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            // The order number is read back from each notification's title.
            String numero = n.extras.getString(Notification.EXTRA_TITLE).replace("Pedido enviado - ", "");
            n.contentIntent.send();
            abrir(SeguimientoActivity.class, siguiente(SeguimientoActivity.class));
            Intent d = siguiente(SeguimientoDetalleActivity.class);
            assertEquals(numero, d.getStringExtra("num_pedido"));
            if (numero.equals("1003")) detalle = d;
        }
        // The 1003 detail carries its id 503, and its guide button opens the image guia-1003.png.
        assertEquals("503", detalle.getStringExtra("id"));
        abrir(SeguimientoDetalleActivity.class, detalle).get().findViewById(R.id.bt_guia).performClick();
        assertTrue(siguiente(PreviewImageActivity.class).getStringExtra("path").endsWith("guia-1003.png"));

        // A new token is stored both on the server for farmacia_a and in the preferences.
        fcm.onNewToken("token-nuevo");
        assertEquals("token-nuevo", server.token("farmacia_a"));
        assertEquals("token-nuevo", prefs().getString("token", ""));
    }
}

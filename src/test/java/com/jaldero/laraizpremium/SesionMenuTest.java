/*
 * Robolectric tests that drive the login, password-recovery, loading and menu screens through
 * their own views, and check which screens they start, what stays in the shared preferences, and
 * which dialogs and toasts appear. The tests rely on helpers inherited from AppTest. The private
 * helpers here read the shadow application's queue of started activities, and both pulsar and abre
 * drain that queue, so each check sees only screens started after the previous one. cargaCerrada
 * holds back the AsyncTask work an action queues until the loading screen it opens has been
 * created, then runs that work on plain threads and waits for the screen to finish.
 */
package com.jaldero.laraizpremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Stored session, password recovery and the nine-button menu, run from the app's own screens. */
public class SesionMenuTest extends AppTest {

    @Test
    public void sesionGuardadaAbreElMenuYCerrarSesionVuelveAlLogin() {
        entrar("farmacia_a", "clave123");
        // The menu is opened inside cargaCerrada because opening it brings up the loading screen,
        // and the one-element array lets the lambda hand the menu out.
        MenuPrincipalActivity[] menu = new MenuPrincipalActivity[1];
        cargaCerrada(() -> menu[0] = abrir(MenuPrincipalActivity.class, new Intent(app(), MenuPrincipalActivity.class)).get());

        // With a session stored, a launcher-style start of the login screen must go on to the
        // menu.
        abrir(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        siguiente(MenuPrincipalActivity.class);

        pulsar(menu[0], "Cerrar Sesión");
        // Cerrar Sesión only asks for confirmation, and the logout happens on the dialog's Aceptar
        // button.
        tocar(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Aceptar");
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // Each of these five session keys has to be removed from the preferences, not just
        // emptied.
        for (String clave : new String[] {"user", "username", "token", "tipo_usuario", "nombre_comercial"}) {
            assertFalse(clave, prefs().contains(clave));
        }
        // Once the session is gone, the login screen must not start the menu.
        abrir(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        assertFalse(abre(MenuPrincipalActivity.class));
    }

    @Test
    public void recuperarContrasenaDesdeElLogin() throws Exception {
        LoginActivity login = abrir(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).get();
        login.findViewById(R.id.tv_recuperar_contrasena).performClick();
        RecuperarContrasenaActivity rec = abrir(RecuperarContrasenaActivity.class, siguiente(RecuperarContrasenaActivity.class)).get();
        EditText usuario = rec.findViewById(R.id.et_UserName);

        // With the user name still empty, the request must not go out, so after idling the main
        // looper no loading screen may have been started.
        rec.findViewById(R.id.bt_supervisar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(abre(LoadActivity.class));

        usuario.setText("farmacia_c");
        // A registered user goes through the loading screen and ends in a showing dialog that
        // contains the confirmation text.
        cargaCerrada(rec.findViewById(R.id.bt_supervisar)::performClick);
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing() && conTexto(dialogo.getWindow().getDecorView(), "Contraseña enviada") != null);

        usuario.setText("nadie");
        cargaCerrada(rec.findViewById(R.id.bt_supervisar)::performClick);
        // The toast text must match exactly, trailing newline included.
        assertEquals("El usuario nadie no esta registrado.\n", ShadowToast.getTextOfLatestToast());
        // The same request is run once more on a fresh recovery screen through sinPantalla, which
        // gets the controller back from the lambda.
        sinPantalla(() -> {
            ActivityController<RecuperarContrasenaActivity> otra = abrir(RecuperarContrasenaActivity.class, new Intent(app(), RecuperarContrasenaActivity.class));
            ((EditText) otra.get().findViewById(R.id.et_UserName)).setText("farmacia_c");
            otra.get().findViewById(R.id.bt_supervisar).performClick();
            return otra;
        });
    }

    @Test
    public void menuPrincipalSeAbreSoloYAbreSusPantallas() throws Exception {
        entrar("farmacia_a", "clave123");
        ActivityController<MenuPrincipalActivity> c = abrir(MenuPrincipalActivity.class, new Intent(app(), MenuPrincipalActivity.class));
        // esperar is needed because the token is not yet stored when the menu opens, and once
        // stored it has to equal the token the server holds for this user.
        esperar(() -> !prefs().getString("token", "").isEmpty());
        assertEquals(prefs().getString("token", ""), server.token("farmacia_a"));
        // Advancing the main looper by one second runs the work the menu posts with a delay, after
        // which the Cerrar Sesión button must be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(conTexto(c.get().findViewById(android.R.id.content), "Cerrar Sesión").isShown());
        // The two Productos buttons differ only in the novedad extra, and Servicio al Cliente
        // opens a WhatsApp VIEW link whose message destinos cuts off.
        assertEquals(".LaboratorioActivity .PedidoActivity .ProductosActivity novedad=false .ProductosActivity novedad=true "
                + ".SeguimientoActivity .HistoricoActivity android.intent.action.VIEW https://api.whatsapp.com/send?phone=593991112233&text="
                + " .RankingLaboratorioActivity", destinos(c.get()));
        // a menu collected while it sends a new token still closes the loading screen
        prefs().edit().putString("token", "").commit();
        sinPantalla(() -> abrir(MenuPrincipalActivity.class, new Intent(app(), MenuPrincipalActivity.class)));
    }

    @Test
    public void vendedorDvNoAbrePedidosNiRanking() {
        entrar("vendedor_dv", "clave789");
        MenuPrincipalActivity menu = abrir(MenuPrincipalActivity.class, new Intent(app(), MenuPrincipalActivity.class)).get();
        // For this seller neither button starts anything, so pulsar returns null.
        assertNull(pulsar(menu, "Pedidos"));
        assertNull(pulsar(menu, "Ranking"));
    }

    @Test
    public void elMismoMenuEnOtraPantalla() {
        entrar("farmacia_a", "clave123");
        Activity historico = abrir(HistoricoActivity.class, new Intent(app(), HistoricoActivity.class)).get();
        // The sixth slot is null because on the history screen the Historial button starts
        // nothing, and every other button matches the main menu's list.
        assertEquals(".LaboratorioActivity .PedidoActivity .ProductosActivity novedad=false .ProductosActivity novedad=true "
                + ".SeguimientoActivity null android.intent.action.VIEW https://api.whatsapp.com/send?phone=593991112233&text="
                + " .RankingLaboratorioActivity", destinos(historico));
    }

    /** What the first eight menu buttons start, in order (the WhatsApp message is cut off). */
    private String destinos(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (String b : new String[] {"Laboratorios", "Pedidos", "Productos por bondades", "Productos nuevos",
                "Seguimiento", "Historial", "Servicio al Cliente", "Ranking"}) {
            Intent i = pulsar(a, b);
            // Each entry is the short class name, plus novedad=true or novedad=false when that
            // extra is set. An intent with no component is written as its action and data with
            // everything after &text= dropped, so ...&text=hola becomes ...&text=.
            sb.append(sb.length() > 0 ? " " : "").append(i == null ? "null" : i.getComponent() != null
                    ? i.getComponent().getShortClassName() + (i.hasExtra("novedad") ? " novedad=" + i.getBooleanExtra("novedad", false) : "")
                    : i.getAction() + " " + i.getDataString().replaceAll("&text=.*", "&text="));
        }
        return sb.toString();
    }

    /**
     * Runs the action, holding its request until the loading screen it opens is up (as on a device,
     * where the screen opens before the answer arrives), then waits until that screen closes.
     */
    private void cargaCerrada(Runnable accion) {
        List<Runnable> enEspera = new ArrayList<>();
        // From here on, AsyncTask work is only stored in enEspera, so the action cannot finish
        // before the loading screen exists.
        ShadowPausedAsyncTask.overrideExecutor(enEspera::add);
        accion.run();
        // The action must have started the loading screen, which is created here while its tasks
        // are still held.
        LoadActivity carga = abrir(LoadActivity.class, siguiente(LoadActivity.class)).get();
        // The default executor is put back before the held tasks run, so any tasks they start run
        // normally.
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Each held task gets its own new thread.
        enEspera.forEach(r -> new Thread(r).start());
        // This returns only once the loading screen is finishing, which the held work must bring
        // about.
        esperar(carga::isFinishing);
        // On Android 14 the not-exported receiver gets only broadcasts naming the package; Robolectric doesn't check it.
        assertTrue(shadowOf(app()).getBroadcastIntents().stream().allMatch(i -> app().getPackageName().equals(i.getPackage())));
    }

    /** Whether any screen of that class was started since the last look. */
    private boolean abre(Class<?> clase) {
        boolean abierta = false;
        Intent i;
        // The whole queue is drained, so a repeated call with no new starts returns false, and
        // intents with no component never count.
        while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
            abierta |= i.getComponent() != null && i.getComponent().getClassName().equals(clase.getName());
        }
        return abierta;
    }

    /** Opens the boom menu when it is closed, taps a button and returns the screen it starts, or null. */
    private Intent pulsar(Activity a, String boton) {
        View raiz = a.findViewById(android.R.id.content);
        View v = conTexto(raiz, boton);
        // The button is looked up by its text, and when it is missing or hidden the boom menu is
        // opened first.
        if (v == null || !v.isShown()) {
            a.findViewById(R.id.bmb).performClick();
        }
        // This empties the started-activity queue so that the value returned below belongs to this
        // tap alone.
        while (shadowOf(app()).getNextStartedActivity() != null) {
        }
        tocar(raiz, boton);
        // This runs what the tap posted to the main looper, so any start it triggers is queued
        // before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first screen started is returned, and null comes back when the tap started
        // nothing.
        return shadowOf(app()).getNextStartedActivity();
    }
}

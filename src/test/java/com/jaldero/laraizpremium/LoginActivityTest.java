/*
 * Tests the login screen against the test server: its fields are present, a good login stores the
 * session in the preferences and greets the pharmacy, and a wrong password or an unhandled status
 * shows an error without opening the menu or storing a user. A login screen collected while its
 * request is held still stores the session and closes the loading screen.
 */
package com.jaldero.laraizpremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    @Test
    public void loginScreenShowsUserPasswordAndEnter() {
        LoginActivity login = abrir(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).get();
        assertNotNull((EditText) login.findViewById(R.id.et_UserName));
        assertNotNull((EditText) login.findViewById(R.id.et_Password));
        assertNotNull((Button) login.findViewById(R.id.bt_ingresar));
    }

    @Test
    public void loginStoresTheSessionAndOpensTheMenu() {
        entrar("farmacia_a", "clave123");
        // Each stored value comes from the server's login answer for farmacia_a.
        assertEquals("64a1f0c2e4b0a1b2c3d40001", prefs().getString("user", ""));
        assertEquals("farmacia_a", prefs().getString("username", ""));
        assertEquals("A", prefs().getString("tipo_usuario", ""));
        assertEquals("Farmacia San Andres", prefs().getString("nombre_comercial", ""));
        assertEquals("Bienvenido Farmacia San Andres", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordOrAnUnhandledStatusShowsTheErrorAndOpensNothing() throws Exception {
        intentar("farmacia_a", "otra");
        assertEquals("Usuario y/o contraseña incorrectos ", ShadowToast.getTextOfLatestToast());
        // A latch already at zero, so the 401 reply is not held.
        responder(401, "", new CountDownLatch(0));
        intentar("farmacia_a", "clave123");
        assertEquals("Error de Servidor 401", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Tries a login that must fail: no started activity may be the main menu, and no user may be
     * stored.
     */
    private void intentar(String usuario, String clave) {
        LoginActivity login = abrir(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).get();
        ((EditText) login.findViewById(R.id.et_UserName)).setText(usuario);
        ((EditText) login.findViewById(R.id.et_Password)).setText(clave);
        login.findViewById(R.id.bt_ingresar).performClick();
        esperarCarga();
        Intent i;
        // Drains every started intent, so a menu opened behind another screen is still found.
        while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
            assertFalse(String.valueOf(i.getComponent()).contains("MenuPrincipalActivity"));
        }
        assertEquals("", prefs().getString("user", ""));
    }

    @Test
    public void aLoginScreenCollectedDuringTheRequestStillStoresTheSessionAndClosesTheLoadingScreen() throws Exception {
        CountDownLatch soltar = new CountDownLatch(1);
        // The same login answer, held by soltar until the screen has been collected.
        responder(200, "{\"cliente\":{\"_id\":\"64a1f0c2e4b0a1b2c3d40001\",\"cliente_id\":\"C001\",\"nombre_comercial\":\"Farmacia San Andres\","
                + "\"nombre\":\"\"},\"tipo_usuario\":\"A\",\"telefono_vendedor\":\"593991112233\"}", soltar);
        recogida(this::ingresarComoA);
        // Released only after recogida, so the reply reaches a screen that is already gone.
        soltar.countDown();
        esperarCarga();
        assertEquals("Bienvenido Farmacia San Andres", ShadowToast.getTextOfLatestToast());
        assertEquals("farmacia_a", prefs().getString("username", ""));
        // A second login from a screen that is collected must also close the loading screen.
        sinPantalla(this::ingresarComoA);
    }

    private ActivityController<LoginActivity> ingresarComoA() {
        ActivityController<LoginActivity> c = abrir(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        ((EditText) c.get().findViewById(R.id.et_UserName)).setText("farmacia_a");
        ((EditText) c.get().findViewById(R.id.et_Password)).setText("clave123");
        c.get().findViewById(R.id.bt_ingresar).performClick();
        return c;
    }
}

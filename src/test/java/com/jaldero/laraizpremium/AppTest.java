package com.jaldero.laraizpremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldero.laraizpremium.Utils.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import stubserver.RestServer;

/**
 * Runs the app under Robolectric against the stand-in server: a fresh server (seed data) for each
 * test, always on the port that Helper was pointed at by the laraiz.url setting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected RestServer server;
    private HttpServer sustituto;
    private volatile Object[] respuesta;
    private final List<Runnable> tareas = new ArrayList<>();
    private final AtomicInteger llegadas = new AtomicInteger();

    @Before
    public void arrancarServidor() {
        String url = System.getProperty("laraiz.url");
        server = RestServer.start(url == null ? 0 : Integer.parseInt(url.replaceAll(".*:(\\d+)/$", "$1")));
        System.setProperty("laraiz.url", server.url());
        System.setProperty("laraiz.catalogo", server.url());
    }

    @After
    public void pararServidor() {
        if (sustituto != null) {
            ((CountDownLatch) respuesta[2]).countDown();
            sustituto.stop(0);
        } else {
            server.stop();
        }
    }

    /**
     * Puts in the stand-in server's place one that answers every request with this status and
     * body, each only once soltar is counted down.
     */
    protected void responder(int status, String cuerpo, CountDownLatch soltar) throws Exception {
        respuesta = new Object[] {status, cuerpo.getBytes(StandardCharsets.UTF_8), soltar};
        if (sustituto != null) {
            return;
        }
        int puerto = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/$", "$1"));
        server.stop();
        sustituto = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        sustituto.createContext("/", ex -> {
            Object[] r = respuesta;
            llegadas.incrementAndGet();
            try {
                ((CountDownLatch) r[2]).await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] b = (byte[]) r[1];
            ex.sendResponseHeaders((Integer) r[0], b.length == 0 ? -1 : b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        });
        sustituto.setExecutor(Executors.newCachedThreadPool());
        sustituto.start();
    }

    /** Puts the stand-in server back on its port, with its seed data. */
    protected void restaurar() {
        int puerto = sustituto.getAddress().getPort();
        sustituto.stop(0);
        sustituto = null;
        server = RestServer.start(puerto);
    }

    /** Holds the tasks that the app starts from now on, until listaQuieta runs them. */
    protected void retenerTareas() {
        ShadowPausedAsyncTask.overrideExecutor(tareas::add);
    }

    /**
     * Runs the held tasks' requests off the main thread, which does not run meanwhile: the list
     * that the shown adapter reads must stay as it is, since nothing tells the adapter of a change.
     */
    protected void listaQuieta(IntSupplier filas) throws InterruptedException {
        int antes = filas.getAsInt();
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.SERIAL_EXECUTOR);
        for (Runnable tarea : tareas) {
            Thread hilo = new Thread(tarea);
            hilo.start();
            hilo.join();
        }
        tareas.clear();
        assertEquals(antes, filas.getAsInt());
    }

    /**
     * The screen that trabajo opens and sets to work is collected while its request waits (the
     * server answers 503): the loading screen must still close, with an error shown.
     */
    protected void sinPantalla(Supplier<ActivityController<?>> trabajo) throws Exception {
        CountDownLatch soltar = new CountDownLatch(1);
        responder(503, "", soltar);
        recogida(trabajo);
        shadowOf(app()).clearBroadcastIntents();
        int avisos = ShadowToast.shownToastCount();
        soltar.countDown();
        esperarCarga();
        assertTrue(ShadowToast.shownToastCount() > avisos && ShadowToast.getTextOfLatestToast().startsWith("Error "));
    }

    /**
     * Starts a job on a screen, then destroys the screen and lets it be collected, as Android may
     * do to a screen left behind the loading screen while the request runs.
     */
    protected void recogida(Supplier<ActivityController<?>> trabajo) throws InterruptedException {
        // A held request runs apart: on the serial executor it would hold up the work that
        // TextView queues there, and that work holds the screen.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
        int antes = llegadas.get();
        WeakReference<Activity> pantalla = destruir(trabajo.get());
        if (sustituto != null) {
            esperar(() -> llegadas.get() > antes); // the request is on its way
        }
        ShadowDialog.reset(); // the last dialog shown is kept for the tests, with its screen
        // Runs what the screen posted for later, which holds it until then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        for (int i = 0; i < 100 && pantalla.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull("the screen was not collected", pantalla.get());
    }

    private static WeakReference<Activity> destruir(ActivityController<?> controller) {
        controller.pause().stop().destroy();
        return new WeakReference<>(controller.get());
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected SharedPreferences prefs() {
        return app().getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);
    }

    /** Idles the main looper until the condition holds, while background tasks run. */
    protected void esperar(BooleanSupplier condicion) {
        long fin = System.currentTimeMillis() + 15000;
        while (!condicion.getAsBoolean()) {
            if (System.currentTimeMillis() > fin) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next started activity of that class, skipping the others (the loading screen). */
    protected Intent siguiente(Class<?> clase) {
        final Intent[] encontrado = new Intent[1];
        esperar(() -> {
            Intent i;
            while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(clase.getName())) {
                    encontrado[0] = i;
                    return true;
                }
            }
            return false;
        });
        return encontrado[0];
    }

    protected <T extends Activity> ActivityController<T> abrir(Class<T> clase, Intent intent) {
        return Robolectric.buildActivity(clase, intent).setup();
    }

    /**
     * Waits until a request's task has sent "finish_load", checks that each one names the app's
     * package (on Android 14 LoadActivity's not-exported receiver gets no other), then forgets them.
     */
    protected void esperarCarga() {
        esperar(() -> shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> "finish_load".equals(i.getAction())));
        assertTrue(shadowOf(app()).getBroadcastIntents().stream().allMatch(i -> app().getPackageName().equals(i.getPackage())));
        shadowOf(app()).clearBroadcastIntents();
    }

    /** Waits for the screen's request, then resumes the screen as the loading screen closes. */
    protected void trasCarga(ActivityController<?> controller) {
        esperarCarga();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen, as a user does, and waits until its loading screen closes. */
    protected void entrar(String usuario, String clave) {
        LoginActivity login = abrir(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).get();
        ((EditText) login.findViewById(R.id.et_UserName)).setText(usuario);
        ((EditText) login.findViewById(R.id.et_Password)).setText(clave);
        login.findViewById(R.id.bt_ingresar).performClick();
        siguiente(MenuPrincipalActivity.class);
        esperarCarga();
    }

    protected static View conTexto(View raiz, String texto) {
        if (raiz instanceof TextView && ((TextView) raiz).getText().toString().equals(texto)) {
            return raiz;
        }
        if (raiz instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) raiz;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = conTexto(g.getChildAt(i), texto);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the view showing that text, or its nearest clickable parent. */
    protected static void tocar(View raiz, String texto) {
        View v = conTexto(raiz, texto);
        assertNotNull("no view shows " + texto, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Saves the screen as target/screens/name.png. */
    protected static void png(Activity activity, String nombre) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, nombre + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

/*
 * Drives the catalogue and order screens end to end under Robolectric against the test server from
 * AppTest: logging in, the menu, laboratories, products, details, image preview, quantities, the
 * cart and sending an order. Robolectric only records the intent a tap starts, so each next screen
 * is created here from that intent, and a request is known to be done once its loading broadcast
 * has arrived. The cart is read straight from shared preferences, where it is stored as a
 * serialized list of ClsProducto under Utils' key. Some tests replace the server with a fixed
 * answer to check error paths and screens collected while a request is pending.
 */
package com.jaldero.laraizpremium;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jaldero.laraizpremium.Class.ClsProducto;
import com.jaldero.laraizpremium.Utils.ObjectSerializer;
import com.jaldero.laraizpremium.Utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

/** Laboratories, products, details, image, quantity, cart and sending an order, run from their screens. */
public class CatalogoPedidoTest extends AppTest {

    /** Logs in, opens the menu as the login does and taps one of its buttons. */
    private void menu(String usuario, String clave, String boton) {
        // Logs in through the login screen and waits until the login's own request has finished.
        entrar(usuario, clave);
        // Built here from a fresh intent, because the intent that login started is only recorded,
        // not run.
        MenuPrincipalActivity m = abrir(MenuPrincipalActivity.class, new Intent(app(), MenuPrincipalActivity.class)).get();
        esperarCarga(); // the menu sends its token first
        // Lets a second of posted work run on the menu, so its buttons are laid out and ready
        // before one is found by its text.
        dibujar();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tocar(m.findViewById(android.R.id.content), boton);
    }

    /** Opens the screen the last tap started and waits for its request. */
    private <T extends Activity> ActivityController<T> pantalla(Class<T> clase) {
        // siguiente skips the loading screen's intent and returns the one for this class; abrir
        // then creates and starts the screen from it.
        ActivityController<T> c = abrir(clase, siguiente(clase));
        // Waits for finish_load, then pauses and resumes the screen, as happens when the loading
        // screen on top of it closes.
        trasCarga(c);
        return c;
    }

    /** Lets a frame pass, so lists lay out their rows. */
    private static void dibujar() {
        // 100 ms of simulated time on the main looper lets pending layout passes and posted
        // runnables run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String texto(Activity a, int id) {
        // Draws first, so the text includes updates that were posted after the last action.
        dibujar();
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void escribir(Activity a, int id, String texto) {
        ((EditText) a.findViewById(id)).setText(texto);
    }

    private static View fila(Activity a, int lista) {
        // Returns the first laid-out row, or null when the list is empty; callers search first so
        // that the wanted product is row 0.
        dibujar();
        return ((RecyclerView) a.findViewById(lista)).getChildAt(0);
    }

    private static int filas(Activity a, int lista) {
        // Counts laid-out child views, not adapter items, so it equals the number of items only
        // while every row fits on the 360x640 dp screen.
        dibujar();
        return ((RecyclerView) a.findViewById(lista)).getChildCount();
    }

    private static void enDialogo(String boton) {
        // Taps the button with this text in the most recently shown dialog, then runs whatever the
        // tap posted.
        tocar(ShadowDialog.getLatestDialog().getWindow().getDecorView(), boton);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Searches the product, taps its add icon, taps + that many times and accepts. */
    private ProductoSelectActivity agregar(ActivityController<ProductosActivity> c, String buscar, int veces) {
        escribir(c.get(), R.id.et_search, buscar);
        // The search has already narrowed the list, so the wanted product is the first row.
        fila(c.get(), R.id.rv_laboratorios).findViewById(R.id.iv_add).performClick();
        // The add icon only starts the quantity screen's intent; the screen is created here.
        ProductoSelectActivity s = abrir(ProductoSelectActivity.class, siguiente(ProductoSelectActivity.class)).get();
        // Each tap adds one to a quantity that starts at 0, so the cart line gets veces units; for
        // example, four taps and then one minus show 3.
        for (int n = 0; n < veces; n++) {
            s.findViewById(R.id.bt_add).performClick();
        }
        s.findViewById(R.id.bt_aceptar).performClick();
        // Confirms the dialog that appears after accepting.
        enDialogo("Aceptar");
        // Clears the search so that the next search starts from the full list.
        escribir(c.get(), R.id.et_search, "");
        // Resumes the products screen as it would be after the quantity screen closes, so it
        // rereads the cart's line count.
        c.pause().resume();
        return s;
    }

    @SuppressWarnings("unchecked")
    private ArrayList<ClsProducto> carrito() throws Exception {
        // Reads the cart as the app stores it; when the key is missing, the default is a
        // serialized empty list, so an empty cart gives size 0.
        return (ArrayList<ClsProducto>) ObjectSerializer.deserialize(prefs().getString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(new ArrayList<>())));
    }

    @Test
    public void laboratoriosSeFiltranYAbrenSusProductos() {
        menu("farmacia_a", "clave123", "Laboratorios");
        LaboratorioActivity lab = pantalla(LaboratorioActivity.class).get();
        // farmacia_a has five laboratories, and only one of them matches "bio".
        assertEquals(5, filas(lab, R.id.rv_laboratorios));
        escribir(lab, R.id.et_search, "bio");
        // Lowercase "bio" finds "BioSalud Pharma", so the search ignores case.
        assertEquals(1, filas(lab, R.id.rv_laboratorios));
        tocar(lab.findViewById(R.id.rv_laboratorios), "BioSalud Pharma");
        ProductosActivity p = pantalla(ProductosActivity.class).get();
        assertEquals("BioSalud Pharma", texto(p, R.id.tv_laboratirio));
        // The laboratory's products list shows three rows, one of them the Losartan product
        // checked below.
        assertEquals(3, filas(p, R.id.rv_laboratorios));
        assertNotNull(conTexto(p.findViewById(R.id.rv_laboratorios), "Losartan 50 mg x 30 tabletas"));
    }

    @Test
    public void productosNuevosDeClienteCSeFiltranPorBusquedaAdvertenciaYSistema() {
        menu("farmacia_c", "clave456", "Productos nuevos");
        ActivityController<ProductosActivity> c = abrir(ProductosActivity.class, siguiente(ProductosActivity.class));
        ProductosActivity p = c.get();
        Spinner sp = p.findViewById(R.id.sp_sub_grupo);
        // Waits until the subgroup spinner has been filled by its request.
        esperar(() -> sp.getCount() > 0);
        dibujar(); // the filled spinner selects "T - Todos", which loads the products
        boolean[] hecho = {false};
        AsyncTask.SERIAL_EXECUTOR.execute(() -> hecho[0] = true); // runs after that load
        esperar(() -> hecho[0]);
        // Drops the broadcasts from earlier loads, so the next esperarCarga waits for a new one.
        shadowOf(app()).clearBroadcastIntents();
        c.pause().resume();
        assertEquals("Novedades", texto(p, R.id.tv_tittle));
        // Uses the adapter's count, because filas counts only the rows that are laid out.
        assertEquals(6, ((RecyclerView) p.findViewById(R.id.rv_laboratorios)).getAdapter().getItemCount());
        escribir(p, R.id.et_search, "vitamina");
        assertEquals(1, filas(p, R.id.rv_laboratorios));
        escribir(p, R.id.et_search, "");
        escribir(p, R.id.et_search_advertencias, "uso externo");
        dibujar(); // no frame runs while the request refills the shown list
        // The filter icon sends a new request carrying the warning text, and trasCarga waits for
        // it to finish.
        p.findViewById(R.id.iv_filtro_advertencia).performClick();
        trasCarga(c);
        assertEquals(1, filas(p, R.id.rv_laboratorios));
        assertNotNull(conTexto(p.findViewById(R.id.rv_laboratorios), "Protector solar FPS 50 crema 60 g"));
        escribir(p, R.id.et_search_advertencias, "");
        // After the warning search is cleared, the spinner still offers all eight subgroup
        // entries.
        assertEquals(8, sp.getCount());
        for (int i = 0; i < sp.getCount(); i++) {
            if (sp.getItemAtPosition(i).equals("301 - Vitaminas (NaturaVida)")) {
                // setSelection with no animation still fires the spinner's selection listener,
                // which loads that subgroup's products.
                sp.setSelection(i, false);
            }
        }
        trasCarga(c);
        assertEquals(1, filas(p, R.id.rv_laboratorios));
        assertNotNull(conTexto(p.findViewById(R.id.rv_laboratorios), "Vitamina C 1 g efervescente x 10"));
        p.findViewById(R.id.tv_catalogo).performClick();
        Intent pdf = siguiente(PreviewPDFAcitivity.class);
        // The catalogue URL carries the user and the chosen subgroup 301, with the group and the
        // warnings left empty.
        assertTrue(pdf.getStringExtra("url").endsWith("catalogo?nombre_usuario=farmacia_c&cod_grupo=&cod_subgrupo=301&advertencias="));
        PreviewPDFAcitivity catalogo = abrir(PreviewPDFAcitivity.class, pdf).get();
        // Passes once the remote PDF pager has been attached inside rl_content.
        esperar(() -> catalogo.remotePDFViewPager.getParent() == catalogo.findViewById(R.id.rl_content));
    }

    @Test
    public void detallesDelProductoVienenDelServidor() {
        menu("farmacia_a", "clave123", "Laboratorios");
        LaboratorioActivity lab = pantalla(LaboratorioActivity.class).get();
        tocar(lab.findViewById(R.id.rv_laboratorios), "NaturaVida");
        ProductosActivity p = pantalla(ProductosActivity.class).get();
        // The info icon of the first NaturaVida product opens the details screen, whose three
        // texts come from its request.
        fila(p, R.id.rv_laboratorios).findViewById(R.id.iv_info_producto).performClick();
        ProductosAdicionalesActivity d = pantalla(ProductosAdicionalesActivity.class).get();
        assertEquals("Refuerza las defensas. Contiene sodio.", texto(d, R.id.tv_beneficios));
        assertEquals("1 tableta disuelta al dia.", texto(d, R.id.tv_dosificacion));
        assertEquals("Evitar en calculos renales.", texto(d, R.id.tv_precauciones));
    }

    @Test
    public void imagenDelProductoSeVeYSeComparte() throws Exception {
        menu("farmacia_a", "clave123", "Laboratorios");
        LaboratorioActivity lab = pantalla(LaboratorioActivity.class).get();
        tocar(lab.findViewById(R.id.rv_laboratorios), "DermaPlus");
        ProductosActivity p = pantalla(ProductosActivity.class).get();
        fila(p, R.id.rv_laboratorios).findViewById(R.id.iv_producto).performClick();
        Intent i = siguiente(PreviewImageActivity.class);
        // The preview receives the image's full URL, built on the server's base URL.
        assertEquals(server.url() + "img/item-E5001.png", i.getStringExtra("path"));
        PreviewImageActivity v = abrir(PreviewImageActivity.class, i).get();
        // hasImage holds only once the image has been fetched and decoded.
        assertTrue(((SubsamplingScaleImageView) v.findViewById(R.id.iv_preview)).hasImage());
        v.findViewById(R.id.iv_compartir).performClick();
        Intent[] enviado = new Intent[1];
        // Skips other started intents, such as the loading screen, until a send intent appears.
        esperar(() -> {
            Intent s;
            while ((s = shadowOf(app()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_SEND.equals(s.getAction())) enviado[0] = s;
            }
            return enviado[0] != null;
        });
        assertEquals("image/png", enviado[0].getType());
        // The shared URI points to a file, whose first four bytes must be the PNG signature.
        byte[] png = Files.readAllBytes(new File(((Uri) enviado[0].getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).toPath());
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
    }

    @Test
    public void cantidadCalculaElTotalConIvaYSeGuardaEnElCarrito() throws Exception {
        menu("farmacia_a", "clave123", "Productos por bondades");
        ActivityController<ProductosActivity> c = pantalla(ProductosActivity.class);
        ProductosActivity p = c.get();
        // The bondades list holds twelve products, counted from the adapter because they do not
        // all fit as rows.
        assertEquals(12, ((RecyclerView) p.findViewById(R.id.rv_laboratorios)).getAdapter().getItemCount());
        escribir(p, R.id.et_search, "jarabe");
        fila(p, R.id.rv_laboratorios).findViewById(R.id.iv_add).performClick();
        ProductoSelectActivity s = abrir(ProductoSelectActivity.class, siguiente(ProductoSelectActivity.class)).get();
        for (int n = 0; n < 4; n++) {
            s.findViewById(R.id.bt_add).performClick();
        }
        s.findViewById(R.id.bt_min).performClick();
        // Four pluses and one minus from 0 leave 3 units.
        assertEquals("3", texto(s, R.id.et_cantidad));
        assertEquals("3.40", texto(s, R.id.tv_valor));
        // 3 x 3.40 = 10.20, and the total 11.73 is 10.20 x 1.15, so the total adds a charge on top
        // of the line value.
        assertEquals("11.73", texto(s, R.id.tv_total));
        // Limpiar, once confirmed, closes the quantity screen without saving, so the cart stays
        // empty.
        s.findViewById(R.id.bt_limpiar).performClick();
        enDialogo("Aceptar");
        assertTrue(s.isFinishing());
        assertEquals(0, carrito().size());
        escribir(p, R.id.et_search, "");
        // agregar returns the quantity screen; the fact that it is finishing shows that accepting
        // closed it.
        assertTrue(agregar(c, "jarabe", 2).isFinishing());
        assertEquals("A1003", carrito().get(0).getCodItem());
        assertEquals("2", carrito().get(0).getCantidadItem());
        // The badge counts cart lines, not units: one line of 2 units shows 1.
        assertEquals("1", texto(p, R.id.tv_cantidad_pedido));
        assertEquals(View.VISIBLE, p.findViewById(R.id.rl_container_pedido).getVisibility());
    }

    @Test
    public void pedidoSeEditaSeEnviaYQuedaEnElServidor() throws Exception {
        menu("farmacia_a", "clave123", "Productos por bondades");
        ActivityController<ProductosActivity> c = pantalla(ProductosActivity.class);
        agregar(c, "paracetamol", 3);
        agregar(c, "jarabe", 2);
        agregar(c, "omeprazol", 1);
        // Three products were added, so the badge shows three lines.
        assertEquals("3", texto(c.get(), R.id.tv_cantidad_pedido));
        c.get().findViewById(R.id.rl_container_pedido).performClick();
        ActivityController<PedidoActivity> pc = abrir(PedidoActivity.class, siguiente(PedidoActivity.class));
        PedidoActivity pe = pc.get();
        // 3 lines and 3 + 2 + 1 = 6 units, with a total of 15.97.
        assertEquals("3 6 Total: $ 15.97", texto(pe, R.id.tv_items) + " " + texto(pe, R.id.tv_cantidad) + " " + texto(pe, R.id.tv_total));
        // Tapping the first row's quantity reopens the quantity screen for paracetamol; one more
        // tap raises it from 3 to 4.
        fila(pe, R.id.rv_productos).findViewById(R.id.tv_cantidad).performClick();
        ProductoSelectActivity s = abrir(ProductoSelectActivity.class, siguiente(ProductoSelectActivity.class)).get();
        s.findViewById(R.id.bt_add).performClick();
        s.findViewById(R.id.bt_aceptar).performClick();
        enDialogo("Aceptar");
        // Resumes the order screen as it would be after the quantity screen closes, so it rereads
        // the cart.
        pc.pause().resume();
        escribir(pe, R.id.et_search, "omeprazol");
        // Deletes the omeprazol line once the dialog is confirmed.
        fila(pe, R.id.rv_productos).findViewById(R.id.iv_eliminar).performClick();
        enDialogo("Aceptar");
        escribir(pe, R.id.et_search, "");
        // Now 2 lines and 4 + 2 = 6 units, and the total falls to 15.02.
        assertEquals("2 6 Total: $ 15.02", texto(pe, R.id.tv_items) + " " + texto(pe, R.id.tv_cantidad) + " " + texto(pe, R.id.tv_total));
        escribir(pe, R.id.et_comentario, "Por la tarde");
        pe.findViewById(R.id.tv_guardar_pedido).performClick();
        // The send dialog's input is found as the view with empty text; its parent holds the
        // fields, and the first child takes the branch.
        ViewGroup campos = (ViewGroup) conTexto(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "").getParent();
        ((EditText) campos.getChildAt(0)).setText("Sucursal Sur");
        enDialogo("Aceptar");
        // Waits for the send request, then resumes the screen as the loading screen closes.
        trasCarga(pc);
        // The order number shown on screen comes from the server's answer.
        assertEquals("1014", texto(pe, R.id.tv_numero_pedido));
        assertNotNull(conTexto(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "# 1014"));
        assertEquals(0, carrito().size());
        // server.pedido returns what the server stored under that number, or null when there is no
        // such order.
        JSONObject pedido = server.pedido("1014");
        assertTrue(pedido.getBoolean("confirmado"));
        // The branch typed in the dialog, the comment and the logged-in user are all stored with
        // the order.
        assertEquals("Sucursal Sur Por la tarde farmacia_a", pedido.getString("local") + " " + pedido.getString("comentario") + " " + pedido.getString("usuario"));
        JSONArray lineas = pedido.getJSONArray("detalles");
        // The lines keep the cart's order: A1001 with 4 units and A1003 with 2; the deleted
        // omeprazol line is gone.
        assertEquals("A1001 4 A1003 2", lineas.getJSONObject(0).getString("cod_item") + " " + lineas.getJSONObject(0).getInt("cantidad")
                + " " + lineas.getJSONObject(1).getString("cod_item") + " " + lineas.getJSONObject(1).getInt("cantidad"));
        pe.findViewById(R.id.tv_seguir).performClick();
        assertNotNull(siguiente(SeguimientoActivity.class));
    }

    /** The add icon opens the quantity screen only while the cart has fewer lines than the limit. */
    @Test
    public void elLimiteDelCarritoImpideAgregarMasLineas() throws Exception {
        ArrayList<ClsProducto> lineas = new ArrayList<>();
        // Fills the cart with exactly as many lines as the limit, written straight into
        // preferences before logging in.
        for (int i = 0; i < Utils.getCANTIDADMAXPEDIDO(); i++) {
            ClsProducto l = new ClsProducto();
            l.setCodItem("X" + i);
            l.setCantidadItem("1");
            lineas.add(l);
        }
        // commit writes synchronously, so the products screen reads this cart when it opens.
        prefs().edit().putString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(lineas)).commit();
        menu("farmacia_a", "clave123", "Productos por bondades");
        ProductosActivity p = pantalla(ProductosActivity.class).get();
        fila(p, R.id.rv_laboratorios).findViewById(R.id.iv_add).performClick();
        // At the limit, the tap only shows a toast.
        assertEquals("Solo se puede 50 items por producto", ShadowToast.getTextOfLatestToast());
        // No intent for the quantity screen was started.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            assertNotEquals(ProductoSelectActivity.class.getName(), i.getComponent().getClassName());
        }
        // With one line below the limit, the same tap opens the quantity screen for the first
        // product, A1001.
        lineas.remove(0);
        prefs().edit().putString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(lineas)).commit();
        fila(p, R.id.rv_laboratorios).findViewById(R.id.iv_add).performClick();
        assertEquals("A1001", siguiente(ProductoSelectActivity.class).getStringExtra("cod_producto"));
    }

    /** "Limpiar pedido" empties the cart and closes the screen; then "guardar" sends nothing. */
    @Test
    public void pedidoLimpiadoNoEnviaNada() throws Exception {
        menu("farmacia_a", "clave123", "Productos por bondades");
        ActivityController<ProductosActivity> c = pantalla(ProductosActivity.class);
        agregar(c, "paracetamol", 1);
        c.get().findViewById(R.id.rl_container_pedido).performClick();
        PedidoActivity pe = abrir(PedidoActivity.class, siguiente(PedidoActivity.class)).get();
        // Limpiar pedido, once confirmed, empties the stored cart and closes the order screen.
        pe.findViewById(R.id.tv_limpiar_pedido).performClick();
        enDialogo("Aceptar");
        assertTrue(pe.isFinishing());
        assertEquals(0, carrito().size());
        // Reopens the order screen on the now empty cart.
        pe = abrir(PedidoActivity.class, new Intent(app(), PedidoActivity.class)).get();
        assertEquals("0", texto(pe, R.id.tv_items));
        // Clears the last dialog so that any new dialog would be detected.
        ShadowDialog.reset();
        pe.findViewById(R.id.tv_guardar_pedido).performClick();
        dibujar();
        // Sending an empty cart opens no send dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // The server holds no order under the number a send would have received.
        assertNull(server.pedido("1014"));
    }

    /** The laboratories' list takes its answer on the main thread. */
    @Test
    public void laboratoriosTomanSuRespuestaEnElHiloPrincipalYSuPantallaPuedeIrse() throws Exception {
        entrar("farmacia_a", "clave123");
        // Holds the screen's request so that listaQuieta can run it off the main thread.
        retenerTareas();
        ActivityController<LaboratorioActivity> c = abrir(LaboratorioActivity.class, new Intent(app(), LaboratorioActivity.class));
        RecyclerView rv = c.get().findViewById(R.id.rv_laboratorios);
        // The adapter's count must not change while the request runs; only the result applied on
        // the main thread may change it.
        listaQuieta(() -> rv.getAdapter().getItemCount());
        // The held request has already sent finish_load; this waits for it and resumes the screen.
        trasCarga(c);
        // Once the result is applied, all five laboratories are in the list.
        assertEquals(5, rv.getAdapter().getItemCount());
    }

    /**
     * The products' list takes its answer on the main thread; a warning text with an ampersand is
     * searched whole; the products and details screens, collected, still close the loading screen.
     */
    @Test
    public void productosTomanSuRespuestaEnElHiloPrincipalYBuscanElTextoEntero() throws Exception {
        entrar("farmacia_a", "clave123");
        retenerTareas();
        // novedad false opens the full product list rather than the new products.
        Intent todos = new Intent(app(), ProductosActivity.class).putExtra("novedad", false);
        ActivityController<ProductosActivity> c = abrir(ProductosActivity.class, todos);
        RecyclerView rv = c.get().findViewById(R.id.rv_laboratorios);
        listaQuieta(() -> rv.getAdapter().getItemCount());
        trasCarga(c);
        assertEquals(12, rv.getAdapter().getItemCount());
        // The warning text includes an ampersand; no product matches the whole text, so the list
        // comes back empty.
        escribir(c.get(), R.id.et_search_advertencias, "dolor & fiebre");
        c.get().findViewById(R.id.iv_filtro_advertencia).performClick();
        trasCarga(c);
        assertEquals(0, rv.getAdapter().getItemCount());
        // Each screen is collected while its request waits for a 503, which must still close the
        // loading screen and show an error toast.
        sinPantalla(() -> abrir(ProductosActivity.class, todos));
        sinPantalla(() -> abrir(ProductosAdicionalesActivity.class, new Intent(app(), ProductosAdicionalesActivity.class).putExtra("codItem", "A1001")));
    }

    /**
     * A status the app does not handle is no sent order: the error shows and the cart stays; a
     * collected screen still closes the loading screen, and an order it sent counts as sent.
     */
    @Test
    public void pedidoConErrorDelServidorNoSeDaPorEnviado() throws Exception {
        menu("farmacia_a", "clave123", "Productos por bondades");
        ActivityController<ProductosActivity> c = pantalla(ProductosActivity.class);
        agregar(c, "paracetamol", 1);
        // The latch is already at zero, so the 503 answer is sent at once.
        responder(503, "", new CountDownLatch(0));
        ActivityController<PedidoActivity> pc = enviar();
        trasCarga(pc);
        // The status is shown in a toast, and the dialog says the order was not sent.
        assertEquals("Error de Servidor 503", ShadowToast.getTextOfLatestToast());
        assertEquals("No se pudo enviar el Pedido", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        // The cart still holds its one line.
        assertEquals(1, carrito().size());
        // Even with its screen collected, a failed send leaves the cart as it was.
        sinPantalla(this::enviar);
        assertEquals(1, carrito().size());

        CountDownLatch soltar = new CountDownLatch(1);
        // A success answer that is held until the sending screen has been collected.
        responder(200, "{\"num_pedido\":\"1014\"}", soltar);
        recogida(this::enviar);
        int avisos = ShadowToast.shownToastCount();
        soltar.countDown();
        esperarCarga();
        // A success that arrives after the screen is gone shows no toast.
        assertEquals(avisos, ShadowToast.shownToastCount());
        // The cart is emptied, so the order counts as sent even though its screen is gone.
        assertEquals(0, carrito().size());
    }

    /** Opens the order screen and sends it from Sucursal Sur. */
    private ActivityController<PedidoActivity> enviar() {
        ActivityController<PedidoActivity> pc = abrir(PedidoActivity.class, new Intent(app(), PedidoActivity.class));
        // Guardar opens the send dialog, whose first field takes the branch.
        pc.get().findViewById(R.id.tv_guardar_pedido).performClick();
        ViewGroup campos = (ViewGroup) conTexto(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "").getParent();
        ((EditText) campos.getChildAt(0)).setText("Sucursal Sur");
        enDialogo("Aceptar");
        return pc;
    }

    private PreviewImageActivity imagen() {
        // Opens the preview straight on a server image, without logging in first.
        return abrir(PreviewImageActivity.class, new Intent(app(), PreviewImageActivity.class)
                .putExtra("path", server.url() + "img/item-E5001.png").putExtra("envio", "S")).get();
    }

    /** Sharing an image whose address now answers with a page, not an image, closes the loading screen and says so. */
    @Test
    public void compartirUnaPaginaQueNoEsImagenCierraLaCargaYAvisa() throws Exception {
        PreviewImageActivity v = imagen();
        // After the preview has loaded, the same URL now answers with HTML and status 200.
        responder(200, "<html>En mantenimiento</html>", new CountDownLatch(0));
        v.findViewById(R.id.iv_compartir).performClick();
        esperarCarga();
        // The downloaded bytes are not an image, and the toast says so once loading ends.
        assertEquals("Error imagen no válida", ShadowToast.getTextOfLatestToast());
    }

    /** Sharing an image whose address now answers with an error closes the loading screen and says so. */
    @Test
    public void compartirConErrorDelServidorCierraLaCargaYAvisa() throws Exception {
        PreviewImageActivity v = imagen();
        // After the preview has loaded, the same URL now answers 503 with an empty body.
        responder(503, "", new CountDownLatch(0));
        v.findViewById(R.id.iv_compartir).performClick();
        esperarCarga();
        // The toast text must contain the status code.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("503"));
    }

    /** A server that does not answer holds the preview's opening only for the timeouts, not until it answers (30 s here). */
    @Test
    public void unaImagenQueNoLlegaNoRetieneLaPantalla() throws Exception {
        CountDownLatch soltar = new CountDownLatch(1);
        // Every request waits on soltar, and a separate thread releases it only after 30 s.
        responder(200, "", soltar);
        new Thread(() -> {
            try {
                Thread.sleep(30000);
            } catch (InterruptedException e) {
            }
            soltar.countDown();
        }).start();
        long inicio = System.currentTimeMillis();
        // Opening the preview must return once its request gives up, not when the server finally
        // answers.
        imagen();
        // Releases the held requests so that the server can stop without waiting.
        soltar.countDown();
        // The opening must take under 20 s, well short of the 30 s hold.
        assertTrue(System.currentTimeMillis() - inicio < 20000);
    }
}

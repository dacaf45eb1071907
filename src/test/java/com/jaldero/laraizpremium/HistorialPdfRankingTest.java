/*
 * Drives the order history, order PDF and laboratory ranking screens through their views against
 * the test server, after signing in as farmacia_a. Impresion stands in for PrintManager.print and
 * keeps the adapter the app hands over, so the PDF test can act as the print framework and call
 * onLayout and then onWrite itself. elegirRango and primerPicker set a custom date range in the
 * picker dialog, and filas and texto read results back from the screens. The last two tests hold
 * background tasks or let screens be collected mid-request, to check that answers reach the lists
 * and that the loading screen still closes.
 */
package com.jaldero.laraizpremium;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/** Order history, order PDFs (view, browser, download and print) and rankings, run from their screens. */
public class HistorialPdfRankingTest extends AppTest {

    /** No print service runs here: keeps the adapter the app hands to PrintManager. */
    @Implements(PrintManager.class)
    public static class Impresion {
        /**
         * Static because Robolectric creates the shadow instance itself, so tests can only reach
         * it through the class; it outlives a test, which is why each test that uses it sets it
         * back to null first.
         */
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter a, PrintAttributes attrs) {
            adapter = a;
            // Returns no PrintJob, so nothing is printed here; the kept adapter is all the tests
            // use.
            return null;
        }
    }

    /**
     * Signs in before opening the screen, since these screens run their searches as the stored
     * user.
     */
    private <T extends Activity> ActivityController<T> pantalla(Class<T> clase) {
        entrar("farmacia_a", "clave123");
        return abrir(clase, new Intent(app(), clase));
    }

    /** Opens the range picker, sets its start to desde (its end stays today) and accepts it. */
    private void elegirRango(Activity a, LocalDate desde) {
        a.findViewById(R.id.iv_Fechas).performClick();
        // Runs the click's queued work so the range dialog exists before
        // ShadowDialog.getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog may hold more than one DatePicker; the first one in depth-first order is
        // taken as the start date.
        DatePicker inicio = primerPicker(d.getWindow().getDecorView());
        // DatePicker months are zero-based, so getMonthValue is reduced by one: March, month 3, is
        // passed as 2.
        inicio.updateDate(desde.getYear(), desde.getMonthValue() - 1, desde.getDayOfMonth());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the positive button's work run, so the start and end date labels are filled before
        // the caller reads or searches.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order that returns the first DatePicker found, or null if v
     * holds none.
     */
    private static DatePicker primerPicker(View v) {
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        // The instanceof test sits in the loop condition, so a view that is not a ViewGroup ends
        // the loop before any cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            DatePicker p = primerPicker(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int filas(Activity a, int id) {
        // Counts the adapter's items rather than the laid-out children, so rows off screen are
        // counted as well.
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void historialListsTheOrdersOfTheRangeAndOpensOne() {
        ActivityController<HistoricoActivity> c = pantalla(HistoricoActivity.class);
        HistoricoActivity h = c.get();
        View raiz = h.findViewById(android.R.id.content);
        // The default range finds two orders, one of which is 1001.
        h.findViewById(R.id.bt_buscar).performClick();
        trasCarga(c);
        assertEquals(2, filas(h, R.id.rv_pedidos_historico));
        assertNotNull(conTexto(raiz, "1001"));

        // The "Ayer" option also finds two orders, one of which is 1004.
        tocar(raiz, "Ayer");
        h.findViewById(R.id.bt_buscar).performClick();
        trasCarga(c);
        assertEquals(2, filas(h, R.id.rv_pedidos_historico));
        assertNotNull(conTexto(raiz, "1004"));

        // "Personalizado" with no dates picked yet is refused, and the error screen says the data
        // is incomplete.
        tocar(raiz, "Personalizado");
        h.findViewById(R.id.bt_buscar).performClick();
        ErrorActivity e = abrir(ErrorActivity.class, siguiente(ErrorActivity.class)).get();
        assertNotNull(conTexto(e.findViewById(android.R.id.content), "Datos incompletos"));

        // From three days ago through today, five orders are found.
        elegirRango(h, LocalDate.now().minusDays(3));
        assertEquals(LocalDate.now().minusDays(3) + "", texto(h, R.id.tv_FechaInicio));
        assertEquals(LocalDate.now() + "", texto(h, R.id.tv_FechaFin));
        h.findViewById(R.id.bt_buscar).performClick();
        trasCarga(c);
        assertEquals(5, filas(h, R.id.rv_pedidos_historico));

        // Order 1003 opens with two product lines, 13 units and a total of $45.80.
        tocar(raiz, "1003");
        PedidoProductosHistorialActivity p = abrir(PedidoProductosHistorialActivity.class, siguiente(PedidoProductosHistorialActivity.class)).get();
        assertNotNull(conTexto(p.findViewById(android.R.id.content), "Paracetamol 500 mg x 20 tabletas"));
        assertNotNull(conTexto(p.findViewById(android.R.id.content), "Amoxicilina 500 mg x 21 capsulas"));
        assertEquals("13", texto(p, R.id.tv_cantidad));
        assertEquals("2", texto(p, R.id.tv_items));
        assertEquals(" $ 45.80", texto(p, R.id.tv_total));
    }

    private PreviewPDFAcitivity mostrarPdf(Intent i) {
        PreviewPDFAcitivity pdf = abrir(PreviewPDFAcitivity.class, i).get();
        // The viewer counts as shown once remotePDFViewPager has been attached to a parent;
        // esperar polls that condition.
        esperar(() -> pdf.remotePDFViewPager.getParent() != null);
        return pdf;
    }

    @Test
    @Config(shadows = Impresion.class)
    public void orderPdfsAreShownOpenedDownloadedAndPrinted() throws Exception {
        entrar("farmacia_a", "clave123");
        // Cleared so that a capture left by an earlier test cannot satisfy the assertion below.
        Impresion.adapter = null;
        // The extras name order 1003, whose id 503 is later used as the name of the cached PDF
        // file.
        PedidoProductosHistorialActivity h = abrir(PedidoProductosHistorialActivity.class, new Intent(app(), PedidoProductosHistorialActivity.class)
                .putExtra("num_pedido", "1003").putExtra("id", "503").putExtra("isSeguimiento", true)
                .putExtra("cantidadProductos", "13").putExtra("cantidadItems", "2")).get();
        esperarCarga();
        // The tracking icon opens one PDF preview and the print button opens a second one; both
        // are kept to check their files and buttons.
        h.findViewById(R.id.iv_seguimiento).performClick();
        PreviewPDFAcitivity pdf = mostrarPdf(siguiente(PreviewPDFAcitivity.class));
        h.findViewById(R.id.bt_imprimir).performClick();
        PreviewPDFAcitivity doc = mostrarPdf(siguiente(PreviewPDFAcitivity.class));
        // The PDF opened from the print button is cached under the order id and holds PDF data.
        assertTrue(new String(Files.readAllBytes(new File(doc.getCacheDir(), "503").toPath())).startsWith("%PDF"));

        // The browser button starts an activity whose data is the server's PDF address for order
        // 1003.
        pdf.findViewById(R.id.bt_url_pdf).performClick();
        assertEquals(server.url() + "pdf-premium/1003", shadowOf(app()).getNextStartedActivity().getDataString());

        // Download: the PDF is saved and handed to the print job; the test plays the print framework.
        pdf.findViewById(R.id.bt_DescargarPDF).performClick();
        esperarCarga();
        assertNotNull(Impresion.adapter);
        AtomicReference<Object> fin = new AtomicReference<>();
        // Layout comes first, as in the print framework; the old attributes are null and the new
        // ones are default-built.
        Impresion.adapter.onLayout(null, new PrintAttributes.Builder().build(), new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                fin.set(info);
            }
        }, null);
        esperar(() -> fin.get() != null);
        // Cleared so the next wait only ends on the write's own result.
        fin.set(null);
        File destino = new File(app().getCacheDir(), "impreso.pdf");
        // The file descriptor is created and opened write-only on destino, the copy the print
        // framework would receive.
        Impresion.adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES},
                ParcelFileDescriptor.open(destino, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY),
                new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        fin.set(pages);
                    }

                    @Override
                    public void onWriteFailed(CharSequence error) {
                        // A failure is stored as its message, so the assertion below prints it
                        // instead of just failing the type check.
                        fin.set(String.valueOf(error));
                    }
                });
        esperar(() -> fin.get() != null);
        assertTrue(String.valueOf(fin.get()), fin.get() instanceof PageRange[]);
        // The saved download starts with %PDF and matches the printed copy byte for byte.
        byte[] guardado = Files.readAllBytes(pdf.outputFile.toPath());
        assertTrue(new String(guardado).startsWith("%PDF"));
        assertArrayEquals(guardado, Files.readAllBytes(destino.toPath()));
    }

    @Test
    public void rankingListsUnitsPerLaboratoryAndItsProducts() {
        ActivityController<RankingLaboratorioActivity> c = pantalla(RankingLaboratorioActivity.class);
        RankingLaboratorioActivity r = c.get();
        View raiz = r.findViewById(android.R.id.content);
        // With the default range the ranking lists four laboratories.
        trasCarga(c);
        assertEquals(4, filas(r, R.id.rv_laboratorios));

        tocar(raiz, "Todos");
        r.findViewById(R.id.bt_buscar).performClick();
        trasCarga(c);
        assertEquals(5, filas(r, R.id.rv_laboratorios));

        tocar(raiz, "Personalizado");
        elegirRango(r, LocalDate.now().minusDays(3));
        r.findViewById(R.id.bt_buscar).performClick();
        trasCarga(c);
        ((EditText) r.findViewById(R.id.et_search)).setText("andinos");
        // Runs the text filter on the main looper; only one laboratory matches "andinos".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, filas(r, R.id.rv_laboratorios));
        tocar(raiz, "Laboratorios Andinos");
        ActivityController<RankingProductosActivity> pc = abrir(RankingProductosActivity.class, siguiente(RankingProductosActivity.class));
        trasCarga(pc);
        RankingProductosActivity p = pc.get();
        assertEquals(3, filas(p, R.id.rv_productos));
        // The laboratory's products over the same range (A1002: 6 units in it, 15 in all).
        View fila = ((RecyclerView) p.findViewById(R.id.rv_productos)).getChildAt(1);
        assertEquals("A1002", ((TextView) fila.findViewById(R.id.tv_cod_producto)).getText().toString());
        assertEquals("6", ((TextView) fila.findViewById(R.id.tv_cantidad)).getText().toString());
    }

    /** A PDF screen collected while its download runs: the loading screen closes, with no error, and nothing is printed. */
    @Test
    @Config(shadows = Impresion.class)
    public void aPdfScreenCollectedDuringTheDownloadClosesTheLoadingScreenWithoutError() throws Exception {
        // Cleared so the null check at the end only passes if this test printed nothing.
        Impresion.adapter = null;
        // Holds the PDF reply until it is released, so the download is still running when the
        // screen is collected.
        CountDownLatch soltar = new CountDownLatch(1);
        recogida(() -> {
            ActivityController<PreviewPDFAcitivity> c = abrir(PreviewPDFAcitivity.class,
                    new Intent(app(), PreviewPDFAcitivity.class).putExtra("url", server.url() + "pdf-premium/1003"));
            esperar(() -> c.get().remotePDFViewPager.getParent() != null);
            try {
                // Wrapped because the lambda cannot throw a checked exception.
                responder(200, "%PDF-1.4", soltar);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            c.get().findViewById(R.id.bt_DescargarPDF).performClick();
            esperar(() -> c.get().outputFile != null && c.get().outputFile.exists()); // the download waits for soltar
            return c;
        });
        // Toasts are counted before the reply is released; the count must not change afterwards,
        // so no error toast is shown.
        int toasts = ShadowToast.shownToastCount();
        soltar.countDown();
        esperarCarga();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(Impresion.adapter);
    }

    /**
     * The history list takes its answer on the main thread; an order line whose price is not a
     * number opens and adds nothing to the total; a collected history screen still closes the
     * loading screen.
     */
    @Test
    public void historialTakesItsAnswerOnTheMainThreadAndOpensAnOrderWithAnUnreadablePrice() throws Exception {
        entrar("farmacia_a", "clave123");
        // Background tasks are held, so the answer arrives only once the test lets them run.
        retenerTareas();
        ActivityController<HistoricoActivity> c = abrir(HistoricoActivity.class, new Intent(app(), HistoricoActivity.class));
        HistoricoActivity h = c.get();
        h.findViewById(R.id.bt_buscar).performClick();
        // The row count is watched while the held answer is delivered.
        listaQuieta(() -> filas(h, R.id.rv_pedidos_historico));
        trasCarga(c);
        assertEquals(2, filas(h, R.id.rv_pedidos_historico));

        // The next search returns order 1009, whose only line has the price "12,50", written with
        // a comma; the screen shows 2 units and a total of $0.00.
        responder(200, "[{\"id\":\"509\",\"seguimiento\":\"P\",\"fecha_doc\":\"" + LocalDate.now() + "\",\"num_pedido\":\"1009\",\"items\":["
                + "{\"cod_item\":\"A1001\",\"des_item\":\"Paracetamol 500 mg x 20 tabletas\",\"cantidad\":\"2\",\"imagen\":\"\","
                + "\"precio_vta\":\"12,50\",\"paga_iva\":\"N\",\"des_grupo\":\"Laboratorios Andinos\"}]}]", new CountDownLatch(0));
        h.findViewById(R.id.bt_buscar).performClick();
        trasCarga(c);
        tocar(h.findViewById(android.R.id.content), "1009");
        PedidoProductosHistorialActivity p = abrir(PedidoProductosHistorialActivity.class, siguiente(PedidoProductosHistorialActivity.class)).get();
        assertEquals("2", texto(p, R.id.tv_cantidad));
        assertEquals(" $ 0.00", texto(p, R.id.tv_total));
        png(p, "historial-precio-ilegible");

        // A second history screen is left with its search in flight; per the description above,
        // the loading screen must still close.
        sinPantalla(() -> {
            ActivityController<HistoricoActivity> otra = abrir(HistoricoActivity.class, new Intent(app(), HistoricoActivity.class));
            otra.get().findViewById(R.id.bt_buscar).performClick();
            return otra;
        });
    }

    /**
     * The laboratories' ranking takes its answer on the main thread; collected ranking screens
     * still close the loading screen.
     */
    @Test
    public void rankingsTakeTheirAnswersOnTheMainThreadAndMayBeCollectedMeanwhile() throws Exception {
        entrar("farmacia_a", "clave123");
        retenerTareas();
        ActivityController<RankingLaboratorioActivity> c = abrir(RankingLaboratorioActivity.class, new Intent(app(), RankingLaboratorioActivity.class));
        RankingLaboratorioActivity r = c.get();
        listaQuieta(() -> filas(r, R.id.rv_laboratorios));
        trasCarga(c);
        assertEquals(4, filas(r, R.id.rv_laboratorios));
        // Lets 100 ms pass on the main looper before the row click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((RecyclerView) r.findViewById(R.id.rv_laboratorios)).getChildAt(0).performClick();
        // The product ranking intent is taken from the click and then opened on a screen that is
        // collected.
        Intent productos = siguiente(RankingProductosActivity.class);

        sinPantalla(() -> abrir(RankingProductosActivity.class, productos));
        sinPantalla(() -> abrir(RankingLaboratorioActivity.class, new Intent(app(), RankingLaboratorioActivity.class)));
    }
}

package com.jaldero.laraizpremium.Utils;

import android.view.View;

/**
 * Names and limits shared by the screens: the preferences file, the cart's key, the WhatsApp
 * message, the order limit, a number check and a guard against double taps.
 */
public class Utils {
    private static final String SHARED_PREFERENCE = "LaRaizPremiumPreference";
    private static final String PRODUCTOSPEDIDOSEDIT = "productosPedidosEdit";
    // Goes after "&text=" in the WhatsApp link, so it is already URL-encoded.
    private static final String WHATSAPPMENSAJE = "Hola%2C%20necesito%20ayuda%20con%20mi%20pedido%20de%20La%20Raiz%20Premium";
    private static final int CANTIDADMAXPEDIDO = 50;
    private static final long TIEMPO_CLICK = 1000;

    public static String sharedPreference() {
        return SHARED_PREFERENCE;
    }

    public static String getProductospedidosedit() {
        return PRODUCTOSPEDIDOSEDIT;
    }

    public static String getWHATSAPPMENSAJE() {
        return WHATSAPPMENSAJE;
    }

    public static int getCANTIDADMAXPEDIDO() {
        return CANTIDADMAXPEDIDO;
    }

    /**
     * True for an integer or a decimal number such as "12" or "3.50"; false for empty or null.
     */
    public static boolean isNumeric(String texto) {
        return texto != null && texto.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * Keeps the view from taking a second tap until a moment has passed.
     */
    public static void preventTwoClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, TIEMPO_CLICK);
    }
}

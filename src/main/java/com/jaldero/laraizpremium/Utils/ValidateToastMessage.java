/*
 * Two static helpers that show a message as a long toast in the given context; both do exactly the
 * same thing.
 */
package com.jaldero.laraizpremium.Utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Clase que contiene funciones para mostrar mensajes
 */
public class ValidateToastMessage {
    public static void ShowToastDebug(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void ShowToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}

/*
 * Binds a layout whose root is a ScrollView to three TextView children found by id. inflate
 * produces the tree and hands it to bind. bind searches for the children in order and either
 * constructs the binding with all three or throws, naming the first one absent. The root is kept
 * private and returned from getRoot with its ScrollView type.
 */
package com.jaldero.laraizpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldero.laraizpremium.R;

public final class ActivityProductosAdicionalesBinding implements ViewBinding {
    /**
     * Typed as ScrollView, so getRoot returns a ScrollView and bind requires the passed root to be
     * one.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView tvBeneficios;

    @NonNull
    public final TextView tvDosificacion;

    @NonNull
    public final TextView tvPrecauciones;

    private ActivityProductosAdicionalesBinding(@NonNull ScrollView rootView, @NonNull TextView tvBeneficios,
            @NonNull TextView tvDosificacion, @NonNull TextView tvPrecauciones) {
        this.rootView = rootView;
        this.tvBeneficios = tvBeneficios;
        this.tvDosificacion = tvDosificacion;
        this.tvPrecauciones = tvPrecauciones;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductosAdicionalesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductosAdicionalesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout's root, and the
        // optional parent only shapes its layout parameters. Passing attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_productos_adicionales, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProductosAdicionalesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // Checks run in the order tv_beneficios, tv_dosificacion, tv_precauciones. The first
            // absent id ends the search, so if the last two were missing only tv_dosificacion
            // would be reported.
            id = R.id.tv_beneficios;
            TextView tvBeneficios = ViewBindings.findChildViewById(rootView, id);
            if (tvBeneficios == null) {
                break missingId;
            }

            id = R.id.tv_dosificacion;
            TextView tvDosificacion = ViewBindings.findChildViewById(rootView, id);
            if (tvDosificacion == null) {
                break missingId;
            }

            id = R.id.tv_precauciones;
            TextView tvPrecauciones = ViewBindings.findChildViewById(rootView, id);
            if (tvPrecauciones == null) {
                break missingId;
            }

            // The ScrollView cast runs only after all three children are found, so a root of
            // another type throws ClassCastException instead of the missing-view message.
            return new ActivityProductosAdicionalesBinding((ScrollView) rootView, tvBeneficios, tvDosificacion,
                    tvPrecauciones);
        }
        // Turns the numeric id left by the failed lookup into a package:id/entry name, ending in
        // id/tv_precauciones when that view is the one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

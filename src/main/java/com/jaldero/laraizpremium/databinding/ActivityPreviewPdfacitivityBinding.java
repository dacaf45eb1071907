/*
 * Holds direct references to five views found inside one inflated layout, keeping the root private
 * and returning it from getRoot. inflate builds the tree and defers to bind. bind looks up each
 * required id in a fixed order and builds the instance only when all five are found. Otherwise it
 * throws, naming the first absent id. The fields are final and set once, so an instance stays tied
 * to the tree it was built from, and inflating again yields a new binding.
 */
package com.jaldero.laraizpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldero.laraizpremium.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public final class ActivityPreviewPdfacitivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btDescargarPDF;

    @NonNull
    public final Button btUrlPdf;

    @NonNull
    public final PDFViewPager pdfView;

    @NonNull
    public final RelativeLayout rlContent;

    /**
     * Typed as plain View, so any kind of view carrying this id satisfies the lookup.
     */
    @NonNull
    public final View separador;

    private ActivityPreviewPdfacitivityBinding(@NonNull RelativeLayout rootView, @NonNull Button btDescargarPDF,
            @NonNull Button btUrlPdf, @NonNull PDFViewPager pdfView, @NonNull RelativeLayout rlContent,
            @NonNull View separador) {
        this.rootView = rootView;
        this.btDescargarPDF = btDescargarPDF;
        this.btUrlPdf = btUrlPdf;
        this.pdfView = pdfView;
        this.rlContent = rlContent;
        this.separador = separador;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreviewPdfacitivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attachment. The root then takes no layout parameters from
        // a parent until something adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreviewPdfacitivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is fixed at false and the view is added afterwards. The parent still
        // shapes layout parameters, and the inflater returns the inflated root rather than the
        // parent, which is what bind needs. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_preview_pdfacitivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreviewPdfacitivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            id = R.id.bt_DescargarPDF;
            // If a view with this id exists but is not a Button, this assignment throws
            // ClassCastException and the null check is never reached.
            Button btDescargarPDF = ViewBindings.findChildViewById(rootView, id);
            if (btDescargarPDF == null) {
                break missingId;
            }

            id = R.id.bt_url_pdf;
            Button btUrlPdf = ViewBindings.findChildViewById(rootView, id);
            if (btUrlPdf == null) {
                break missingId;
            }

            id = R.id.pdfView;
            PDFViewPager pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.separador;
            View separador = ViewBindings.findChildViewById(rootView, id);
            if (separador == null) {
                break missingId;
            }

            // The root itself must be a RelativeLayout or this cast throws. The cast only runs
            // after every child lookup has passed.
            return new ActivityPreviewPdfacitivityBinding((RelativeLayout) rootView, btDescargarPDF, btUrlPdf, pdfView,
                    rlContent, separador);
        }
        // With bt_url_pdf absent, this gives "com.jaldero.laraizpremium:id/bt_url_pdf".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

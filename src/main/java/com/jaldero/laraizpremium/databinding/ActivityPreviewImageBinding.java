/*
 * Wraps one inflated layout tree and looks up its two required child views once, holding them in
 * final fields so callers reach them without searching again. Either inflate overload builds the
 * tree and hands it to bind, and bind alone calls the private constructor. bind also accepts a
 * tree inflated elsewhere. A missing child stops construction with an exception naming it, so
 * every instance carries non-null views.
 */
package com.jaldero.laraizpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jaldero.laraizpremium.R;

public final class ActivityPreviewImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCompartir;

    @NonNull
    public final SubsamplingScaleImageView ivPreview;

    /**
     * Private, so bind is the only way in, and bind passes only views it has already checked for
     * null.
     */
    private ActivityPreviewImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCompartir,
            @NonNull SubsamplingScaleImageView ivPreview) {
        this.rootView = rootView;
        this.ivCompartir = ivCompartir;
        this.ivPreview = ivPreview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent supply layout parameters
        // while the returned view stays the layout's own root. A true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.activity_preview_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreviewImageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Ids are checked in order and id keeps the last one tried, so if both views are absent
        // the message names iv_compartir, the first check.
        missingId:
        {
            id = R.id.iv_compartir;
            ImageView ivCompartir = ViewBindings.findChildViewById(rootView, id);
            if (ivCompartir == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            SubsamplingScaleImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            // If the root is not a RelativeLayout this cast throws ClassCastException, which can
            // only happen once both lookups have passed.
            return new ActivityPreviewImageBinding((RelativeLayout) rootView, ivCompartir, ivPreview);
        }
        // Turns the numeric id into its full resource name, for example
        // "com.jaldero.laraizpremium:id/iv_preview", so the exception names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

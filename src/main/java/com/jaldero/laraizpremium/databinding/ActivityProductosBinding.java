/*
 * Collects twenty-five views from one inflated layout into public final fields, with a private
 * RelativeLayout root returned by getRoot. inflate creates the tree and passes it to bind. bind
 * runs one lookup per field in a fixed order, breaks out at the first id not found and throws with
 * that id's name. When all lookups succeed, bind calls the private constructor, which only stores
 * the references. Every view is required, so the layout must contain each id with a compatible
 * view class, or binding fails before any field is set.
 */
package com.jaldero.laraizpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldero.laraizpremium.R;
import com.nightonke.boommenu.BoomMenuButton;
import com.searchSpinnerKimerasoft.SearchableSpinner;

import pl.droidsonroids.gif.GifTextView;

public final class ActivityProductosBinding implements ViewBinding {
    /**
     * Private and typed RelativeLayout, so bind must receive a root of that class; getRoot returns
     * it unchanged.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Typed as BoomMenuButton, so the view under bmb must be that class or a subclass, or bind
     * throws ClassCastException.
     */
    @NonNull
    public final BoomMenuButton bmb;

    @NonNull
    public final RelativeLayout containerAudio;

    @NonNull
    public final RelativeLayout containerSearch;

    @NonNull
    public final RelativeLayout containerSearchAdvertencia;

    /**
     * etSearch and ilSearch come from separate lookups, so both ids must exist under the root.
     * Neither view is obtained from the other.
     */
    @NonNull
    public final TextInputEditText etSearch;

    @NonNull
    public final TextInputEditText etSearchAdvertencias;

    /**
     * Typed as GifTextView, so a plain TextView under the gif id fails bind with
     * ClassCastException rather than a missing-view message.
     */
    @NonNull
    public final GifTextView gif;

    @NonNull
    public final TextInputLayout ilSearch;

    @NonNull
    public final TextInputLayout ilSearchAdvertencia;

    @NonNull
    public final ImageView ivCart;

    @NonNull
    public final ImageView ivFiltroAdvertencia;

    @NonNull
    public final ImageView ivLab;

    @NonNull
    public final ImageView ivVoice;

    @NonNull
    public final RelativeLayout rlContainerPedido;

    @NonNull
    public final RelativeLayout rlContainerProductos;

    /**
     * bind only finds this RecyclerView. Nothing here sets an adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvLaboratorios;

    /**
     * Declared with the SearchableSpinner type, so the view under sp_sub_grupo must be an instance
     * of it.
     */
    @NonNull
    public final SearchableSpinner spSubGrupo;

    /**
     * Declared as ImageView, so the view with id transparent must be an ImageView or a subclass.
     */
    @NonNull
    public final ImageView transparent;

    @NonNull
    public final TextView tvCantidadPedido;

    @NonNull
    public final TextView tvCatalogo;

    @NonNull
    public final TextView tvEscuchar;

    @NonNull
    public final TextView tvLaboratirio;

    @NonNull
    public final TextView tvProducto;

    @NonNull
    public final TextView tvSubGrupo;

    /**
     * Arguments arrive in the same order as bind's lookups. Several parameters share a type, such
     * as the four RelativeLayouts and six TextViews, so a swap in bind would compile but store
     * views in the wrong fields.
     */
    private ActivityProductosBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull BoomMenuButton bmb, @NonNull RelativeLayout containerAudio,
            @NonNull RelativeLayout containerSearch, @NonNull RelativeLayout containerSearchAdvertencia,
            @NonNull TextInputEditText etSearch, @NonNull TextInputEditText etSearchAdvertencias,
            @NonNull GifTextView gif, @NonNull TextInputLayout ilSearch,
            @NonNull TextInputLayout ilSearchAdvertencia, @NonNull ImageView ivCart,
            @NonNull ImageView ivFiltroAdvertencia, @NonNull ImageView ivLab, @NonNull ImageView ivVoice,
            @NonNull RelativeLayout rlContainerPedido, @NonNull RelativeLayout rlContainerProductos,
            @NonNull RecyclerView rvLaboratorios, @NonNull SearchableSpinner spSubGrupo,
            @NonNull ImageView transparent, @NonNull TextView tvCantidadPedido, @NonNull TextView tvCatalogo,
            @NonNull TextView tvEscuchar, @NonNull TextView tvLaboratirio, @NonNull TextView tvProducto,
            @NonNull TextView tvSubGrupo) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bmb = bmb;
        this.containerAudio = containerAudio;
        this.containerSearch = containerSearch;
        this.containerSearchAdvertencia = containerSearchAdvertencia;
        this.etSearch = etSearch;
        this.etSearchAdvertencias = etSearchAdvertencias;
        this.gif = gif;
        this.ilSearch = ilSearch;
        this.ilSearchAdvertencia = ilSearchAdvertencia;
        this.ivCart = ivCart;
        this.ivFiltroAdvertencia = ivFiltroAdvertencia;
        this.ivLab = ivLab;
        this.ivVoice = ivVoice;
        this.rlContainerPedido = rlContainerPedido;
        this.rlContainerProductos = rlContainerProductos;
        this.rvLaboratorios = rvLaboratorios;
        this.spSubGrupo = spSubGrupo;
        this.transparent = transparent;
        this.tvCantidadPedido = tvCantidadPedido;
        this.tvCatalogo = tvCatalogo;
        this.tvEscuchar = tvEscuchar;
        this.tvLaboratirio = tvLaboratirio;
        this.tvProducto = tvProducto;
        this.tvSubGrupo = tvSubGrupo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductosBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the root gets no parent-derived layout parameters
        // until something adds it to a view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout's root rather than the
        // parent. addView then attaches it only on request. A true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.activity_productos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProductosBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before each lookup, so after a break it holds the first id that was not
        // found. For example, with iv_cart and tv_escuchar both missing, the search stops at
        // iv_cart, the eleventh of twenty-five checks, and tv_escuchar, the twenty-second, is
        // never tried.
        missingId:
        {
            id = R.id.appBar;
            // If a view with this id exists but is not an AppBarLayout, this assignment throws
            // ClassCastException before the null check runs.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.bmb;
            BoomMenuButton bmb = ViewBindings.findChildViewById(rootView, id);
            if (bmb == null) {
                break missingId;
            }

            id = R.id.container_audio;
            RelativeLayout containerAudio = ViewBindings.findChildViewById(rootView, id);
            if (containerAudio == null) {
                break missingId;
            }

            id = R.id.container_search;
            RelativeLayout containerSearch = ViewBindings.findChildViewById(rootView, id);
            if (containerSearch == null) {
                break missingId;
            }

            id = R.id.container_search_advertencia;
            RelativeLayout containerSearchAdvertencia = ViewBindings.findChildViewById(rootView, id);
            if (containerSearchAdvertencia == null) {
                break missingId;
            }

            id = R.id.et_search;
            TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.et_search_advertencias;
            TextInputEditText etSearchAdvertencias = ViewBindings.findChildViewById(rootView, id);
            if (etSearchAdvertencias == null) {
                break missingId;
            }

            id = R.id.gif;
            GifTextView gif = ViewBindings.findChildViewById(rootView, id);
            if (gif == null) {
                break missingId;
            }

            id = R.id.il_search;
            TextInputLayout ilSearch = ViewBindings.findChildViewById(rootView, id);
            if (ilSearch == null) {
                break missingId;
            }

            id = R.id.il_search_advertencia;
            TextInputLayout ilSearchAdvertencia = ViewBindings.findChildViewById(rootView, id);
            if (ilSearchAdvertencia == null) {
                break missingId;
            }

            id = R.id.iv_cart;
            ImageView ivCart = ViewBindings.findChildViewById(rootView, id);
            if (ivCart == null) {
                break missingId;
            }

            id = R.id.iv_filtro_advertencia;
            ImageView ivFiltroAdvertencia = ViewBindings.findChildViewById(rootView, id);
            if (ivFiltroAdvertencia == null) {
                break missingId;
            }

            id = R.id.iv_lab;
            ImageView ivLab = ViewBindings.findChildViewById(rootView, id);
            if (ivLab == null) {
                break missingId;
            }

            id = R.id.iv_voice;
            ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivVoice == null) {
                break missingId;
            }

            id = R.id.rl_container_pedido;
            RelativeLayout rlContainerPedido = ViewBindings.findChildViewById(rootView, id);
            if (rlContainerPedido == null) {
                break missingId;
            }

            id = R.id.rl_container_productos;
            RelativeLayout rlContainerProductos = ViewBindings.findChildViewById(rootView, id);
            if (rlContainerProductos == null) {
                break missingId;
            }

            id = R.id.rv_laboratorios;
            // A non-RecyclerView under rv_laboratorios fails here with ClassCastException instead
            // of being reported as missing.
            RecyclerView rvLaboratorios = ViewBindings.findChildViewById(rootView, id);
            if (rvLaboratorios == null) {
                break missingId;
            }

            id = R.id.sp_sub_grupo;
            SearchableSpinner spSubGrupo = ViewBindings.findChildViewById(rootView, id);
            if (spSubGrupo == null) {
                break missingId;
            }

            id = R.id.transparent;
            ImageView transparent = ViewBindings.findChildViewById(rootView, id);
            if (transparent == null) {
                break missingId;
            }

            id = R.id.tv_cantidad_pedido;
            TextView tvCantidadPedido = ViewBindings.findChildViewById(rootView, id);
            if (tvCantidadPedido == null) {
                break missingId;
            }

            id = R.id.tv_catalogo;
            TextView tvCatalogo = ViewBindings.findChildViewById(rootView, id);
            if (tvCatalogo == null) {
                break missingId;
            }

            id = R.id.tv_escuchar;
            TextView tvEscuchar = ViewBindings.findChildViewById(rootView, id);
            if (tvEscuchar == null) {
                break missingId;
            }

            id = R.id.tv_laboratirio;
            TextView tvLaboratirio = ViewBindings.findChildViewById(rootView, id);
            if (tvLaboratirio == null) {
                break missingId;
            }

            id = R.id.tv_producto;
            TextView tvProducto = ViewBindings.findChildViewById(rootView, id);
            if (tvProducto == null) {
                break missingId;
            }

            id = R.id.tv_sub_grupo;
            // This is the last check, so reaching the return means all twenty-five lookups found a
            // view.
            TextView tvSubGrupo = ViewBindings.findChildViewById(rootView, id);
            if (tvSubGrupo == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after every lookup has passed. A root of
            // another type therefore throws ClassCastException, not the missing-view exception.
            return new ActivityProductosBinding((RelativeLayout) rootView, appBar, bmb, containerAudio,
                    containerSearch, containerSearchAdvertencia, etSearch, etSearchAdvertencias, gif, ilSearch,
                    ilSearchAdvertencia, ivCart, ivFiltroAdvertencia, ivLab, ivVoice, rlContainerPedido,
                    rlContainerProductos, rvLaboratorios, spSubGrupo, transparent, tvCantidadPedido, tvCatalogo,
                    tvEscuchar, tvLaboratirio, tvProducto, tvSubGrupo);
        }
        // Resolves the leftover id to its full name, for example
        // "com.jaldero.laraizpremium:id/sp_sub_grupo". The thrown message then reads "Missing
        // required view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        // Building the message calls getResources on the root, so the failure path needs the same
        // view whose children were searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

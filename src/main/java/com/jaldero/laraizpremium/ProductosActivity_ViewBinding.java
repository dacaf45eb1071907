/*
 * Binds thirty view fields of ProductosActivity to views in its layout and clears them again in
 * unbind. The fields cover toolbar views, search fields, a RecyclerView, a searchable spinner, a
 * GIF view and several containers. The constructor does every lookup at once, so the layout must
 * hold each listed id or construction throws. unbind can run only once per binding object.
 */
package com.jaldero.laraizpremium;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nightonke.boommenu.BoomMenuButton;
import com.searchSpinnerKimerasoft.SearchableSpinner;

import pl.droidsonroids.gif.GifTextView;

public class ProductosActivity_ViewBinding implements Unbinder {
    private ProductosActivity target;

    /**
     * Uses the window's decor view as the search root, which holds the layout only after the
     * activity's content has been set.
     */
    public ProductosActivity_ViewBinding(ProductosActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in the listed order against the given root; the first missing or wrongly typed
     * id throws, and the fields after it are left unset.
     */
    public ProductosActivity_ViewBinding(ProductosActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Looked up without a type check, because this field is a plain View.
        target.fiv = Utils.findRequiredView(source, R.id.fiv, "field 'fiv'");
        target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
        target.tvImageMenu = Utils.findRequiredViewAsType(source, R.id.tv_image_menu, "field 'tvImageMenu'", ImageView.class);
        target.tvToolbarYard = Utils.findRequiredViewAsType(source, R.id.tv_ToolbarYard, "field 'tvToolbarYard'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        // Third-party widgets, including BoomMenuButton, SearchableSpinner and GifTextView below,
        // are cast the same way as platform views, so a layout that uses a different class for
        // these ids fails here.
        target.bmb = Utils.findRequiredViewAsType(source, R.id.bmb, "field 'bmb'", BoomMenuButton.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextInputEditText.class);
        target.ilSearch = Utils.findRequiredViewAsType(source, R.id.il_search, "field 'ilSearch'", TextInputLayout.class);
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        target.containerSearch = Utils.findRequiredViewAsType(source, R.id.container_search, "field 'containerSearch'", RelativeLayout.class);
        target.ivLab = Utils.findRequiredViewAsType(source, R.id.iv_lab, "field 'ivLab'", ImageView.class);
        target.tvLaboratirio = Utils.findRequiredViewAsType(source, R.id.tv_laboratirio, "field 'tvLaboratirio'", TextView.class);
        // Uses the same id name as ProductoSelectActivity's binding; each binding searches only
        // its own activity's view tree.
        target.tvProducto = Utils.findRequiredViewAsType(source, R.id.tv_producto, "field 'tvProducto'", TextView.class);
        target.rvLaboratorios = Utils.findRequiredViewAsType(source, R.id.rv_laboratorios, "field 'rvLaboratorios'", RecyclerView.class);
        target.rlContainerProductos = Utils.findRequiredViewAsType(source, R.id.rl_container_productos, "field 'rlContainerProductos'", RelativeLayout.class);
        target.transparent = Utils.findRequiredViewAsType(source, R.id.transparent, "field 'transparent'", ImageView.class);
        target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", GifTextView.class);
        target.tvEscuchar = Utils.findRequiredViewAsType(source, R.id.tv_escuchar, "field 'tvEscuchar'", TextView.class);
        target.containerAudio = Utils.findRequiredViewAsType(source, R.id.container_audio, "field 'containerAudio'", RelativeLayout.class);
        target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
        target.tvCantidadPedido = Utils.findRequiredViewAsType(source, R.id.tv_cantidad_pedido, "field 'tvCantidadPedido'", TextView.class);
        target.rlContainerPedido = Utils.findRequiredViewAsType(source, R.id.rl_container_pedido, "field 'rlContainerPedido'", RelativeLayout.class);
        target.etSearchAdvertencias = Utils.findRequiredViewAsType(source, R.id.et_search_advertencias, "field 'etSearchAdvertencias'", TextInputEditText.class);
        target.ilSearchAdvertencia = Utils.findRequiredViewAsType(source, R.id.il_search_advertencia, "field 'ilSearchAdvertencia'", TextInputLayout.class);
        target.ivFiltroAdvertencia = Utils.findRequiredViewAsType(source, R.id.iv_filtro_advertencia, "field 'ivFiltroAdvertencia'", ImageView.class);
        target.containerSearchAdvertencia = Utils.findRequiredViewAsType(source, R.id.container_search_advertencia, "field 'containerSearchAdvertencia'", RelativeLayout.class);
        target.tvSubGrupo = Utils.findRequiredViewAsType(source, R.id.tv_sub_grupo, "field 'tvSubGrupo'", TextView.class);
        target.spSubGrupo = Utils.findRequiredViewAsType(source, R.id.sp_sub_grupo, "field 'spSubGrupo'", SearchableSpinner.class);
        target.tvCatalogo = Utils.findRequiredViewAsType(source, R.id.tv_catalogo, "field 'tvCatalogo'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductosActivity target = this.target;
        // Guards against a second unbind: the first call sets target to null, so a repeat call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here in the same order, so the activity no
        // longer holds the views after unbinding; any field added to the constructor needs a
        // matching line here.
        target.ivBack = null;
        target.fiv = null;
        target.tvTittle = null;
        target.tvImageMenu = null;
        target.tvToolbarYard = null;
        target.appBar = null;
        target.bmb = null;
        target.etSearch = null;
        target.ilSearch = null;
        target.ivVoice = null;
        target.containerSearch = null;
        target.ivLab = null;
        target.tvLaboratirio = null;
        target.tvProducto = null;
        target.rvLaboratorios = null;
        target.rlContainerProductos = null;
        target.transparent = null;
        target.gif = null;
        target.tvEscuchar = null;
        target.containerAudio = null;
        target.ivCart = null;
        target.tvCantidadPedido = null;
        target.rlContainerPedido = null;
        target.etSearchAdvertencias = null;
        target.ilSearchAdvertencia = null;
        target.ivFiltroAdvertencia = null;
        target.containerSearchAdvertencia = null;
        target.tvSubGrupo = null;
        target.spSubGrupo = null;
        target.tvCatalogo = null;
    }
}

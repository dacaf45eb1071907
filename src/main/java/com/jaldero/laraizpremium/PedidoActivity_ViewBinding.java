/*
 * Wires the order-entry screen's views to its fields. Each view is looked up by id under a root
 * view, checked against its class and stored, and unbind drops each stored reference again. The
 * two constructors differ only in the root that is searched. A binding is meant to be unbound
 * once: unbind clears its target before the views and refuses a second call. Each field set in the
 * constructor is nulled in the same order in unbind, so a field added to one list must be added to
 * the other.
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

public class PedidoActivity_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled; it turns null after unbind, which is how a repeat call is
   * detected.
   */
  private PedidoActivity target;

  public PedidoActivity_ViewBinding(PedidoActivity target) {
    // Searches the window's decor view, so the screen's layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another class throws at once, and the
   * quoted field text names the field in that error.
   */
  public PedidoActivity_ViewBinding(PedidoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Bound as a plain View with no class check, as vSep is below.
    target.fiv = Utils.findRequiredView(source, R.id.fiv, "field 'fiv'");
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    // Bound as an ImageView despite its tv prefix, so the view with this id in the layout must be
    // an image view.
    target.tvImageMenu = Utils.findRequiredViewAsType(source, R.id.tv_image_menu, "field 'tvImageMenu'", ImageView.class);
    // The Toolbar class here is the androidx one, so the layout must use that toolbar for the cast
    // to pass.
    target.tvToolbarYard = Utils.findRequiredViewAsType(source, R.id.tv_ToolbarYard, "field 'tvToolbarYard'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.bmb = Utils.findRequiredViewAsType(source, R.id.bmb, "field 'bmb'", BoomMenuButton.class);
    target.tvClienteText = Utils.findRequiredViewAsType(source, R.id.tv_cliente_text, "field 'tvClienteText'", TextView.class);
    target.tvNumeroText = Utils.findRequiredViewAsType(source, R.id.tv_numero_text, "field 'tvNumeroText'", TextView.class);
    target.tvNumeroPedido = Utils.findRequiredViewAsType(source, R.id.tv_numero_pedido, "field 'tvNumeroPedido'", TextView.class);
    target.tvCliente = Utils.findRequiredViewAsType(source, R.id.tv_cliente, "field 'tvCliente'", TextView.class);
    target.etComentario = Utils.findRequiredViewAsType(source, R.id.et_comentario, "field 'etComentario'", TextInputEditText.class);
    target.ilComentario = Utils.findRequiredViewAsType(source, R.id.il_comentario, "field 'ilComentario'", TextInputLayout.class);
    target.tvSeguir = Utils.findRequiredViewAsType(source, R.id.tv_seguir, "field 'tvSeguir'", TextView.class);
    target.containerTop = Utils.findRequiredViewAsType(source, R.id.container_top, "field 'containerTop'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextInputEditText.class);
    target.ilSearch = Utils.findRequiredViewAsType(source, R.id.il_search, "field 'ilSearch'", TextInputLayout.class);
    target.containerMed = Utils.findRequiredViewAsType(source, R.id.container_med, "field 'containerMed'", RelativeLayout.class);
    target.tvProductoText = Utils.findRequiredViewAsType(source, R.id.tv_producto_text, "field 'tvProductoText'", TextView.class);
    // Only the list itself is bound here; its layout manager and adapter are left to the screen.
    target.rvProductos = Utils.findRequiredViewAsType(source, R.id.rv_productos, "field 'rvProductos'", RecyclerView.class);
    target.containerBuotton = Utils.findRequiredViewAsType(source, R.id.container_buotton, "field 'containerBuotton'", RelativeLayout.class);
    target.vSep = Utils.findRequiredView(source, R.id.v_sep, "field 'vSep'");
    target.tvLimpiarPedido = Utils.findRequiredViewAsType(source, R.id.tv_limpiar_pedido, "field 'tvLimpiarPedido'", TextView.class);
    target.rlContainerPedido = Utils.findRequiredViewAsType(source, R.id.rl_container_pedido, "field 'rlContainerPedido'", RelativeLayout.class);
    target.tvGuardarPedido = Utils.findRequiredViewAsType(source, R.id.tv_guardar_pedido, "field 'tvGuardarPedido'", TextView.class);
    target.tvItemsText = Utils.findRequiredViewAsType(source, R.id.tv_items_text, "field 'tvItemsText'", TextView.class);
    target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", TextView.class);
    target.tvCantidadText = Utils.findRequiredViewAsType(source, R.id.tv_cantidad_text, "field 'tvCantidadText'", TextView.class);
    target.tvCantidad = Utils.findRequiredViewAsType(source, R.id.tv_cantidad, "field 'tvCantidad'", TextView.class);
    target.tvAgregarProducto = Utils.findRequiredViewAsType(source, R.id.tv_agregar_producto, "field 'tvAgregarProducto'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local first so the field can be cleared before the views are released.
    PedidoActivity target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected once nothing else holds them.
    target.ivBack = null;
    target.fiv = null;
    target.tvTittle = null;
    target.tvImageMenu = null;
    target.tvToolbarYard = null;
    target.appBar = null;
    target.bmb = null;
    target.tvClienteText = null;
    target.tvNumeroText = null;
    target.tvNumeroPedido = null;
    target.tvCliente = null;
    target.etComentario = null;
    target.ilComentario = null;
    target.tvSeguir = null;
    target.containerTop = null;
    target.etSearch = null;
    target.ilSearch = null;
    target.containerMed = null;
    target.tvProductoText = null;
    target.rvProductos = null;
    target.containerBuotton = null;
    target.vSep = null;
    target.tvLimpiarPedido = null;
    target.rlContainerPedido = null;
    target.tvGuardarPedido = null;
    target.tvItemsText = null;
    target.tvItems = null;
    target.tvCantidadText = null;
    target.tvCantidad = null;
    target.tvAgregarProducto = null;
    target.tvTotal = null;
  }
}

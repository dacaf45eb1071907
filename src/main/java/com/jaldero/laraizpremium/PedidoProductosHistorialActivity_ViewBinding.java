/*
 * Connects the order-history product screen's fields to the views of its layout and later lets
 * them go. Either constructor looks up twelve required views by id under a root view, which is the
 * window's decor view unless another root is given. Each view is assigned to the matching field of
 * the screen, and the field name is passed along for the error raised when a view is missing or of
 * another type. unbind may run only once after construction: it drops the screen reference and
 * nulls every bound field, and a second call throws IllegalStateException.
 */
package com.jaldero.laraizpremium;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class PedidoProductosHistorialActivity_ViewBinding implements Unbinder {
  private PedidoProductosHistorialActivity target;

  public PedidoProductosHistorialActivity_ViewBinding(
      PedidoProductosHistorialActivity target) {
    // Searches the whole window, so the screen's layout must be set before this runs or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PedidoProductosHistorialActivity_ViewBinding(PedidoProductosHistorialActivity target,
      View source) {
    // Kept so unbind knows which screen's fields to clear.
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextInputEditText.class);
    target.ilSearch = Utils.findRequiredViewAsType(source, R.id.il_search, "field 'ilSearch'", TextInputLayout.class);
    target.containerMed = Utils.findRequiredViewAsType(source, R.id.container_med, "field 'containerMed'", RelativeLayout.class);
    target.rvProductos = Utils.findRequiredViewAsType(source, R.id.rv_productos, "field 'rvProductos'", RecyclerView.class);
    target.tvItemsText = Utils.findRequiredViewAsType(source, R.id.tv_items_text, "field 'tvItemsText'", TextView.class);
    target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", TextView.class);
    target.tvCantidadText = Utils.findRequiredViewAsType(source, R.id.tv_cantidad_text, "field 'tvCantidadText'", TextView.class);
    target.tvCantidad = Utils.findRequiredViewAsType(source, R.id.tv_cantidad, "field 'tvCantidad'", TextView.class);
    target.containerBuotton = Utils.findRequiredViewAsType(source, R.id.container_buotton, "field 'containerBuotton'", RelativeLayout.class);
    target.ivSeguimiento = Utils.findRequiredViewAsType(source, R.id.iv_seguimiento, "field 'ivSeguimiento'", ImageView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.btImprimir = Utils.findRequiredViewAsType(source, R.id.bt_imprimir, "field 'btImprimir'", Button.class);
  }

  @Override
  public void unbind() {
    PedidoProductosHistorialActivity target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the screen object itself lives on.
    target.etSearch = null;
    target.ilSearch = null;
    target.containerMed = null;
    target.rvProductos = null;
    target.tvItemsText = null;
    target.tvItems = null;
    target.tvCantidadText = null;
    target.tvCantidad = null;
    target.containerBuotton = null;
    target.ivSeguimiento = null;
    target.tvTotal = null;
    target.btImprimir = null;
  }
}

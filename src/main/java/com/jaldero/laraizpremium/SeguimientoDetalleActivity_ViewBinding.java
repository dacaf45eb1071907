/*
 * Connects SeguimientoDetalleActivity to its layout by looking up its six views by id in the
 * source view and checking each one's type. No click listeners are set here; the activity adds its
 * own in onCreate. unbind only sets the fields back to null.
 */
package com.jaldero.laraizpremium;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyachi.stepview.VerticalStepView;

public class SeguimientoDetalleActivity_ViewBinding implements Unbinder {
  private SeguimientoDetalleActivity target;

  @UiThread
  public SeguimientoDetalleActivity_ViewBinding(SeguimientoDetalleActivity target) {
    // By default the lookup covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeguimientoDetalleActivity_ViewBinding(SeguimientoDetalleActivity target, View source) {
    this.target = target;

    // A missing id or a wrong type throws at once with an exception that names the field.
    target.tvNumeroPedido = Utils.findRequiredViewAsType(source, R.id.tv_numero_pedido, "field 'tvNumeroPedido'", TextView.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", VerticalStepView.class);
    target.btRide = Utils.findRequiredViewAsType(source, R.id.bt_ride, "field 'btRide'", Button.class);
    target.btRecepcion = Utils.findRequiredViewAsType(source, R.id.bt_recepcion, "field 'btRecepcion'", Button.class);
    target.ivPedido = Utils.findRequiredViewAsType(source, R.id.iv_pedido, "field 'ivPedido'", ImageView.class);
    target.btGuia = Utils.findRequiredViewAsType(source, R.id.bt_guia, "field 'btGuia'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeguimientoDetalleActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumeroPedido = null;
    target.stepView = null;
    target.btRide = null;
    target.btRecepcion = null;
    target.ivPedido = null;
    target.btGuia = null;
  }
}

/*
 * Wires ProductosAdicionalesActivity's three TextView fields to views of the same ids under the
 * window's decor view; it is the binding ButterKnife looks up by name for ButterKnife.bind(this)
 * in that activity. unbind drops the activity reference and nulls the fields, so a second call
 * throws IllegalStateException.
 */
package com.jaldero.laraizpremium;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductosAdicionalesActivity_ViewBinding implements Unbinder {
  private ProductosAdicionalesActivity target;

  public ProductosAdicionalesActivity_ViewBinding(ProductosAdicionalesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductosAdicionalesActivity_ViewBinding(ProductosAdicionalesActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type stops binding with an
    // exception naming the field.
    target.tvBeneficios = Utils.findRequiredViewAsType(source, R.id.tv_beneficios, "field 'tvBeneficios'", TextView.class);
    target.tvDosificacion = Utils.findRequiredViewAsType(source, R.id.tv_dosificacion, "field 'tvDosificacion'", TextView.class);
    target.tvPrecauciones = Utils.findRequiredViewAsType(source, R.id.tv_precauciones, "field 'tvPrecauciones'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductosAdicionalesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBeneficios = null;
    target.tvDosificacion = null;
    target.tvPrecauciones = null;
  }
}

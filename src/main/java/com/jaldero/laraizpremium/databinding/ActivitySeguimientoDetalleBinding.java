/*
 * Binds six views of R.layout.activity_seguimiento_detalle to final fields: three buttons, an
 * image, a VerticalStepView and a text view. Its root is a ScrollView, and getRoot returns that
 * type. inflate creates the tree and hands it to bind, which looks up each id in order and returns
 * a binding only when all six are found.
 */
package com.jaldero.laraizpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baoyachi.stepview.VerticalStepView;
import com.jaldero.laraizpremium.R;

public final class ActivitySeguimientoDetalleBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the passed root to that type. A layout whose outer view
   * changes type would need this field, getRoot and the cast to change together.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btGuia;

  @NonNull
  public final Button btRecepcion;

  @NonNull
  public final Button btRide;

  @NonNull
  public final ImageView ivPedido;

  @NonNull
  public final VerticalStepView stepView;

  @NonNull
  public final TextView tvNumeroPedido;

  private ActivitySeguimientoDetalleBinding(@NonNull ScrollView rootView, @NonNull Button btGuia,
      @NonNull Button btRecepcion, @NonNull Button btRide, @NonNull ImageView ivPedido,
      @NonNull VerticalStepView stepView, @NonNull TextView tvNumeroPedido) {
    this.rootView = rootView;
    this.btGuia = btGuia;
    this.btRecepcion = btRecepcion;
    this.btRide = btRide;
    this.ivPedido = ivPedido;
    this.stepView = stepView;
    this.tvNumeroPedido = tvNumeroPedido;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeguimientoDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeguimientoDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters only. addView below does any attachment, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_seguimiento_detalle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeguimientoDetalleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookup order is bt_guia, bt_recepcion, bt_ride, iv_pedido, step_view, tv_numero_pedido. If
    // step_view were absent, id would hold R.id.step_view at the break and tv_numero_pedido would
    // not be checked.
    missingId: {
      id = R.id.bt_guia;
      Button btGuia = ViewBindings.findChildViewById(rootView, id);
      if (btGuia == null) {
        break missingId;
      }

      id = R.id.bt_recepcion;
      Button btRecepcion = ViewBindings.findChildViewById(rootView, id);
      if (btRecepcion == null) {
        break missingId;
      }

      id = R.id.bt_ride;
      Button btRide = ViewBindings.findChildViewById(rootView, id);
      if (btRide == null) {
        break missingId;
      }

      id = R.id.iv_pedido;
      ImageView ivPedido = ViewBindings.findChildViewById(rootView, id);
      if (ivPedido == null) {
        break missingId;
      }

      id = R.id.step_view;
      VerticalStepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tv_numero_pedido;
      TextView tvNumeroPedido = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroPedido == null) {
        break missingId;
      }

      // Reached only with all six views found; the ScrollView cast throws if the root is of
      // another type.
      return new ActivitySeguimientoDetalleBinding((ScrollView) rootView, btGuia, btRecepcion,
          btRide, ivPedido, stepView, tvNumeroPedido);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

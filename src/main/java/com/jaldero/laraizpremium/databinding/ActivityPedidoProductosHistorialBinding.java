/*
 * Binds the activity_pedido_productos_historial layout to twelve final view fields: a Button, two
 * RelativeLayout containers, a search input with its layout, an ImageView, a RecyclerView and five
 * TextViews. inflate builds the tree and calls bind; bind checks the twelve ids in declaration
 * order and returns an instance only if all are present, otherwise it throws, naming the first
 * missing id. Ids shared with ActivityPedidoBinding, such as et_search and tv_total, are looked up
 * separately within each layout's own tree.
 */
package com.jaldero.laraizpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldero.laraizpremium.R;

public final class ActivityPedidoProductosHistorialBinding implements ViewBinding {
  /**
   * Outermost view of the tree; bind fills it by casting the root, so the layout's root must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btImprimir;

  @NonNull
  public final RelativeLayout containerBuotton;

  @NonNull
  public final RelativeLayout containerMed;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final TextInputLayout ilSearch;

  @NonNull
  public final ImageView ivSeguimiento;

  @NonNull
  public final RecyclerView rvProductos;

  @NonNull
  public final TextView tvCantidad;

  @NonNull
  public final TextView tvCantidadText;

  @NonNull
  public final TextView tvItems;

  @NonNull
  public final TextView tvItemsText;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private, so instances come only from bind, after all twelve lookups succeeded.
   */
  private ActivityPedidoProductosHistorialBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btImprimir, @NonNull RelativeLayout containerBuotton,
      @NonNull RelativeLayout containerMed, @NonNull TextInputEditText etSearch,
      @NonNull TextInputLayout ilSearch, @NonNull ImageView ivSeguimiento,
      @NonNull RecyclerView rvProductos, @NonNull TextView tvCantidad,
      @NonNull TextView tvCantidadText, @NonNull TextView tvItems, @NonNull TextView tvItemsText,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btImprimir = btImprimir;
    this.containerBuotton = containerBuotton;
    this.containerMed = containerMed;
    this.etSearch = etSearch;
    this.ilSearch = ilSearch;
    this.ivSeguimiento = ivSeguimiento;
    this.rvProductos = rvProductos;
    this.tvCantidad = tvCantidad;
    this.tvCantidadText = tvCantidadText;
    this.tvItems = tvItems;
    this.tvItemsText = tvItemsText;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPedidoProductosHistorialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-generated layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPedidoProductosHistorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested; addView below attaches it, which needs
    // parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_pedido_productos_historial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups search beneath root, so the result is the same whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityPedidoProductosHistorialBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to that view's id; the last
    // statement inside returns, so only a break reaches the code after it.
    missingId: {
      // Checked first: if bt_imprimir is absent, no other lookup runs and the message names it
      // even if later views are missing too.
      id = R.id.bt_imprimir;
      Button btImprimir = ViewBindings.findChildViewById(rootView, id);
      if (btImprimir == null) {
        break missingId;
      }

      id = R.id.container_buotton;
      RelativeLayout containerBuotton = ViewBindings.findChildViewById(rootView, id);
      if (containerBuotton == null) {
        break missingId;
      }

      id = R.id.container_med;
      RelativeLayout containerMed = ViewBindings.findChildViewById(rootView, id);
      if (containerMed == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.il_search;
      TextInputLayout ilSearch = ViewBindings.findChildViewById(rootView, id);
      if (ilSearch == null) {
        break missingId;
      }

      id = R.id.iv_seguimiento;
      ImageView ivSeguimiento = ViewBindings.findChildViewById(rootView, id);
      if (ivSeguimiento == null) {
        break missingId;
      }

      // A view with id rv_productos that is not a RecyclerView passes findChildViewById but throws
      // ClassCastException on this assignment.
      id = R.id.rv_productos;
      RecyclerView rvProductos = ViewBindings.findChildViewById(rootView, id);
      if (rvProductos == null) {
        break missingId;
      }

      id = R.id.tv_cantidad;
      TextView tvCantidad = ViewBindings.findChildViewById(rootView, id);
      if (tvCantidad == null) {
        break missingId;
      }

      id = R.id.tv_cantidad_text;
      TextView tvCantidadText = ViewBindings.findChildViewById(rootView, id);
      if (tvCantidadText == null) {
        break missingId;
      }

      id = R.id.tv_items;
      TextView tvItems = ViewBindings.findChildViewById(rootView, id);
      if (tvItems == null) {
        break missingId;
      }

      id = R.id.tv_items_text;
      TextView tvItemsText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsText == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters; the five TextView arguments share
      // a type, so a misordering would still compile.
      return new ActivityPedidoProductosHistorialBinding((RelativeLayout) rootView, btImprimir,
          containerBuotton, containerMed, etSearch, ilSearch, ivSeguimiento, rvProductos,
          tvCantidad, tvCantidadText, tvItems, tvItemsText, tvTotal);
    }
    // The message carries the resource name from getResourceName, and the exception type is
    // NullPointerException, which callers must catch to handle a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

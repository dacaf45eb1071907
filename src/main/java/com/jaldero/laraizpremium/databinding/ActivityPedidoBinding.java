/*
 * Binds the activity_pedido layout to twenty-six final view fields: an app bar, a BoomMenuButton,
 * four RelativeLayout containers, two text input fields with their layouts, a RecyclerView,
 * fourteen TextViews and a plain View. Callers get an instance from inflate, which builds the tree
 * from the layout resource, or from bind, which wraps a tree already built. bind checks all
 * twenty-six ids in declaration order and aborts on the first one missing, so a returned instance
 * always carries every view.
 */
package com.jaldero.laraizpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityPedidoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind fills it by casting the tree's root to
   * RelativeLayout, so the layout's outermost element must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BoomMenuButton bmb;

  /**
   * Each of the four containers is found by its own id, and the lookup searches the whole tree
   * below the root, so nesting them inside one another in the layout does not break binding.
   */
  @NonNull
  public final RelativeLayout containerBuotton;

  @NonNull
  public final RelativeLayout containerMed;

  @NonNull
  public final RelativeLayout containerTop;

  /**
   * Edit texts and their TextInputLayout wrappers are separate lookups, so each edit text and each
   * layout must carry its own id in the layout.
   */
  @NonNull
  public final TextInputEditText etComentario;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final TextInputLayout ilComentario;

  @NonNull
  public final TextInputLayout ilSearch;

  @NonNull
  public final RelativeLayout rlContainerPedido;

  @NonNull
  public final RecyclerView rvProductos;

  @NonNull
  public final TextView tvAgregarProducto;

  @NonNull
  public final TextView tvCantidad;

  @NonNull
  public final TextView tvCantidadText;

  @NonNull
  public final TextView tvCliente;

  @NonNull
  public final TextView tvClienteText;

  @NonNull
  public final TextView tvGuardarPedido;

  @NonNull
  public final TextView tvItems;

  @NonNull
  public final TextView tvItemsText;

  @NonNull
  public final TextView tvLimpiarPedido;

  @NonNull
  public final TextView tvNumeroPedido;

  @NonNull
  public final TextView tvNumeroText;

  @NonNull
  public final TextView tvProductoText;

  @NonNull
  public final TextView tvSeguir;

  @NonNull
  public final TextView tvTotal;

  /**
   * Typed as plain View, so any view class may carry the v_sep id.
   */
  @NonNull
  public final View vSep;

  /**
   * Private; bind is the only caller and passes views it has already checked for null, in the same
   * order as the fields.
   */
  private ActivityPedidoBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BoomMenuButton bmb, @NonNull RelativeLayout containerBuotton,
      @NonNull RelativeLayout containerMed, @NonNull RelativeLayout containerTop,
      @NonNull TextInputEditText etComentario, @NonNull TextInputEditText etSearch,
      @NonNull TextInputLayout ilComentario, @NonNull TextInputLayout ilSearch,
      @NonNull RelativeLayout rlContainerPedido, @NonNull RecyclerView rvProductos,
      @NonNull TextView tvAgregarProducto, @NonNull TextView tvCantidad,
      @NonNull TextView tvCantidadText, @NonNull TextView tvCliente,
      @NonNull TextView tvClienteText, @NonNull TextView tvGuardarPedido, @NonNull TextView tvItems,
      @NonNull TextView tvItemsText, @NonNull TextView tvLimpiarPedido,
      @NonNull TextView tvNumeroPedido, @NonNull TextView tvNumeroText,
      @NonNull TextView tvProductoText, @NonNull TextView tvSeguir, @NonNull TextView tvTotal,
      @NonNull View vSep) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bmb = bmb;
    this.containerBuotton = containerBuotton;
    this.containerMed = containerMed;
    this.containerTop = containerTop;
    this.etComentario = etComentario;
    this.etSearch = etSearch;
    this.ilComentario = ilComentario;
    this.ilSearch = ilSearch;
    this.rlContainerPedido = rlContainerPedido;
    this.rvProductos = rvProductos;
    this.tvAgregarProducto = tvAgregarProducto;
    this.tvCantidad = tvCantidad;
    this.tvCantidadText = tvCantidadText;
    this.tvCliente = tvCliente;
    this.tvClienteText = tvClienteText;
    this.tvGuardarPedido = tvGuardarPedido;
    this.tvItems = tvItems;
    this.tvItemsText = tvItemsText;
    this.tvLimpiarPedido = tvLimpiarPedido;
    this.tvNumeroPedido = tvNumeroPedido;
    this.tvNumeroText = tvNumeroText;
    this.tvProductoText = tvProductoText;
    this.tvSeguir = tvSeguir;
    this.tvTotal = tvTotal;
    this.vSep = vSep;
  }

  /**
   * Returns the outermost RelativeLayout, the single view a caller shows or attaches to display
   * the whole layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no parent-derived layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the attach decision moves to the check below, after
    // the root exists but before any lookup.
    View root = inflater.inflate(R.layout.activity_pedido, parent, false);
    // True with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached; lookups search only below the root, so
    // attachment does not change what is found.
    return bind(root);
  }

  @NonNull
  public static ActivityPedidoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a single exit for every miss; control can leave it toward the throw
    // only through a break, because the last statement inside returns.
    missingId: {
      // Each step assigns id before the lookup so that, on a break, id names the view that failed;
      // for example, when appBar and bmb exist but container_buotton does not, the break at the
      // third check leaves id equal to R.id.container_buotton.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bmb;
      BoomMenuButton bmb = ViewBindings.findChildViewById(rootView, id);
      if (bmb == null) {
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

      id = R.id.container_top;
      RelativeLayout containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.et_comentario;
      TextInputEditText etComentario = ViewBindings.findChildViewById(rootView, id);
      if (etComentario == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.il_comentario;
      TextInputLayout ilComentario = ViewBindings.findChildViewById(rootView, id);
      if (ilComentario == null) {
        break missingId;
      }

      id = R.id.il_search;
      TextInputLayout ilSearch = ViewBindings.findChildViewById(rootView, id);
      if (ilSearch == null) {
        break missingId;
      }

      id = R.id.rl_container_pedido;
      RelativeLayout rlContainerPedido = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerPedido == null) {
        break missingId;
      }

      // If the rv_productos view has another class, the generic lookup's result fails its cast
      // here with ClassCastException instead of reaching the null check.
      id = R.id.rv_productos;
      RecyclerView rvProductos = ViewBindings.findChildViewById(rootView, id);
      if (rvProductos == null) {
        break missingId;
      }

      id = R.id.tv_agregar_producto;
      TextView tvAgregarProducto = ViewBindings.findChildViewById(rootView, id);
      if (tvAgregarProducto == null) {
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

      id = R.id.tv_cliente;
      TextView tvCliente = ViewBindings.findChildViewById(rootView, id);
      if (tvCliente == null) {
        break missingId;
      }

      id = R.id.tv_cliente_text;
      TextView tvClienteText = ViewBindings.findChildViewById(rootView, id);
      if (tvClienteText == null) {
        break missingId;
      }

      id = R.id.tv_guardar_pedido;
      TextView tvGuardarPedido = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardarPedido == null) {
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

      id = R.id.tv_limpiar_pedido;
      TextView tvLimpiarPedido = ViewBindings.findChildViewById(rootView, id);
      if (tvLimpiarPedido == null) {
        break missingId;
      }

      id = R.id.tv_numero_pedido;
      TextView tvNumeroPedido = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroPedido == null) {
        break missingId;
      }

      id = R.id.tv_numero_text;
      TextView tvNumeroText = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroText == null) {
        break missingId;
      }

      id = R.id.tv_producto_text;
      TextView tvProductoText = ViewBindings.findChildViewById(rootView, id);
      if (tvProductoText == null) {
        break missingId;
      }

      id = R.id.tv_seguir;
      TextView tvSeguir = ViewBindings.findChildViewById(rootView, id);
      if (tvSeguir == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-six ids resolved.
      id = R.id.v_sep;
      View vSep = ViewBindings.findChildViewById(rootView, id);
      if (vSep == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches field order; many share
      // the TextView type, so swapping two of them would compile but bind the wrong views.
      return new ActivityPedidoBinding((RelativeLayout) rootView, appBar, bmb, containerBuotton,
          containerMed, containerTop, etComentario, etSearch, ilComentario, ilSearch,
          rlContainerPedido, rvProductos, tvAgregarProducto, tvCantidad, tvCantidadText, tvCliente,
          tvClienteText, tvGuardarPedido, tvItems, tvItemsText, tvLimpiarPedido, tvNumeroPedido,
          tvNumeroText, tvProductoText, tvSeguir, tvTotal, vSep);
    }
    // getResourceName converts the stored id into a readable resource name; the failure surfaces
    // as NullPointerException, so callers handling missing views must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

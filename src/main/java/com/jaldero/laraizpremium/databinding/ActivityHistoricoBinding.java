/*
 * Binds the views of the activity_historico layout, whose root is a RelativeLayout, to fifteen
 * typed public fields. Both inflate methods inflate the layout and pass its root to bind, which
 * finds each view by id in a fixed order and stops with a NullPointerException naming the first id
 * not found. Only after every lookup succeeds does bind call the private constructor, which stores
 * the references and nothing else; the fields never change afterwards.
 */
package com.jaldero.laraizpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jaldero.laraizpremium.R;
import com.nightonke.boommenu.BoomMenuButton;

/**
 * Unlike ActivityErrorBinding, every field here comes from a lookup; none of them is the root view
 * itself.
 */
public final class ActivityHistoricoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * bind requires the view under R.id.bmb to be a BoomMenuButton; any other view class there fails
   * the assignment with ClassCastException.
   */
  @NonNull
  public final BoomMenuButton bmb;

  @NonNull
  public final Button btBuscar;

  @NonNull
  public final RelativeLayout containerFechas;

  @NonNull
  public final ImageView ivFechas;

  @NonNull
  public final RadioButton rbAyer;

  @NonNull
  public final RadioButton rbHoy;

  @NonNull
  public final RadioButton rbPersonalizado;

  /**
   * rgFechas and the three RadioButton fields are found independently from the root; bind does not
   * check that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup rgFechas;

  @NonNull
  public final RelativeLayout rlFechasPersonalizado;

  @NonNull
  public final RecyclerView rvPedidosHistorico;

  @NonNull
  public final TextView tvFechaFin;

  @NonNull
  public final TextView tvFechaFinText;

  @NonNull
  public final TextView tvFechaInicio;

  @NonNull
  public final TextView tvFechaInicioText;

  private ActivityHistoricoBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BoomMenuButton bmb, @NonNull Button btBuscar, @NonNull RelativeLayout containerFechas,
      @NonNull ImageView ivFechas, @NonNull RadioButton rbAyer, @NonNull RadioButton rbHoy,
      @NonNull RadioButton rbPersonalizado, @NonNull RadioGroup rgFechas,
      @NonNull RelativeLayout rlFechasPersonalizado, @NonNull RecyclerView rvPedidosHistorico,
      @NonNull TextView tvFechaFin, @NonNull TextView tvFechaFinText, @NonNull TextView tvFechaInicio,
      @NonNull TextView tvFechaInicioText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bmb = bmb;
    this.btBuscar = btBuscar;
    this.containerFechas = containerFechas;
    this.ivFechas = ivFechas;
    this.rbAyer = rbAyer;
    this.rbHoy = rbHoy;
    this.rbPersonalizado = rbPersonalizado;
    this.rgFechas = rgFechas;
    this.rlFechasPersonalizado = rlFechasPersonalizado;
    this.rvPedidosHistorico = rvPedidosHistorico;
    this.tvFechaFin = tvFechaFin;
    this.tvFechaFinText = tvFechaFinText;
    this.tvFechaInicio = tvFechaInicio;
    this.tvFechaInicioText = tvFechaInicioText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, so no layout parameters are generated
   * for the root.
   */
  @NonNull
  public static ActivityHistoricoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoricoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the inflated root instead of parent; a
    // non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_historico, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException, so callers
    // passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate anything; it only finds views inside rootView, so it also fits a root
   * inflated elsewhere, as long as it is a RelativeLayout holding all fifteen ids.
   */
  @NonNull
  public static ActivityHistoricoBinding bind(@NonNull View rootView) {
    // On a missing view, 'id' holds the resource id that was not found.
    int id;
    // A successful pass returns from inside this block; leaving it happens only through a break,
    // which leaves id at the failing lookup's value.
    missingId: {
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

      id = R.id.bt_buscar;
      Button btBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btBuscar == null) {
        break missingId;
      }

      id = R.id.container_fechas;
      RelativeLayout containerFechas = ViewBindings.findChildViewById(rootView, id);
      if (containerFechas == null) {
        break missingId;
      }

      // Ids here mix cases, such as iv_Fechas beside bt_buscar; each must match the layout's id
      // exactly, or the lookup returns null and bind throws.
      id = R.id.iv_Fechas;
      ImageView ivFechas = ViewBindings.findChildViewById(rootView, id);
      if (ivFechas == null) {
        break missingId;
      }

      id = R.id.rb_Ayer;
      RadioButton rbAyer = ViewBindings.findChildViewById(rootView, id);
      if (rbAyer == null) {
        break missingId;
      }

      id = R.id.rb_Hoy;
      RadioButton rbHoy = ViewBindings.findChildViewById(rootView, id);
      if (rbHoy == null) {
        break missingId;
      }

      id = R.id.rb_Personalizado;
      RadioButton rbPersonalizado = ViewBindings.findChildViewById(rootView, id);
      if (rbPersonalizado == null) {
        break missingId;
      }

      id = R.id.rg_Fechas;
      RadioGroup rgFechas = ViewBindings.findChildViewById(rootView, id);
      if (rgFechas == null) {
        break missingId;
      }

      id = R.id.rl_FechasPersonalizado;
      RelativeLayout rlFechasPersonalizado = ViewBindings.findChildViewById(rootView, id);
      if (rlFechasPersonalizado == null) {
        break missingId;
      }

      id = R.id.rv_pedidos_historico;
      RecyclerView rvPedidosHistorico = ViewBindings.findChildViewById(rootView, id);
      if (rvPedidosHistorico == null) {
        break missingId;
      }

      id = R.id.tv_FechaFin;
      TextView tvFechaFin = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaFin == null) {
        break missingId;
      }

      id = R.id.tv_FechaFin_Text;
      TextView tvFechaFinText = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaFinText == null) {
        break missingId;
      }

      id = R.id.tv_FechaInicio;
      TextView tvFechaInicio = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaInicio == null) {
        break missingId;
      }

      id = R.id.tv_FechaInicio_Text;
      TextView tvFechaInicioText = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaInicioText == null) {
        break missingId;
      }

      // Reached once all fifteen lookups succeed; the RelativeLayout cast runs last, so a wrong
      // root type is reported only after the views were found.
      return new ActivityHistoricoBinding((RelativeLayout) rootView, appBar, bmb, btBuscar,
          containerFechas, ivFechas, rbAyer, rbHoy, rbPersonalizado, rgFechas,
          rlFechasPersonalizado, rvPedidosHistorico, tvFechaFin, tvFechaFinText, tvFechaInicio,
          tvFechaInicioText);
    }
    // For example, if tv_FechaFin_Text is absent, the tv_FechaFin lookup before it succeeds, id
    // stays at R.id.tv_FechaFin_Text, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

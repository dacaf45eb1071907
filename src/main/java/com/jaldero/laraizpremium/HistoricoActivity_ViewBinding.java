/*
 * Finds the history screen's widgets by resource id and stores each one in the matching field of a
 * HistoricoActivity, then nulls those fields again on unbind. The bound views include toolbar
 * widgets, date radio buttons and text views, a RecyclerView and a BoomMenuButton. The constructor
 * binds every field in one pass against an already inflated view tree. Unbind clears the same
 * fields and the held activity, and it may run only once.
 */
package com.jaldero.laraizpremium;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.nightonke.boommenu.BoomMenuButton;

public class HistoricoActivity_ViewBinding implements Unbinder {
  /**
   * Held activity, set to null after unbind, which is how a repeated unbind is detected.
   */
  private HistoricoActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run first or the
   * required lookups throw.
   */
  public HistoricoActivity_ViewBinding(HistoricoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoricoActivity_ViewBinding(HistoricoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // findRequiredView returns the view without a type check, so fiv is a plain View and any
    // widget type under this id is accepted. It still throws IllegalStateException if the id is
    // absent.
    target.fiv = Utils.findRequiredView(source, R.id.fiv, "field 'fiv'");
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.tvImageMenu = Utils.findRequiredViewAsType(source, R.id.tv_image_menu, "field 'tvImageMenu'", ImageView.class);
    // The tv_ToolbarYard view is bound as the AndroidX Toolbar, so the layout must use that class
    // and not the platform android.widget.Toolbar.
    target.tvToolbarYard = Utils.findRequiredViewAsType(source, R.id.tv_ToolbarYard, "field 'tvToolbarYard'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.rbHoy = Utils.findRequiredViewAsType(source, R.id.rb_Hoy, "field 'rbHoy'", RadioButton.class);
    target.rbAyer = Utils.findRequiredViewAsType(source, R.id.rb_Ayer, "field 'rbAyer'", RadioButton.class);
    target.rbPersonalizado = Utils.findRequiredViewAsType(source, R.id.rb_Personalizado, "field 'rbPersonalizado'", RadioButton.class);
    target.rgFechas = Utils.findRequiredViewAsType(source, R.id.rg_Fechas, "field 'rgFechas'", RadioGroup.class);
    target.tvFechaInicioText = Utils.findRequiredViewAsType(source, R.id.tv_FechaInicio_Text, "field 'tvFechaInicioText'", TextView.class);
    target.tvFechaInicio = Utils.findRequiredViewAsType(source, R.id.tv_FechaInicio, "field 'tvFechaInicio'", TextView.class);
    target.tvFechaFinText = Utils.findRequiredViewAsType(source, R.id.tv_FechaFin_Text, "field 'tvFechaFinText'", TextView.class);
    target.tvFechaFin = Utils.findRequiredViewAsType(source, R.id.tv_FechaFin, "field 'tvFechaFin'", TextView.class);
    target.ivFechas = Utils.findRequiredViewAsType(source, R.id.iv_Fechas, "field 'ivFechas'", ImageView.class);
    target.rlFechasPersonalizado = Utils.findRequiredViewAsType(source, R.id.rl_FechasPersonalizado, "field 'rlFechasPersonalizado'", RelativeLayout.class);
    target.containerFechas = Utils.findRequiredViewAsType(source, R.id.container_fechas, "field 'containerFechas'", RelativeLayout.class);
    target.rvPedidosHistorico = Utils.findRequiredViewAsType(source, R.id.rv_pedidos_historico, "field 'rvPedidosHistorico'", RecyclerView.class);
    // bmb is a BoomMenuButton from the nightonke boommenu library, and the cast fails unless the
    // layout declares that type.
    target.bmb = Utils.findRequiredViewAsType(source, R.id.bmb, "field 'bmb'", BoomMenuButton.class);
    target.btBuscar = Utils.findRequiredViewAsType(source, R.id.bt_buscar, "field 'btBuscar'", Button.class);
  }

  /**
   * Reads and clears the held activity before touching any field, so a second call throws
   * IllegalStateException rather than nulling again.
   */
  @Override
  public void unbind() {
    HistoricoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor, dropping the activity's references to the view
    // tree.
    target.ivBack = null;
    target.fiv = null;
    target.tvTittle = null;
    target.tvImageMenu = null;
    target.tvToolbarYard = null;
    target.appBar = null;
    target.rbHoy = null;
    target.rbAyer = null;
    target.rbPersonalizado = null;
    target.rgFechas = null;
    target.tvFechaInicioText = null;
    target.tvFechaInicio = null;
    target.tvFechaFinText = null;
    target.tvFechaFin = null;
    target.ivFechas = null;
    target.rlFechasPersonalizado = null;
    target.containerFechas = null;
    target.rvPedidosHistorico = null;
    target.bmb = null;
    target.btBuscar = null;
  }
}

/*
 * Binds RankingLaboratorioActivity's 24 view fields to views looked up by resource id; it is the
 * binding ButterKnife finds by name for that activity. Every lookup is required: a missing id, or
 * a view of the wrong type for the typed lookups, stops binding with an exception naming the
 * field. unbind clears the target and then nulls each field, so adding a bound view means a line
 * in both the constructor and unbind.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nightonke.boommenu.BoomMenuButton;

public class RankingLaboratorioActivity_ViewBinding implements Unbinder {
  private RankingLaboratorioActivity target;

  public RankingLaboratorioActivity_ViewBinding(RankingLaboratorioActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root to search from explicitly; the one-argument form passes the decor view.
   */
  public RankingLaboratorioActivity_ViewBinding(RankingLaboratorioActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // fiv is fetched untyped, so its field takes any View and no type check is made.
    target.fiv = Utils.findRequiredView(source, R.id.fiv, "field 'fiv'");
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    // tvImageMenu is an ImageView and tvToolbarYard a Toolbar, so the tv prefix does not tell the
    // view type here.
    target.tvImageMenu = Utils.findRequiredViewAsType(source, R.id.tv_image_menu, "field 'tvImageMenu'", ImageView.class);
    target.tvToolbarYard = Utils.findRequiredViewAsType(source, R.id.tv_ToolbarYard, "field 'tvToolbarYard'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextInputEditText.class);
    target.ilSearch = Utils.findRequiredViewAsType(source, R.id.il_search, "field 'ilSearch'", TextInputLayout.class);
    target.rvLaboratorios = Utils.findRequiredViewAsType(source, R.id.rv_laboratorios, "field 'rvLaboratorios'", RecyclerView.class);
    // bmb is a BoomMenuButton from the boommenu library, bound the same way as the platform views.
    target.bmb = Utils.findRequiredViewAsType(source, R.id.bmb, "field 'bmb'", BoomMenuButton.class);
    target.rbHoy = Utils.findRequiredViewAsType(source, R.id.rb_Hoy, "field 'rbHoy'", RadioButton.class);
    target.rbAyer = Utils.findRequiredViewAsType(source, R.id.rb_Ayer, "field 'rbAyer'", RadioButton.class);
    target.rbPersonalizado = Utils.findRequiredViewAsType(source, R.id.rb_Personalizado, "field 'rbPersonalizado'", RadioButton.class);
    target.rgFechas = Utils.findRequiredViewAsType(source, R.id.rg_Fechas, "field 'rgFechas'", RadioGroup.class);
    // Each date has a label view and a value view, bound to separate fields.
    target.tvFechaInicioText = Utils.findRequiredViewAsType(source, R.id.tv_FechaInicio_Text, "field 'tvFechaInicioText'", TextView.class);
    target.tvFechaInicio = Utils.findRequiredViewAsType(source, R.id.tv_FechaInicio, "field 'tvFechaInicio'", TextView.class);
    target.tvFechaFinText = Utils.findRequiredViewAsType(source, R.id.tv_FechaFin_Text, "field 'tvFechaFinText'", TextView.class);
    target.tvFechaFin = Utils.findRequiredViewAsType(source, R.id.tv_FechaFin, "field 'tvFechaFin'", TextView.class);
    target.ivFechas = Utils.findRequiredViewAsType(source, R.id.iv_Fechas, "field 'ivFechas'", ImageView.class);
    target.rlFechasPersonalizado = Utils.findRequiredViewAsType(source, R.id.rl_FechasPersonalizado, "field 'rlFechasPersonalizado'", RelativeLayout.class);
    target.btBuscar = Utils.findRequiredViewAsType(source, R.id.bt_buscar, "field 'btBuscar'", Button.class);
    target.containerFechas = Utils.findRequiredViewAsType(source, R.id.container_fechas, "field 'containerFechas'", RelativeLayout.class);
    target.rvContainerFechas = Utils.findRequiredViewAsType(source, R.id.rv_container_fechas, "field 'rvContainerFechas'", RelativeLayout.class);
    target.rbTodos = Utils.findRequiredViewAsType(source, R.id.rb_todos, "field 'rbTodos'", RadioButton.class);
  }

  @Override
  public void unbind() {
    RankingLaboratorioActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree; this list matches the
    // 24 fields bound in the constructor.
    target.ivBack = null;
    target.fiv = null;
    target.tvTittle = null;
    target.tvImageMenu = null;
    target.tvToolbarYard = null;
    target.appBar = null;
    target.etSearch = null;
    target.ilSearch = null;
    target.rvLaboratorios = null;
    target.bmb = null;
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
    target.btBuscar = null;
    target.containerFechas = null;
    target.rvContainerFechas = null;
    target.rbTodos = null;
  }
}

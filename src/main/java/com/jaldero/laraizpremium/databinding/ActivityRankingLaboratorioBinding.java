/*
 * Wraps the view tree built from R.layout.activity_ranking_laboratorio so callers get typed,
 * non-null references to its nineteen child views instead of repeated findViewById calls. Creation
 * goes through inflate, which builds the tree, optionally adds it to a parent and hands it to
 * bind. bind resolves every id in a fixed order. It either returns a fully populated instance or
 * throws, naming the first absent id. The resulting object holds no mutable state: every reference
 * is final and set once by the private constructor.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldero.laraizpremium.R;
import com.nightonke.boommenu.BoomMenuButton;

public final class ActivityRankingLaboratorioBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout, typed as RelativeLayout because bind casts the
   * passed root to that type; getRoot returns it as the view to display.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BoomMenuButton bmb;

  @NonNull
  public final Button btBuscar;

  @NonNull
  public final RelativeLayout containerFechas;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final TextInputLayout ilSearch;

  @NonNull
  public final ImageView ivFechas;

  @NonNull
  public final RadioButton rbAyer;

  @NonNull
  public final RadioButton rbHoy;

  @NonNull
  public final RadioButton rbPersonalizado;

  @NonNull
  public final RadioButton rbTodos;

  @NonNull
  public final RadioGroup rgFechas;

  @NonNull
  public final RelativeLayout rlFechasPersonalizado;

  @NonNull
  public final RelativeLayout rvContainerFechas;

  @NonNull
  public final RecyclerView rvLaboratorios;

  @NonNull
  public final TextView tvFechaFin;

  @NonNull
  public final TextView tvFechaFinText;

  @NonNull
  public final TextView tvFechaInicio;

  @NonNull
  public final TextView tvFechaInicioText;

  /**
   * Takes the root plus one argument per looked-up view, twenty in all, in the same order bind
   * resolves them. It only stores references and does no checking of its own.
   */
  private ActivityRankingLaboratorioBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BoomMenuButton bmb, @NonNull Button btBuscar,
      @NonNull RelativeLayout containerFechas, @NonNull TextInputEditText etSearch,
      @NonNull TextInputLayout ilSearch, @NonNull ImageView ivFechas, @NonNull RadioButton rbAyer,
      @NonNull RadioButton rbHoy, @NonNull RadioButton rbPersonalizado,
      @NonNull RadioButton rbTodos, @NonNull RadioGroup rgFechas,
      @NonNull RelativeLayout rlFechasPersonalizado, @NonNull RelativeLayout rvContainerFechas,
      @NonNull RecyclerView rvLaboratorios, @NonNull TextView tvFechaFin,
      @NonNull TextView tvFechaFinText, @NonNull TextView tvFechaInicio,
      @NonNull TextView tvFechaInicioText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bmb = bmb;
    this.btBuscar = btBuscar;
    this.containerFechas = containerFechas;
    this.etSearch = etSearch;
    this.ilSearch = ilSearch;
    this.ivFechas = ivFechas;
    this.rbAyer = rbAyer;
    this.rbHoy = rbHoy;
    this.rbPersonalizado = rbPersonalizado;
    this.rbTodos = rbTodos;
    this.rgFechas = rgFechas;
    this.rlFechasPersonalizado = rlFechasPersonalizado;
    this.rvContainerFechas = rvContainerFechas;
    this.rvLaboratorios = rvLaboratorios;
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
   * Shortcut for the three-argument form with no parent and no attachment, so the root's layout_
   * attributes are not turned into layout parameters by a container.
   */
  @NonNull
  public static ActivityRankingLaboratorioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingLaboratorioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build layout parameters suited to it, while the
    // literal false stops the inflater from attaching. Attachment is done below so that bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_ranking_laboratorio, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree. rootView itself must be a RelativeLayout, otherwise the
   * cast at the end fails with ClassCastException after all lookups pass.
   */
  @NonNull
  public static ActivityRankingLaboratorioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block gives one exit path for every failed lookup: a break skips the constructor
    // call and falls through to the error code, with id still holding the id that failed.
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

      id = R.id.rb_todos;
      RadioButton rbTodos = ViewBindings.findChildViewById(rootView, id);
      if (rbTodos == null) {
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

      id = R.id.rv_container_fechas;
      RelativeLayout rvContainerFechas = ViewBindings.findChildViewById(rootView, id);
      if (rvContainerFechas == null) {
        break missingId;
      }

      id = R.id.rv_laboratorios;
      RecyclerView rvLaboratorios = ViewBindings.findChildViewById(rootView, id);
      if (rvLaboratorios == null) {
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

      // Reached only when all nineteen lookups returned non-null views.
      return new ActivityRankingLaboratorioBinding((RelativeLayout) rootView, appBar, bmb, btBuscar,
          containerFechas, etSearch, ilSearch, ivFechas, rbAyer, rbHoy, rbPersonalizado, rbTodos,
          rgFechas, rlFechasPersonalizado, rvContainerFechas, rvLaboratorios, tvFechaFin,
          tvFechaFinText, tvFechaInicio, tvFechaInicioText);
    }
    // Converts the numeric id into its resource name for a readable message. For example, if
    // rb_Hoy is absent, the checks for appBar through rb_Ayer pass, the break happens with id set
    // to R.id.rb_Hoy, and the message ends with that id's full name. Because checks run in
    // declaration order, only the first absent view is reported even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the absent view, so no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

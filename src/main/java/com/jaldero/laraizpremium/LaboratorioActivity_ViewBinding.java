/*
 * Binds the views of a LaboratorioActivity layout into the activity's fields, and later clears
 * them. The constructor finds each view by id under a source view and fails if a view is missing
 * or has the wrong class. unbind nulls the same ten fields and may run only once per binding.
 */
package com.jaldero.laraizpremium;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nightonke.boommenu.BoomMenuButton;

public class LaboratorioActivity_ViewBinding implements Unbinder {
  private LaboratorioActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set when this runs, or
   * the lookups fail.
   */
  public LaboratorioActivity_ViewBinding(LaboratorioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent. The description string names the field in that error.
   * fiv is bound as a plain View with no cast.
   */
  public LaboratorioActivity_ViewBinding(LaboratorioActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.fiv = Utils.findRequiredView(source, R.id.fiv, "field 'fiv'");
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.tvImageMenu = Utils.findRequiredViewAsType(source, R.id.tv_image_menu, "field 'tvImageMenu'", ImageView.class);
    target.tvToolbarYard = Utils.findRequiredViewAsType(source, R.id.tv_ToolbarYard, "field 'tvToolbarYard'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.bmb = Utils.findRequiredViewAsType(source, R.id.bmb, "field 'bmb'", BoomMenuButton.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextInputEditText.class);
    target.ilSearch = Utils.findRequiredViewAsType(source, R.id.il_search, "field 'ilSearch'", TextInputLayout.class);
    target.rvLaboratorios = Utils.findRequiredViewAsType(source, R.id.rv_laboratorios, "field 'rvLaboratorios'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second call fail fast, before any field is touched.
    LaboratorioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.fiv = null;
    target.tvTittle = null;
    target.tvImageMenu = null;
    target.tvToolbarYard = null;
    target.appBar = null;
    target.bmb = null;
    target.etSearch = null;
    target.ilSearch = null;
    target.rvLaboratorios = null;
  }
}

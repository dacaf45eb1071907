/*
 * Connects ten views in the given source to SeguimientoActivity's fields and checks each one's
 * type, except fiv. No click listeners are set here, so unbind only sets the fields back to null
 * and throws if it is called twice.
 */
package com.jaldero.laraizpremium;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nightonke.boommenu.BoomMenuButton;

public class SeguimientoActivity_ViewBinding implements Unbinder {
  private SeguimientoActivity target;

  @UiThread
  public SeguimientoActivity_ViewBinding(SeguimientoActivity target) {
    // By default the lookup covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeguimientoActivity_ViewBinding(SeguimientoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Bound without a type, so fiv stays a plain View and no cast check is made.
    target.fiv = Utils.findRequiredView(source, R.id.fiv, "field 'fiv'");
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.tvImageMenu = Utils.findRequiredViewAsType(source, R.id.tv_image_menu, "field 'tvImageMenu'", ImageView.class);
    // Typed as a Toolbar, not a TextView, despite its prefix.
    target.tvToolbarYard = Utils.findRequiredViewAsType(source, R.id.tv_ToolbarYard, "field 'tvToolbarYard'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.bmb = Utils.findRequiredViewAsType(source, R.id.bmb, "field 'bmb'", BoomMenuButton.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextInputEditText.class);
    target.ilSearch = Utils.findRequiredViewAsType(source, R.id.il_search, "field 'ilSearch'", TextInputLayout.class);
    target.rvSeguimientos = Utils.findRequiredViewAsType(source, R.id.rv_seguimientos, "field 'rvSeguimientos'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeguimientoActivity target = this.target;
    // A second unbind finds target null and throws.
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
    target.rvSeguimientos = null;
  }
}

/*
 * Binds RankingProductosActivity's search field, its layout and the product list to views by id;
 * it is the binding ButterKnife finds by name for ButterKnife.bind(this). The fields are therefore
 * set before the activity's onCreate uses rvProductos and etSearch. unbind drops the activity
 * reference and nulls the three fields; calling it twice throws IllegalStateException.
 */
package com.jaldero.laraizpremium;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class RankingProductosActivity_ViewBinding implements Unbinder {
  private RankingProductosActivity target;

  public RankingProductosActivity_ViewBinding(RankingProductosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankingProductosActivity_ViewBinding(RankingProductosActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type stops binding with an exception that names the
    // field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextInputEditText.class);
    target.ilSearch = Utils.findRequiredViewAsType(source, R.id.il_search, "field 'ilSearch'", TextInputLayout.class);
    target.rvProductos = Utils.findRequiredViewAsType(source, R.id.rv_productos, "field 'rvProductos'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RankingProductosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ilSearch = null;
    target.rvProductos = null;
  }
}

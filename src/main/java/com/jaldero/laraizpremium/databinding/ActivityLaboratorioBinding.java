/*
 * Binds the activity_laboratorio layout, whose root is a RelativeLayout, to five typed fields: an
 * app bar, a BoomMenuButton, a TextInputEditText with a TextInputLayout, and a RecyclerView. The
 * inflate methods feed the inflated root to bind, which finds the five views in a fixed order and
 * throws a NullPointerException naming the first id not found.
 */
package com.jaldero.laraizpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

public final class ActivityLaboratorioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BoomMenuButton bmb;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final TextInputLayout ilSearch;

  @NonNull
  public final RecyclerView rvLaboratorios;

  /**
   * Stores the five looked-up views with the root; it is private, so bind is the only way to get
   * an instance.
   */
  private ActivityLaboratorioBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BoomMenuButton bmb,
      @NonNull TextInputEditText etSearch, @NonNull TextInputLayout ilSearch,
      @NonNull RecyclerView rvLaboratorios) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bmb = bmb;
    this.etSearch = etSearch;
    this.ilSearch = ilSearch;
    this.rvLaboratorios = rvLaboratorios;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaboratorioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaboratorioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated view itself; attaching, when asked for, is
    // done by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_laboratorio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaboratorioBinding bind(@NonNull View rootView) {
    // On a missing view, 'id' holds the resource id that was not found.
    int id;
    // Lookups run in field order from appBar to rvLaboratorios; the first null breaks out of this
    // block with id still set to that view's id.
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

      id = R.id.rv_laboratorios;
      RecyclerView rvLaboratorios = ViewBindings.findChildViewById(rootView, id);
      if (rvLaboratorios == null) {
        break missingId;
      }

      // Only reached with all five views found; the cast to RelativeLayout throws
      // ClassCastException if the root is of another type.
      return new ActivityLaboratorioBinding((RelativeLayout) rootView, appBar, bmb, etSearch,
          ilSearch, rvLaboratorios);
    }
    // For example, a layout without il_search passes the first three lookups, stops at the fourth,
    // and the message names il_search; rv_laboratorios is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

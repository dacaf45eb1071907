/*
 * Binds five views of R.layout.activity_seguimiento to final fields under a RelativeLayout root:
 * an AppBarLayout, a BoomMenuButton, an editable text field with its TextInputLayout, and a
 * RecyclerView. inflate builds and optionally attaches the tree. bind then checks each id in order
 * and either constructs the binding or throws naming the first absent id.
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

public final class ActivitySeguimientoBinding implements ViewBinding {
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
  public final RecyclerView rvSeguimientos;

  /**
   * Only stores references; bind has already proven each one non-null before calling it.
   */
  private ActivitySeguimientoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BoomMenuButton bmb,
      @NonNull TextInputEditText etSearch, @NonNull TextInputLayout ilSearch,
      @NonNull RecyclerView rvSeguimientos) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bmb = bmb;
    this.etSearch = etSearch;
    this.ilSearch = ilSearch;
    this.rvSeguimientos = rvSeguimientos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeguimientoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeguimientoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters, but attachment is deferred to addView so that bind
    // gets the layout's root, not the parent. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_seguimiento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeguimientoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Checks run appBar, bmb, et_search, il_search, rv_seguimientos. For example, if bmb is
    // absent, the break leaves id at R.id.bmb and the last three are skipped.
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

      id = R.id.rv_seguimientos;
      RecyclerView rvSeguimientos = ViewBindings.findChildViewById(rootView, id);
      if (rvSeguimientos == null) {
        break missingId;
      }

      // Casting to RelativeLayout means a root of another type throws ClassCastException here,
      // after all five lookups succeed.
      return new ActivitySeguimientoBinding((RelativeLayout) rootView, appBar, bmb, etSearch,
          ilSearch, rvSeguimientos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the three child views of R.layout.activity_ranking_productos (an editable text field, its
 * TextInputLayout and a RecyclerView) to typed final fields. inflate builds the tree and passes it
 * to bind, which looks each id up in turn and either constructs the binding or throws on the first
 * absent one.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldero.laraizpremium.R;

public final class ActivityRankingProductosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final TextInputLayout ilSearch;

  @NonNull
  public final RecyclerView rvProductos;

  private ActivityRankingProductosBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText etSearch, @NonNull TextInputLayout ilSearch,
      @NonNull RecyclerView rvProductos) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ilSearch = ilSearch;
    this.rvProductos = rvProductos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankingProductosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingProductosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; attaching is left to the explicit
    // addView so the returned root is the layout's own view. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ranking_productos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingProductosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run et_search, il_search, rv_productos. If, say, il_search is absent, the break
    // leaves id at R.id.il_search and rv_productos is never checked.
    missingId: {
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

      id = R.id.rv_productos;
      RecyclerView rvProductos = ViewBindings.findChildViewById(rootView, id);
      if (rvProductos == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a tree whose outermost view is another type
      // fails here even after all three lookups pass.
      return new ActivityRankingProductosBinding((RelativeLayout) rootView, etSearch, ilSearch,
          rvProductos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_menu_principal layout to a BoomMenuButton and an ImageView held as final
 * fields. inflate creates the tree and passes it to bind, which finds both ids in turn and throws,
 * naming the first one absent.
 */
package com.jaldero.laraizpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldero.laraizpremium.R;
import com.nightonke.boommenu.BoomMenuButton;

public final class ActivityMenuPrincipalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BoomMenuButton bmb;

  @NonNull
  public final ImageView ivFb;

  private ActivityMenuPrincipalBinding(@NonNull RelativeLayout rootView,
      @NonNull BoomMenuButton bmb, @NonNull ImageView ivFb) {
    this.rootView = rootView;
    this.bmb = bmb;
    this.ivFb = ivFb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root stays detached; when true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_menu_principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuPrincipalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bmb;
      // Looked up first, so if both views are absent the exception names R.id.bmb.
      BoomMenuButton bmb = ViewBindings.findChildViewById(rootView, id);
      if (bmb == null) {
        break missingId;
      }

      id = R.id.iv_fb;
      ImageView ivFb = ViewBindings.findChildViewById(rootView, id);
      if (ivFb == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast fails before any instance exists.
      return new ActivityMenuPrincipalBinding((RelativeLayout) rootView, bmb, ivFb);
    }
    // getResourceName gives the readable resource name of the id stored at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

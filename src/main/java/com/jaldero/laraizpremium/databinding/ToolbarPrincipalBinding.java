/*
 * Connects the views of the main toolbar layout to typed fields. inflate loads the layout
 * unattached and optionally adds it to a parent, then hands it to bind. bind looks up four
 * children in a fixed order: fiv, iv_back, tv_image_menu, then tv_tittle. It throws a
 * NullPointerException naming the first ID it cannot find. The root must be a Toolbar, and that
 * same object is exposed both by getRoot and by the tvToolbarYard field.
 */
package com.jaldero.laraizpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldero.laraizpremium.R;

public final class ToolbarPrincipalBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final View fiv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView tvImageMenu;

  @NonNull
  public final TextView tvTittle;

  @NonNull
  public final Toolbar tvToolbarYard;

  private ToolbarPrincipalBinding(@NonNull Toolbar rootView, @NonNull View fiv,
      @NonNull ImageView ivBack, @NonNull ImageView tvImageMenu, @NonNull TextView tvTittle,
      @NonNull Toolbar tvToolbarYard) {
    this.rootView = rootView;
    this.fiv = fiv;
    this.ivBack = ivBack;
    this.tvImageMenu = tvImageMenu;
    this.tvTittle = tvTittle;
    this.tvToolbarYard = tvToolbarYard;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the toolbar itself. When attachToParent is true,
    // the addView call below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPrincipalBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order sets which missing view gets reported. For example, if both iv_back and
    // tv_tittle are absent, the message names iv_back.
    missingId: {
      id = R.id.fiv;
      View fiv = ViewBindings.findChildViewById(rootView, id);
      if (fiv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_image_menu;
      ImageView tvImageMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvImageMenu == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // No lookup is done here because this is the root view cast to Toolbar. It is the same
      // object getRoot returns, and the cast fails if the root is not a Toolbar.
      Toolbar tvToolbarYard = (Toolbar) rootView;

      return new ToolbarPrincipalBinding((Toolbar) rootView, fiv, ivBack, tvImageMenu, tvTittle,
          tvToolbarYard);
    }
    // Turns the ID of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

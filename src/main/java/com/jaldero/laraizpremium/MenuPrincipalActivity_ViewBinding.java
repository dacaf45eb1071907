/*
 * Binds the main menu screen's boom menu button and one image view into its fields, and clears
 * them again on unbind. Because unbind nulls the target first, a second unbind throws.
 */
package com.jaldero.laraizpremium;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nightonke.boommenu.BoomMenuButton;

public class MenuPrincipalActivity_ViewBinding implements Unbinder {
  private MenuPrincipalActivity target;

  public MenuPrincipalActivity_ViewBinding(MenuPrincipalActivity target) {
    // With no root given, the window's decor view is searched, so the screen's layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MenuPrincipalActivity_ViewBinding(MenuPrincipalActivity target, View source) {
    this.target = target;

    target.bmb = Utils.findRequiredViewAsType(source, R.id.bmb, "field 'bmb'", BoomMenuButton.class);
    target.ivFb = Utils.findRequiredViewAsType(source, R.id.iv_fb, "field 'ivFb'", ImageView.class);
  }

  @Override
  public void unbind() {
    MenuPrincipalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmb = null;
    target.ivFb = null;
  }
}

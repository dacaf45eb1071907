/*
 * Binds the LoginActivity layout. It fills the screen's seven view fields and routes clicks on the
 * version label and on the login button to LoginActivity.onClick. Both click listeners are
 * debounced, so quick repeated taps on them are filtered. The constructor finds views by id under
 * a source view and throws if one is missing or has the wrong class. unbind nulls the fields,
 * removes both listeners and may run only once.
 */
package com.jaldero.laraizpremium;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The two click views are kept so unbind can detach their listeners.
   */
  private View versionClickView;

  private View ingresarClickView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_UserName, "field 'etUserName'", TextInputEditText.class);
    target.ilUserName = Utils.findRequiredViewAsType(source, R.id.il_UserName, "field 'ilUserName'", TextInputLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_Password, "field 'etPassword'", TextInputEditText.class);
    target.ilPassword = Utils.findRequiredViewAsType(source, R.id.il_Password, "field 'ilPassword'", TextInputLayout.class);
    View view;
    // version is both a field and a click source. It is found once, cast to TextView for the
    // field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.version, "field 'version' and method 'onClick'");
    target.version = Utils.castView(view, R.id.version, "field 'version'", TextView.class);
    versionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRecuperarContrasena = Utils.findRequiredViewAsType(source, R.id.tv_recuperar_contrasena, "field 'tvRecuperarContrasena'", TextView.class);
    // The login button has no field, so the view is kept only to receive its listener.
    view = Utils.findRequiredView(source, R.id.bt_ingresar, "method 'onClick'");
    ingresarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second call fail before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.etUserName = null;
    target.ilUserName = null;
    target.etPassword = null;
    target.ilPassword = null;
    target.version = null;
    target.tvRecuperarContrasena = null;

    // Removing the listeners drops their references to the target activity.
    versionClickView.setOnClickListener(null);
    versionClickView = null;
    ingresarClickView.setOnClickListener(null);
    ingresarClickView = null;
  }
}

/*
 * Connects RecuperarContrasenaActivity to its layout. The constructor looks up each view by id in
 * the source view, stores it in the activity's package-visible fields and sends clicks on the
 * submit button and the version text to the activity's onClick. unbind reverses all of this and
 * throws if called a second time.
 */
package com.jaldero.laraizpremium;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class RecuperarContrasenaActivity_ViewBinding implements Unbinder {
  private RecuperarContrasenaActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's own field has been set to null.
   */
  private View btSupervisarClickView;

  private View versionClickView;

  @UiThread
  public RecuperarContrasenaActivity_ViewBinding(RecuperarContrasenaActivity target) {
    // By default the lookup covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecuperarContrasenaActivity_ViewBinding(final RecuperarContrasenaActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails at once with an exception that names the field.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_UserName, "field 'etUserName'", TextInputEditText.class);
    target.ilUserName = Utils.findRequiredViewAsType(source, R.id.il_UserName, "field 'ilUserName'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_supervisar, "field 'btSupervisar' and method 'onClick'");
    target.btSupervisar = Utils.castView(view, R.id.bt_supervisar, "field 'btSupervisar'", Button.class);
    btSupervisarClickView = view;
    // The debouncing listener ignores further clicks until the main thread moves on, so a double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.version, "field 'version' and method 'onClick'");
    target.version = Utils.castView(view, R.id.version, "field 'version'", TextView.class);
    versionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvIniciarSesion = Utils.findRequiredViewAsType(source, R.id.tv_iniciar_sesion, "field 'tvIniciarSesion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecuperarContrasenaActivity target = this.target;
    // target doubles as the bound flag. Once it is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.etUserName = null;
    target.ilUserName = null;
    target.btSupervisar = null;
    target.version = null;
    target.tvIniciarSesion = null;

    // Removing the listeners drops their references to the old activity.
    btSupervisarClickView.setOnClickListener(null);
    btSupervisarClickView = null;
    versionClickView.setOnClickListener(null);
    versionClickView = null;
  }
}

/*
 * Binds the activity_login layout, exposing its button, two text input fields with their wrapping
 * layouts, top image and two text views as final typed fields. inflate creates the tree and
 * delegates to bind. bind searches for eight ids in a fixed order and either returns a fully
 * populated instance or throws, so no field is null on an instance.
 */
package com.jaldero.laraizpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldero.laraizpremium.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btIngresar;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etUserName;

  @NonNull
  public final TextInputLayout ilPassword;

  @NonNull
  public final TextInputLayout ilUserName;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvRecuperarContrasena;

  @NonNull
  public final TextView version;

  /**
   * Private, so the only way to obtain an instance is through bind, after each view has been
   * checked for null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btIngresar,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etUserName,
      @NonNull TextInputLayout ilPassword, @NonNull TextInputLayout ilUserName,
      @NonNull ImageView ivTop, @NonNull TextView tvRecuperarContrasena, @NonNull TextView version) {
    this.rootView = rootView;
    this.btIngresar = btIngresar;
    this.etPassword = etPassword;
    this.etUserName = etUserName;
    this.ilPassword = ilPassword;
    this.ilUserName = ilUserName;
    this.ivTop = ivTop;
    this.tvRecuperarContrasena = tvRecuperarContrasena;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves here only to build the root's layout params; attachToParent alone decides
    // whether the root is also added to that parent, and a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss: if et_UserName is absent, bt_ingresar
    // and et_Password are already found, id still equals R.id.et_UserName at the break, and the
    // message names that id.
    missingId: {
      id = R.id.bt_ingresar;
      Button btIngresar = ViewBindings.findChildViewById(rootView, id);
      if (btIngresar == null) {
        break missingId;
      }

      id = R.id.et_Password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_UserName;
      TextInputEditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.il_Password;
      TextInputLayout ilPassword = ViewBindings.findChildViewById(rootView, id);
      if (ilPassword == null) {
        break missingId;
      }

      id = R.id.il_UserName;
      TextInputLayout ilUserName = ViewBindings.findChildViewById(rootView, id);
      if (ilUserName == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_recuperar_contrasena;
      TextView tvRecuperarContrasena = ViewBindings.findChildViewById(rootView, id);
      if (tvRecuperarContrasena == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, btIngresar, etPassword, etUserName,
          ilPassword, ilUserName, ivTop, tvRecuperarContrasena, version);
    }
    // getResourceName renders the stored id as readable resource text for the message; callers
    // that want to handle a missing view must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

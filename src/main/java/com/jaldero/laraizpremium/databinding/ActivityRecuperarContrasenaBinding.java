/*
 * Gives typed access to six views of R.layout.activity_recuperar_contrasena: a button, an editable
 * text field with its TextInputLayout, an image and two text views. inflate creates the tree,
 * optionally adds it to a parent and passes it to bind. bind resolves ids in a fixed order and
 * returns a binding only when all six exist; otherwise it throws with the name of the first
 * missing id. Fields are final and never reassigned, so a binding always reflects the tree it was
 * built from.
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

public final class ActivityRecuperarContrasenaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btSupervisar;

  @NonNull
  public final TextInputEditText etUserName;

  @NonNull
  public final TextInputLayout ilUserName;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvIniciarSesion;

  @NonNull
  public final TextView version;

  /**
   * Private, so bind is the only producer; arguments follow the lookup order in bind.
   */
  private ActivityRecuperarContrasenaBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btSupervisar, @NonNull TextInputEditText etUserName,
      @NonNull TextInputLayout ilUserName, @NonNull ImageView ivTop,
      @NonNull TextView tvIniciarSesion, @NonNull TextView version) {
    this.rootView = rootView;
    this.btSupervisar = btSupervisar;
    this.etUserName = etUserName;
    this.ilUserName = ilUserName;
    this.ivTop = ivTop;
    this.tvIniciarSesion = tvIniciarSesion;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecuperarContrasenaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecuperarContrasenaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to the parent is done separately so the inflater returns the layout root itself.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_recuperar_contrasena, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecuperarContrasenaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The order of the checks decides the message: with both iv_top and version absent, the break
    // happens at iv_top and the message names it.
    missingId: {
      id = R.id.bt_supervisar;
      Button btSupervisar = ViewBindings.findChildViewById(rootView, id);
      if (btSupervisar == null) {
        break missingId;
      }

      id = R.id.et_UserName;
      TextInputEditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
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

      id = R.id.tv_iniciar_sesion;
      TextView tvIniciarSesion = ViewBindings.findChildViewById(rootView, id);
      if (tvIniciarSesion == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new ActivityRecuperarContrasenaBinding((RelativeLayout) rootView, btSupervisar,
          etUserName, ilUserName, ivTop, tvIniciarSesion, version);
    }
    // getResourceName turns the numeric id into its full resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the two buttons and the SignaturePad of R.layout.activity_signature to final fields under
 * a RelativeLayout root. inflate builds the tree and passes it to bind, which finds each id in
 * order and either returns the binding or throws naming the first absent view.
 */
package com.jaldero.laraizpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.jaldero.laraizpremium.R;

public final class ActivitySignatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btAceptar;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final SignaturePad signaturePad;

  /**
   * Private, so bind is the only caller and every argument is already checked non-null.
   */
  private ActivitySignatureBinding(@NonNull RelativeLayout rootView, @NonNull Button btAceptar,
      @NonNull Button btCancel, @NonNull SignaturePad signaturePad) {
    this.rootView = rootView;
    this.btAceptar = btAceptar;
    this.btCancel = btCancel;
    this.signaturePad = signaturePad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so bind gets the layout root itself. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Three checks run in order: bt_aceptar, bt_cancel, signature_pad. With bt_cancel absent, the
    // break leaves id at R.id.bt_cancel, and its resource name ends up in the exception.
    missingId: {
      id = R.id.bt_aceptar;
      Button btAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btAceptar == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      return new ActivitySignatureBinding((RelativeLayout) rootView, btAceptar, btCancel,
          signaturePad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

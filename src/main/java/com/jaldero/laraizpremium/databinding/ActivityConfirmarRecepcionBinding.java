/*
 * Binds the views of the activity_confirmar_recepcion layout, whose root is a ScrollView, to typed
 * public fields. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an already inflated root to bind directly. bind looks up each required
 * view by id in a fixed order and, at the first one not found, throws a NullPointerException
 * naming that id. Only when every lookup succeeds does it call the private constructor, which just
 * stores the references; the object holds no other state and its fields never change.
 */
package com.jaldero.laraizpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldero.laraizpremium.R;

import custom_font.MyTextViewBold;

/**
 * Each public field refers to one view found under a fixed id inside the root; all are final and
 * set once, so a binding reflects the view tree it was built from, and a fresh one is needed after
 * inflating again.
 */
public final class ActivityConfirmarRecepcionBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as ScrollView rather than
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btCancelar;

  @NonNull
  public final Button btConfirmar;

  @NonNull
  public final TextInputEditText etComentarioInconveniente;

  @NonNull
  public final TextInputEditText etComentarioSatisfecho;

  @NonNull
  public final TextInputEditText etHora;

  @NonNull
  public final TextInputLayout ilComentarioInconveniente;

  @NonNull
  public final TextInputLayout ilComentarioSatisfecho;

  @NonNull
  public final TextInputLayout ilHora;

  @NonNull
  public final ImageView ivFirma;

  @NonNull
  public final ImageView ivSatisfaccion;

  @NonNull
  public final ImageView ivSatisfaccionCorrecto;

  @NonNull
  public final LinearLayout llContainerPreguntas;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb24;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb48;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioButton rb72;

  /**
   * This field and rbEntrega, rbFacturacion, rbNo and rbOtros are CheckBox views despite the rb
   * prefix they share with the RadioButton fields, so code reading them must treat them as
   * CheckBox, not RadioButton.
   */
  @NonNull
  public final CheckBox rbDespacho;

  @NonNull
  public final CheckBox rbEntrega;

  @NonNull
  public final CheckBox rbFacturacion;

  @NonNull
  public final CheckBox rbNo;

  @NonNull
  public final RadioButton rbNoOK;

  @NonNull
  public final RadioButton rbOtroHoras;

  @NonNull
  public final CheckBox rbOtros;

  @NonNull
  public final RadioButton rbSi;

  @NonNull
  public final MyTextViewBold tvFirma;

  /**
   * Only stores the references it is given and checks nothing; bind is its one caller and has
   * already ruled out null for each argument.
   */
  private ActivityConfirmarRecepcionBinding(@NonNull ScrollView rootView, @NonNull Button btCancelar,
      @NonNull Button btConfirmar, @NonNull TextInputEditText etComentarioInconveniente,
      @NonNull TextInputEditText etComentarioSatisfecho, @NonNull TextInputEditText etHora,
      @NonNull TextInputLayout ilComentarioInconveniente,
      @NonNull TextInputLayout ilComentarioSatisfecho, @NonNull TextInputLayout ilHora,
      @NonNull ImageView ivFirma, @NonNull ImageView ivSatisfaccion,
      @NonNull ImageView ivSatisfaccionCorrecto, @NonNull LinearLayout llContainerPreguntas,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull RadioButton rb24,
      @NonNull RadioButton rb3, @NonNull RadioButton rb4, @NonNull RadioButton rb48,
      @NonNull RadioButton rb5, @NonNull RadioButton rb72, @NonNull CheckBox rbDespacho,
      @NonNull CheckBox rbEntrega, @NonNull CheckBox rbFacturacion, @NonNull CheckBox rbNo,
      @NonNull RadioButton rbNoOK, @NonNull RadioButton rbOtroHoras, @NonNull CheckBox rbOtros,
      @NonNull RadioButton rbSi, @NonNull MyTextViewBold tvFirma) {
    this.rootView = rootView;
    this.btCancelar = btCancelar;
    this.btConfirmar = btConfirmar;
    this.etComentarioInconveniente = etComentarioInconveniente;
    this.etComentarioSatisfecho = etComentarioSatisfecho;
    this.etHora = etHora;
    this.ilComentarioInconveniente = ilComentarioInconveniente;
    this.ilComentarioSatisfecho = ilComentarioSatisfecho;
    this.ilHora = ilHora;
    this.ivFirma = ivFirma;
    this.ivSatisfaccion = ivSatisfaccion;
    this.ivSatisfaccionCorrecto = ivSatisfaccionCorrecto;
    this.llContainerPreguntas = llContainerPreguntas;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb24 = rb24;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb48 = rb48;
    this.rb5 = rb5;
    this.rb72 = rb72;
    this.rbDespacho = rbDespacho;
    this.rbEntrega = rbEntrega;
    this.rbFacturacion = rbFacturacion;
    this.rbNo = rbNo;
    this.rbNoOK = rbNoOK;
    this.rbOtroHoras = rbOtroHoras;
    this.rbOtros = rbOtros;
    this.rbSi = rbSi;
    this.tvFirma = tvFirma;
  }

  /**
   * Returns the same ScrollView on every call; the narrower return type lets callers use
   * ScrollView methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent: no layout parameters are generated for the
   * root, and it stays detached from any view tree.
   */
  @NonNull
  public static ActivityConfirmarRecepcionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies the layout parameters for the inflated root even if
   * attachToParent is false; when attachToParent is true, parent must not be null, since the root
   * is added to it.
   */
  @NonNull
  public static ActivityConfirmarRecepcionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so that attaching, when asked for, happens through addView below
    // and the call returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_confirmar_recepcion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view already inflated from this layout; rootView must be a ScrollView holding every
   * view looked up below, or bind throws.
   */
  @NonNull
  public static ActivityConfirmarRecepcionBinding bind(@NonNull View rootView) {
    // On a missing view, 'id' holds the resource id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block; a full success returns from inside it,
    // so the code after the block runs only when a view is missing.
    missingId: {
      // id is set before every lookup so that, when a lookup breaks out, it still holds the id of
      // the view that was not found.
      id = R.id.bt_cancelar;
      // findChildViewById searches the views inside rootView; if the view under this id is not a
      // Button, the assignment throws ClassCastException instead of yielding null.
      Button btCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btCancelar == null) {
        break missingId;
      }

      id = R.id.bt_confirmar;
      Button btConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btConfirmar == null) {
        break missingId;
      }

      id = R.id.et_comentario_inconveniente;
      TextInputEditText etComentarioInconveniente = ViewBindings.findChildViewById(rootView, id);
      if (etComentarioInconveniente == null) {
        break missingId;
      }

      id = R.id.et_comentario_satisfecho;
      TextInputEditText etComentarioSatisfecho = ViewBindings.findChildViewById(rootView, id);
      if (etComentarioSatisfecho == null) {
        break missingId;
      }

      id = R.id.et_hora;
      TextInputEditText etHora = ViewBindings.findChildViewById(rootView, id);
      if (etHora == null) {
        break missingId;
      }

      id = R.id.il_comentario_inconveniente;
      TextInputLayout ilComentarioInconveniente = ViewBindings.findChildViewById(rootView, id);
      if (ilComentarioInconveniente == null) {
        break missingId;
      }

      id = R.id.il_comentario_satisfecho;
      TextInputLayout ilComentarioSatisfecho = ViewBindings.findChildViewById(rootView, id);
      if (ilComentarioSatisfecho == null) {
        break missingId;
      }

      id = R.id.il_hora;
      TextInputLayout ilHora = ViewBindings.findChildViewById(rootView, id);
      if (ilHora == null) {
        break missingId;
      }

      id = R.id.iv_firma;
      ImageView ivFirma = ViewBindings.findChildViewById(rootView, id);
      if (ivFirma == null) {
        break missingId;
      }

      id = R.id.iv_satisfaccion;
      ImageView ivSatisfaccion = ViewBindings.findChildViewById(rootView, id);
      if (ivSatisfaccion == null) {
        break missingId;
      }

      id = R.id.iv_satisfaccion_correcto;
      ImageView ivSatisfaccionCorrecto = ViewBindings.findChildViewById(rootView, id);
      if (ivSatisfaccionCorrecto == null) {
        break missingId;
      }

      id = R.id.ll_container_preguntas;
      LinearLayout llContainerPreguntas = ViewBindings.findChildViewById(rootView, id);
      if (llContainerPreguntas == null) {
        break missingId;
      }

      id = R.id.rb_1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb_24;
      RadioButton rb24 = ViewBindings.findChildViewById(rootView, id);
      if (rb24 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb_4;
      RadioButton rb4 = ViewBindings.findChildViewById(rootView, id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb_48;
      RadioButton rb48 = ViewBindings.findChildViewById(rootView, id);
      if (rb48 == null) {
        break missingId;
      }

      id = R.id.rb_5;
      RadioButton rb5 = ViewBindings.findChildViewById(rootView, id);
      if (rb5 == null) {
        break missingId;
      }

      id = R.id.rb_72;
      RadioButton rb72 = ViewBindings.findChildViewById(rootView, id);
      if (rb72 == null) {
        break missingId;
      }

      id = R.id.rb_despacho;
      CheckBox rbDespacho = ViewBindings.findChildViewById(rootView, id);
      if (rbDespacho == null) {
        break missingId;
      }

      id = R.id.rb_entrega;
      CheckBox rbEntrega = ViewBindings.findChildViewById(rootView, id);
      if (rbEntrega == null) {
        break missingId;
      }

      id = R.id.rb_facturacion;
      CheckBox rbFacturacion = ViewBindings.findChildViewById(rootView, id);
      if (rbFacturacion == null) {
        break missingId;
      }

      id = R.id.rb_no;
      CheckBox rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      id = R.id.rb_noOK;
      RadioButton rbNoOK = ViewBindings.findChildViewById(rootView, id);
      if (rbNoOK == null) {
        break missingId;
      }

      id = R.id.rb_otro_horas;
      RadioButton rbOtroHoras = ViewBindings.findChildViewById(rootView, id);
      if (rbOtroHoras == null) {
        break missingId;
      }

      id = R.id.rb_otros;
      CheckBox rbOtros = ViewBindings.findChildViewById(rootView, id);
      if (rbOtros == null) {
        break missingId;
      }

      id = R.id.rb_si;
      RadioButton rbSi = ViewBindings.findChildViewById(rootView, id);
      if (rbSi == null) {
        break missingId;
      }

      id = R.id.tv_firma;
      MyTextViewBold tvFirma = ViewBindings.findChildViewById(rootView, id);
      if (tvFirma == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed; the ScrollView cast throws ClassCastException
      // if the layout's root is of another type.
      return new ActivityConfirmarRecepcionBinding((ScrollView) rootView, btCancelar, btConfirmar,
          etComentarioInconveniente, etComentarioSatisfecho, etHora, ilComentarioInconveniente,
          ilComentarioSatisfecho, ilHora, ivFirma, ivSatisfaccion, ivSatisfaccionCorrecto,
          llContainerPreguntas, rb1, rb2, rb24, rb3, rb4, rb48, rb5, rb72, rbDespacho, rbEntrega,
          rbFacturacion, rbNo, rbNoOK, rbOtroHoras, rbOtros, rbSi, tvFirma);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view; if bt_cancelar is missing, the first lookup breaks out and id still holds
    // R.id.bt_cancelar.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported: with et_hora and rb_si both absent,
    // the message names et_hora, and the rb_si lookup never runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

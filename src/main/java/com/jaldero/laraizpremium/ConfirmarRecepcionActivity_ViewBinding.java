/*
 * Looks up each of the confirmation screen's widgets by resource id, stores it in the matching
 * field of a ConfirmarRecepcionActivity, and clears those fields again on unbind. Construction
 * fills every field in one pass, so the layout must already be inflated into the source view.
 * Unbind nulls the same fields and drops the held activity, and it may run only once per instance.
 * The activity object is the shared state: this class writes its fields but never reads them.
 */
package com.jaldero.laraizpremium;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import custom_font.MyTextViewBold;

public class ConfirmarRecepcionActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. Unbind sets this to null, which also marks that the bindings
   * were already cleared.
   */
  private ConfirmarRecepcionActivity target;

  /**
   * Binds against the activity's whole window decor view, so the content view must be set before
   * this runs or the required lookups below fail.
   */
  public ConfirmarRecepcionActivity_ViewBinding(ConfirmarRecepcionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id under source and casts it to the given class. If a view is
   * missing or has another type, ButterKnife throws IllegalStateException naming the field from
   * the quoted text, and the fields assigned before that point stay assigned.
   */
  public ConfirmarRecepcionActivity_ViewBinding(ConfirmarRecepcionActivity target, View source) {
    this.target = target;

    // MyTextViewBold is a project view type from custom_font, and the cast succeeds only if the
    // layout declares that class or a subclass for tv_firma.
    target.tvFirma = Utils.findRequiredViewAsType(source, R.id.tv_firma, "field 'tvFirma'", MyTextViewBold.class);
    target.ivFirma = Utils.findRequiredViewAsType(source, R.id.iv_firma, "field 'ivFirma'", ImageView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
    target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb_5, "field 'rb5'", RadioButton.class);
    target.etComentarioSatisfecho = Utils.findRequiredViewAsType(source, R.id.et_comentario_satisfecho, "field 'etComentarioSatisfecho'", TextInputEditText.class);
    target.ilComentarioSatisfecho = Utils.findRequiredViewAsType(source, R.id.il_comentario_satisfecho, "field 'ilComentarioSatisfecho'", TextInputLayout.class);
    target.rb24 = Utils.findRequiredViewAsType(source, R.id.rb_24, "field 'rb24'", RadioButton.class);
    target.rb48 = Utils.findRequiredViewAsType(source, R.id.rb_48, "field 'rb48'", RadioButton.class);
    target.rb72 = Utils.findRequiredViewAsType(source, R.id.rb_72, "field 'rb72'", RadioButton.class);
    target.rbOtroHoras = Utils.findRequiredViewAsType(source, R.id.rb_otro_horas, "field 'rbOtroHoras'", RadioButton.class);
    target.etHora = Utils.findRequiredViewAsType(source, R.id.et_hora, "field 'etHora'", TextInputEditText.class);
    target.ilHora = Utils.findRequiredViewAsType(source, R.id.il_hora, "field 'ilHora'", TextInputLayout.class);
    // These five fields are prefixed rb but are bound as CheckBox, so the layout must declare
    // CheckBox widgets or subclasses for these ids or the cast fails.
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", CheckBox.class);
    target.rbFacturacion = Utils.findRequiredViewAsType(source, R.id.rb_facturacion, "field 'rbFacturacion'", CheckBox.class);
    target.rbDespacho = Utils.findRequiredViewAsType(source, R.id.rb_despacho, "field 'rbDespacho'", CheckBox.class);
    target.rbEntrega = Utils.findRequiredViewAsType(source, R.id.rb_entrega, "field 'rbEntrega'", CheckBox.class);
    target.rbOtros = Utils.findRequiredViewAsType(source, R.id.rb_otros, "field 'rbOtros'", CheckBox.class);
    target.etComentarioInconveniente = Utils.findRequiredViewAsType(source, R.id.et_comentario_inconveniente, "field 'etComentarioInconveniente'", TextInputEditText.class);
    target.ilComentarioInconveniente = Utils.findRequiredViewAsType(source, R.id.il_comentario_inconveniente, "field 'ilComentarioInconveniente'", TextInputLayout.class);
    target.btCancelar = Utils.findRequiredViewAsType(source, R.id.bt_cancelar, "field 'btCancelar'", Button.class);
    target.btConfirmar = Utils.findRequiredViewAsType(source, R.id.bt_confirmar, "field 'btConfirmar'", Button.class);
    target.ivSatisfaccion = Utils.findRequiredViewAsType(source, R.id.iv_satisfaccion, "field 'ivSatisfaccion'", ImageView.class);
    target.rbSi = Utils.findRequiredViewAsType(source, R.id.rb_si, "field 'rbSi'", RadioButton.class);
    target.rbNoOK = Utils.findRequiredViewAsType(source, R.id.rb_noOK, "field 'rbNoOK'", RadioButton.class);
    target.llContainerPreguntas = Utils.findRequiredViewAsType(source, R.id.ll_container_preguntas, "field 'llContainerPreguntas'", LinearLayout.class);
    target.ivSatisfaccionCorrecto = Utils.findRequiredViewAsType(source, R.id.iv_satisfaccion_correcto, "field 'ivSatisfaccionCorrecto'", ImageView.class);
  }

  /**
   * Clears the binding. It reads and nulls the held activity first, so a second call sees null and
   * throws IllegalStateException instead of clearing twice.
   */
  @Override
  public void unbind() {
    ConfirmarRecepcionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor, in the same order, releasing the activity's
    // references to its views. After this the activity must not use these fields until they are
    // bound again.
    target.tvFirma = null;
    target.ivFirma = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.etComentarioSatisfecho = null;
    target.ilComentarioSatisfecho = null;
    target.rb24 = null;
    target.rb48 = null;
    target.rb72 = null;
    target.rbOtroHoras = null;
    target.etHora = null;
    target.ilHora = null;
    target.rbNo = null;
    target.rbFacturacion = null;
    target.rbDespacho = null;
    target.rbEntrega = null;
    target.rbOtros = null;
    target.etComentarioInconveniente = null;
    target.ilComentarioInconveniente = null;
    target.btCancelar = null;
    target.btConfirmar = null;
    target.ivSatisfaccion = null;
    target.rbSi = null;
    target.rbNoOK = null;
    target.llContainerPreguntas = null;
    target.ivSatisfaccionCorrecto = null;
  }
}

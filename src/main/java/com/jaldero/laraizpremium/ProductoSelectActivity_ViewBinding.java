/*
 * Connects ProductoSelectActivity's annotated view fields to the views in its layout, and later
 * disconnects them. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root; unbind clears the same fields and can run only once
 * per binding object.
 */
package com.jaldero.laraizpremium;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProductoSelectActivity_ViewBinding implements Unbinder {
    private ProductoSelectActivity target;

    /**
     * Uses the activity window's decor view as the root, so the content view must already be set,
     * as onCreate does before calling ButterKnife.bind.
     */
    public ProductoSelectActivity_ViewBinding(ProductoSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of another type throws, and the quoted
     * field name goes into that error message.
     */
    public ProductoSelectActivity_ViewBinding(ProductoSelectActivity target, View source) {
        this.target = target;

        target.tvProducto = Utils.findRequiredViewAsType(source, R.id.tv_producto, "field 'tvProducto'", TextView.class);
        target.ivProducto = Utils.findRequiredViewAsType(source, R.id.iv_producto, "field 'ivProducto'", CircleImageView.class);
        target.tvCodProducto = Utils.findRequiredViewAsType(source, R.id.tv_cod_producto, "field 'tvCodProducto'", TextView.class);
        target.etCantidad = Utils.findRequiredViewAsType(source, R.id.et_cantidad, "field 'etCantidad'", TextInputEditText.class);
        target.ilCantidad = Utils.findRequiredViewAsType(source, R.id.il_cantidad, "field 'ilCantidad'", TextInputLayout.class);
        target.btMin = Utils.findRequiredViewAsType(source, R.id.bt_min, "field 'btMin'", Button.class);
        target.btAdd = Utils.findRequiredViewAsType(source, R.id.bt_add, "field 'btAdd'", Button.class);
        // Looked up without a type cast, since this field is a plain View.
        target.vDiv = Utils.findRequiredView(source, R.id.v_div, "field 'vDiv'");
        target.btLimpiar = Utils.findRequiredViewAsType(source, R.id.bt_limpiar, "field 'btLimpiar'", TextView.class);
        target.btAceptar = Utils.findRequiredViewAsType(source, R.id.bt_aceptar, "field 'btAceptar'", TextView.class);
        target.tvTotalText = Utils.findRequiredViewAsType(source, R.id.tv_total_text, "field 'tvTotalText'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvValorText = Utils.findRequiredViewAsType(source, R.id.tv_valor_text, "field 'tvValorText'", TextView.class);
        target.tvValor = Utils.findRequiredViewAsType(source, R.id.tv_valor, "field 'tvValor'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductoSelectActivity target = this.target;
        // A second call throws because target is already null; setting it to null first marks this
        // binding as cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these references are dropped, the activity no longer holds the views, and the
        // fields read null afterwards.
        target.tvProducto = null;
        target.ivProducto = null;
        target.tvCodProducto = null;
        target.etCantidad = null;
        target.ilCantidad = null;
        target.btMin = null;
        target.btAdd = null;
        target.vDiv = null;
        target.btLimpiar = null;
        target.btAceptar = null;
        target.tvTotalText = null;
        target.tvTotal = null;
        target.tvValorText = null;
        target.tvValor = null;
    }
}

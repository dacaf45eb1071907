/*
 * Maps one inflated layout onto fourteen typed, non-null view fields plus a private root returned
 * by getRoot. inflate creates the tree and passes it to bind. bind searches for each required id
 * in a fixed order, stops at the first one that is absent and throws with its name, and otherwise
 * calls the private constructor with every found view. Because construction goes only through
 * bind, a maintainer who adds a view must add a field, a constructor parameter, a lookup and the
 * matching argument together.
 */
package com.jaldero.laraizpremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldero.laraizpremium.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityProductoSelectBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns the narrower RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as TextView, so the view under bt_aceptar passes whether it is a plain TextView or
     * a subclass such as Button.
     */
    @NonNull
    public final TextView btAceptar;

    /**
     * Declared as Button, narrower than btAceptar, so a plain TextView under bt_add would fail the
     * cast in bind.
     */
    @NonNull
    public final Button btAdd;

    @NonNull
    public final TextView btLimpiar;

    @NonNull
    public final Button btMin;

    /**
     * etCantidad and ilCantidad come from separate lookups, so both ids must exist under the root.
     * Neither view is derived from the other.
     */
    @NonNull
    public final TextInputEditText etCantidad;

    @NonNull
    public final TextInputLayout ilCantidad;

    @NonNull
    public final CircleImageView ivProducto;

    @NonNull
    public final TextView tvCodProducto;

    @NonNull
    public final TextView tvProducto;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final TextView tvTotalText;

    @NonNull
    public final TextView tvValor;

    @NonNull
    public final TextView tvValorText;

    /**
     * Typed as plain View, so a view of any kind with id v_div is accepted.
     */
    @NonNull
    public final View vDiv;

    /**
     * Parameter order must match the argument order in bind's single call. Many parameters share
     * the TextView type, so swapping two of them would still compile but put views in the wrong
     * fields.
     */
    private ActivityProductoSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView btAceptar,
            @NonNull Button btAdd, @NonNull TextView btLimpiar, @NonNull Button btMin,
            @NonNull TextInputEditText etCantidad, @NonNull TextInputLayout ilCantidad,
            @NonNull CircleImageView ivProducto, @NonNull TextView tvCodProducto, @NonNull TextView tvProducto,
            @NonNull TextView tvTotal, @NonNull TextView tvTotalText, @NonNull TextView tvValor,
            @NonNull TextView tvValorText, @NonNull View vDiv) {
        this.rootView = rootView;
        this.btAceptar = btAceptar;
        this.btAdd = btAdd;
        this.btLimpiar = btLimpiar;
        this.btMin = btMin;
        this.etCantidad = etCantidad;
        this.ilCantidad = ilCantidad;
        this.ivProducto = ivProducto;
        this.tvCodProducto = tvCodProducto;
        this.tvProducto = tvProducto;
        this.tvTotal = tvTotal;
        this.tvTotalText = tvTotalText;
        this.tvValor = tvValor;
        this.tvValorText = tvValorText;
        this.vDiv = vDiv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductoSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout attributes that need a parent are not applied to the
        // root until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductoSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here. Attaching is done
        // separately below so the inflater returns the layout's own root for bind. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_producto_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProductoSelectBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup sets id before searching, so when a break leaves the block, id names exactly
        // the view that was not found, and the lookups after it are skipped. For example, if
        // bt_min and v_div are both missing, the search stops at bt_min, the fourth check, and
        // only that name reaches the message.
        missingId:
        {
            id = R.id.bt_aceptar;
            // A view found under this id but of an incompatible class throws ClassCastException at
            // this assignment, before the null check runs.
            TextView btAceptar = ViewBindings.findChildViewById(rootView, id);
            if (btAceptar == null) {
                break missingId;
            }

            id = R.id.bt_add;
            Button btAdd = ViewBindings.findChildViewById(rootView, id);
            if (btAdd == null) {
                break missingId;
            }

            id = R.id.bt_limpiar;
            TextView btLimpiar = ViewBindings.findChildViewById(rootView, id);
            if (btLimpiar == null) {
                break missingId;
            }

            id = R.id.bt_min;
            Button btMin = ViewBindings.findChildViewById(rootView, id);
            if (btMin == null) {
                break missingId;
            }

            id = R.id.et_cantidad;
            // TextInputEditText is narrower than TextView, so a plain EditText under et_cantidad
            // fails here with ClassCastException rather than a missing-view message.
            TextInputEditText etCantidad = ViewBindings.findChildViewById(rootView, id);
            if (etCantidad == null) {
                break missingId;
            }

            id = R.id.il_cantidad;
            TextInputLayout ilCantidad = ViewBindings.findChildViewById(rootView, id);
            if (ilCantidad == null) {
                break missingId;
            }

            id = R.id.iv_producto;
            CircleImageView ivProducto = ViewBindings.findChildViewById(rootView, id);
            if (ivProducto == null) {
                break missingId;
            }

            id = R.id.tv_cod_producto;
            TextView tvCodProducto = ViewBindings.findChildViewById(rootView, id);
            if (tvCodProducto == null) {
                break missingId;
            }

            id = R.id.tv_producto;
            TextView tvProducto = ViewBindings.findChildViewById(rootView, id);
            if (tvProducto == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.tv_total_text;
            TextView tvTotalText = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalText == null) {
                break missingId;
            }

            id = R.id.tv_valor;
            TextView tvValor = ViewBindings.findChildViewById(rootView, id);
            if (tvValor == null) {
                break missingId;
            }

            id = R.id.tv_valor_text;
            TextView tvValorText = ViewBindings.findChildViewById(rootView, id);
            if (tvValorText == null) {
                break missingId;
            }

            id = R.id.v_div;
            View vDiv = ViewBindings.findChildViewById(rootView, id);
            if (vDiv == null) {
                break missingId;
            }

            // Casts the root to RelativeLayout only after all fourteen lookups succeed. A root of
            // another type therefore fails with ClassCastException rather than the missing-view
            // message.
            return new ActivityProductoSelectBinding((RelativeLayout) rootView, btAceptar, btAdd, btLimpiar, btMin,
                    etCantidad, ilCantidad, ivProducto, tvCodProducto, tvProducto, tvTotal, tvTotalText, tvValor,
                    tvValorText, vDiv);
        }
        // For a missing v_div, this gives "com.jaldero.laraizpremium:id/v_div", and the
        // NullPointerException message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

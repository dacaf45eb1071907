/*
 * Shows one product passed in through the launching intent's extras, lets the user set a quantity,
 * and saves that quantity into a serialized product list kept in shared preferences. onCreate
 * reads the extras, fills the views and wires the listeners. The plus and minus buttons, and any
 * edit of the quantity field, all end in Calcular, which multiplies the displayed unit price by
 * the quantity and adds tax when the product is flagged for it. Confirming the save runs
 * guardarProducto, which replaces or appends the product in the stored list and then closes the
 * screen. The unit price view also holds state: Calcular reads its text back, so its format
 * matters.
 */
package com.jaldero.laraizpremium;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldero.laraizpremium.Class.ClsProducto;
import com.jaldero.laraizpremium.Utils.ObjectSerializer;
import com.jaldero.laraizpremium.Utils.Utils;
import com.jaldero.laraizpremium.Utils.ValidateToastMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

public class ProductoSelectActivity extends AppCompatActivity {
    /**
     * Filled in by ButterKnife.bind in onCreate; each of these fields is null until that call has
     * run.
     */
    @BindView(R.id.tv_producto)
    TextView tvProducto;
    @BindView(R.id.iv_producto)
    CircleImageView ivProducto;
    @BindView(R.id.tv_cod_producto)
    TextView tvCodProducto;
    @BindView(R.id.et_cantidad)
    TextInputEditText etCantidad;
    @BindView(R.id.il_cantidad)
    TextInputLayout ilCantidad;
    @BindView(R.id.bt_min)
    Button btMin;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.v_div)
    View vDiv;
    @BindView(R.id.bt_limpiar)
    TextView btLimpiar;
    @BindView(R.id.bt_aceptar)
    TextView btAceptar;
    @BindView(R.id.tv_total_text)
    TextView tvTotalText;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_valor_text)
    TextView tvValorText;
    @BindView(R.id.tv_valor)
    TextView tvValor;

    /**
     * Opened in onCreate on the preference file named by Utils.sharedPreference(); guardarProducto
     * reads and writes the product list through it.
     */
    private SharedPreferences prefs;
    /**
     * Copied from the intent extras in onCreate; most are reused when guardarProducto builds the
     * saved product entry.
     */
    private String codProducto;
    private String descripcionProducto;
    private String imagenProducto;
    private String cantidadProducto;
    private String codLaboratorio;
    private String valorProducto;
    /**
     * Compared with "S" in Calcular to decide whether tax is added, and stored unchanged on the
     * saved item.
     */
    private String ivaProducto;

    private String descripcionLaboratorio;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Touches outside the activity's window do not close it.
        this.setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because window features must be set before any content
        // is added.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_producto_select);
        ButterKnife.bind(this);

          prefs = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each extra is read as a String, so the keys and types must match what the launching
            // code put into the intent.
            codProducto = bundle.getString("cod_producto");
            descripcionProducto = bundle.getString("descripcionProducto");
            imagenProducto = bundle.getString("imagenProducto");
            cantidadProducto = bundle.getString("cantidadProducto");
            codLaboratorio = bundle.getString("codLaboratorio");
            valorProducto = bundle.getString("valorProducto");
            ivaProducto = bundle.getString("ivaProducto");
            descripcionLaboratorio = bundle.getString("descripcionLaboratorio");

            tvCodProducto.setText(codProducto);
            tvProducto.setText(descripcionProducto);
            // An empty stored quantity is shown as 0, so the first total is computed from a
            // number.
            if (!cantidadProducto.isEmpty()) {
                etCantidad.setText(cantidadProducto);
            } else etCantidad.setText("0");


            if (!imagenProducto.isEmpty()) {

                // A signature built from the current time gives every load a new cache key, and
                // with disk caching off the image is fetched again each time this screen opens
                // instead of being reused.
                RequestOptions options = new RequestOptions()
                        .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                        .diskCacheStrategy(DiskCacheStrategy.NONE);


                Glide.with(getApplicationContext()).load(imagenProducto).apply(options).into(ivProducto);
            }

        } else finish();

        // Formats with two decimals and a '.' separator whatever the device locale, e.g. 3.5
        // becomes "3.50"; Calcular later parses this text with Double.parseDouble, which needs the
        // '.'.
        DecimalFormat df = new DecimalFormat("0.00");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);
        this.tvValor.setText(df.format(Double.parseDouble(valorProducto)));


        // Opens the image in PreviewImageActivity, but only when an image path was passed in.
        ivProducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                if (!imagenProducto.isEmpty()) {
                    Intent intent = new Intent(getApplicationContext(), PreviewImageActivity.class);
                    intent.putExtra("path", imagenProducto);
                    intent.putExtra("envio", "S");
                    v.getContext().startActivity(intent);
                }


            }
        });

        // Asks before closing; confirming finishes the activity without writing anything to
        // preferences.
        btLimpiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Utils.preventTwoClick(v);
                new SweetAlertDialog(ProductoSelectActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("¿Desea cerrar el formulario?")
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                finish();
                            }
                        })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();

            }
        });

        // Empty text becomes 0, and text accepted by Utils.isNumeric goes up by one, e.g. "4"
        // becomes "5"; any other text stays as it is. Any exception, such as a number too large
        // for int, is caught and skips Calcular.
        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                try {
                    if (etCantidad.getText().toString().isEmpty()) {
                        etCantidad.setText("0");
                    } else if (Utils.isNumeric(etCantidad.getText().toString())) {
                        int cantidad = Integer.parseInt(etCantidad.getText().toString());
                        cantidad++;
                        // setText also fires the TextWatcher below, so Calcular runs from there as
                        // well as on the line after the if.
                        etCantidad.setText(String.valueOf(cantidad));


                    }
                    Calcular();
                } catch (Exception ex) {
                }

            }
        });
        btMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                try {
                    if (etCantidad.getText().toString().isEmpty()) {
                        etCantidad.setText("0");

                    } else if (Utils.isNumeric(etCantidad.getText().toString())) {
                        int cantidad = Integer.parseInt(etCantidad.getText().toString());
                        cantidad--;
                        // Keeps the quantity from going below zero: "0" becomes -1 here and is
                        // clamped back to 0.
                        if (cantidad < 0) {
                            cantidad = 0;
                        }

                        etCantidad.setText(String.valueOf(cantidad));

                    }
                    Calcular();
                } catch (Exception ex) {
                }
            }
        });
        // Only the dialog's confirm button saves; cancel just dismisses the dialog and leaves the
        // quantity as edited.
        btAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Utils.preventTwoClick(v);
                try {
                    new SweetAlertDialog(ProductoSelectActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("¿Desea guardar el producto?")
                            .setConfirmText("Aceptar")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();

                                    guardarProducto();
                                }
                            })
                            .setCancelText("Cancelar")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();

                } catch (Exception ex) {
                }
            }
        });

        // Recomputes the total after every change to the quantity, whether it was typed or set by
        // the buttons.
        etCantidad.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    Calcular();

                } catch (Exception ex) {
                }
            }
        });

        // Shows the total for the starting quantity before any edit.
        Calcular();


    }

    /**
     * Loads the list stored under Utils.getProductospedidosedit(), falling back to a serialized
     * empty list when the key is absent, so a first save starts from an empty list. The first
     * entry whose code equals codProducto is removed, and a fresh item is inserted at the same
     * index so the list keeps its order; if no entry matches, the item is appended. In both cases
     * the list is written back and the activity finishes.
     */
    private void guardarProducto() {
        try {
            SharedPreferences.Editor editor = prefs.edit();


            String productosCliente = prefs.getString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(new ArrayList<>()));
            ArrayList<ClsProducto> oListProductos = (ArrayList<ClsProducto>) ObjectSerializer.deserialize(productosCliente);

            boolean modificado = false;
            for (int i = 0; i < oListProductos.size(); i++) {
                if (oListProductos.get(i).getCodItem().equals(codProducto)) {
                    oListProductos.remove(i);

                    final ClsProducto oItem = new ClsProducto();
                    // An empty quantity or "0" is stored as an empty string, so a zeroed product
                    // stays in the list with no quantity rather than being removed.
                    oItem.setCantidadItem(etCantidad.getText().toString().isEmpty() || etCantidad.getText().toString().equals("0") ? "" : etCantidad.getText().toString());
                    oItem.setCodItem(tvCodProducto.getText().toString());
                    oItem.setDescripcionItem(tvProducto.getText().toString());
                    oItem.setImagenItem(imagenProducto);
                    oItem.setDescripcionGrupo(descripcionLaboratorio);
                    oItem.setCodGrupo(codLaboratorio);
                    oItem.setPaga_iva(ivaProducto);
                    oItem.setPvp(valorProducto);
                    oListProductos.add(i, oItem);
                    modificado = true;
                    // Stops at the first match, so only one entry with this code is replaced.
                    break;
                }
            }

            if (!modificado) {
                final ClsProducto oItem = new ClsProducto();
                oItem.setCantidadItem(etCantidad.getText().toString().isEmpty() || etCantidad.getText().toString().equals("0") ? "" : etCantidad.getText().toString());
                oItem.setCodItem(tvCodProducto.getText().toString());
                oItem.setDescripcionItem(tvProducto.getText().toString());
                oItem.setImagenItem(imagenProducto);
                oItem.setDescripcionGrupo(descripcionLaboratorio);
                oItem.setCodGrupo(codLaboratorio);
                oItem.setPaga_iva(ivaProducto);
                oItem.setPvp(valorProducto);
                oListProductos.add(oItem);
            }


            // The whole list is serialized again and stored under the same key it was read from.
            editor.putString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(oListProductos));
            editor.apply();
            editor.commit();
            finish();


        } catch (Exception e) {
            // Any exception is shown as a long toast with its message; finish is skipped, so the
            // screen stays open.
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Total is the unit price read back from tvValor times the quantity, with an empty quantity
     * taken as 0. For example, price "2.50" and quantity "4" give 10.00, or 11.50 when ivaProducto
     * is "S". A non-numeric quantity makes parseDouble throw, and its message is shown as a toast
     * instead of the total being updated.
     */
    private void Calcular() {
        try {
            DecimalFormat df = new DecimalFormat("0.00");
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            df.setDecimalFormatSymbols(symbols);


            double vlrtotal = Double.parseDouble(this.tvValor.getText().toString()) *
                    Double.parseDouble(etCantidad.getText().toString().isEmpty() ? "0" : etCantidad.getText().toString());

            if (ivaProducto.equals("S")) {

                // Applies 15% VAT
                vlrtotal = vlrtotal * 1.15;
            }
            // Shown in the same two-decimal, '.'-separated format as the unit price.
            this.tvTotal.setText(df.format(vlrtotal));
        } catch (Exception ex) {
            ValidateToastMessage.ShowToast(getApplicationContext(), ex.getMessage());
        }
    }

}

/*
 * Shows the current order cart and lets the user filter, clear, extend and send it; the cart is
 * stored in shared preferences as a serialized list of ClsProducto under the key from
 * Utils.getProductospedidosedit(). onResume is the central refresh: it drops rows with no
 * quantity, recomputes the item count, units and total, writes the list back and rebuilds the
 * RecyclerView adapter. The search watcher and the adapter's UpdateAdapters callback both call
 * onResume to refresh. Sending runs from the save button's dialog through enviarPedido, which
 * builds a JSON order, to EnviarPedidoTask, which posts it, confirms it with a second call,
 * empties the stored cart and shows the returned order number. A floating boom menu links to the
 * app's other screens and to logout.
 */
package com.jaldero.laraizpremium;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kimerasoft_ec.httpclient.HttpResponse;
import com.jaldero.laraizpremium.Adapters.ProductosPedidoAdapter;
import com.jaldero.laraizpremium.Class.ClsProducto;
import com.jaldero.laraizpremium.Interfaces.UpdateAdapters;
import com.jaldero.laraizpremium.SqliteHelper.DataSource;
import com.jaldero.laraizpremium.Utils.ObjectSerializer;
import com.jaldero.laraizpremium.Utils.Utils;
import com.jaldero.laraizpremium.Utils.ValidateToastMessage;
import com.jaldero.laraizpremium.WebServiceHelper.Helper;
import com.jaldero.laraizpremium.WebServiceHelper.JSONValidator;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.Util;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements UpdateAdapters so that an adapter built with this activity as its callback can
 * trigger a full refresh through updateAdapter.
 */
public class PedidoActivity extends AppCompatActivity implements UpdateAdapters {

    /**
     * The app's private preferences file. It holds the cart, the unsent comment and the session
     * values read on this screen, such as user, username, nombre_comercial, numero_vendedor and
     * tipo_usuario.
     */
    private SharedPreferences prefs;

    /**
     * Every BindView field is filled by ButterKnife.bind in onCreate and is null before that call,
     * so no code may touch these views any earlier.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_image_menu)
    ImageView tvImageMenu;
    @BindView(R.id.tv_ToolbarYard)
    Toolbar tvToolbarYard;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.rv_productos)
    RecyclerView rvProductos;
    @BindView(R.id.container_buotton)
    RelativeLayout containerBuotton;
    @BindView(R.id.container_med)
    RelativeLayout containerMed;
    @BindView(R.id.container_top)
    RelativeLayout containerTop;
    @BindView(R.id.rl_container_pedido)
    RelativeLayout rlContainerPedido;
    @BindView(R.id.tv_limpiar_pedido)
    TextView tvLimpiarPedido;
    @BindView(R.id.tv_cliente)
    TextView tvCliente;
    @BindView(R.id.tv_numero_pedido)
    TextView tvNumeroPedido;
    @BindView(R.id.il_search)
    TextInputLayout ilSearch;
    @BindView(R.id.et_search)
    TextInputEditText etSearch;
    @BindView(R.id.il_comentario)
    TextInputLayout ilComentario;
    @BindView(R.id.et_comentario)
    TextInputEditText etComentario;
    @BindView(R.id.tv_guardar_pedido)
    TextView tvGuardarPedido;
    @BindView(R.id.tv_agregar_producto)
    TextView tvAgregarProducto;
    @BindView(R.id.v_sep)
    View vSep;
    @BindView(R.id.tv_items)
    TextView tvItems;
    @BindView(R.id.tv_items_text)
    TextView tvItemsText;
    @BindView(R.id.tv_producto_text)
    TextView tvProductoText;
    @BindView(R.id.tv_cantidad)
    TextView tvCantidad;
    @BindView(R.id.tv_cantidad_text)
    TextView tvCantidadText;
    @BindView(R.id.fiv)
    View fiv;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_cliente_text)
    TextView tvClienteText;
    @BindView(R.id.tv_numero_text)
    TextView tvNumeroText;
    @BindView(R.id.tv_seguir)
    TextView tvSeguir;
    @BindView(R.id.bmb)
    BoomMenuButton bmb;

    /**
     * A new adapter instance replaces this one on every refresh and on every search keystroke; it
     * is never updated in place.
     */
    private ProductosPedidoAdapter productosPedidoAdapter;
    /**
     * Starts true and is set to false only after a send is confirmed. While it is false, onResume
     * still recomputes the totals and rewrites storage, but it leaves the current adapter and its
     * rows on screen.
     */
    private boolean actualizarTabla = true;
    /**
     * Holds the rows that match a non-empty search. It is cleared before each filter pass and then
     * handed to the new adapter.
     */
    private ArrayList<ClsProducto> resultsTmp = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind runs, because bind looks the views
        // up in it.
        setContentView(R.layout.activity_pedido);
        ButterKnife.bind(this);
        // Loaded before any listener is attached, since the comment, search, clear and save
        // handlers all read or write through this field.
        prefs = this.getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);
        tvTittle.setText("Pedido");
        tvImageMenu.setImageDrawable(getResources().getDrawable(R.drawable.cart));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                finish();
            }
        });
        // A plain vertical list for the cart rows. The adapter itself is attached later by
        // onResume or by the search watcher.
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        rvProductos.setLayoutManager(manager);
        // Seguir stays hidden until an order number is showing. onResume re-derives both its
        // visibility and the save button's state from tvNumeroPedido.
        tvSeguir.setVisibility(View.GONE);
        tvNumeroPedido.setText("");
        // The client name and any unsent comment are restored from preferences. Both default to
        // empty strings when the keys are missing, for example right after logout.
        tvCliente.setText(prefs.getString("nombre_comercial", ""));
        etComentario.setText(prefs.getString("comentarioPedido", ""));
        tvNumeroPedido.setText("");
        // Saves the comment on every keystroke under comentarioPedido, so the text survives
        // leaving and reopening the screen. The key is removed after a confirmed send or on
        // logout, and any failure while writing is ignored.
        etComentario.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("comentarioPedido", s.toString());
                    // The edit is written with both apply and commit; commit blocks until the
                    // value is on disk.
                    editor.apply();
                    editor.commit();
                } catch (Exception ignored) {
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    // An empty query calls onResume directly, which rebuilds the full unfiltered
                    // list and recomputes the totals. So deleting the last search character
                    // restores every row.
                    if (s.toString().isEmpty()) {
                        onResume();
                    } else {
                        resultsTmp.clear();
                        // Reads the stored cart fresh on each keystroke. If the key is missing,
                        // the default is a serialized empty list, so the deserialized result is an
                        // empty list and the filter finds nothing.
                        ArrayList<ClsProducto> clsProductos = (ArrayList<ClsProducto>) ObjectSerializer.deserialize(prefs.getString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(new ArrayList<ClsProducto>())));
                        for (ClsProducto item : clsProductos
                        ) {
                            // Case-insensitive substring match on either the description or the
                            // code. For example, the query "ab" becomes "AB" and matches a code
                            // "XAB1" as well as a description "Tabla". This path neither drops
                            // rows with empty quantities nor updates the totals.
                            if (item.getDescripcionItem().toUpperCase().contains(s.toString().toUpperCase()) || item.getCodItem().toUpperCase().contains(s.toString().toUpperCase())) {
                                resultsTmp.add(item);
                            }
                        }
                        // The callback here is an anonymous UpdateAdapters that calls onResume,
                        // which has the same effect as passing the activity itself.
                        productosPedidoAdapter = new ProductosPedidoAdapter(resultsTmp, new UpdateAdapters() {
                            @Override
                            public void updateAdapter() {
                                onResume();
                            }
                        });
                        rvProductos.setAdapter(productosPedidoAdapter);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opens the tracking screen. This label only becomes visible once onResume sees an order
        // number in tvNumeroPedido.
        tvSeguir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                startActivity(new Intent(getApplicationContext(), SeguimientoActivity.class));
            }
        });

        tvLimpiarPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.preventTwoClick(v);

                // Asks for confirmation before emptying the cart. Cancel only dismisses the dialog
                // and leaves storage untouched.
                new SweetAlertDialog(PedidoActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("¿Limpiar Pedido?")
                        .setContentText("El pedido se limpiara totalmente")
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();

                                try {
                                    ArrayList<ClsProducto> clsProductos = new ArrayList<>();

                                    SharedPreferences.Editor editor = prefs.edit();
                                    // Overwrites the key with a serialized empty list instead of
                                    // removing it, so later reads deserialize to an empty list.
                                    // The stored comment is not touched here.
                                    editor.putString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(clsProductos));
                                    editor.apply();
                                    editor.commit();
                                } catch (Exception ignored) {

                                }

                                Toast.makeText(getApplicationContext(), "Pedido limpiado", Toast.LENGTH_LONG).show();
                                // Closes the screen after clearing, so the next visit loads an
                                // empty cart.
                                finish();

                            }
                        })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });

        tvGuardarPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);

                // Preparar productos y enviar api
                try {
                    // Reads the stored cart, not the filtered list on screen. When the cart is
                    // null or empty the click does nothing: no dialog and no message.
                    ArrayList<ClsProducto> clsProductos = (ArrayList<ClsProducto>) ObjectSerializer.deserialize(prefs.getString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(new ArrayList<ClsProducto>())));
                    if (clsProductos != null) {
                        if (clsProductos.size() > 0) {

                            // Builds a one-field vertical form for the local name. setCustomView
                            // embeds it in the confirmation dialog, and it is read back when
                            // Aceptar is tapped.
                            LinearLayout layout = new LinearLayout(getApplicationContext());
                            layout.setOrientation(LinearLayout.VERTICAL);
                            EditText et_local = new EditText(getApplicationContext());
                            et_local.setInputType(InputType.TYPE_CLASS_TEXT);
                            et_local.setHint("Local");
                            layout.addView(et_local);

                            new SweetAlertDialog(PedidoActivity.this, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("¿Enviar Pedido?")
                                    .setContentText("El pedido se enviará directo a la RAIZ, \n" +
                                            " no podrá editar el pedido una vez enviado")
                                    .setConfirmText("Aceptar")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();

                                            // The local name is trimmed and then checked for
                                            // length. A name of 60 characters is sent, while 61
                                            // only shows a toast; the dialog is already dismissed,
                                            // so the user must tap save again.
                                            String local = et_local.getText().toString().trim();
                                            if (local.length() > 60) {
                                                Toast.makeText(getApplicationContext(), "Máximo 60 caracteres", Toast.LENGTH_LONG).show();

                                            } else {
                                                enviarPedido(local);
                                            }
                                        }
                                    })
                                    .setCancelText("Cancelar")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    })
                                    .setCustomView(layout)
                                    .show();

                        }
                    }
                } catch (Exception e) {

                    // Failures while reading the stored cart or building the dialog are shown as a
                    // toast with the exception's message.
                    ValidateToastMessage.ShowToast(getApplicationContext(), e.getMessage());
                }

            }
        });

        tvAgregarProducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Utils.preventTwoClick(v);

                    // The two dialog buttons choose how to browse. Confirm opens the product list
                    // and cancel, labelled Laboratorios, opens the laboratory screen. When the
                    // user returns, onResume reloads the cart from storage.
                    new SweetAlertDialog(PedidoActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Buscar por:")
                            .setConfirmText("Productos")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();

                                    Intent intent = new Intent(getApplicationContext(), ProductosActivity.class);
                                    // The false value matches the "Productos por bondades" menu
                                    // entry; the "Productos nuevos" entry sends true instead.
                                    intent.putExtra("novedad", false);
                                    startActivity(intent);
                                }
                            })
                            .setCancelText("Laboratorios")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    startActivity(new Intent(getApplicationContext(), LaboratorioActivity.class));
                                }
                            })
                            .show();

                } catch (Exception e) {
                    ValidateToastMessage.ShowToast(getApplicationContext(), e.getMessage());
                }
            }
        });

        // Runs last, after all views are bound and every listener is attached.
        menuCreate();
    }

    @Override
    protected void onResume() {
        // Besides the normal lifecycle, this method is also called directly by the search watcher
        // and by updateAdapter, so each path repeats the whole refresh.
        super.onResume();

        try {

            // Always two decimals, with '.' as the separator whatever the device locale. For
            // example, 6.9 is shown as "6.90".
            DecimalFormat df = new DecimalFormat("0.00");

            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            df.setDecimalFormatSymbols(symbols);

            // An empty order number means nothing has been sent yet, so save is enabled and Seguir
            // is hidden. After a confirmed send fills in the number, the next run disables save
            // and shows Seguir.
            if (tvNumeroPedido.getText().toString().trim().isEmpty()) {
                tvSeguir.setVisibility(View.GONE);
                tvGuardarPedido.setEnabled(true);
            } else {
                tvSeguir.setVisibility(View.VISIBLE);
                tvGuardarPedido.setEnabled(false);
            }

            ArrayList<ClsProducto> clsProductos = (ArrayList<ClsProducto>) ObjectSerializer.deserialize(prefs.getString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(new ArrayList<ClsProducto>())));

            // Quitar los productos sin cantidad
            boolean flag;
            if (clsProductos != null) {
                // Each pass removes only the first row whose quantity string is empty, then
                // rescans and repeats while any such row remains. For quantities ["", "2", ""],
                // pass one removes index 0 and leaves ["2", ""]; pass two removes index 1 and
                // leaves ["2"], and the loop ends.
                do {

                    flag = false;
                    for (int i = 0; i < clsProductos.size(); i++) {
                        if (clsProductos.get(i).getCantidadItem().isEmpty()) {
                            clsProductos.remove(i);
                            break;
                        }
                    }

                    for (int count = 0; count < clsProductos.size(); count++) {
                        if (clsProductos.get(count).getCantidadItem().isEmpty()) {
                            flag = true;
                        }
                    }
                } while (flag);
            }

            double total = 0;
            int cantidad = 0;

            // Only numeric quantities are counted. Units add up the quantities, and the total adds
            // pvp times quantity, multiplied by 1.15 when getPaga_iva is "S". For example, pvp
            // "2.00", quantity "3" and "S" give 6.00 × 1.15 = 6.90; with any other flag the
            // subtotal stays 6.00.
            for (int i = 0; i < clsProductos.size(); i++) {
                if (Utils.isNumeric(clsProductos.get(i).getCantidadItem())) {
                    cantidad = cantidad + Integer.parseInt(clsProductos.get(i).getCantidadItem());
                    double subtotal = (Double.parseDouble(clsProductos.get(i).getPvp()) * Double.parseDouble(clsProductos.get(i).getCantidadItem()));
                    if (clsProductos.get(i).getPaga_iva().equals("S")) {
                        subtotal = (subtotal * 1.15);
                    }
                    total += subtotal;
                }
            }

            // This is the row count after removal, so a row with a non-empty but non-numeric
            // quantity still counts as an item while adding nothing to the units or the total.
            int items = clsProductos.size();
            tvItems.setText(String.valueOf(items));
            tvCantidad.setText(String.valueOf(cantidad));
            tvTotal.setText("Total: $ " + df.format(total));

            // Writes the cleaned list back, so rows with empty quantities are gone from storage as
            // well as from the screen.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(clsProductos));
            editor.apply();
            editor.commit();

            // Re-reads the list just written, so the adapter gets a freshly deserialized list
            // rather than the clsProductos instance used for the totals.
            ArrayList<ClsProducto> productos = (ArrayList<ClsProducto>) ObjectSerializer.deserialize(prefs.getString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(new ArrayList<ClsProducto>())));
            if (actualizarTabla) {
                // With search text present, the same case-insensitive match on description or code
                // as in the search watcher is applied, so a refresh keeps the current filter.
                if (etSearch.getText().toString().trim().isEmpty()) {
                    // Passing this routes the adapter's callback to updateAdapter, which re-runs
                    // this method.
                    productosPedidoAdapter = new ProductosPedidoAdapter(productos, this);
                    rvProductos.setAdapter(productosPedidoAdapter);
                } else {
                    resultsTmp.clear();

                    for (ClsProducto item : productos
                    ) {
                        if (item.getDescripcionItem().toUpperCase().contains(etSearch.getText().toString().toUpperCase()) || item.getCodItem().toUpperCase().contains(etSearch.getText().toString().toUpperCase())) {
                            resultsTmp.add(item);
                        }
                    }
                    productosPedidoAdapter = new ProductosPedidoAdapter(resultsTmp, this);
                    rvProductos.setAdapter(productosPedidoAdapter);
                }
            }


        } catch (Exception e) {

            // Any failure during the refresh, such as an unreadable stored cart, is shown as a
            // toast with the exception's message.
            ValidateToastMessage.ShowToast(getApplicationContext(), e.getMessage());
        }

    }

    @Override
    public void updateAdapter() {
        // Called by an adapter built with this activity as its callback. It re-runs the full
        // refresh, so the totals and rows are rebuilt from storage.
        onResume();
    }

    private void menuCreate() {


        // Util.dp2px turns 50 dp into pixels for the menu's bottom margin. The same value is set
        // again before each addBuilder call below.
        bmb.setButtonBottomMargin(Util.dp2px(50));
        // Every button builder in this method shares the same styling and differs only in its
        // image, label and click listener.
        TextOutsideCircleButton.Builder laboratorios = new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.lab)
                .rotateText(true)
                .shadowEffect(true)
                .shadowOffsetX(20)
                .imagePadding(new Rect(20, 20, 20, 20))
                .normalText("Laboratorios")
                .normalTextColor(Color.WHITE)
                .textTopMargin(10)
                .textWidth(200)
                .textHeight(70)
                .textSize(15)
                .typeface(Typeface.DEFAULT_BOLD)
                .textGravity(Gravity.CENTER)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#ee000000"))
                .listener(new OnBMClickListener() {
                    @Override
                    public void onBoomButtonClick(int index) {
                        // Does the same as the Laboratorios button in the add-product dialog.
                        startActivity(new Intent(getApplicationContext(), LaboratorioActivity.class));
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(laboratorios);

        TextOutsideCircleButton.Builder pedidos = new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.cart)
                .rotateText(true)
                .shadowEffect(true)
                .imagePadding(new Rect(20, 20, 20, 20))
                .shadowOffsetX(20)
                .normalText("Pedidos")
                .normalTextColor(Color.WHITE)
                .textTopMargin(10)
                .textWidth(200)
                .textHeight(70)
                .textSize(15)
                .typeface(Typeface.DEFAULT_BOLD)
                .textGravity(Gravity.CENTER)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#ee000000"))
                .listener(new OnBMClickListener() {

                    // The handler is empty, so tapping Pedidos leaves the user on this screen.
                    @Override
                    public void onBoomButtonClick(int index) {

                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(pedidos);

        TextOutsideCircleButton.Builder productosbondades = new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.product)
                .rotateText(true)
                .imagePadding(new Rect(20, 20, 20, 20))
                .shadowEffect(true)
                .shadowOffsetX(20)
                .normalText("Productos por bondades")
                .normalTextColor(Color.WHITE)
                .textTopMargin(10)
                .textWidth(200)
                .textHeight(70)
                .textSize(15)
                .typeface(Typeface.DEFAULT_BOLD)
                .textGravity(Gravity.CENTER)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#ee000000"))
                .listener(new OnBMClickListener() {

                    @Override
                    public void onBoomButtonClick(int index) {

                        // Sends novedad false, the same as the add-product dialog's Productos
                        // button.
                        Intent intent = new Intent(getApplicationContext(), ProductosActivity.class);
                        intent.putExtra("novedad", false);
                        startActivity(intent);
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(productosbondades);

        TextOutsideCircleButton.Builder productonuevo = new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.news)
                .rotateText(true)
                .shadowEffect(true)
                .shadowOffsetX(20)
                .normalText("Productos nuevos")
                .imagePadding(new Rect(20, 20, 20, 20))
                .normalTextColor(Color.WHITE)
                .textTopMargin(10)
                .textWidth(200)
                .textHeight(70)
                .textSize(15)
                .typeface(Typeface.DEFAULT_BOLD)
                .textGravity(Gravity.CENTER)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#ee000000"))
                .listener(new OnBMClickListener() {

                    @Override
                    public void onBoomButtonClick(int index) {

                        Intent intent = new Intent(getApplicationContext(), ProductosActivity.class);
                        // Sends novedad true, unlike the other two ways of opening
                        // ProductosActivity on this screen.
                        intent.putExtra("novedad", true);
                        startActivity(intent);
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(productonuevo);

        TextOutsideCircleButton.Builder seguimiento = new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.trace)
                .rotateText(true)
                .shadowEffect(true)
                .imagePadding(new Rect(20, 20, 20, 20))
                .shadowOffsetX(20)
                .normalText("Seguimiento")
                .normalTextColor(Color.WHITE)
                .textTopMargin(10)
                .textWidth(200)
                .textHeight(70)
                .textSize(15)
                .typeface(Typeface.DEFAULT_BOLD)
                .textGravity(Gravity.CENTER)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#ee000000"))
                .listener(new OnBMClickListener() {

                    @Override
                    public void onBoomButtonClick(int index) {
                        // The same destination as the Seguir label, but reachable from the menu at
                        // any time.
                        startActivity(new Intent(getApplicationContext(), SeguimientoActivity.class));
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(seguimiento);

        TextOutsideCircleButton.Builder historico = new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.vector)
                .rotateText(true)
                .imagePadding(new Rect(20, 20, 20, 20))
                .shadowEffect(true)
                .shadowOffsetX(20)
                .normalText("Historial")
                .normalTextColor(Color.WHITE)
                .textTopMargin(10)
                .textWidth(200)
                .textHeight(70)
                .textSize(15)
                .typeface(Typeface.DEFAULT_BOLD)
                .textGravity(Gravity.CENTER)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#ee000000"))
                .listener(new OnBMClickListener() {

                    @Override
                    public void onBoomButtonClick(int index) {
                        // Opens the order history screen; no preference is checked first.
                        startActivity(new Intent(getApplicationContext(), HistoricoActivity.class));
                    }
                });

        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(historico);

        TextOutsideCircleButton.Builder servicio = new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.callcenter)
                .rotateText(true)
                .shadowEffect(true)
                .imagePadding(new Rect(20, 20, 20, 20))
                .shadowOffsetX(20)
                .normalText("Servicio al Cliente")
                .normalTextColor(Color.WHITE)
                .textTopMargin(10)
                .textWidth(200)
                .textHeight(70)
                .textSize(15)
                .typeface(Typeface.DEFAULT_BOLD)
                .textGravity(Gravity.CENTER)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#ee000000"))
                .listener(new OnBMClickListener() {

                    @Override
                    public void onBoomButtonClick(int index) {
                        // A local handle to the same preferences file, opened again inside the
                        // click handler.
                        SharedPreferences prefs = getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);
                        String numeroVendedor = prefs.getString("numero_vendedor", "");

                        // Acts only when a seller number is stored; otherwise the tap does
                        // nothing. The number and the message from Utils.getWHATSAPPMENSAJE() are
                        // placed in a WhatsApp send link, which is opened with ACTION_VIEW.
                        if (!numeroVendedor.isEmpty()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + prefs.getString("numero_vendedor", "") + "&text=" + Utils.getWHATSAPPMENSAJE()));
                            startActivity(intent);
                        }
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(servicio);

        TextOutsideCircleButton.Builder ranking = new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.ranking)
                .imagePadding(new Rect(20, 20, 20, 20))
                .rotateText(true)
                .shadowEffect(true)
                .shadowOffsetX(20)
                .normalText("Ranking")
                .normalTextColor(Color.WHITE)
                .textTopMargin(10)
                .textWidth(200)
                .textHeight(70)
                .textSize(15)
                .typeface(Typeface.DEFAULT_BOLD)
                .textGravity(Gravity.CENTER)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#ee000000"))
                .listener(new OnBMClickListener() {

                    @Override
                    public void onBoomButtonClick(int index) {
                        SharedPreferences prefs = getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);

                        // Only users whose stored tipo_usuario is exactly "A" reach the ranking
                        // screen; for everyone else the tap does nothing.
                        if (prefs.getString("tipo_usuario", "").equals("A")) {
                            startActivity(new Intent(getApplicationContext(), RankingLaboratorioActivity.class));
                        }
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(ranking);

        TextOutsideCircleButton.Builder cerrar = new TextOutsideCircleButton.Builder()
                .normalImageRes(R.drawable.singout)
                .imagePadding(new Rect(20, 20, 20, 20))
                .rotateText(true)
                .shadowEffect(true)
                .shadowOffsetX(20)
                .normalText("Cerrar Sesión")
                .normalTextColor(Color.WHITE)
                .textTopMargin(10)
                .textWidth(200)
                .textHeight(70)
                .textSize(15)
                .typeface(Typeface.DEFAULT_BOLD)
                .textGravity(Gravity.CENTER)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#ee000000"))
                .listener(new OnBMClickListener() {

                    @Override
                    public void onBoomButtonClick(int index) {
                        // On confirmation, the cart, the session values, the order number and the
                        // comment are removed before the login screen opens. Keys not listed here,
                        // such as numero_vendedor, are kept.
                        new SweetAlertDialog(PedidoActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("¿Desea cerrar sesión?")
                                .setContentText("Se eliminaran todos los registros no guardados")
                                .setConfirmText("Aceptar")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();

                                        // prefs here is the activity's field, since this listener
                                        // declares no local copy.
                                        SharedPreferences.Editor editor = prefs.edit();

                                        editor.remove(Utils.getProductospedidosedit());
                                        editor.remove("user");
                                        editor.remove("username");
                                        editor.remove("cliente_id");
                                        editor.remove("nombre_comercial");
                                        editor.remove("numeroPedido");
                                        editor.remove("comentarioPedido");
                                        editor.remove("token");
                                        editor.remove("tipo_usuario");
                                        editor.apply();
                                        editor.commit();
                                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));

                                    }
                                })
                                .setCancelText("Cancelar")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                })
                                .show();

                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(cerrar);
    }

    /**
     * Sends the order off the main thread. It keeps the activity only through a weak reference, so
     * a pending request does not hold a closed screen. doInBackground records its outcome in
     * error, error_message and numPedido, and onPostExecute reads them on the main thread.
     */
    private static class EnviarPedidoTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<PedidoActivity> activityReference;
        // Outlives the screen, so the loading screen still closes when the screen was collected.
        private Context applicationContext;
        /**
         * The order JSON built by enviarPedido; its string form is posted once in doInBackground.
         */
        private JSONObject pedido;
        /**
         * Set to true by any failing branch or exception in doInBackground. It decides which
         * result dialog onPostExecute shows.
         */
        private boolean error = false;
        private String error_message = "";
        /**
         * Empty until the server returns an order number. After a successful confirmation it holds
         * the number from the confirmation response.
         */
        private String numPedido = "";

        /**
         * Must be given a live activity, because the application context is taken from it right
         * away.
         */
        public EnviarPedidoTask(PedidoActivity context, JSONObject pedido) {
            activityReference = new WeakReference<>(context);
            applicationContext = context.getApplicationContext();
            this.pedido = pedido;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opens the loading screen before the request starts. Its Intent is built from the
            // application context and carries FLAG_ACTIVITY_NEW_TASK. The screen is closed by the
            // finish_load broadcasts sent in onPostExecute.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // setPackage limits the broadcast to this app. It is sent here at once, again inside
            // whichever outcome runnable runs, and once more from the last runnable, so it goes
            // out three times for each result.
            Intent intent = new Intent("finish_load");
            intent.setPackage(applicationContext.getPackageName());
            applicationContext.sendBroadcast(intent);

            // On failure, a toast shows error_message, and an error dialog appears only if the
            // activity has not been collected.
            if (error) {
                new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                    public void run() {
                        Toast.makeText(applicationContext, error_message, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent("finish_load");
                        intent.setPackage(applicationContext.getPackageName());
                        applicationContext.sendBroadcast(intent);

                        PedidoActivity activity = activityReference.get();
                        if (activity != null) {
                            new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("No se pudo enviar el Pedido")
                                    .show();
                        }

                    }
                });
            } else {
                // On success, a dialog shows the order number as "# " followed by numPedido, again
                // only if the activity still exists.
                new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        intent.setPackage(applicationContext.getPackageName());
                        applicationContext.sendBroadcast(intent);

                        PedidoActivity activity = activityReference.get();
                        if (activity != null) {
                            new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                                    .setTitleText("Pedido enviado con éxito")
                                    .setContentText("# " + numPedido)
                                    .show();
                        }

                    }
                });
            }
            // Posted after the outcome runnable, so it runs after it on the main looper's queue.
            new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                public void run() {
                    Intent intent = new Intent("finish_load");
                    intent.setPackage(applicationContext.getPackageName());
                    applicationContext.sendBroadcast(intent);
                }
            });
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Opened before the request and closed in finally, whether the request succeeds or
            // throws.
            DataSource dataSource = new DataSource(applicationContext);
            try {
                dataSource.Open();

                SharedPreferences prefs = activityReference.get().getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);

                Helper helper = new Helper();

                // A null response is treated below as having no internet access.
                HttpResponse response = helper.savePedido(pedido.toString());

                if (response != null) {
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + applicationContext.getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        // For status 422, JSONValidator.parserJson turns the body into the message
                        // to show. A body that is not JSON throws here and ends in the catch,
                        // which uses the exception's message instead.
                        JSONObject jsonObject = new JSONObject(response.getBody());
                        error = true;
                        error_message = JSONValidator.parserJson(jsonObject);
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {

                        String body = response.getBody();
                        // The body is checked before parsing; invalid JSON yields "Error al traer
                        // datos".
                        if (JSONValidator.isJSONValid(body)) {

                            JSONObject jsonObject = new JSONObject(body);
                            numPedido = JSONValidator.parserJsonArray(jsonObject, "num_pedido");

                            // An empty order number means the server did not give one, so the send
                            // counts as failed and no confirmation call is made.
                            if (!numPedido.isEmpty()) {

                                //HACER EL ACK
                                HttpResponse responseAck = helper.confirmarPedido(numPedido);
                                // The cart is cleared only when the confirmation returns 200 or
                                // 201. Every other outcome leaves the stored cart as it was, so
                                // the user can send it again.
                                if (responseAck == null) {
                                    error = true;
                                    error_message = "Sin acceso a internet...";
                                } else if (responseAck.getStatusCode() == 200 || responseAck.getStatusCode() == 201) {

                                    String bodyAck = responseAck.getBody();
                                    jsonObject = new JSONObject(bodyAck);
                                    // The number from the confirmation response replaces the one
                                    // from the first call, and it is the value shown on screen and
                                    // in the success dialog.
                                    numPedido = JSONValidator.parserJsonArray(jsonObject, "num_pedido");

                                    //ENVIE EL ACK Y LIMPIO EL PEDIDO
                                    SharedPreferences.Editor editor = prefs.edit();
                                    ArrayList<ClsProducto> clsProductos = new ArrayList<>();
                                    // The cart is overwritten with a serialized empty list, and
                                    // the comment key is removed in a separate edit. The comment
                                    // field on screen keeps its text.
                                    editor.putString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(clsProductos));
                                    editor.apply();
                                    editor.commit();
                                    //LIMPIAR COMENTARIO
                                    SharedPreferences.Editor editor1 = prefs.edit();
                                    editor1.remove("comentarioPedido");
                                    editor1.apply();
                                    editor1.commit();

                                    // Stops onResume from rebuilding the list, so the rows stay on
                                    // screen after the stored cart has been emptied. A screen
                                    // already collected has no rows to keep.
                                    PedidoActivity activity = activityReference.get();
                                    if (activity != null) {
                                        activity.actualizarTabla = false;
                                    }
                                    // The view update is posted to the main looper because
                                    // doInBackground runs off the main thread. It is skipped if
                                    // the activity has been collected.
                                    new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                                        public void run() {
                                            PedidoActivity activity = activityReference.get();
                                            if (activity != null) {
                                                activity.tvNumeroPedido.setText(numPedido);
                                            }
                                        }
                                    });

                                } else {

                                    error = true;
                                    // The confirmation's status code is added to the message, for
                                    // example "No se pudo enviar el Pedido ack 500".
                                    error_message = "No se pudo enviar el Pedido ack " + responseAck.getStatusCode();
                                }

                            } else {

                                error = true;
                                error_message = "No se pudo enviar el Pedido";
                            }


                        } else {
                            error = true;
                            error_message = "Error al traer datos";
                        }


                    } else {
                        // Any other status is a failure too, named by its code.
                        error = true;
                        error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    error = true;
                    error_message = "Sin acceso a internet...";
                }
            } catch (Exception e) {

                error = true;
                // Any exception, including JSON parse errors, marks the send as failed and shows
                // the exception's own message.
                error_message = e.getMessage();
            } finally {
                dataSource.Close();
            }

            return null;
        }
    }

    /**
     * Builds the order from preferences and the screen, then starts the task. cliente_id is taken
     * from the "user" key and usuario from "username". detalles holds one object per stored row
     * with its code and quantity string, for example [{"cod_item":"A1","cantidad":"2"}].
     */
    private void enviarPedido(String local) {
        try {

            JSONObject pedido = new JSONObject();
            pedido.put("cliente_id", prefs.getString("user", ""));
            pedido.put("comentario", etComentario.getText().toString().trim());
            pedido.put("usuario", prefs.getString("username", ""));
            pedido.put("local", local);

            //Recorrer productos
            JSONArray jsonArray = new JSONArray();

            // Reads the whole stored cart, so a search filter on screen does not limit what gets
            // sent.
            ArrayList<ClsProducto> clsProductos = (ArrayList<ClsProducto>) ObjectSerializer.deserialize(prefs.getString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(new ArrayList<ClsProducto>())));

            if (clsProductos != null) {
                for (int i = 0; i < clsProductos.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cod_item", clsProductos.get(i).getCodItem());
                    jsonObject.put("cantidad", clsProductos.get(i).getCantidadItem());
                    jsonArray.put(jsonObject);
                }

            }
            pedido.put("detalles", jsonArray);

            EnviarPedidoTask enviarPedidoTask = new EnviarPedidoTask(this, pedido);
            // execute returns at once; the result arrives later through the task's onPostExecute
            // dialogs and the order number it sets on screen.
            enviarPedidoTask.execute();
        } catch (Exception e) {

            // A failure while building the JSON or reading the cart shows a toast, and no task is
            // started.
            ValidateToastMessage.ShowToast(getApplicationContext(), e.getMessage());
        }
    }
}

/*
 * Shows the product lines of one past order with item, unit and money totals, a search box, and
 * buttons that open a PDF preview of the order or its tracking. The order's values arrive as
 * intent extras. When isSeguimiento is false, the lines come with them and totals are computed at
 * once. Otherwise GetSeguimientosDetalleTask fetches the lines, fills the screen's pedido list in
 * the background, then shows that list and its total on the main thread. The search box filters
 * whatever pedido holds at the time.
 */
package com.jaldero.laraizpremium;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kimerasoft_ec.httpclient.HttpResponse;
import com.jaldero.laraizpremium.Adapters.ProductosPedidoHistoricoAdapter;
import com.jaldero.laraizpremium.Class.ClsSeguimiento;
import com.jaldero.laraizpremium.Class.ClsSeguimientoProducto;
import com.jaldero.laraizpremium.SqliteHelper.DataSource;
import com.jaldero.laraizpremium.Utils.Utils;
import com.jaldero.laraizpremium.WebServiceHelper.Helper;
import com.jaldero.laraizpremium.WebServiceHelper.JSONValidator;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PedidoProductosHistorialActivity extends AppCompatActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate from the layout's ids, and are null
     * until then.
     */
    @BindView(R.id.bt_imprimir)
    Button btImprimir;
    @BindView(R.id.et_search)
    TextInputEditText etSearch;
    @BindView(R.id.il_search)
    TextInputLayout ilSearch;
    @BindView(R.id.container_med)
    RelativeLayout containerMed;
    @BindView(R.id.rv_productos)
    RecyclerView rvProductos;
    @BindView(R.id.container_buotton)
    RelativeLayout containerBuotton;
    @BindView(R.id.tv_items_text)
    TextView tvItemsText;
    @BindView(R.id.tv_items)
    TextView tvItems;
    @BindView(R.id.tv_cantidad_text)
    TextView tvCantidadText;
    @BindView(R.id.tv_cantidad)
    TextView tvCantidad;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.iv_seguimiento)
    ImageView ivSeguimiento;

    /**
     * A new adapter is built on every search change and when fetched lines arrive; in tracking
     * mode it stays null until one of those happens.
     */
    private ProductosPedidoHistoricoAdapter productosPedidoHistoricoAdapter;
    /**
     * The full order shown and searched; in tracking mode it is swapped for an empty list in
     * onCreate and filled by the background task.
     */
    private ArrayList<ClsSeguimientoProducto> pedido = new ArrayList<>();
    /**
     * Buffer for search hits, cleared and refilled on each non-empty query.
     */
    private ArrayList<ClsSeguimientoProducto> pedidoTMP = new ArrayList<>();
    /**
     * Order number: an empty value closes the screen, and it forms the tracking PDF URL and the
     * detail request.
     */
    private String numPedido ="";
    /**
     * Id appended to the print URL after "pedidos/".
     */
    private String id ="";
    private boolean isSeguimiento = false;
    /**
     * Running counts and money totals, all starting at zero; total is only ever added to, by
     * onCreate's loop in list mode or by the task in tracking mode.
     */
    int cantidadItems = 0;
    int cantidadProductos = 0;
    double tmp_total = 0;
    double total = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android only accepts window features requested
        // before the content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pedido_productos_historial);
        // Binding comes after setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Bundle bundle = getIntent().getExtras();
        // The extras decide the mode: either the ready-made list, or only the order number plus
        // counts for a fetch.
        if (bundle != null) {
            pedido = (ArrayList<ClsSeguimientoProducto>) bundle.getSerializable("pedido");
            numPedido = bundle.getString("num_pedido");
            id = bundle.getString("id");
            isSeguimiento = bundle.getBoolean("isSeguimiento");
        } else {
            // finish() does not return, so onCreate goes on with the field defaults; the same
            // holds at the empty-number check below.
            finish();
        }
        if (numPedido.isEmpty()) {
            finish();
        }
        // Two decimals and a '.' separator whatever the device locale, so a total of 6.9 shows as
        // 6.90.
        DecimalFormat df = new DecimalFormat("0.00");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(dfs);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvProductos.setLayoutManager(linearLayoutManager);
        // List mode: the lines came with the intent, so counts and total are computed here.
        if (!isSeguimiento) {
            productosPedidoHistoricoAdapter = new ProductosPedidoHistoricoAdapter(pedido);
            rvProductos.setAdapter(productosPedidoHistoricoAdapter);
            // Items counts lines while products sums quantities, so quantities 3 and 2 give 2
            // items and 5 products; a line whose quantity is not numeric counts as an item but
            // adds nothing else.
            cantidadItems = pedido.size();
            for (ClsSeguimientoProducto item : pedido) {
                if (Utils.isNumeric(item.getCantidadItem())) {
                    cantidadProductos = cantidadProductos + Integer.parseInt(item.getCantidadItem());
                    // Line total is price times quantity, multiplied by 1.15 when paga_iva is
                    // exactly "S". Price 2.00 and quantity 3 give 6.00, or 6.90 with "S". A price
                    // that is not a number adds nothing, as in the tracking list.
                    tmp_total = Utils.isNumeric(item.getPvp()) ? Double.parseDouble(item.getPvp()) * Double.parseDouble(item.getCantidadItem()) : 0;
                    if (item.getPaga_iva().equals("S")) {
                        tmp_total = tmp_total * 1.15;
                    }
                    total = total + tmp_total;
                }
            }
            tvCantidad.setText(String.valueOf(cantidadProductos));
            tvItems.setText(String.valueOf(cantidadItems));
            tvTotal.setText(" $ " + df.format(total));
        } else {
            pedido = new ArrayList<ClsSeguimientoProducto>();
            tvCantidad.setText(bundle.getString("cantidadProductos"));
            tvItems.setText(bundle.getString("cantidadItems"));
            GetSeguimientosDetalleTask getTask = new GetSeguimientosDetalleTask(this);
            getTask.execute();
        }

        // Each text change builds a new adapter instead of updating the current one.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // An empty query restores the full list.
                    if (s.toString().isEmpty()) {
                        productosPedidoHistoricoAdapter = new ProductosPedidoHistoricoAdapter(pedido);
                        rvProductos.setAdapter(productosPedidoHistoricoAdapter);
                    } else {
                        pedidoTMP.clear();
                        // Case-insensitive substring match on description or code: query "ab"
                        // matches code "AB12" or description "Tabla".
                        for (ClsSeguimientoProducto item : pedido) {
                            if (item.getDescripcionItem().toUpperCase().contains(s.toString().toUpperCase()) ||
                                    item.getCodItem().toUpperCase().contains(s.toString().toUpperCase())) {
                                pedidoTMP.add(item);
                            }
                        }
                        productosPedidoHistoricoAdapter = new ProductosPedidoHistoricoAdapter(pedidoTMP);
                        rvProductos.setAdapter(productosPedidoHistoricoAdapter);
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Opens the PDF preview on the tracking document for numPedido.
        ivSeguimiento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                try {
                    Intent intent = new Intent(getApplicationContext(), PreviewPDFAcitivity.class);
                    intent.putExtra("url", Helper.URL_PDF_SEGUIMIENTO + numPedido);
                    startActivity(intent);
                } catch (Exception ignored) {

                }
            }
        });

        // Opens the PDF preview on the order document, addressed by id rather than by the order
        // number.
        btImprimir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                try {
                    Intent intent = new Intent(getApplicationContext(), PreviewPDFAcitivity.class);
                    intent.putExtra("url", Helper.URL_DEFAULT + "pedidos/" + id);
                    startActivity(intent);
                } catch (Exception ignored) {

                }
            }
        });

    }

    /**
     * Static and holding the screen only weakly, so a pending request does not keep the screen
     * alive. It fetches the tracking lines, ends the loading screen, and then reports an error or
     * shows the lines.
     */
    private static class GetSeguimientosDetalleTask extends AsyncTask<Void, Void, Void> {

        /**
         * error and error_message carry the background outcome to onPostExecute.
         */
        private boolean error = false;
        private String error_message = "";
        private WeakReference<PedidoProductosHistorialActivity> activityReference;
        // Outlives the screen, so the loading screen still closes when the screen was collected.
        private Context applicationContext;
        private ClsSeguimiento datoNotificacion;
        /**
         * Same two-decimal, '.'-separated format as the screen, used for the fetched total.
         */
        DecimalFormat df = new DecimalFormat("0.00");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();

        /**
         * Takes the application context now, while the screen is known to be alive.
         */
        public GetSeguimientosDetalleTask(PedidoProductosHistorialActivity context) {
            activityReference = new WeakReference<>(context);
            applicationContext = context.getApplicationContext();
            dfs.setDecimalSeparator('.');
            df.setDecimalFormatSymbols(dfs);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the loading screen while the request runs; onPostExecute sends "finish_load"
            // to end it.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        }

        @Override
        protected Void doInBackground(Void... param) {

            DataSource dataSource = new DataSource(applicationContext);
            try {
                dataSource.Open();
                // The stored user goes with the order number in the request; an empty string is
                // sent when none is stored.
                SharedPreferences settings = activityReference.get().getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);
                Helper helper = new Helper();
                HttpResponse response = helper.getPedidosSeguimientoDetalle(activityReference.get().numPedido, settings.getString("user", ""));
                // A null response is treated as no internet connection.
                if (response == null) {
                    error = true;
                    error_message = "Sin acceso a internet...";
                } else {

                    //Error 404
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    }//Error 500
                    else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + applicationContext.getString(R.string.app_name);
                    }//Error 422
                    else if (response.getStatusCode() == 422) {
                        // A 422 body carries validation errors, which JSONValidator.parserJson
                        // turns into the message shown.
                        error = true;
                        error_message = JSONValidator.parserJson(new JSONObject(response.getBody()));
                    }//Sin error
                    else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        // Success codes 200 and 201 must still carry valid JSON with an "items"
                        // array; otherwise the result is "Error al traer datos".
                        String respJson = response.getBody();
                        if (JSONValidator.isJSONValid(respJson)) {
                            JSONObject jsonObj = new JSONObject(respJson);
                            JSONArray jsonArray = jsonObj.getJSONArray("items");
                            // Each entry maps the server keys to a line, and the lines are
                            // appended to the screen's list from this background thread, before
                            // onPostExecute reads it.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ClsSeguimientoProducto item = new ClsSeguimientoProducto();
                                item.setCodItem(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_item"));
                                item.setDescripcionItem(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "des_item"));
                                item.setCantidadItem(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cantidad"));
                                item.setImagenItem(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "imagen"));
                                item.setDescripcionLaboratorio(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "des_grupo"));
                                item.setPaga_iva(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "paga_iva"));
                                item.setPvp(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "precio_vta"));
                                activityReference.get().pedido.add(item);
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
                }
            } catch (Exception e) {
                // Any exception, including a bad JSON body or a screen already collected, becomes
                // an error carrying its message.
                error = true;
                error_message = e.getMessage();
            } finally {
                dataSource.Close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
            // setPackage limits "finish_load" to this app. It is sent here, again in the outcome
            // runnable, and once more in the last one, three times in all.
            Intent intentLoad = new Intent("finish_load");
            intentLoad.setPackage(applicationContext.getPackageName());
            applicationContext.sendBroadcast(intentLoad);
            if (error) {
                // The error toast uses the application context, so it appears even when the screen
                // is gone.
                new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(applicationContext, error_message, Toast.LENGTH_SHORT).show();
                        Intent intentLoad = new Intent("finish_load");
                        intentLoad.setPackage(applicationContext.getPackageName());
                        applicationContext.sendBroadcast(intentLoad);
                    }
                });
            } else {
                new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intentLoad = new Intent("finish_load");
                        intentLoad.setPackage(applicationContext.getPackageName());
                        applicationContext.sendBroadcast(intentLoad);
                        // A screen already collected has no list to show.
                        PedidoProductosHistorialActivity activity = activityReference.get();
                        if (activity == null) {
                            return;
                        }
                        // The new adapter over the filled list replaces any adapter a search set
                        // in the meantime.
                        activity.productosPedidoHistoricoAdapter = new ProductosPedidoHistoricoAdapter(activity.pedido);
                        activity.rvProductos.setAdapter(activity.productosPedidoHistoricoAdapter);
                        // Unlike onCreate, both quantity and price must be numeric here: price
                        // 1.50, quantity 4 and paga_iva "S" give 6.00 * 1.15 = 6.90.
                        for (ClsSeguimientoProducto item : activity.pedido) {
                            if (Utils.isNumeric(item.getCantidadItem()) && Utils.isNumeric(item.getPvp())) {
                                activity.tmp_total = Double.parseDouble(item.getPvp()) * Double.parseDouble(item.getCantidadItem());
                                if (item.getPaga_iva().equals("S")) {
                                    activity.tmp_total = activity.tmp_total * 1.15;
                                }
                                // onCreate's loop did not run in this mode, so total holds only
                                // these fetched lines.
                                activity.total = activity.total + activity.tmp_total;
                            }
                        }
                        // Only the total is set here; the item and unit counts keep the values
                        // from the extras.
                        activity.tvTotal.setText(" $ " + df.format(activity.total));
                    }
                });
            }
            // Posted after the outcome runnable to the same looper, so it runs after that
            // runnable.
            new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Intent intentLoad = new Intent("finish_load");
                    intentLoad.setPackage(applicationContext.getPackageName());
                    applicationContext.sendBroadcast(intentLoad);
                }
            });
        }
    }
}

/*
 * Shows a product list loaded from a web service, narrowed on the device by the typed search text
 * and on the server by a warnings text, a subgroup code, a laboratory code and a news flag.
 * onCreate reads preferences and intent extras, wires the listeners and the boom menu, then starts
 * GetSubGrupoTask for users of type "C" or GetProductosTask for everyone else; for "C" users,
 * picking a spinner entry is what starts GetProductosTask. Both tasks open LoadActivity first,
 * read the activity's filter fields through a weak reference on a background thread, and on the
 * main thread copy their list into the activity and broadcast "finish_load". onResume rebuilds the
 * adapter from the full or filtered list, sets the header for the current mode, and recounts the
 * stored order items to show or hide the cart badge. The menu buttons open other screens, switch
 * between all products and new products, or sign out by clearing session keys from the shared
 * preferences.
 */
package com.jaldero.laraizpremium;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kimerasoft_ec.httpclient.HttpResponse;
import com.jaldero.laraizpremium.Adapters.ProductosAdapter;
import com.jaldero.laraizpremium.Class.ClsProducto;
import com.jaldero.laraizpremium.Interfaces.UpdateAdapters;
import com.jaldero.laraizpremium.SqliteHelper.DataSource;
import com.jaldero.laraizpremium.Utils.ObjectSerializer;
import com.jaldero.laraizpremium.Utils.Utils;
import com.jaldero.laraizpremium.Utils.ValidateToastMessage;
import com.jaldero.laraizpremium.WebServiceHelper.Helper;
import com.jaldero.laraizpremium.WebServiceHelper.JSONValidator;
import com.ralneza.speechrecognition.SpeechRecognition;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.Util;
import com.searchSpinnerKimerasoft.SearchableSpinner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifTextView;

/**
 * Implements UpdateAdapters so the activity itself can be handed to ProductosAdapter as its
 * callback in onResume; the callback body below is empty.
 */
public class ProductosActivity extends AppCompatActivity implements UpdateAdapters {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so none of them can be touched
     * before that call.
     */
    @BindView(R.id.et_search)
    TextInputEditText etSearch;
    @BindView(R.id.il_search)
    TextInputLayout ilSearch;
    @BindView(R.id.container_search)
    RelativeLayout containerSearch;
    /**
     * This RecyclerView shows the products; every filter change and every onResume gives it a new
     * adapter instead of updating the old one.
     */
    @BindView(R.id.rv_laboratorios)
    RecyclerView rvLaboratorios;
    /**
     * Its text is sent to the server as the warnings filter by GetProductosTask and in the catalog
     * URL; it has no text listener, so a change takes effect only when the filter icon or header
     * image is tapped.
     */
    @BindView(R.id.et_search_advertencias)
    TextInputEditText etSearchAdvertencias;
    @BindView(R.id.il_search_advertencia)
    TextInputLayout ilSearchAdvertencia;
    @BindView(R.id.container_search_advertencia)
    RelativeLayout containerSearchAdvertencia;
    /**
     * Tapping this icon reloads the products with the current warnings text.
     */
    @BindView(R.id.iv_filtro_advertencia)
    ImageView ivFiltroAdvertencia;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.rl_container_productos)
    RelativeLayout rlContainerProductos;
    @BindView(R.id.gif)
    GifTextView gif;
    @BindView(R.id.transparent)
    ImageView transparent;
    @BindView(R.id.fiv)
    View fiv;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    /**
     * Hidden in onCreate and not shown again by any code here.
     */
    @BindView(R.id.container_audio)
    RelativeLayout containerAudio;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    /**
     * Holds the number of order entries with a quantity, written by onResume.
     */
    @BindView(R.id.tv_cantidad_pedido)
    TextView tvCantidadPedido;
    /**
     * The cart badge: visible only when onResume counts at least one order entry, and tapping it
     * opens PedidoActivity.
     */
    @BindView(R.id.rl_container_pedido)
    RelativeLayout rlContainerPedido;
    @BindView(R.id.tv_escuchar)
    TextView tvEscuchar;
    /**
     * Header image: onResume switches it between the product and news drawables, and tapping it
     * reloads the products.
     */
    @BindView(R.id.tv_image_menu)
    ImageView tvImageMenu;
    /**
     * This icon and the label below are hidden when no laboratory code is set.
     */
    @BindView(R.id.iv_lab)
    ImageView ivLab;
    @BindView(R.id.tv_laboratirio)
    TextView tvLaboratirio;


    /**
     * Replaced each time the list is rebuilt; GetProductosTask notifies whichever adapter is
     * current after a load.
     */
    private ProductosAdapter productosAdapter;
    /**
     * Request code passed to requestPermissions in permisos.
     */
    private static final int REQUEST_PERMISSION = 10;
    private SpeechRecognition speechRecognition;
    /**
     * Preference file named by Utils.sharedPreference(); it holds the user type, username, the
     * saved scroll index under "codItemIndex" and the serialized order list.
     */
    private SharedPreferences prefs;
    /**
     * Empty means no laboratory filter; read on the background thread by both tasks, by the
     * catalog URL and by onResume to hide the laboratory label.
     */
    private String codLaboratorio = "";
    /**
     * GetSubGrupoTask compares this with each row's "des_grupo" to keep only the subgroups of the
     * chosen laboratory.
     */
    private String descripcionLaboratorio = "";
    private String subGrupoCode = "";

    /**
     * True selects the new-products endpoint in GetProductosTask and the "Novedades" header in
     * onResume.
     */
    private boolean novedad = false;
    /**
     * Full product list; the adapter reads it directly when the search box is empty, and the
     * search filters always start from it.
     */
    private ArrayList<ClsProducto> results = new ArrayList<>();
    /**
     * Search subset built from results; it is cleared and refilled on each keystroke and in
     * onResume, and holds the same product objects as results.
     */
    private ArrayList<ClsProducto> resultsTmp = new ArrayList<>();
    private ArrayList<String> resultsSubGrupos = new ArrayList<>();

    /**
     * Visible only for users of type "C"; tapping it opens the catalog PDF built from the current
     * filters.
     */
    @BindView(R.id.tv_catalogo)
    TextView tvCatalogo;
    @BindView(R.id.tv_sub_grupo)
    TextView tvSubGrupo;
    /**
     * Subgroup picker shown only to users of type "C"; each selection reloads the products.
     */
    @BindView(R.id.sp_sub_grupo)
    SearchableSpinner spSubGrupo;
    @BindView(R.id.tv_producto)
    TextView tvProducto;
    @BindView(R.id.tv_ToolbarYard)
    Toolbar tvToolbarYard;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bmb)
    BoomMenuButton bmb;

    /**
     * ButterKnife.bind has to run before any view field is used, and prefs has to be loaded before
     * the user type is read further down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productos);
        ButterKnife.bind(this);
        // Later steps read "tipo_usuario" from this, so it is loaded before the first check.
        prefs = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);

        // Default header; onResume overwrites it according to novedad.
        tvTittle.setText("Productos");
        tvImageMenu.setImageDrawable(getResources().getDrawable(R.drawable.product));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
               finish();
            }
        });

        // Hidden until onResume finds order entries with a quantity.
        rlContainerPedido.setVisibility(View.GONE);
        // Tells the RecyclerView that changes to the adapter's contents do not change its own
        // size, so it can skip relayout of itself.
        rvLaboratorios.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rvLaboratorios.setLayoutManager(layoutManager);

        // The catalog link, subgroup label and spinner start hidden for every user; only the type
        // "C" branch below shows them.
        tvCatalogo.setVisibility(View.GONE);
        tvSubGrupo.setVisibility(View.GONE);
        spSubGrupo.setVisibility(View.GONE);

        // For "C" users the spinner list loads first and products load once a subgroup is
        // selected; other user types load products directly at the end of onCreate.
        if (prefs.getString("tipo_usuario", "").equals("C")) {

            spSubGrupo.setTitle("Seleccione Sistema");
            spSubGrupo.setPositiveButton("OK");

            tvCatalogo.setVisibility(View.VISIBLE);
            tvSubGrupo.setVisibility(View.VISIBLE);
            spSubGrupo.setVisibility(View.VISIBLE);

            // Runs asynchronously: it opens the loading screen now and fills the spinner later on
            // the main thread.
            new GetSubGrupoTask(this).execute();
        }

        // The scroll index is reset to "0" so the list opens at the top; every scroll call parses
        // it with Integer.parseInt, so it must stay a decimal integer string.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("codItemIndex", "0");
        editor.apply();
        editor.commit();

        // Without extras the laboratory icon and label are hidden; with extras but no
        // "cod_laboratorio" the code stays empty, and onResume hides them then.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getBoolean gives false when the key is absent, so the default mode is all
            // products.
            this.novedad = bundle.getBoolean("novedad");
            // A missing extra becomes "" so the later isEmpty checks and the URL concatenation do
            // not see null.
            this.codLaboratorio = bundle.getString("cod_laboratorio") == null ? "" : bundle.getString("cod_laboratorio");
            this.descripcionLaboratorio = bundle.getString("laboratorio") == null ? "" : bundle.getString("laboratorio");

            tvLaboratirio.setText(bundle.getString("laboratorio") == null ? "" : bundle.getString("laboratorio"));


        } else {
            ivLab.setVisibility(View.GONE);
            tvLaboratirio.setVisibility(View.GONE);
        }

        // Builds the boom menu once; each button's listener reads and changes this activity's
        // fields when clicked.
        menuCreate();

        // The overlay and the audio container start hidden and no code here shows them again.
        transparent.setVisibility(View.GONE);
        containerAudio.setVisibility(View.GONE);

        // Filters the list on every keystroke, using the same matching rule that onResume uses.
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                try {

                    // Clearing the box calls onResume directly, which sets the full-list adapter
                    // and also refreshes the header and cart badge.
                    if (s.toString().isEmpty()) {
                        onResume();
                    } else {
                        // Case-insensitive substring match on description or code; for example,
                        // typing "ab" keeps a product described "Jarabe" ("JARABE" contains "AB")
                        // and one with code "AB12".
                        resultsTmp.clear();
                        for (ClsProducto producto : results) {
                            if (producto.getDescripcionItem().toUpperCase().contains(s.toString().toUpperCase()) || producto.getCodItem().toUpperCase().contains(s.toString().toUpperCase())) {
                                resultsTmp.add(producto);
                            }
                        }
                        // The filtered adapter gets an empty callback, while onResume passes the
                        // activity; both do nothing when called.
                        productosAdapter = new ProductosAdapter(resultsTmp, new UpdateAdapters() {
                            @Override
                            public void updateAdapter() {

                            }
                        });
                        rvLaboratorios.setAdapter(productosAdapter);

                        if (rvLaboratorios != null) {
                            // Restores the saved position; any exception in this block, such as a
                            // non-numeric index or a product with a null description, is swallowed
                            // and the previous adapter stays.
                            rvLaboratorios.scrollToPosition(Integer.parseInt(prefs.getString("codItemIndex", "0")));
                        }

                    }
                } catch (Exception e) {
                }

            }

        });


        // Opens the order screen from the cart badge.
        rlContainerPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                    Intent pedido = new Intent(getApplicationContext(), PedidoActivity.class);
                    startActivity(pedido);
            }
        });


        // Reloads with the current mode, laboratory, subgroup and warnings text; the search text
        // is applied only on the device.
        tvImageMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Utils.preventTwoClick(view);

                new GetProductosTask(ProductosActivity.this).execute();
            }
        });

        // Starts a reload so the warnings text takes effect; exceptions thrown while starting it
        // are swallowed.
        ivFiltroAdvertencia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    Utils.preventTwoClick(view);

                    new GetProductosTask(ProductosActivity.this).execute();
                } catch (Exception ex) {

                }
            }
        });


        // Opens the catalog for the current filters in the PDF preview screen.
        tvCatalogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Utils.preventTwoClick(view);

                // The username and warnings text are URI-encoded, while the laboratory and
                // subgroup codes go in as they are; for example, user "user1", laboratory "05" and
                // no subgroup or warnings give
                // "?nombre_usuario=user1&cod_grupo=05&cod_subgrupo=&advertencias=" after
                // Helper.URL_CATALOGO.
                String url = Helper.URL_CATALOGO + "?nombre_usuario=" + Uri.encode(prefs.getString("username", "")) + "&cod_grupo=" + codLaboratorio + "&cod_subgrupo=" + subGrupoCode + "&advertencias=" + Uri.encode(etSearchAdvertencias.getText().toString());

                // PreviewPDFAcitivity receives the built URL under the key "url".
                Intent intent = new Intent(getApplicationContext(), PreviewPDFAcitivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        // Each selection sets subGrupoCode and starts a product reload; a failure is shown as a
        // toast with the exception message.
        spSubGrupo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                try {

                    if (spSubGrupo.getSelectedItem().toString().equals("T - Todos")) {
                        subGrupoCode = "";
                    } else {
                        subGrupoCode = spSubGrupo.getSelectedItem().toString().split(" - ")[0];
                    }

                    new GetProductosTask(ProductosActivity.this).execute();

                } catch (Exception e) {
                    ValidateToastMessage.ShowToast(getApplicationContext(), e.getMessage());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Non-"C" users load products here; "C" users wait for the spinner selection path instead.
        if (!prefs.getString("tipo_usuario", "").equals("C")) {

            new GetProductosTask(this).execute();

        }

    }

    /**
     * Runs on every return to this screen and also when the search box is cleared; it rebuilds the
     * adapter, the header and the cart badge from current state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // An empty search shows the full list; otherwise the subset is rebuilt with the same
            // rule as the text watcher, so results loaded meanwhile are filtered too.
            if (etSearch.getText().toString().isEmpty()) {
                // The activity passes itself as the adapter's UpdateAdapters callback.
                productosAdapter = new ProductosAdapter(results, this);
                rvLaboratorios.setAdapter(productosAdapter);

                if (rvLaboratorios != null) {
                    rvLaboratorios.scrollToPosition(Integer.parseInt(prefs.getString("codItemIndex", "0")));
                }

            } else {


                resultsTmp.clear();
                for (ClsProducto producto : results) {
                    if (producto.getDescripcionItem().toUpperCase().contains(etSearch.getText().toString().toUpperCase()) || producto.getCodItem().toUpperCase().contains(etSearch.getText().toString().toUpperCase())) {
                        resultsTmp.add(producto);
                    }
                }
                productosAdapter = new ProductosAdapter(resultsTmp, this);
                rvLaboratorios.setAdapter(productosAdapter);

                if (rvLaboratorios != null) {
                    rvLaboratorios.scrollToPosition(Integer.parseInt(prefs.getString("codItemIndex", "0")));
                }
            }

            // Hides the laboratory label once the code is empty, including after a menu button
            // cleared it; nothing here shows it again.
            if (codLaboratorio.isEmpty()) {
                ivLab.setVisibility(View.GONE);
                tvLaboratirio.setVisibility(View.GONE);
            }

            // The header follows novedad, which the "Productos nuevos" and "Productos por
            // bondades" buttons switch, but it is refreshed only here and in onCreate.
            if (novedad) {
                tvTittle.setText("Novedades");
                tvImageMenu.setImageDrawable(getResources().getDrawable(R.drawable.news));

            } else {
                tvTittle.setText("Productos");
                tvImageMenu.setImageDrawable(getResources().getDrawable(R.drawable.product));
            }


            // Reconstruct your Array List of Product Model
            ArrayList<ClsProducto> productosPedido = (ArrayList<ClsProducto>) ObjectSerializer.deserialize(prefs.getString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(new ArrayList<ClsProducto>())));

            // The default is a serialized empty list, so a missing key gives an empty list and the
            // badge is hidden.
            if (productosPedido != null) {

                // Counts entries that have a quantity, not units: stored quantities "2", "" and
                // "5" give a count of 2.
                int cantidad = 0;
                for (ClsProducto cls : productosPedido) {
                    if (!cls.getCantidadItem().isEmpty()) {
                        cantidad++;
                    }
                }

                // The badge shows only for a count above zero; the number is written in both
                // branches.
                if (cantidad > 0) {
                    rlContainerPedido.setVisibility(View.VISIBLE);

                    tvCantidadPedido.setText(String.valueOf(cantidad));
                } else {
                    rlContainerPedido.setVisibility(View.GONE);
                    tvCantidadPedido.setText(String.valueOf(cantidad));
                }
            }

        } catch (Exception e) {
            // Any exception here is shown as a long toast with its message and the rest of the
            // refresh is skipped.
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Loads products for the current mode and filters. onPreExecute opens LoadActivity,
     * doInBackground picks an endpoint and parses the JSON into a private list, and onPostExecute
     * copies that list into the activity and broadcasts "finish_load". The activity is held
     * through a weak reference.
     */
    private static class GetProductosTask extends AsyncTask<Void, Void, Void> {

        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask makes the background writes
         * visible to the main-thread callback.
         */
        private boolean error;
        private String error_message;
        private WeakReference<ProductosActivity> activityReference;
        // Outlives the screen, so the loading screen still closes when the screen was collected.
        private Context applicationContext;
        // Filled off the main thread; onPostExecute moves it into the screen's list.
        private ArrayList<ClsProducto> results;

        /**
         * Captures the application context while the activity is still alive, so the later
         * broadcasts and toasts do not depend on the activity.
         */
        public GetProductosTask(ProductosActivity context) {
            error = false;
            error_message = "";
            activityReference = new WeakReference<>(context);
            applicationContext = context.getApplicationContext();
        }

        /**
         * Starts LoadActivity before the request; the later "finish_load" broadcasts are what it
         * waits for to close.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Intent intent = new Intent(activityReference.get().getApplicationContext(), LoadActivity.class);
            // Needed because the intent is built from the application context rather than from the
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityReference.get().startActivity(intent);
        }

        /**
         * Runs on the main thread, so changing the activity's list and notifying the adapter here
         * happens on the thread the RecyclerView uses.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The screen's list, which its adapter reads, changes only here on the main thread.
            ProductosActivity activity = activityReference.get();
            // clear plus addAll keeps the same list object that the full-list adapter holds, so
            // notifyDataSetChanged is enough for it to redraw.
            if (activity != null && results != null) {
                activity.results.clear();
                activity.results.addAll(results);
                if (activity.productosAdapter != null) {
                    activity.productosAdapter.notifyDataSetChanged();
                }
            }

            // setPackage limits the broadcast to receivers inside this app.
            Intent intent = new Intent("finish_load");
            intent.setPackage(applicationContext.getPackageName());
            applicationContext.sendBroadcast(intent);

            // On failure a short toast with error_message is posted to the main looper.
            if (error) {
                new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(applicationContext, error_message, Toast.LENGTH_SHORT).show();


                        Intent intent = new Intent("finish_load");
                        intent.setPackage(applicationContext.getPackageName());
                        applicationContext.sendBroadcast(intent);
                    }
                });


            } else {

                new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        intent.setPackage(applicationContext.getPackageName());
                        applicationContext.sendBroadcast(intent);
                    }
                });


            }
            // Every path sends "finish_load" more than once, right away, inside the branch's
            // runnable and here, so its receiver has to tolerate repeated signals.
            new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent("finish_load");
                    intent.setPackage(applicationContext.getPackageName());
                    applicationContext.sendBroadcast(intent);
                }
            });
        }

        /**
         * The DataSource is opened before the request and closed in finally whatever happens.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dataSource = new DataSource(applicationContext);
            try {
                dataSource.Open();

                SharedPreferences prefs = activityReference.get().getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);

                HttpResponse response = null;

                // Mode wins over laboratory: with novedad true and laboratory "05",
                // getProductosNovedades is called and the laboratory code is not sent.
                if (activityReference.get().novedad) {
                    response = new Helper().getProductosNovedades(activityReference.get().etSearchAdvertencias.getText().toString(), prefs.getString("username", ""), activityReference.get().subGrupoCode);
                } else if (!activityReference.get().codLaboratorio.isEmpty()) {
                    response = new Helper().getProductosGrupos(activityReference.get().codLaboratorio, activityReference.get().etSearchAdvertencias.getText().toString(), prefs.getString("username", ""), activityReference.get().subGrupoCode);
                } else {
                    response = new Helper().getProductosAll(activityReference.get().etSearchAdvertencias.getText().toString(), prefs.getString("username", ""), activityReference.get().subGrupoCode);
                }

                // Status codes other than 404, 500, 422, 200 and 201 are errors named by their code.
                // A null response is reported as having no internet access.
                if (response != null) {

                    // A 404 and a 500 get fixed messages; the 500 message includes the app name
                    // from resources.
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + applicationContext.getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        // A 422 body is read as a JSON object and JSONValidator.parserJson builds
                        // the message; a body that is not a JSON object throws, and the catch
                        // below reports that exception instead.
                        JSONObject jsonObject = new JSONObject(response.getBody());

                        error = true;
                        error_message = JSONValidator.parserJson(jsonObject);
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {

                        // Only a 200 or 201 whose body JSONValidator accepts is parsed into
                        // products.
                        String json = response.getBody();
                        if (JSONValidator.isJSONValid(json)) {
                            JSONArray jsonArray = new JSONArray(json);

                            ClsProducto cls = null;
                            // A new results list starts only after the body has parsed as valid JSON. Any
                            // error status, invalid body or exception before this point keeps the
                            // previous list on screen. An exception inside the loop below leaves a
                            // partial list.
                            results = new ArrayList<>();

                            // Reconstruct your Array List of Product Model
                            ArrayList<ClsProducto> productosPedido = (ArrayList<ClsProducto>) ObjectSerializer.deserialize(prefs.getString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(new ArrayList<ClsProducto>())));

                            // Each array element becomes one product, with the server keys mapped
                            // to fields one by one through JSONValidator.parserJsonArray.
                            for (int a = 0; a < jsonArray.length(); a++) {
                                cls = new ClsProducto();
                                cls.setCodGrupo(JSONValidator.parserJsonArray(jsonArray.getJSONObject(a), "cod_grupo"));
                                cls.setDescripcionGrupo(JSONValidator.parserJsonArray(jsonArray.getJSONObject(a), "des_grupo"));
                                cls.setCodItem(JSONValidator.parserJsonArray(jsonArray.getJSONObject(a), "cod_item"));
                                cls.setDescripcionItem(JSONValidator.parserJsonArray(jsonArray.getJSONObject(a), "des_item"));
                                cls.setImagenItem(JSONValidator.parserJsonArray(jsonArray.getJSONObject(a), "foto"));
                                cls.setRegSanitario(JSONValidator.parserJsonArray(jsonArray.getJSONObject(a), "reg_sanitario"));
                                cls.setPaga_iva(JSONValidator.parserJsonArray(jsonArray.getJSONObject(a), "paga_iva"));
                                cls.setPvpFinal(JSONValidator.parserJsonArray(jsonArray.getJSONObject(a), "precio_mercado"));
                                cls.setCodSubGrupo(JSONValidator.parserJsonArray(jsonArray.getJSONObject(a), "cod_subgrupo"));
                                cls.setDescripcionSubGrupo(JSONValidator.parserJsonArray(jsonArray.getJSONObject(a), "desc_subgrupo"));
                                // An empty "precio_vta" is stored as "0" so the sale price always
                                // holds a value.
                                cls.setPvp(JSONValidator.parserJsonArray(jsonArray.getJSONObject(a), "precio_vta").isEmpty() ? "0" : JSONValidator.parserJsonArray(jsonArray.getJSONObject(a), "precio_vta"));
                                // The quantity starts empty and is copied from the stored order
                                // when a stored entry has the same code and a quantity; if several
                                // match, the last one wins.
                                cls.setCantidadItem("");

                                if (productosPedido != null) {
                                    for (int i = 0; i < productosPedido.size(); i++) {
                                        if (productosPedido.get(i).getCodItem().equals(cls.getCodItem()) && !productosPedido.get(i).getCantidadItem().isEmpty()) {
                                            cls.setCantidadItem(productosPedido.get(i).getCantidadItem());
                                        }
                                    }
                                }

                                results.add(cls);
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
            } catch (Exception ex) {
                // Any exception, including JSON errors, becomes the error message shown in the
                // toast.
                error = true;
                error_message = ex.getMessage();
            } finally {
                dataSource.Close();
            }
            return null;
        }
    }

    /**
     * Loads the subgroup list for the spinner, either for all laboratories or only for the current
     * one. It follows the same loading-screen and broadcast steps as GetProductosTask, but hands
     * its list to the activity only on success.
     */
    private static class GetSubGrupoTask extends AsyncTask<Void, Void, Void> {

        private boolean error;
        private String error_message;
        private WeakReference<ProductosActivity> activityReference;
        // Outlives the screen, so the loading screen still closes when the screen was collected.
        private Context applicationContext;
        // Filled off the main thread; onPostExecute moves it into the spinner's list.
        private ArrayList<String> resultsSubGrupos;


        /**
         * Captures the application context now, while the activity reference is known to be alive.
         */
        public GetSubGrupoTask(ProductosActivity context) {
            error = false;
            error_message = "";
            activityReference = new WeakReference<>(context);
            applicationContext = context.getApplicationContext();
        }

        /**
         * Opens the loading screen; the "finish_load" broadcasts in onPostExecute signal it to
         * close.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Intent intent = new Intent(activityReference.get().getApplicationContext(), LoadActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityReference.get().startActivity(intent);
        }

        /**
         * On error only the toast and broadcasts run, so the spinner keeps its previous adapter
         * and entries.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            Intent intent = new Intent("finish_load");
            intent.setPackage(applicationContext.getPackageName());
            applicationContext.sendBroadcast(intent);

            if (error) {

                new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(applicationContext, error_message, Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent("finish_load");
                        intent.setPackage(applicationContext.getPackageName());
                        applicationContext.sendBroadcast(intent);

                    }
                });

            } else {

                new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent("finish_load");
                        intent.setPackage(applicationContext.getPackageName());
                        applicationContext.sendBroadcast(intent);

                        // A screen already collected has no spinner to fill. The spinner's list
                        // changes only here, on the main thread, as its new adapter is set.
                        ProductosActivity activity = activityReference.get();
                        if (activity != null && resultsSubGrupos != null) {
                            activity.resultsSubGrupos.clear();
                            activity.resultsSubGrupos.addAll(resultsSubGrupos);
                            ArrayAdapter arrayAdapter = new ArrayAdapter(applicationContext, android.R.layout.simple_list_item_1, activity.resultsSubGrupos);
                            activity.spSubGrupo.setAdapter(arrayAdapter);
                        }
                    }
                });

            }
            new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent("finish_load");
                    intent.setPackage(applicationContext.getPackageName());
                    applicationContext.sendBroadcast(intent);

                }
            });

        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dataSource = new DataSource(applicationContext);
            try {
                dataSource.Open();

                SharedPreferences prefs = activityReference.get().getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);

                HttpResponse response = null;

                // Both branches call getSubGrupos; they differ only in sending the laboratory code
                // or "".
                if (!activityReference.get().codLaboratorio.isEmpty()) {
                    response = new Helper().getSubGrupos(prefs.getString("username", ""), activityReference.get().codLaboratorio);
                } else {
                    response = new Helper().getSubGrupos(prefs.getString("username", ""), "");
                }

                if (response != null) {

                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + applicationContext.getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {

                        JSONObject jsonObject = new JSONObject(response.getBody());

                        error = true;
                        error_message = JSONValidator.parserJson(jsonObject);
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {

                        String json = response.getBody();
                        if (JSONValidator.isJSONValid(json)) {

                            // A new list starts only once the body is valid JSON, and the spinner
                            // gets it only on success, so a failed load leaves the previous
                            // choices in place.
                            resultsSubGrupos = new ArrayList<>();

                            JSONArray jsonArray = new JSONArray(json);

                            // Placed first so position 0 means no subgroup filter, matching the
                            // check in the spinner's listener.
                            resultsSubGrupos.add("T - Todos");

                            for (int a = 0; a < jsonArray.length(); a++) {

                                // With no laboratory every row is labeled "code - description
                                // (group)", for example "07 - Digestivo (LabA)"; with a laboratory
                                // only rows whose "des_grupo" equals descripcionLaboratorio are
                                // kept, labeled "07 - Digestivo".
                                if (activityReference.get().codLaboratorio.isEmpty()) {

                                    String subgrupo = JSONValidator.parserJsonArray(jsonArray.getJSONObject(a), "cod_subgrupo") + " - " + JSONValidator.parserJsonArray(jsonArray.getJSONObject(a), "desc_subgrupo") + " (" + JSONValidator.parserJsonArray(jsonArray.getJSONObject(a), "des_grupo") + ")";
                                    resultsSubGrupos.add(subgrupo);

                                } else {
                                    // The spinner listener takes the text before the first " - "
                                    // as the code, so a label only yields the right code when the
                                    // code itself contains no " - ".
                                    if (JSONValidator.parserJsonArray(jsonArray.getJSONObject(a), "des_grupo").equals(activityReference.get().descripcionLaboratorio)) {
                                        String subgrupo = JSONValidator.parserJsonArray(jsonArray.getJSONObject(a), "cod_subgrupo") + " - " + JSONValidator.parserJsonArray(jsonArray.getJSONObject(a), "desc_subgrupo");
                                        resultsSubGrupos.add(subgrupo);
                                    }
                                }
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
            } catch (Exception ex) {
                error = true;
                error_message = ex.getMessage();
            } finally {
                dataSource.Close();
            }
            return null;
        }
    }

    /**
     * Called back by ProductosAdapter; this screen does nothing in response.
     */
    @Override
    public void updateAdapter() {
    }


    /**
     * Builds the boom menu's nine buttons in order: laboratories, orders, products by properties,
     * new products, tracking, history, customer service, ranking and sign-out. Each builder
     * differs only in image, text and click listener.
     */
    private void menuCreate() {

        bmb.setButtonBottomMargin(Util.dp2px(50));

        TextOutsideCircleButton.Builder builder = new TextOutsideCircleButton.Builder()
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

                        // Opens the laboratory list screen.
                        Intent laboratorio = new Intent(getApplicationContext(), LaboratorioActivity.class);
                        startActivity(laboratorio);
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(builder);

        builder = new TextOutsideCircleButton.Builder()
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
                    @Override
                    public void onBoomButtonClick(int index) {


                        SharedPreferences prefs = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);

                        // Users of type "DV" get no action from this button.
                        if (!prefs.getString("tipo_usuario", "").equals("DV")) {

                                Intent pedido = new Intent(getApplicationContext(), PedidoActivity.class);
                                startActivity(pedido);
                        }
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(builder);

        builder = new TextOutsideCircleButton.Builder()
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
                        // Switches back to all products with no laboratory, then reloads; the
                        // header and laboratory label change only at the next onResume.
                        novedad = false;
                        codLaboratorio = "";
                        new GetProductosTask(ProductosActivity.this).execute();

                        // For "C" users the spinner is shown and refilled, since clearing the
                        // laboratory widens the available subgroups.
                        if (prefs.getString("tipo_usuario", "").equals("C")) {

                            spSubGrupo.setTitle("Seleccione Sistema");
                            spSubGrupo.setPositiveButton("OK");

                            tvCatalogo.setVisibility(View.VISIBLE);
                            tvSubGrupo.setVisibility(View.VISIBLE);
                            spSubGrupo.setVisibility(View.VISIBLE);

                            new GetSubGrupoTask(ProductosActivity.this).execute();
                        }
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(builder);

        builder = new TextOutsideCircleButton.Builder()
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
                        // Switches to new products with no laboratory, then reloads; the header
                        // changes only at the next onResume.
                        novedad = true;
                        codLaboratorio = "";
                        new GetProductosTask(ProductosActivity.this).execute();

                        // Same spinner refresh as the previous button, with the list now covering
                        // every laboratory.
                        if (prefs.getString("tipo_usuario", "").equals("C")) {

                            spSubGrupo.setTitle("Seleccione Sistema");
                            spSubGrupo.setPositiveButton("OK");

                            tvCatalogo.setVisibility(View.VISIBLE);
                            tvSubGrupo.setVisibility(View.VISIBLE);
                            spSubGrupo.setVisibility(View.VISIBLE);

                            new GetSubGrupoTask(ProductosActivity.this).execute();
                        }
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(builder);


        builder = new TextOutsideCircleButton.Builder()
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
                        // Opens the tracking screen.
                        Intent intent = new Intent(getApplicationContext(), SeguimientoActivity.class);
                        startActivity(intent);
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(builder);


        builder = new TextOutsideCircleButton.Builder()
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


                        // Opens the order history screen.
                        Intent intent = new Intent(getApplicationContext(), HistoricoActivity.class);
                        startActivity(intent);
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(builder);

        builder = new TextOutsideCircleButton.Builder()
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
                        SharedPreferences prefs = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);
                        // Does nothing when no vendor number is stored; otherwise it opens a view
                        // intent for a chat link built from that number and a message text from
                        // Utils.
                        if (!prefs.getString("numero_vendedor", "").isEmpty()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + prefs.getString("numero_vendedor", "") + "&text=" + Utils.getWHATSAPPMENSAJE()));
                            startActivity(intent);
                        }
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(builder);


        builder = new TextOutsideCircleButton.Builder()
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
                        SharedPreferences prefs = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);
                        // Only users of type "A" can open the ranking screen.
                        if (prefs.getString("tipo_usuario", "").equals("A")) {
                            Intent intent = new Intent(getApplicationContext(), RankingLaboratorioActivity.class);
                            startActivity(intent);
                        }
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(builder);


        builder = new TextOutsideCircleButton.Builder()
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
                        // Asks for confirmation before signing out; cancelling only closes the
                        // dialog.
                        new SweetAlertDialog(ProductosActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("¿Desea cerrar sesión?")
                                .setContentText("Se eliminaran todos los registros no guardados")
                                .setConfirmText("Aceptar")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();

                                        SharedPreferences prefs = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);
                                        SharedPreferences.Editor editor = prefs.edit();

                                        // Removes the stored order and the session keys; other
                                        // keys such as "codItemIndex" and "numero_vendedor" are
                                        // kept.
                                        editor.remove(Utils.getProductospedidosedit());
                                        editor.remove("user");
                                        editor.remove("username");
                                        editor.remove("cliente_id");
                                        editor.remove("nombre_comercial");
                                        editor.remove("numeroPedido");
                                        editor.remove("token");
                                        editor.remove("comentarioPedido");
                                        editor.remove("tipo_usuario");

                                        editor.apply();
                                        editor.commit();

                                        // Opens the login screen; this activity is not finished
                                        // here.
                                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setCancelText("Cancelar")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                }).show();
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(builder);


    }

    /**
     * Requests all the listed permissions together when any check is not granted. The answer comes
     * back under request code REQUEST_PERMISSION. The request order differs from the check order,
     * which has no effect because each permission is named.
     */
    public void permisos() {
        // Each of the eight checks returns one result that is only used in the sum below; the same
        // eight permissions appear in the request array.
        int permisoInternet = ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET);
        int permisoEscritura = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permisoCam = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int permisoLectura = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permisoBoot = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_BOOT_COMPLETED);
        int permisoSystemWindow = ContextCompat.checkSelfPermission(this, Manifest.permission.SYSTEM_ALERT_WINDOW);
        int permisoWifiState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE);
        int recordAudioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);


        // Any denied permission (-1) makes the sum differ from PERMISSION_GRANTED (0)
        if (((permisoInternet + permisoEscritura + permisoCam + permisoLectura + permisoBoot + permisoSystemWindow + permisoWifiState + recordAudioPermission) != PackageManager.PERMISSION_GRANTED)) {

            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.INTERNET,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECEIVE_BOOT_COMPLETED,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},
                    REQUEST_PERMISSION);

        }
    }





}

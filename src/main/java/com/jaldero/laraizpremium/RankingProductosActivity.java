/*
 * Lists the product ranking of one laboratory over a date range and filters it with a search box.
 * onCreate reads the laboratory code and dates from the extras, sets up the RecyclerView and a
 * text watcher, then starts GetProductosRanking. That task opens the loading screen, sends the
 * laboratory, stored user and dates through Helper on a background thread, and builds its own list
 * from the response. onPostExecute copies that list into result and broadcasts "finish_load"
 * within the app package. result holds the full list and resultTmp the matches for the search
 * text; onResume and the watcher both rebuild the adapter from them on the main thread.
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
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kimerasoft_ec.httpclient.HttpResponse;
import com.jaldero.laraizpremium.Adapters.RankingProductosAdapter;
import com.jaldero.laraizpremium.Class.ClsRankingProducto;
import com.jaldero.laraizpremium.SqliteHelper.DataSource;
import com.jaldero.laraizpremium.Utils.Utils;
import com.jaldero.laraizpremium.Utils.ValidateToastMessage;
import com.jaldero.laraizpremium.WebServiceHelper.Helper;
import com.jaldero.laraizpremium.WebServiceHelper.JSONValidator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RankingProductosActivity extends AppCompatActivity {

    /**
     * Full list from the last successful load; the task's onPostExecute refills it in place, so
     * adapters built over it see the new rows.
     */
    private ArrayList<ClsRankingProducto> result = new ArrayList<>();
    /**
     * Filtered copy for the current search text, reused by both filter paths: it is cleared,
     * refilled, then given to a new adapter.
     */
    private ArrayList<ClsRankingProducto> resultTmp = new ArrayList<>();

    /**
     * Read from the extras and sent unchanged as the request's laboratory and date range.
     */
    private String fechaDesde, fechaHasta, codLaboratorio;
    /**
     * Replaced on every filter or resume; the task notifies whichever adapter is current at that
     * moment.
     */
    private RankingProductosAdapter rankingProductosAdapter;

    @BindView(R.id.et_search)
    TextInputEditText etSearch;
    @BindView(R.id.il_search)
    TextInputLayout ilSearch;
    @BindView(R.id.rv_productos)
    RecyclerView rvProductos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ranking_productos);
        ButterKnife.bind(this);

        // The laboratory code comes from "cod_laboratorio" and the range from "fechaDesde" and
        // "fechaHasta".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            codLaboratorio = extras.getString("cod_laboratorio");
            fechaDesde = extras.getString("fechaDesde");
            fechaHasta = extras.getString("fechaHasta");
        } else {
            // With no extras there is nothing to query, so the screen is asked to close.
            this.finish();
        }

        rvProductos.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this.getApplicationContext());
        rvProductos.setLayoutManager(manager);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any exception while filtering, such as one from a null code or description, is
                // dropped and the previous list stays shown.
                try {
                    // Clearing the box calls onResume directly, which rebuilds the adapter over
                    // the full list.
                    if (s.toString().isEmpty()) {
                        onResume();
                    } else {
                        resultTmp.clear();
                        for (ClsRankingProducto cls : result) {
                            // Case-insensitive substring match on code or description: typing
                            // "abc" keeps an item with code "XABC1", since both sides are
                            // upper-cased first.
                            if (cls.getCodItem().toUpperCase().contains(s.toString().toUpperCase()) ||
                                    cls.getDesItem().toUpperCase().contains(s.toString().toUpperCase())) {
                                resultTmp.add(cls);
                            }
                        }
                        // A new adapter over resultTmp replaces the old one rather than notifying
                        // it.
                        rankingProductosAdapter = new RankingProductosAdapter(resultTmp);
                        rvProductos.setAdapter(rankingProductosAdapter);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Started last, after the list and watcher are set up; the adapter itself is first created
        // in onResume.
        new GetProductosRanking(this).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Unlike the watcher, this trims the text: with only spaces typed, the watcher filters
            // by those spaces while this shows the full list.
            if (etSearch.getText().toString().trim().isEmpty()) {
                // Built over result itself, so when the task later refills that list,
                // notifyDataSetChanged updates this adapter.
                rankingProductosAdapter = new RankingProductosAdapter(result);
                rvProductos.setAdapter(rankingProductosAdapter);
            } else {
                resultTmp.clear();
                for (ClsRankingProducto cls : result) {
                    if (cls.getCodItem().toUpperCase().contains(etSearch.getText().toString().toUpperCase()) ||
                            cls.getDesItem().toUpperCase().contains(etSearch.getText().toString().toUpperCase())) {
                        resultTmp.add(cls);
                    }
                }
                rankingProductosAdapter = new RankingProductosAdapter(resultTmp);
                rvProductos.setAdapter(rankingProductosAdapter);
            }
        } catch (Exception ex) {
            // A failure here is shown as a toast rather than thrown.
            ValidateToastMessage.ShowToast(this.getApplicationContext(), ex.getMessage());
        }
    }

    /**
     * Static with a weak reference, so a pending request does not keep a closed screen in memory.
     */
    private static class GetProductosRanking extends AsyncTask<Void, Void, Void> {

        private WeakReference<RankingProductosActivity> activityReference;
        // Outlives the screen, so the loading screen still closes when the screen was collected.
        private Context applicationContext;
        // Filled off the main thread; onPostExecute moves it into the screen's list.
        private ArrayList<ClsRankingProducto> result;
        /**
         * Written on the background thread and read in onPostExecute after doInBackground has
         * finished.
         */
        private boolean error = false;
        private String error_message = "";

        // constructor
        public GetProductosRanking(RankingProductosActivity context) {
            activityReference = new WeakReference<>(context);
            applicationContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the request, so the loading screen covers this one
            // while it waits.
            Intent loader = new Intent(activityReference.get().getApplicationContext(), LoadActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityReference.get().startActivity(loader);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            DataSource dataSource = new DataSource(applicationContext);
            try {
                dataSource.Open();
                SharedPreferences settings = activityReference.get().getSharedPreferences(Utils.sharedPreference(),
                        Context.MODE_PRIVATE);
                // ws
                // The laboratory code is sent along with the stored "user" preference and dates.
                // An unset value is sent as an empty string.
                HttpResponse response = new Helper().getLaboratorioProductosRanking(
                        activityReference.get().codLaboratorio,
                        settings.getString("user", ""),
                        activityReference.get().fechaDesde,
                        activityReference.get().fechaHasta);

                // actualizar los registros
                if (response != null) {
                    // 404, 500 and 422 get their own messages; any other status but 200 and 201 is
                    // an error named by its code. On error result stays unchanged.
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " +
                                applicationContext.getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        // The 422 body must be a JSON object; JSONValidator.parserJson turns it
                        // into the message, and a non-object body throws into the catch below.
                        final JSONObject json = new JSONObject(response.getBody());
                        error = true;
                        error_message = JSONValidator.parserJson(json);
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        String stringJSON = response.getBody();
                        // Checked before parsing, so a malformed success body reports "Error al
                        // traer datos" and result stays null.
                        if (JSONValidator.isJSONValid(stringJSON)) {
                            // procesamos el Json
                            final JSONArray items = new JSONArray(stringJSON);
                            // A new list, so a repeated load replaces rows instead of appending.
                            // Rows keep the order of the response array.
                            result = new ArrayList<>();
                            // Each array element becomes one row; an empty array gives an empty
                            // list, which onPostExecute still copies, clearing the screen's list.
                            for (int i = 0; i < items.length(); i++) {
                                ClsRankingProducto cls = new ClsRankingProducto();
                                // The item code comes from "cod_item", and the search box matches
                                // against it.
                                cls.setCodItem(JSONValidator.parserJsonArray(items.getJSONObject(i), "cod_item"));
                                cls.setDesItem(JSONValidator.parserJsonArray(items.getJSONObject(i), "des_item"));
                                // Image and total quantity are read by key like the other fields.
                                cls.setImagenItem(JSONValidator.parserJsonArray(items.getJSONObject(i), "foto"));
                                cls.setCantidad(JSONValidator.parserJsonArray(items.getJSONObject(i), "cantidades_totales"));
                                result.add(cls);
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
                error_message = e.getMessage();
            } finally {
                // Closed in finally, so it is released whatever the outcome.
                dataSource.Close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            // The screen's list, which its adapter reads, changes only here on the main thread.
            RankingProductosActivity activity = activityReference.get();
            // result is null when no success body was parsed, and the screen's list is then left
            // as it was; the copy is also skipped once the screen is gone.
            if (activity != null && result != null) {
                // Cleared and refilled in place rather than replaced, because the adapter built in
                // onResume holds this same list.
                activity.result.clear();
                activity.result.addAll(result);
                // Null only if onResume has not yet built an adapter. When a search adapter over
                // resultTmp is current, the new rows show once onResume or the watcher rebuilds
                // it.
                if (activity.rankingProductosAdapter != null) {
                    activity.rankingProductosAdapter.notifyDataSetChanged();
                }
            }
            // Scoped to this app's package and sent after the list update, so the loading screen
            // closes with the data already in place.
            Intent intent = new Intent("finish_load");
            intent.setPackage(applicationContext.getPackageName());
            applicationContext.sendBroadcast(intent);

            // On error the message is shown as a short toast on the application context, then
            // "finish_load" is sent again from a posted runnable.
            if (error) {
                new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(applicationContext, error_message,
                                Toast.LENGTH_SHORT).show();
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

            // Posted in both cases, so one more "finish_load" follows on a later main-loop pass.
            new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent("finish_load");
                    intent.setPackage(applicationContext.getPackageName());
                    applicationContext.sendBroadcast(intent);
                }
            });
        }
    }
}

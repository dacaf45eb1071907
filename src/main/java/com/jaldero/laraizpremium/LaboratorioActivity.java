/*
 * Shows the list of laboratories fetched from the web service, lets the user filter it by
 * description, and opens the app's other screens from a boom menu. onCreate wires the views,
 * builds the menu and starts GetLaboratorio. That task shows a loading screen, downloads the
 * groups for the stored username on a background thread, then copies them into results on the main
 * thread and broadcasts finish_load. The adapter is rebuilt over results, or over the filtered
 * copy resultsTmp, both by the search watcher and by onResume. onResume also scrolls to the row
 * index kept in shared preferences under codItemIndexLaboratorio.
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
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.jaldero.laraizpremium.Adapters.LaboratorioAdapter;
import com.jaldero.laraizpremium.Class.ClsLaboratorio;
import com.jaldero.laraizpremium.SqliteHelper.DataSource;
import com.jaldero.laraizpremium.Utils.Utils;
import com.jaldero.laraizpremium.Utils.ValidateToastMessage;
import com.jaldero.laraizpremium.WebServiceHelper.Helper;
import com.jaldero.laraizpremium.WebServiceHelper.JSONValidator;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LaboratorioActivity extends AppCompatActivity {


    @BindView(R.id.tv_ToolbarYard)
    Toolbar tvToolbarYard;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.tv_image_menu)
    ImageView tvImageMenu;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fiv)
    View fiv;
    @BindView(R.id.bmb)
    BoomMenuButton bmb;
    @BindView(R.id.et_search)
    TextInputEditText etSearch;
    @BindView(R.id.il_search)
    TextInputLayout ilSearch;
    @BindView(R.id.rv_laboratorios)
    RecyclerView rvLaboratorios;

    /**
     * Assigned in onCreate; onResume reads the saved scroll position from it, so onResume depends
     * on onCreate having run first.
     */
    private SharedPreferences prefs;
    /**
     * Replaced with a new adapter every time the list or the filter is reapplied; onPostExecute
     * only notifies whichever adapter is current.
     */
    private LaboratorioAdapter laboratorioAdapter;
    /**
     * Full unfiltered list owned by the screen. Only GetLaboratorio's onPostExecute fills it, by
     * clearing it and adding the downloaded rows, so an adapter built over this same instance sees
     * the new rows after notifyDataSetChanged.
     */
    private ArrayList<ClsLaboratorio> results = new ArrayList<>();
    /**
     * Filtered view of results, cleared and refilled on each search. While a filter is active the
     * adapter holds this list, so rows that arrive later appear only when the filter is applied
     * again.
     */
    private ArrayList<ClsLaboratorio> resultsTmp = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratorio);
        ButterKnife.bind(this);

        // Opens the app's private preference file, whose name comes from Utils. The session keys
        // read by the menu and by GetLaboratorio live in this file.
        prefs = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditLaboratorio = prefs.edit();
        // Resets the saved scroll index to "0" each time the screen is created, so onResume opens
        // a new screen at the first row instead of a position left from an earlier visit.
        preferencesEditLaboratorio.putString("codItemIndexLaboratorio", "0");
        preferencesEditLaboratorio.apply();
        // apply already queues the write; commit then writes the same change synchronously and
        // blocks until it is stored.
        preferencesEditLaboratorio.commit();

        tvTittle.setText("Laboratorios");
        tvImageMenu.setImageDrawable(getResources().getDrawable(R.drawable.lab));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Utils.preventTwoClick guards against a double tap before the screen closes.
                Utils.preventTwoClick(view);
                finish();
            }
        });

        // Declares that the RecyclerView's own size does not depend on its adapter's contents,
        // which lets it skip layout passes when rows change.
        rvLaboratorios.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        rvLaboratorios.setLayoutManager(llm);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any exception raised while filtering, for example from a row whose description
                // is null, is caught here, and the adapter that was already showing stays in
                // place.
                try {
                    if (charSequence.toString().isEmpty()) {
                        // An empty query goes through onResume, which puts back the adapter over
                        // the full list and scrolls to the saved index.
                        onResume();
                    } else {
                        resultsTmp.clear();
                        for (ClsLaboratorio item : results) {
                            // Both sides are upper-cased, so the match ignores case and is a
                            // substring test. For example, typing "bio" keeps a row described "LAB
                            // BIOQUIMICO", because "LAB BIOQUIMICO" contains "BIO".
                            if (item.getDescripcionLaboratorio().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                                resultsTmp.add(item);
                            }
                        }

                        // A fresh adapter is built over resultsTmp on every keystroke instead of
                        // notifying the old one.
                        laboratorioAdapter = new LaboratorioAdapter(resultsTmp);
                        rvLaboratorios.setAdapter(laboratorioAdapter);
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The menu is built before the first load starts, so it is usable while the loading screen
        // is up.
        menuCreate();

        tvImageMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                // Tapping the title icon reloads the list. Each tap starts a new task, and with it
                // a new loading screen.
                new GetLaboratorio(LaboratorioActivity.this).execute();
            }
        });

        // At this point results is still empty. onResume, which runs after onCreate, binds an
        // adapter over that empty list, and onPostExecute later fills the list and notifies that
        // adapter.
        new GetLaboratorio(LaboratorioActivity.this).execute();
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The search text is trimmed here but not in the text watcher. A query of only spaces
            // therefore shows the full list after a resume, while the watcher filters on the
            // spaces themselves.
            if (etSearch.getText().toString().trim().isEmpty()) {
                laboratorioAdapter = new LaboratorioAdapter(results);
                rvLaboratorios.setAdapter(laboratorioAdapter);
            } else {
                resultsTmp.clear();
                for (ClsLaboratorio item : results) {
                    // Uses the same case-insensitive substring rule as the text watcher, so the
                    // filter survives a return to this screen.
                    if (item.getDescripcionLaboratorio().toUpperCase().contains(etSearch.getText().toString().toUpperCase())) {
                        resultsTmp.add(item);
                    }
                }

                laboratorioAdapter = new LaboratorioAdapter(resultsTmp);
                rvLaboratorios.setAdapter(laboratorioAdapter);
            }
            // The saved index is parsed as an int. A value that is not a number throws
            // NumberFormatException, which the catch below reports as a toast.
            if (rvLaboratorios != null) {
                // scrollToPosition is given the stored index, which is "0" right after onCreate or
                // whatever value was stored later.
                rvLaboratorios.scrollToPosition(Integer.parseInt(prefs.getString("codItemIndexLaboratorio", "0")));
            }
        } catch (Exception ex) {
            // Any failure while rebuilding the list or scrolling is shown to the user as a long
            // toast with the exception's message.
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // The back key is ignored on this screen
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Adds nine TextOutsideCircleButton builders to the boom menu. The order of the addBuilder
     * calls sets the order of the buttons, and each builder carries its own listener, so the index
     * argument is not used.
     */
    private void menuCreate() {
        // Util.dp2px converts 50 dp to pixels for the current screen density. The same margin is
        // set again before each addBuilder call.
        bmb.setButtonBottomMargin(Util.dp2px(50));
        TextOutsideCircleButton.Builder laboratorio = new TextOutsideCircleButton.Builder()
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
                        // This button targets the current screen, so it only shows a toast and
                        // opens nothing.
                        ValidateToastMessage.ShowToast(getApplicationContext(), "Ya te encuentras en el formulario");
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(laboratorio);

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
                    @Override
                    public void onBoomButtonClick(int index) {
                        // Each navigation button starts its target screen on top of this one
                        // without finishing it, so back navigation returns here.
                        Intent intent = new Intent(getApplicationContext(), PedidoActivity.class);
                        startActivity(intent);
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(pedidos);

        TextOutsideCircleButton.Builder productos = new TextOutsideCircleButton.Builder()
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
                        Intent intent = new Intent(getApplicationContext(), ProductosActivity.class);
                        // The products screen is opened here with novedad=false. The "Productos
                        // nuevos" button opens the same activity with novedad=true.
                        intent.putExtra("novedad", false);
                        startActivity(intent);
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(productos);

        TextOutsideCircleButton.Builder productosnews = new TextOutsideCircleButton.Builder()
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
                        intent.putExtra("novedad", true);
                        startActivity(intent);
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(productosnews);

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
                        Intent intent = new Intent(getApplicationContext(), SeguimientoActivity.class);
                        startActivity(intent);
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(seguimiento);

        TextOutsideCircleButton.Builder historial = new TextOutsideCircleButton.Builder()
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
                        Intent intent = new Intent(getApplicationContext(), HistoricoActivity.class);
                        startActivity(intent);
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(historial);

        TextOutsideCircleButton.Builder service = new TextOutsideCircleButton.Builder()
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
                        // The seller's number is read at tap time, so a number saved after the
                        // menu was built is still used.
                        SharedPreferences prefs = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);
                        // With no stored seller number the tap does nothing.
                        if (!prefs.getString("numero_vendedor", "").isEmpty()) {
                            // Builds a WhatsApp send link from the seller's number and the message
                            // text from Utils, and hands it to whatever app handles ACTION_VIEW
                            // for that URI.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + prefs.getString("numero_vendedor", "") +
                                    "&text=" + Utils.getWHATSAPPMENSAJE()));
                            startActivity(intent);
                        }
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(service);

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
                        Intent intent = new Intent(getApplicationContext(), RankingLaboratorioActivity.class);
                        startActivity(intent);
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(ranking);

        TextOutsideCircleButton.Builder logout = new TextOutsideCircleButton.Builder()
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
                        // Logout asks for confirmation first. Cancel only closes the dialog and
                        // leaves the session intact.
                        new SweetAlertDialog(LaboratorioActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("¿Desea cerrar sesión?")
                                .setContentText("Se eliminaran todos los registros no guardados").setConfirmText("Aceptar").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                SharedPreferences prefs = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);
                                SharedPreferences.Editor preferencesEdit = prefs.edit();
                                // Removes the order-in-progress key named by Utils and the session
                                // keys (user, username, cliente_id, nombre_comercial,
                                // numeroPedido, comentarioPedido, token). Other keys in the file,
                                // such as numero_vendedor and the scroll index, are kept.
                                preferencesEdit.remove(Utils.getProductospedidosedit());
                                preferencesEdit.remove("user");
                                preferencesEdit.remove("username");
                                preferencesEdit.remove("cliente_id");
                                preferencesEdit.remove("nombre_comercial");
                                preferencesEdit.remove("numeroPedido");
                                preferencesEdit.remove("comentarioPedido");
                                preferencesEdit.remove("token");
                                preferencesEdit.apply();
                                preferencesEdit.commit();
                                // Opens the login screen. This activity is not finished here, so
                                // it stays in the back stack under the login screen.
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(intent);
                            }
                        }).setCancelText("Cancelar").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        }).show();
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(logout);
    }


    /**
     * Static nested task, so it holds no implicit reference to the activity. It reaches the
     * activity only through the WeakReference, which may be cleared by the time the task finishes.
     */
    private static class GetLaboratorio extends AsyncTask<Void, Void, Void> {
        /**
         * Read through get() on the main thread in onPreExecute and in onPostExecute, and also in
         * doInBackground. There a cleared reference throws inside the try, which turns it into an
         * error message.
         */
        private WeakReference<LaboratorioActivity> activityReference;
        // Outlives the screen, so the loading screen still closes when the screen was collected.
        private Context applicationContext;
        // Filled off the main thread; onPostExecute moves it into the screen's list.
        private ArrayList<ClsLaboratorio> results;
        /**
         * Set in doInBackground and read in onPostExecute. AsyncTask runs these one after the
         * other, so the flag and message written in the background are visible on the main thread.
         */
        private boolean error = false;
        private String error_message = "";

        /**
         * Must be built with a live activity. The application context is taken once here so that
         * later steps can run without the activity.
         */
        public GetLaboratorio(LaboratorioActivity context) {
            activityReference = new WeakReference<>(context);
            applicationContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // FLAG_ACTIVITY_NEW_TASK is added because the loading screen is started through the
            // application context. That context has no task of its own to start an activity in.
            Intent intent = new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityReference.get().startActivity(intent);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The screen's list, which its adapter reads, changes only here on the main thread.
            LaboratorioActivity activity = activityReference.get();
            // results is null when the request failed before a valid 200/201 body was parsed, and
            // in that case the screen's list is left as it was. A partial list from an exception
            // during parsing is still copied in.
            if (activity != null && results != null) {
                activity.results.clear();
                activity.results.addAll(results);
                // The adapter can be null if onResume has not run yet. When it is set, only an
                // adapter built over results shows the change at once.
                if (activity.laboratorioAdapter != null) {
                    activity.laboratorioAdapter.notifyDataSetChanged();
                }
            }
            // "finish_load" closes the loading screen
            Intent f = new Intent("finish_load");
            // setPackage limits the broadcast to receivers in this app.
            f.setPackage(applicationContext.getPackageName());
            applicationContext.sendBroadcast(f);
            // finish_load is sent once right away, then once more from the branch below, then once
            // more after it, for three sends in all. The posted sends run after the messages
            // already queued on the main looper.
            if (error) {
                new Handler(applicationContext.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                // The error toast uses the application context, so it shows even
                                // if the activity is gone.
                                Toast.makeText(applicationContext, error_message, Toast.LENGTH_SHORT).show();
                                Intent f = new Intent("finish_load");
                                f.setPackage(applicationContext.getPackageName());
                                applicationContext.sendBroadcast(f);
                            }
                        });
            } else {
                new Handler(applicationContext.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                Intent f = new Intent("finish_load");
                                f.setPackage(applicationContext.getPackageName());
                                applicationContext.sendBroadcast(f);
                            }
                        });
            }

            new Handler(applicationContext.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            Intent f = new Intent("finish_load");
                            f.setPackage(applicationContext.getPackageName());
                            applicationContext.sendBroadcast(f);
                        }
                    });
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The local database is opened before the request and closed in the finally block,
            // whether the request succeeds, fails or throws.
            DataSource ds = new DataSource(applicationContext);
            try {
                ds.Open();
                // Reads the username from the activity's preferences. If the activity has been
                // collected, get() returns null and the resulting exception is caught below as an
                // error.
                SharedPreferences prefs = activityReference.get().getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);
                Helper ws = new Helper();
                // Requests the groups for the stored username, or for an empty string when none is
                // saved. A null response is treated as having no network.
                HttpResponse response = ws.getGrupos(prefs.getString("username", ""));
                if (response != null) {
                    // 404, 500 and 422 become error messages. Only 200 and 201 update the list.
                    // Any other status code is an error named by its code, and results stay
                    // unchanged.
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + applicationContext.getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        // For 422 the body is parsed as a JSON object, and
                        // JSONValidator.parserJson turns it into the message shown. A body that is
                        // not valid JSON throws here and falls to the catch.
                        JSONObject jsonObject = new JSONObject(response.getBody());
                        error = true;
                        error_message = JSONValidator.parserJson(jsonObject);
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        String jsonString = response.getBody();
                        if (JSONValidator.isJSONValid(jsonString)) {
                            JSONArray data = new JSONArray(jsonString);
                            // A new list starts only after the body proves to be valid JSON,
                            // so a bad body keeps the previous rows. An exception partway through
                            // the loop leaves a partial list and sets the error through the catch
                            // below.
                            results = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                ClsLaboratorio clsLaboratorio = new ClsLaboratorio();
                                // Each element of the array maps cod_grupo to the laboratory code
                                // and des_grupo to its description, which is the field the search
                                // filter matches against.
                                clsLaboratorio.setCodLaboratorio(JSONValidator.parserJsonArray(data.getJSONObject(i), "cod_grupo"));
                                clsLaboratorio.setDescripcionLaboratorio(JSONValidator.parserJsonArray(data.getJSONObject(i),
                                        "des_grupo"));
                                results.add(clsLaboratorio);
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
                    // No response object at all is reported as having no internet access.
                    error = true;
                    error_message = "Sin acceso a internet...";
                }
            } catch (Exception ex) {
                // Any exception, including JSON parsing errors and a collected activity, sets the
                // error and uses the exception's message as the toast text.
                error = true;
                error_message = ex.getMessage();
            } finally {
                ds.Close();
            }
            return null;
        }
    }
}

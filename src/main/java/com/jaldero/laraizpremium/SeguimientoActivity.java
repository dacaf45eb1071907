/*
 * Shows the signed-in user's order-tracking rows fetched from the server, lets the user filter
 * them by text and opens one order's detail screen. onCreate binds the views, builds the floating
 * navigation menu and starts GetSeguimientosTask, which shows a loading screen, requests the rows
 * for the stored "user" off the main thread, refills the activity's results list on the main
 * thread and sends "finish_load" broadcasts. onResume and the search watcher rebuild the adapter
 * from results, whole or filtered. The "recargarSeguimiento" preference flag makes onResume fetch
 * again. A "num_pedido" extra makes the task open that order's detail once the rows arrive.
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
import android.view.WindowManager;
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
import com.jaldero.laraizpremium.Adapters.SeguimientoAdapter;
import com.jaldero.laraizpremium.Class.ClsSeguimiento;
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

/**
 * Holds the fetched rows and the pending notification order number, which the nested task reads
 * and refills, so each task must be created with this activity.
 */
public class SeguimientoActivity  extends AppCompatActivity {
    @BindView(R.id.fiv)
    View fiv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.et_search)
    TextInputEditText etSearch;
    @BindView(R.id.il_search)
    TextInputLayout ilSearch;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.tv_image_menu)
    ImageView tvImageMenu;
    @BindView(R.id.tv_ToolbarYard)
    Toolbar tvToolbarYard;

    @BindView(R.id.rv_seguimientos)
    RecyclerView rvSeguimientos;
    /**
     * A new adapter is built on every filter change and in each onResume that does not fetch;
     * onPostExecute only notifies whichever adapter is current, and skips that when none has been
     * set yet.
     */
    private SeguimientoAdapter seguimientoAdapter;
    @BindView(R.id.bmb)
    BoomMenuButton bmb;

    /**
     * The full, unfiltered rows from the last successful fetch. Filtering builds new lists from it
     * and never removes from it. It starts empty, so the first onResume binds an empty list until
     * the task fills it.
     */
    private ArrayList<ClsSeguimiento> results=new ArrayList<>();
    /**
     * Order number from the "num_pedido" extra. While it is non-empty the task looks for that
     * order among the fetched rows and opens its detail. openDetalleSeguimiento then resets it to
     * empty so later reloads do not open it again.
     */
    private String numPedidoNotificacion="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seguimiento);
        ButterKnife.bind(this);
        tvTittle.setText("Seguimiento");
        tvImageMenu.setImageDrawable(getResources().getDrawable(R.drawable.ranking));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                // The back arrow opens the main menu and finishes this screen, because the
                // hardware back key is ignored in onKeyDown.
                startActivity(new Intent(getApplicationContext(),MenuPrincipalActivity.class));
                finish();
            }
        });
        rvSeguimientos.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getApplicationContext());
        rvSeguimientos.setLayoutManager(linearLayoutManager);
        // Keeps the keyboard hidden when the window gains focus, so the search field does not open
        // it on arrival.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
        // Clears the reload flag before the first load. onCreate starts its own fetch below, and a
        // flag left true from an earlier visit would make the first onResume start a second one.
        SharedPreferences sharedPreferences=getSharedPreferences(Utils.sharedPreference(),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putBoolean("recargarSeguimiento",false);
        editor.apply();
        editor.commit();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any exception while filtering, such as one from a row field that is null, is
                // swallowed and leaves the current adapter on screen.
                try {
                    // Clearing the field calls onResume directly. That restores the full list
                    // through the same path as returning to the screen, or starts a fetch instead
                    // when the reload flag is set.
                    if(s.toString().isEmpty()){
                        onResume();
                    }else{
                        // Keeps rows whose order number, tracking state or date contains the typed
                        // text, ignoring case because both sides are uppercased. For example,
                        // typing "env" keeps a row with state "ENVIADO" and one with "Enviado".
                        // The matches get a fresh adapter, so results itself is never changed by a
                        // search.
                        ArrayList<ClsSeguimiento> filterData=new ArrayList<>();
                        for (ClsSeguimiento item:results){
                            if(item.getNumPedido().toUpperCase().contains(s.toString().toUpperCase())||item.getEstadoSeguimiento().toUpperCase().contains(s.toString().toUpperCase())||item.getFechaPedido().toUpperCase().contains(s.toString().toUpperCase())){
                                filterData.add(item);
                            }
                        }
                        seguimientoAdapter=new SeguimientoAdapter(filterData);
                        rvSeguimientos.setAdapter(seguimientoAdapter);
                    }

                }catch (Exception exception){
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Builds the nine floating menu buttons once. They are added in order, so each button's
        // index in the menu follows the order of the addBuilder calls.
        menuCreate();

        // The toolbar image acts as a manual refresh. Each tap starts a new fetch with its own
        // loading screen.
        tvImageMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);

                new GetSeguimientosTask(SeguimientoActivity.this).execute();
            }
        });
        // A notification can start this screen with the order number to open. Without extras the
        // field keeps its empty start value and no detail opens.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            numPedidoNotificacion=bundle.getString("num_pedido");
        }
        // The initial fetch runs asynchronously. onResume, which follows onCreate, therefore first
        // binds an adapter over the still-empty results, and the task later notifies it.
        new GetSeguimientosTask(this).execute();
    }

    /**
     * Adds the nine TextOutsideCircleButton builders to the boom menu. They share one look and
     * differ in icon, label and click action. Some actions read preferences first: the stored
     * "tipo_usuario" gates Pedidos and Ranking, and "numero_vendedor" gates Servicio al Cliente.
     */
    private void menuCreate(){

        // Every builder is paired with this same 50 dp bottom margin call, so changing the margin
        // means changing each of the repeated calls.
        bmb.setButtonBottomMargin(Util.dp2px(50));
        TextOutsideCircleButton.Builder textOutsideCircleButton= new TextOutsideCircleButton.Builder()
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
                .textGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER
                        | Gravity.CENTER_VERTICAL)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#EE000000"))
                .listener(new OnBMClickListener(){
                    @Override
                    public void onBoomButtonClick(int index) {

                        // Opens laboratories without finishing this screen. Coming back therefore
                        // runs onResume, which rebuilds the list or reloads when the flag is set.
                        Intent intent=new Intent(getApplicationContext(),LaboratorioActivity.class);
                        startActivity(intent);

                    }
                });

        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(textOutsideCircleButton);


        TextOutsideCircleButton.Builder textOutsideCircleButton1= new TextOutsideCircleButton.Builder()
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
                .textGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER
                        | Gravity.CENTER_VERTICAL)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#EE000000"))
                .listener(new OnBMClickListener(){
                    @Override
                    public void onBoomButtonClick(int index) {

                        SharedPreferences sharedPreferences = getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);
                        // Users whose "tipo_usuario" is "DV" get no action. Any other value,
                        // including a missing one read as "", opens PedidoActivity.
                        if(!sharedPreferences.getString("tipo_usuario", "").equals("DV")) {

                            Intent intent = new Intent(getApplicationContext(), PedidoActivity.class);
                            startActivity(intent);
                        }

                    }
                });

        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(textOutsideCircleButton1);



        TextOutsideCircleButton.Builder textOutsideCircleButton2= new TextOutsideCircleButton.Builder()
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
                .textGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER
                        | Gravity.CENTER_VERTICAL)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#EE000000"))
                .listener(new OnBMClickListener(){
                    @Override
                    public void onBoomButtonClick(int index) {

                        Intent intent=new Intent(getApplicationContext(),ProductosActivity.class);
                        // The "novedad" extra selects which product view ProductosActivity shows.
                        // It is false here for "Productos por bondades" and true in the next
                        // button for "Productos nuevos".
                        intent.putExtra("novedad",false);
                        startActivity(intent);

                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(textOutsideCircleButton2);

        TextOutsideCircleButton.Builder textOutsideCircleButton3= new TextOutsideCircleButton.Builder()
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
                .textGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER
                        | Gravity.CENTER_VERTICAL)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#EE000000"))
                .listener(new OnBMClickListener(){
                    @Override
                    public void onBoomButtonClick(int index) {

                        Intent intent=new Intent(getApplicationContext(),ProductosActivity.class);
                        intent.putExtra("novedad",true);
                        startActivity(intent);

                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(textOutsideCircleButton3);

        TextOutsideCircleButton.Builder textOutsideCircleButton4= new TextOutsideCircleButton.Builder()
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
                .textGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER
                        | Gravity.CENTER_VERTICAL)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#EE000000"))
                .listener(new OnBMClickListener(){
                    // The listener is empty, so tapping the Seguimiento entry keeps the user on
                    // this screen.
                    @Override
                    public void onBoomButtonClick(int index) {


                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(textOutsideCircleButton4);

        TextOutsideCircleButton.Builder textOutsideCircleButton5= new TextOutsideCircleButton.Builder()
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
                .textGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER
                        | Gravity.CENTER_VERTICAL)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#EE000000"))
                .listener(new OnBMClickListener(){
                    @Override
                    public void onBoomButtonClick(int index) {

                        startActivity(new Intent(getApplicationContext(),HistoricoActivity.class));

                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(textOutsideCircleButton5);

        TextOutsideCircleButton.Builder textOutsideCircleButton6= new TextOutsideCircleButton.Builder()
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
                .textGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER
                        | Gravity.CENTER_VERTICAL)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#EE000000"))
                .listener(new OnBMClickListener(){
                    @Override
                    public void onBoomButtonClick(int index) {
                        SharedPreferences sharedPreferences=getSharedPreferences(Utils.sharedPreference(),Context.MODE_PRIVATE);
                        // Opens a WhatsApp chat link only when a seller number is stored. The
                        // message text from Utils.getWHATSAPPMENSAJE() is appended to the URL
                        // exactly as returned.
                        if(!sharedPreferences.getString("numero_vendedor","").isEmpty()) {

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + sharedPreferences.getString("numero_vendedor", "") + "&text=" + Utils.getWHATSAPPMENSAJE()));
                            startActivity(intent);
                        }
                    }
                });

        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(textOutsideCircleButton6);

        TextOutsideCircleButton.Builder textOutsideCircleButton7= new TextOutsideCircleButton.Builder()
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
                .textGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER
                        | Gravity.CENTER_VERTICAL)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#EE000000"))
                .listener(new OnBMClickListener(){
                    @Override
                    public void onBoomButtonClick(int index) {
                        SharedPreferences sharedPreferences=getSharedPreferences(Utils.sharedPreference(),Context.MODE_PRIVATE);
                        // Ranking opens only when "tipo_usuario" equals "A"; taps by any other
                        // user do nothing.
                        if(sharedPreferences.getString("tipo_usuario", "").equals("A")) {
                            Intent intent = new Intent(getApplicationContext(), RankingLaboratorioActivity.class);
                            startActivity(intent);
                        }



                    }
                });

        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(textOutsideCircleButton7);

        TextOutsideCircleButton.Builder textOutsideCircleButton8= new TextOutsideCircleButton.Builder()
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
                .textGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER
                        | Gravity.CENTER_VERTICAL)
                .normalColor(getResources().getColor(R.color.greenRaiz))
                .shadowColor(Color.parseColor("#EE000000"))
                .listener(new OnBMClickListener(){
                    @Override
                    public void onBoomButtonClick(int index) {
                        // Sign-out asks for confirmation first; cancelling only dismisses the
                        // dialog.
                        new SweetAlertDialog(SeguimientoActivity.this,SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("¿Desea cerrar sesión?")
                                .setContentText("Se eliminaran todos los registros no guardados")
                                .setConfirmText("Aceptar")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();


                                        // Removes the session keys, the edited-products key and
                                        // the pending order number and comment. Keys not listed,
                                        // such as "numero_vendedor" and "recargarSeguimiento",
                                        // stay in place.
                                        SharedPreferences.Editor editor=getSharedPreferences(Utils.sharedPreference(),Context.MODE_PRIVATE).edit();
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
                                        // Opens the login screen; this activity is not finished
                                        // here.
                                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                                    }

                                })
                                .setCancelText("Cancelar")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }).show();

                    }
                });

        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(textOutsideCircleButton8);

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is ignored on this screen
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Forwards the chosen row's fields to SeguimientoDetalleActivity as extras. It is called from
     * the task's success runnable with the row that matched numPedidoNotificacion.
     */
    private void openDetalleSeguimiento(ClsSeguimiento seguimiento){
        try {

            Intent intent=new Intent(getApplicationContext(),SeguimientoDetalleActivity.class);
            intent.putExtra("num_pedido",seguimiento.getNumPedido());
            intent.putExtra("estado_pedido",seguimiento.getEstadoSeguimiento());
            intent.putExtra("pedido",seguimiento.getProductos());
            intent.putExtra("guiaImagen",seguimiento.getGuiaImagen());
            intent.putExtra("cantidadProductos",seguimiento.getCantidadPedido());
            intent.putExtra("cantidadItems",seguimiento.getItemsPedido());
            intent.putExtra("id",seguimiento.getId());
            startActivity(intent);
            // The number is reset only after startActivity returns. A failed attempt leaves it
            // set, so the next load that finds a matching row tries to open it again.
            numPedidoNotificacion="";
        }catch (Exception exception){

        }
    }

    /**
     * Runs on every return to the screen and when the search text is cleared. If another screen
     * set "recargarSeguimiento", it clears the flag and fetches again. Otherwise it binds an
     * adapter over results, filtered by the current search text with the same case-insensitive
     * match as the text watcher.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            SharedPreferences sharedPreferences = getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);
            if (sharedPreferences.getBoolean("recargarSeguimiento", false)) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The flag is cleared before fetching. The loading screen closing brings this
                // activity back through onResume, and a flag still set would start another fetch.
                editor.putBoolean("recargarSeguimiento", false);
                editor.apply();
                editor.commit();
                new GetSeguimientosTask(this).execute();
            } else {
                // The search text is trimmed only for this emptiness check. The filter below uses
                // it untrimmed, so a field of only spaces shows the full list, while "a " matches
                // only text that contains "A ".
                if (etSearch.getText().toString().trim().isEmpty()) {
                    seguimientoAdapter = new SeguimientoAdapter(results);
                    rvSeguimientos.setAdapter(seguimientoAdapter);
                } else {
                    ArrayList<ClsSeguimiento> filterData = new ArrayList<>();
                    for (ClsSeguimiento item : results) {
                        if (item.getNumPedido().toUpperCase().contains(etSearch.getText().toString().toUpperCase())||item.getEstadoSeguimiento().toUpperCase().contains(etSearch.getText().toString().toUpperCase())||item.getFechaPedido().toUpperCase().contains(etSearch.getText().toString().toUpperCase())) {
                            filterData.add(item);
                        }
                    }
                    seguimientoAdapter = new SeguimientoAdapter(filterData);
                    rvSeguimientos.setAdapter(seguimientoAdapter);
                }
            }
        }catch (Exception exception){
            // Any failure here shows its message as a toast instead of ending the screen.
            ValidateToastMessage.ShowToast(getApplicationContext(),exception.getMessage());
        }


    }
    /**
     * Fetches the tracking rows for the stored user. onPreExecute shows LoadActivity, and
     * doInBackground fills results, error, error_message and datoNotificacion. onPostExecute then
     * copies results into the activity, broadcasts "finish_load", and either toasts the error or
     * opens the notification detail. The activity is held only through a WeakReference, so a
     * running request does not keep a closed screen in memory.
     */
    private static class GetSeguimientosTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<SeguimientoActivity> activityReference;
        // Outlives the screen, so the loading screen still closes when the screen was collected.
        private Context applicationContext;
        // Filled off the main thread; onPostExecute moves it into the screen's list.
        private ArrayList<ClsSeguimiento> results;
        /**
         * Set by any failed step. When true, onPostExecute toasts error_message instead of opening
         * the notification detail.
         */
        private boolean error=false;
        private String error_message="";
        /**
         * Copy of the row for the notification order. It is built in doInBackground and handed to
         * openDetalleSeguimiento from the success runnable.
         */
        private ClsSeguimiento datoNotificacion;
        /**
         * Takes the application context at construction, while the activity is certainly alive,
         * for the later steps that must not depend on it.
         */
        public GetSeguimientosTask(SeguimientoActivity context) {
            activityReference = new WeakReference<>(context);
            applicationContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses FLAG_ACTIVITY_NEW_TASK because LoadActivity is launched from the application
            // context rather than from the activity. This launch is matched by the "finish_load"
            // broadcasts sent after the fetch.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The screen's list, which its adapter reads, changes only here on the main thread.
            SeguimientoActivity activity = activityReference.get();
            // The activity's list is cleared and refilled in place rather than replaced by the
            // task's list. Any adapter already built over it can then be refreshed with
            // notifyDataSetChanged.
            if (activity != null && results != null) {
                activity.results.clear();
                activity.results.addAll(results);
                // When a search filter is active, the current adapter was built over a separate
                // filtered list. The new rows then show only once the filter text changes or
                // onResume runs again.
                if (activity.seguimientoAdapter != null) {
                    activity.seguimientoAdapter.notifyDataSetChanged();
                }
            }
            // setPackage limits delivery to receivers in this app. "finish_load" goes out three
            // times on every path: once here, once from the error or success runnable and once
            // from the last runnable.
            Intent intent = new Intent("finish_load");
            intent.setPackage(applicationContext.getPackageName());
            applicationContext.sendBroadcast(intent);
            if(error){

                // Posted to the main looper, so the toast and the detail launch run after
                // onPostExecute returns, behind any work already queued there.
                new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The toast uses the application context, so it still shows when the
                        // screen has been collected.
                        Toast.makeText(applicationContext, error_message, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent("finish_load");
                        intent.setPackage(applicationContext.getPackageName());
                        applicationContext.sendBroadcast(intent);
                    }
                });
            }else{
                new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        intent.setPackage(applicationContext.getPackageName());
                        applicationContext.sendBroadcast(intent);
                        // The detail only opens when the activity was started with a "num_pedido"
                        // extra. datoNotificacion stays null when no returned row carries that
                        // number. In that case openDetalleSeguimiento throws inside its own try,
                        // nothing opens, and the number is not cleared. A screen already collected
                        // opens nothing.
                        SeguimientoActivity activity = activityReference.get();
                        if(activity != null && !activity.numPedidoNotificacion.isEmpty()){
                            activity.openDetalleSeguimiento(datoNotificacion);
                        }
                    }
                });


            }
            // This last broadcast runs after the error or success runnable, because both are
            // posted to the same looper in order.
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
            // The DataSource is opened before the request and closed in the finally block on every
            // path, including exceptions.
            DataSource dataSource=new DataSource(applicationContext);
            try {

                dataSource.Open();

                // The stored "user" value, or "" when absent, selects whose orders are fetched. If
                // the activity has been collected, get() returns null, and the resulting exception
                // ends in the catch below with its message as error_message.
                SharedPreferences sharedPreferences = activityReference.get().getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);
                Helper helper = new Helper();
                HttpResponse response = helper.getPedidosSeguimiento(sharedPreferences.getString("user",""));

                if(response != null){
                    // 404, 500 and 422 get their own messages; any other status but 200 and 201 is
                    // an error named by its code. On error the old list stays.
                    if(response.getStatusCode() == 404) {
                        error=true;
                        error_message="Error de Servidor 404";
                    }else if(response.getStatusCode() == 500){
                        error=true;
                        error_message="Error con conexión al servidor de "+applicationContext.getString(R.string.app_name);
                    }else if(response.getStatusCode() == 422){
                        error=true;
                        // The 422 message is built by JSONValidator.parserJson from the body. The
                        // body must parse as a JSON object, or the catch supplies the message
                        // instead.
                        error_message=JSONValidator.parserJson(new JSONObject(response.getBody()));
                    }
                    else if(response.getStatusCode() == 200 || response.getStatusCode()==201) {
                        String body=response.getBody();


                        // If a body that passes isJSONValid is not a JSON array, new JSONArray
                        // throws. The catch turns that into an error, with results still null.
                        if(JSONValidator.isJSONValid(body)){
                            JSONArray data=new JSONArray(body);
                            // A new list starts only once the body parsed as a JSON
                            // array. A 404, 500, 422, invalid body or exception keeps the previous
                            // rows on screen.
                            results = new ArrayList<>();
                            for (int i=0;i<data.length();i++){

                                ClsSeguimiento item=new ClsSeguimiento();
                                // Maps each JSON object's keys to row fields: "seguimiento" to the
                                // state, "fecha_doc" to the date, "imagen_url" to the guide image,
                                // "cantidad_items" to the order quantity and "total_items" to the
                                // item count. parserJsonArray reads one key per call.
                                item.setEstadoSeguimiento(JSONValidator.parserJsonArray(data.getJSONObject(i),"seguimiento"));
                                item.setFechaPedido(JSONValidator.parserJsonArray(data.getJSONObject(i),"fecha_doc"));
                                item.setNumPedido(JSONValidator.parserJsonArray(data.getJSONObject(i),"num_pedido"));
                                item.setId(JSONValidator.parserJsonArray(data.getJSONObject(i),"id"));
                                item.setGuiaImagen(JSONValidator.parserJsonArray(data.getJSONObject(i),"imagen_url"));
                                item.setCantidadPedido(JSONValidator.parserJsonArray(data.getJSONObject(i),"cantidad_items"));
                                item.setItemsPedido(JSONValidator.parserJsonArray(data.getJSONObject(i),"total_items"));
                                // Rows are compared with the notification number while the list is
                                // built. If several rows share that number, the last one
                                // overwrites datoNotificacion. The copy carries state, date,
                                // number, products, both counts, id and guide image.
                                if(!activityReference.get().numPedidoNotificacion.isEmpty()){
                                    // For example, with notification number "123" and rows
                                    // numbered "120", "123" and "123", all three go into results
                                    // and datoNotificacion ends as a copy of the third.
                                    if(activityReference.get().numPedidoNotificacion.equals(JSONValidator.parserJsonArray(data.getJSONObject(i),"num_pedido"))) {
                                        datoNotificacion=new ClsSeguimiento();
                                        datoNotificacion.setEstadoSeguimiento(item.getEstadoSeguimiento());
                                        datoNotificacion.setFechaPedido(item.getFechaPedido());
                                        datoNotificacion.setNumPedido(item.getNumPedido());
                                        datoNotificacion.setProductos(item.getProductos());
                                        datoNotificacion.setCantidadPedido(item.getCantidadPedido());
                                        datoNotificacion.setItemsPedido(item.getItemsPedido());
                                        datoNotificacion.setId(item.getId());
                                        datoNotificacion.setGuiaImagen(item.getGuiaImagen());
                                    }
                                }
                                results.add(item);
                            }
                        }
                        else{
                            // A body rejected by isJSONValid is an error with a fixed message, and
                            // results stays null.
                            error=true;
                            error_message="Error al traer datos";
                        }

                    } else {
                        // Any other status is a failure too, named by its code.
                        error = true;
                        error_message = "Error de Servidor " + response.getStatusCode();
                    }
                }else{
                    error=true;
                    // A null response from Helper is reported with the no-connection message.
                    error_message = "Sin acceso a internet...";
                }
            }catch (Exception exception){
                error=true;
                // The exception's own message becomes the toast text shown by onPostExecute.
                error_message=exception.getMessage();
            }
            finally {
                dataSource.Close();

            }

            // The outcome reaches onPostExecute through the fields, not through the return value.
            return null;
        }
    }
}

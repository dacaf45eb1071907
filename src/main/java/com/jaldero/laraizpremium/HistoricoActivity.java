/*
 * Shows the signed-in user's order history for a chosen date range and offers a navigation menu to
 * the app's other screens. The user picks today, yesterday or a custom range, where the range
 * picker fills two text views through onDateSet. The search button turns that choice into the
 * desde and hasta date strings and starts GetHistorialTask, which fetches and parses the orders
 * off the main thread. The task then refills the activity's results list on the main thread, and
 * the adapter created in onResume already reads that same list. The views must be bound in
 * onCreate before any listener or the menu touches them.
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
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.kimerasoft_ec.httpclient.HttpResponse;
import com.jaldero.laraizpremium.Adapters.HistorialAdapter;
import com.jaldero.laraizpremium.Class.ClsSeguimiento;
import com.jaldero.laraizpremium.Class.ClsSeguimientoProducto;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives the range picker's callback through onDateSet, since the date icon's listener passes
 * this activity to DatePickerDialog.newInstance.
 */
public class HistoricoActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.tv_image_menu)
    ImageView tvImageMenu;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_ToolbarYard)
    Toolbar tvToolbarYard;
    @BindView(R.id.tv_FechaInicio_Text)
    TextView tvFechaInicioText;
    @BindView(R.id.tv_FechaInicio)
    TextView tvFechaInicio;
    @BindView(R.id.tv_FechaFin_Text)
    TextView tvFechaFinText;
    @BindView(R.id.tv_FechaFin)
    TextView tvFechaFin;
    @BindView(R.id.iv_Fechas)
    ImageView ivFechas;
    @BindView(R.id.container_fechas)
    RelativeLayout containerFechas;
    @BindView(R.id.rb_Hoy)
    RadioButton rbHoy;
    @BindView(R.id.rb_Ayer)
    RadioButton rbAyer;
    @BindView(R.id.rb_Personalizado)
    RadioButton rbPersonalizado;
    @BindView(R.id.rg_Fechas)
    RadioGroup rgFechas;
    @BindView(R.id.rl_FechasPersonalizado)
    RelativeLayout rlFechasPersonalizado;
    @BindView(R.id.bt_buscar)
    Button btBuscar;
    @BindView(R.id.rv_pedidos_historico)
    RecyclerView rvPedidosHistorico;
    @BindView(R.id.bmb)
    BoomMenuButton bmb;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fiv)
    View fiv;
    /**
     * Created in onResume, so it is null until the first resume; onPostExecute checks for null
     * before notifying it.
     */
    private HistorialAdapter historialAdapter;
    /**
     * The app's private preferences; the background task and the menu listeners reopen the same
     * file through Utils.sharedPreference().
     */
    private SharedPreferences prefs;
    /**
     * desde and hasta hold yyyy-MM-dd strings set by the search button; the background task reads
     * them through its weak reference when it builds the request.
     */
    private String tipo="", desde, hasta;
    /**
     * One list instance for the activity's lifetime: each adapter made in onResume wraps it, and
     * the task clears and refills it in place, so new rows appear without rebuilding the adapter.
     */
    private ArrayList<ClsSeguimiento> results= new ArrayList<ClsSeguimiento>();



    /**
     * ButterKnife.bind must run right after setContentView, because every annotated field is null
     * until then and the rest of this method uses them.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historico);
        ButterKnife.bind(this);

        tvTittle.setText("Historial");
        tvImageMenu.setImageDrawable(getResources().getDrawable(R.drawable.vector));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                finish();
            }
        });
        // The list's own size does not change with its content, so RecyclerView can skip a full
        // relayout when items change.
        rvPedidosHistorico.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rvPedidosHistorico.setLayoutManager(layoutManager);
        // The key historialIndex written below is stored here, and onResume reads it back.
        prefs = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);
        menuCreate();
        SharedPreferences.Editor editor = prefs.edit();
        // Resets the saved scroll position to "0" each time the screen is created, so the first
        // onResume scrolls to the top; it is stored as a string and parsed with Integer.parseInt.
        editor.putString("historialIndex","0");
        editor.apply();
        editor.commit();


        // Maps the selected radio button to a date range and starts one fetch; no fetch starts
        // when the selection is incomplete.
        btBuscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                try{
                    desde = "";
                    hasta = "";
                    // This local shadows the field of the same name; only the local is set and
                    // checked in this handler, and null means no usable selection.
                    String tipo = null;

                    // Yesterday uses the same date for both ends, so the range covers exactly one
                    // day.
                    if (rbAyer.isChecked()) {
                        tipo = "A";
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar cal = Calendar.getInstance();
                        // Calendar.add moves across month and year boundaries, so on the first of
                        // a month this gives the last day of the previous month.
                        cal.add(Calendar.DATE, -1);
                        desde = dateFormat.format(cal.getTime());
                        hasta = dateFormat.format(cal.getTime());
                    } else if (rbHoy.isChecked()) {
                        // Today also uses one date for both ends, formatted in the same yyyy-MM-dd
                        // pattern that onDateSet produces.
                        tipo = "H";
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date fecha = new Date();
                        desde = dateFormat.format(fecha);
                        hasta = dateFormat.format(fecha);
                    } else if (rbPersonalizado.isChecked()) {
                        tipo = "P";
                        // These text views are filled only by onDateSet, so they stay empty until
                        // the user has picked a range in the dialog.
                        desde = tvFechaInicio.getText().toString();
                        hasta = tvFechaFin.getText().toString();
                        // Either end missing makes tipo null, which blocks the search below.
                        if (desde.isEmpty() || hasta.isEmpty()) {
                            tipo = null;
                        }
                    }

                    // An incomplete selection opens ErrorActivity with a message instead of
                    // sending a request.
                    if (tipo == null) {
                        startActivity(new Intent(getApplicationContext(), ErrorActivity.class).putExtra("error", "Datos incompletos"));
                    } else {
                        // A new task object is needed on every click, because an AsyncTask
                        // instance can be executed only once.
                        new GetHistorialTask(HistoricoActivity.this).execute();
                    }

                }catch (Exception e){
                    // Any exception thrown while reading the selection or starting the task is
                    // shown as a toast with its message.
                    ValidateToastMessage.ShowToast(getApplicationContext(),e.getMessage());
                }

            }
        });

        // The custom range panel starts hidden; the three radio listeners below show it only while
        // the custom option is checked.
        rlFechasPersonalizado.setVisibility( View.INVISIBLE);

        // Acts only when the button becomes checked; the uncheck event fired for the previous
        // choice is ignored.
        rbAyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    rlFechasPersonalizado.setVisibility(View.INVISIBLE);
                }
            }
        });

        rbHoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    rlFechasPersonalizado.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Checking the custom option reveals the start and end fields and the date icon.
        rbPersonalizado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    rlFechasPersonalizado.setVisibility(View.VISIBLE);
                }
            }
        });
        // Opens the range picker preset to today for both ends; the chosen range comes back
        // through onDateSet.
        ivFechas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        HistoricoActivity.this, now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH));
                dpd.show(getFragmentManager(), "Datepickerdialog");
            }
        });

        // Set after the listeners are attached, so the today listener runs and the search works
        // without the user choosing an option.
        rbHoy.setChecked(true);


    }

    /**
     * Formats the chosen start and end into yyyy-MM-dd text and shows it; the search button reads
     * these views back when the custom option is checked.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {

        // The picker reports months counting from zero as Calendar does, so January arrives as 0
        // and becomes 1.
        monthOfYear = monthOfYear + 1;
        monthOfYearEnd = monthOfYearEnd + 1;
        String mes_inicio = "";
        String dia_inicio = "";
        String mes_fin = "";
        String dia_fin = "";
        // Values below ten are padded with a leading zero, e.g. month 1 becomes "01" and day 7
        // becomes "07", while 11 stays "11".
        mes_inicio = monthOfYear < 10 ? "0" + String.valueOf(monthOfYear) : String.valueOf(monthOfYear);
        mes_fin = monthOfYearEnd < 10 ? "0" + String.valueOf(monthOfYearEnd) : String.valueOf(monthOfYearEnd);
        dia_inicio = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
        dia_fin = dayOfMonthEnd < 10 ? "0" + String.valueOf(dayOfMonthEnd) : String.valueOf(dayOfMonthEnd);
        String fechainicio = String.valueOf(year) + "-" + mes_inicio + "-" + dia_inicio;
        String fechafin = String.valueOf(yearEnd) + "-" + mes_fin + "-" + dia_fin;
        // Nothing here checks that the start comes before the end; the values are passed on as
        // entered.
        tvFechaInicio.setText(fechainicio);
        tvFechaFin.setText(fechafin);

    }

    /**
     * Runs on every return to the screen: it wraps the current results list in a new adapter and
     * scrolls to the saved position.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Because results is a field, rows fetched earlier are shown again after the activity
            // resumes.
            historialAdapter = new HistorialAdapter(results);
            rvPedidosHistorico.setAdapter(historialAdapter);
            if (rvPedidosHistorico != null) {
                // The saved index is parsed from a string; a non-numeric value throws, and the
                // empty catch lets the resume continue without scrolling.
                rvPedidosHistorico.scrollToPosition(Integer.parseInt(prefs.getString("historialIndex", "0")));
            }
        }catch (Exception e){
        }
    }

    /**
     * Adds nine buttons to the boom menu in a fixed order; each listener ignores the index it
     * receives and acts from its own closure.
     */
    private void menuCreate() {
        // The same 50 dp bottom margin is applied again before every addBuilder call.
        bmb.setButtonBottomMargin(Util.dp2px(50));

        TextOutsideCircleButton.Builder b0 = new TextOutsideCircleButton.Builder()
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
                        // Opens the laboratories screen unconditionally.
                        startActivity(new Intent(getApplicationContext(), LaboratorioActivity.class));

                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(b0);


        TextOutsideCircleButton.Builder b1 = new TextOutsideCircleButton.Builder()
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
                        SharedPreferences sharedPreferences =getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);
                        // Orders open for every tipo_usuario value except "DV"; a missing key
                        // reads as "" and so still opens the screen.
                        if(!sharedPreferences.getString("tipo_usuario","").equals("DV")) {
                            startActivity(new Intent(getApplicationContext(), PedidoActivity.class));
                        }

                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(b1);

        TextOutsideCircleButton.Builder b2 = new TextOutsideCircleButton.Builder()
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
                        // Both product buttons open ProductosActivity; the boolean extra novedad
                        // is false here and true for the new-products button.
                        intent.putExtra("novedad", false);
                        startActivity(intent);

                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(b2);
        TextOutsideCircleButton.Builder b3 = new TextOutsideCircleButton.Builder()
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
        bmb.addBuilder(b3);

        TextOutsideCircleButton.Builder b4 = new TextOutsideCircleButton.Builder()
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
                        startActivity(new Intent(getApplicationContext(), SeguimientoActivity.class));

                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(b4);

        TextOutsideCircleButton.Builder b5 = new TextOutsideCircleButton.Builder()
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
                    // Clicking does nothing, so choosing this entry leaves the user on the current
                    // screen.
                    @Override
                    public void onBoomButtonClick(int index) {

                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(b5);

        TextOutsideCircleButton.Builder b6 = new TextOutsideCircleButton.Builder()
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
                        SharedPreferences sharedPreferences = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);
                        // The chat link is built only when a seller number is stored; otherwise
                        // the click does nothing.
                        if (!sharedPreferences.getString("numero_vendedor", "").isEmpty()) {

                            // Builds a WhatsApp send link from the stored seller number and the
                            // message returned by Utils.getWHATSAPPMENSAJE, then hands it to
                            // whatever app handles ACTION_VIEW.
                            Intent intento = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + sharedPreferences.getString("numero_vendedor", "") + "&text=" + Utils.getWHATSAPPMENSAJE()));
                            startActivity(intento);
                        }

                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(b6);

        TextOutsideCircleButton.Builder b7 = new TextOutsideCircleButton.Builder()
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
                        SharedPreferences sharedPreferences = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);
                        // Ranking opens only when tipo_usuario equals "A"; any other value or a
                        // missing key makes the click do nothing.
                        if (sharedPreferences.getString("tipo_usuario", "").equals("A")) {
                            startActivity(new Intent(getApplicationContext(), RankingLaboratorioActivity.class));
                        }
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(b7);

        TextOutsideCircleButton.Builder b8 = new TextOutsideCircleButton.Builder()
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
                        // Asks for confirmation before signing out; cancelling only dismisses the
                        // dialog.
                        new SweetAlertDialog(HistoricoActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("¿Desea cerrar sesión?")
                                .setContentText("Se eliminaran todos los registros no guardados")
                                .setConfirmText("Aceptar")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        SharedPreferences sharedPreferences = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        // Removes the session and pending-order keys; keys not
                                        // listed, such as historialIndex, stay in the file.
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
                                        // Opens the login screen after the keys are removed.
                                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));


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
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(b8);

    }

    /**
     * A static nested class holds no hidden reference to the activity, so the activity is reached
     * only through the weak reference below.
     */
    private static class GetHistorialTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<HistoricoActivity> activityReference;
        // Outlives the screen, so the loading screen still closes when the screen was collected.
        private Context applicationContext;
        // Filled off the main thread; onPostExecute moves it into the screen's list.
        private ArrayList<ClsSeguimiento> results;
        /**
         * Set only in doInBackground and read in onPostExecute, which chooses whether to show
         * error_message as a toast.
         */
        private boolean error = false;
        private String error_message = "";

        // only retain a weak reference to the activity
        public GetHistorialTask(HistoricoActivity context) {
            // The weak reference lets the activity be collected while the request runs; every
            // later use has to call get() again.
            activityReference = new WeakReference<>(context);
            // Stored once here so the database, the resource strings and the broadcasts work even
            // after the activity has gone.
            applicationContext = context.getApplicationContext();
        }

        /**
         * Starts a loading screen in a new task before the request; onPostExecute later broadcasts
         * finish_load within this package.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The screen's list, which its adapter reads, changes only here on the main thread.
            HistoricoActivity activity = activityReference.get();
            // results stays null when the request failed or the body was not valid JSON, and in
            // that case the screen keeps its previous rows.
            if (activity != null && results != null) {
                activity.results.clear();
                activity.results.addAll(results);
                if (activity.historialAdapter != null) {
                    activity.historialAdapter.notifyDataSetChanged();
                }
            }
            // setPackage limits the broadcast to this app; it is sent right away and again from
            // each runnable posted below.
            Intent intent = new Intent("finish_load");
            intent.setPackage(applicationContext.getPackageName());
            applicationContext.sendBroadcast(intent);
            // On failure the toast and another finish_load broadcast are posted to the main looper
            // through the application context.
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
            // A last finish_load broadcast is posted whatever the outcome.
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
         * Opens the local DataSource, requests the history, and maps the HTTP status to either
         * parsed rows or an error message; the DataSource is closed in finally on every path.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dataSource = new DataSource(applicationContext);
            try {
                dataSource.Open();

                // Reads the preferences and the date range through the weak reference, so this
                // path expects the activity to still exist while the task runs.
                SharedPreferences sharedPreferences = activityReference.get().getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);

                Helper helper = new Helper();

                // The user key defaults to "" when absent, and desde and hasta are the strings set
                // by the search button.
                HttpResponse response = helper.getPedidosHistorico(sharedPreferences.getString("user", ""), activityReference.get().desde, activityReference.get().hasta);
                if (response != null) {
                    // Status codes 404, 500 and 422 each get their own message; 200 and 201 are
                    // the only codes that produce rows.
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + applicationContext.getString(R.string.app_name);
                    }else if (response.getStatusCode() == 422) {
                        error = true;
                        // For 422 the message is taken from the JSON error body by
                        // JSONValidator.parserJson.
                        error_message = JSONValidator.parserJson(new JSONObject(response.getBody()));
                    }  else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        String jsonString = response.getBody();
                            // The body is checked with JSONValidator.isJSONValid before JSONArray
                            // parsing; a failed check sets the error "Error al traer datos".
                            if (JSONValidator.isJSONValid(jsonString)) {
                                JSONArray jsonArray = new JSONArray(jsonString);
                                // A new list starts only after the body is confirmed to be JSON. A response
                                // that is not valid JSON keeps the previous list. An exception
                                // while parsing entries can leave the list only partly filled.
                                results = new ArrayList<>();

                                for (int j = 0; j < jsonArray.length(); j++) {
                                    ClsSeguimiento clsSeguimiento = new ClsSeguimiento();
                                     // Every order field is read as a string through
                                     // JSONValidator.parserJsonArray and stored as-is.
                                     clsSeguimiento.setId(JSONValidator.parserJsonArray(jsonArray.getJSONObject(j), "id"));
                                    clsSeguimiento.setEstadoSeguimiento(JSONValidator.parserJsonArray(jsonArray.getJSONObject(j), "seguimiento"));
                                    clsSeguimiento.setFechaPedido(JSONValidator.parserJsonArray(jsonArray.getJSONObject(j), "fecha_doc"));
                                    clsSeguimiento.setNumPedido(JSONValidator.parserJsonArray(jsonArray.getJSONObject(j), "num_pedido"));


                                    // Each order must have an items array; getJSONArray throws
                                    // when the key is missing, and the catch below then turns that
                                    // into an error.
                                    JSONArray items = jsonArray.getJSONObject(j).getJSONArray("items");
                                    int numeroItems = 0;
                                    int cantidad = 0;
                                    ArrayList<ClsSeguimientoProducto> productos = new ArrayList<>();
                                    for (int i = 0; i < items.length(); i++) {

                                        ClsSeguimientoProducto producto = new ClsSeguimientoProducto();
                                        producto.setCodItem(JSONValidator.parserJsonArray(items.getJSONObject(i), "cod_item"));
                                        producto.setDescripcionItem(JSONValidator.parserJsonArray(items.getJSONObject(i), "des_item"));
                                        producto.setCantidadItem(JSONValidator.parserJsonArray(items.getJSONObject(i), "cantidad"));
                                        producto.setImagenItem(JSONValidator.parserJsonArray(items.getJSONObject(i), "imagen"));
                                        // An empty precio_vta is stored as "0", so later price
                                        // calculations always get a number string.
                                        producto.setPvp(JSONValidator.parserJsonArray(items.getJSONObject(i), "precio_vta").isEmpty() ? "0" : JSONValidator.parserJsonArray(items.getJSONObject(i), "precio_vta"));
                                        producto.setPaga_iva(JSONValidator.parserJsonArray(items.getJSONObject(i), "paga_iva"));
                                        producto.setDescripcionLaboratorio(JSONValidator.parserJsonArray(items.getJSONObject(i), "des_grupo"));

                                        // Only non-empty numeric quantities are added, e.g. items
                                        // with cantidad "2", "3" and "x" give a total of 5 while
                                        // the item count is 3.
                                        if (!JSONValidator.parserJsonArray(items.getJSONObject(i), "cantidad").isEmpty()&&Utils.isNumeric(JSONValidator.parserJsonArray(items.getJSONObject(i), "cantidad"))) {
                                            cantidad = cantidad + Integer.parseInt(JSONValidator.parserJsonArray(items.getJSONObject(i), "cantidad"));
                                        }

                                        productos.add(producto);

                                    }
                                    // The item count is the number of entries in items, not the
                                    // sum of their quantities.
                                    numeroItems = productos.size();
                                    clsSeguimiento.setProductos(productos);
                                    // Both totals are stored as strings on the order before it is
                                    // added to the list.
                                    clsSeguimiento.setCantidadPedido(String.valueOf(cantidad));
                                    clsSeguimiento.setItemsPedido(String.valueOf(numeroItems));
                                    results.add(clsSeguimiento);
                                }

                            }else {
                                error = true;
                                error_message = "Error al traer datos";
                            }




                    } else {
                        // Any other status is a failure too, named by its code.
                        error = true;
                        // Any other code, such as 403, yields "Error de Servidor 403".
                        error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    // A null response is reported as having no internet access.
                    error = true;
                    error_message = "Sin acceso a internet...";
                }

            } catch (Exception e) {
                error = true;
                // The exception's message becomes the toast text and may be null.
                error_message = e.getMessage();

            } finally {
                // Runs after the success path and every failure path alike, including exceptions
                // thrown while parsing.
                dataSource.Close();
            }

            return null;
        }
    }
}

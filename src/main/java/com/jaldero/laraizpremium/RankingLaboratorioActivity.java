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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kimerasoft_ec.httpclient.HttpResponse;
import com.jaldero.laraizpremium.Adapters.RankingLaboratorioAdapter;
import com.jaldero.laraizpremium.Class.ClsRankingLaboratorio;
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
 * Implements OnDateSetListener so the range picker opened from ivFechas reports both ends of the
 * chosen range to onDateSet, which fills the custom range text views.
 */
public class RankingLaboratorioActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener{
    /**
     * Full ranking from the last successful fetch. The list object is never reassigned;
     * onPostExecute only clears and refills it, and the name filter reads from it.
     */
    private ArrayList<ClsRankingLaboratorio> results = new ArrayList<>();
    /**
     * Reused buffer for the name filter. It is cleared and refilled from results on each non-empty
     * search, then handed to a new adapter.
     */
    private ArrayList<ClsRankingLaboratorio> tmpResults = new ArrayList<>();
    @BindView(R.id.rv_container_fechas)
    RelativeLayout rvContainerFechas;
    @BindView(R.id.bt_buscar)
    Button btBuscar;
    @BindView(R.id.il_search)
    TextInputLayout ilSearch;
    @BindView(R.id.rg_Fechas)
    RadioGroup rgFechas;
    @BindView(R.id.rb_Hoy)
    RadioButton rbHoy;
    @BindView(R.id.rb_Ayer)
    RadioButton rbAyer;
    @BindView(R.id.rb_Personalizado)
    RadioButton rbPersonalizado;
    @BindView(R.id.rb_todos)
    RadioButton rbTodos;
    /**
     * Holds the custom range controls. It starts INVISIBLE and is shown only when Personalizado
     * becomes checked.
     */
    @BindView(R.id.rl_FechasPersonalizado)
    RelativeLayout rlFechasPersonalizado;
    @BindView(R.id.container_fechas)
    RelativeLayout containerFechas;
    @BindView(R.id.tv_ToolbarYard)
    Toolbar tvToolbarYard;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.et_search)
    TextInputEditText etSearch;
    @BindView(R.id.rv_laboratorios)
    RecyclerView rvLaboratorios;
    /**
     * tvFechaInicio and tvFechaFin hold the custom range as yyyy-MM-dd text written by onDateSet.
     * If either one is empty, the custom range counts as incomplete.
     */
    @BindView(R.id.tv_FechaInicio)
    TextView tvFechaInicio;
    @BindView(R.id.tv_FechaInicio_Text)
    TextView tvFechaInicioText;
    @BindView(R.id.tv_FechaFin)
    TextView tvFechaFin;
    @BindView(R.id.tv_FechaFin_Text)
    TextView tvFechaFinText;
    @BindView(R.id.iv_Fechas)
    ImageView ivFechas;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fiv)
    View fiv;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.tv_image_menu)
    ImageView tvImageMenu;
    @BindView(R.id.bmb)
    BoomMenuButton bmb;

    /**
     * Replaced by a new instance every time the list is rebuilt, so notifyDataSetChanged in
     * onPostExecute reaches whichever adapter was built last. It is null until the first onResume
     * or search builds one.
     */
    private RankingLaboratorioAdapter rankingLaboratorioAdapter;
    private String fechaHasta;
    private String fechaDesde;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_laboratorio);

        // Fills every bound view field above, so it must run before any of them is touched.
        ButterKnife.bind(this);

        tvTittle.setText("Ranking");
        // Both bounds start empty and are replaced by today's date at the end of onCreate, before
        // the first fetch.
        fechaHasta = "";
        fechaDesde = "";
        tvImageMenu.setImageDrawable(getResources().getDrawable(R.drawable.megaphone));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                finish();
            }
        });

        // Changes to the adapter's contents do not change the RecyclerView's own size, so layout
        // can skip re-measuring it.
        rvLaboratorios.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rvLaboratorios.setLayoutManager(layoutManager);

        // The megaphone icon repeats the Buscar button's range logic, but without its try/catch.
        // It rebuilds the range from the checked radio button and starts a fetch.
        tvImageMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                // opcion only gates the fetch. It stays null when no button is checked or a custom
                // bound is missing, and its letter is never passed to the task.
                String opcion = null;
                // Bounds are cleared first so a range from an earlier search never carries into
                // this one.
                fechaDesde = "";
                fechaHasta = "";
                if (rbAyer.isChecked()) {
                    opcion = "A";
                    // Formats in the device's default locale and time zone, in the same yyyy-MM-dd
                    // form that onDateSet builds by hand.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    // Calendar.add rolls the month and year as needed, so on the first day of a
                    // month, yesterday is the last day of the previous month. Both bounds get that
                    // one day.
                    calendar.add(Calendar.DATE, -1);
                    fechaDesde = dateFormat.format(calendar.getTime());
                    fechaHasta = dateFormat.format(calendar.getTime());
                } else if (rbHoy.isChecked()) {
                    opcion = "H";
                    // Hoy uses the current date for both bounds, so the range covers a single day.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date();
                    fechaDesde = dateFormat.format(date);
                    fechaHasta = dateFormat.format(date);
                } else if (rbPersonalizado.isChecked()) {
                    fechaDesde = tvFechaInicio.getText().toString();
                    fechaHasta = tvFechaFin.getText().toString();

                    // A custom range needs both ends. If either text view is empty, opcion stays
                    // null and the error screen opens instead of a fetch.
                    if (!fechaDesde.isEmpty() && !fechaHasta.isEmpty()) {
                        opcion = "P";
                    }
                } else if (rbTodos.isChecked()) {
                    opcion = "T";
                    fechaDesde = "";
                    fechaHasta = "";
                }

                // Opens ErrorActivity with the Datos incompletos message; the current list and its
                // adapter stay as they were.
                if (opcion == null) {
                    startActivity(new Intent(getApplicationContext(), ErrorActivity.class)
                            .putExtra("error", "Datos incompletos"));
                } else {
                    // Creates a new task instance on each call, because an AsyncTask instance can
                    // be executed only once.
                    new GetLaboratorioRanking(RankingLaboratorioActivity.this).execute();
                }
            }
        });

        // Filters the shown rows live as the user types; only onTextChanged does any work.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                try {
                    if (s.toString().isEmpty()) {
                        onResume();
                    } else {
                        // Cleared before refilling so matches from the previous keystroke do not
                        // pile up.
                        tmpResults.clear();
                        for (ClsRankingLaboratorio item : results) {
                            if (item.getLaboratorio().toUpperCase().contains(s.toString().toUpperCase())) {
                                tmpResults.add(item);
                            }
                        }
                        // A fresh adapter is set on each keystroke instead of notifying the old
                        // one.
                        rankingLaboratorioAdapter = new RankingLaboratorioAdapter(tmpResults);
                        rvLaboratorios.setAdapter(rankingLaboratorioAdapter);
                    }
                } catch (Exception e) { }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Builds the boom menu once, as the screen is created.
        menuCreate();

        // Hidden by default; only the Personalizado listener below shows it again.
        rlFechasPersonalizado.setVisibility(View.INVISIBLE);

        // Each listener acts only when its own button becomes checked; unchecking is ignored
        // because the newly checked button's listener handles the panel. rbTodos has no listener
        // here, so choosing it leaves the panel as it was.
        rbAyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rlFechasPersonalizado.setVisibility(View.INVISIBLE);
                }
            }
        });

        rbHoy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rlFechasPersonalizado.setVisibility(View.INVISIBLE);
                }
            }
        });

        rbPersonalizado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rlFechasPersonalizado.setVisibility(View.VISIBLE);
                }
            }
        });

        ivFechas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date. The chosen range arrives later in onDateSet,
                // not here.
                Calendar now = Calendar.getInstance();
                DatePickerDialog.newInstance(RankingLaboratorioActivity.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH))
                        .show(getFragmentManager(), "Datepickerdialog");
            }
        });

        // Same range logic as the megaphone icon, but wrapped so that any exception is shown as a
        // toast with its message.
        btBuscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                try {
                    String opcion = null;
                    fechaDesde = "";
                    fechaHasta = "";

                    if (rbAyer.isChecked()) {
                        opcion = "A";
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.DATE, -1);
                        fechaDesde = dateFormat.format(calendar.getTime());
                        fechaHasta = dateFormat.format(calendar.getTime());
                    } else if (rbHoy.isChecked()) {
                        opcion = "H";
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = new Date();
                        fechaDesde = dateFormat.format(date);
                        fechaHasta = dateFormat.format(date);
                    } else if (rbPersonalizado.isChecked()) {
                        fechaDesde = tvFechaInicio.getText().toString();
                        fechaHasta = tvFechaFin.getText().toString();

                        if (!fechaDesde.isEmpty() && !fechaHasta.isEmpty()) {
                            opcion = "P";
                        }
                    } else if (rbTodos.isChecked()) {
                        opcion = "T";
                        fechaDesde = "";
                        fechaHasta = "";
                    }

                    if (opcion == null) {
                        startActivity(new Intent(getApplicationContext(), ErrorActivity.class)
                                .putExtra("error", "Datos incompletos"));
                    } else {
                        new GetLaboratorioRanking(RankingLaboratorioActivity.this).execute();
                    }
                } catch (Exception e) {
                    // Shows the exception's message in a toast instead of letting the click
                    // propagate the exception.
                    ValidateToastMessage.ShowToast(getApplicationContext(),
                            e.getMessage());
                }
            }
        });

        //Aqui carga las fechas por defecto, la fecha de hoy
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        fechaDesde = dateFormat.format(date);
        fechaHasta = dateFormat.format(date);
        // Checking Hoy also fires its listener above, which keeps the custom range panel hidden,
        // so the radio state matches the default range just set.
        rbHoy.setChecked(true);
        // First fetch, for today's range. onResume runs after onCreate and sets the initial
        // adapter over results.
        new GetLaboratorioRanking(RankingLaboratorioActivity.this).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Trims here but not in the watcher: a box holding only spaces shows the full list
            // here, while the watcher filters on the spaces.
            if (etSearch.getText().toString().trim().isEmpty()) {
                rankingLaboratorioAdapter = new RankingLaboratorioAdapter(results);
                rvLaboratorios.setAdapter(rankingLaboratorioAdapter);
            } else {
                tmpResults.clear();
                for (ClsRankingLaboratorio item : results) {
                    if (item.getLaboratorio().toUpperCase().contains(etSearch.getText().toString().toUpperCase())) {
                        tmpResults.add(item);
                    }
                }
                rankingLaboratorioAdapter = new RankingLaboratorioAdapter(tmpResults);
                rvLaboratorios.setAdapter(rankingLaboratorioAdapter);
            }
        } catch (Exception e) {
            // Any failure while rebuilding is reported as a toast with the exception's message.
            ValidateToastMessage.ShowToast(getApplicationContext(), e.getMessage());
        }
    }

    /**
     * Adds nine buttons to the boom menu, one builder each, in the order they appear below. Every
     * builder shares the same styling and differs only in icon, label and click action.
     */
    private void menuCreate() {
        // The same bottom margin, 50 dp converted to pixels by Util.dp2px, is set before every
        // addBuilder call.
        bmb.setButtonBottomMargin(Util.dp2px(50));
        final TextOutsideCircleButton.Builder builderLab = new TextOutsideCircleButton.Builder()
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
                        startActivity(new Intent(getApplicationContext(), LaboratorioActivity.class));
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(builderLab);

        final TextOutsideCircleButton.Builder builderOrdenes = new TextOutsideCircleButton.Builder()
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
                        // A tipo_usuario of DV gets no reaction from this button. Any other value,
                        // including a missing key read as empty, opens PedidoActivity.
                        SharedPreferences prefs = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);
                        String tipoUsuario = prefs.getString("tipo_usuario", "");
                        if (!tipoUsuario.equals("DV")) {
                            //aqui entra al pedidosActivity..
                            startActivity(new Intent(getApplicationContext(), PedidoActivity.class));
                        }
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(builderOrdenes);

        final TextOutsideCircleButton.Builder builderProductos = new TextOutsideCircleButton.Builder()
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
                        intent.putExtra("novedad", false); //aqui se envia seteando en false porque no solo son los productos nuevos si no todos los productos por bondades..
                        startActivity(intent);
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(builderProductos);

        final TextOutsideCircleButton.Builder builderNovedades = new TextOutsideCircleButton.Builder()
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
                        // true asks ProductosActivity for new products only; it is the counterpart
                        // of the Productos por bondades button, which passes false.
                        intent.putExtra("novedad", true);
                        startActivity(intent);
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(builderNovedades);

        final TextOutsideCircleButton.Builder builderSeguimiento = new TextOutsideCircleButton.Builder()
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
        bmb.addBuilder(builderSeguimiento);

        final TextOutsideCircleButton.Builder builderHistorial = new TextOutsideCircleButton.Builder()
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
                        startActivity(new Intent(getApplicationContext(), HistoricoActivity.class));
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(builderHistorial);

        final TextOutsideCircleButton.Builder builderCallCenter = new TextOutsideCircleButton.Builder()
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
                        SharedPreferences preferences = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE);
                        String numeroVendedor = preferences.getString("numero_vendedor", "");
                        // Without a stored seller number the button does nothing. Otherwise it
                        // opens a WhatsApp send link for that number, with the message text from
                        // Utils.getWHATSAPPMENSAJE.
                        if (!numeroVendedor.isEmpty()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + preferences.getString("numero_vendedor", "") + "&text=" + Utils.getWHATSAPPMENSAJE()));
                            startActivity(intent);
                        }
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(builderCallCenter);

        final TextOutsideCircleButton.Builder builderRanking = new TextOutsideCircleButton.Builder()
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
                        // Ya se esta en el ranking, no hace nada
                    }
                });
        bmb.setButtonBottomMargin(Util.dp2px(50));
        bmb.addBuilder(builderRanking);

        final TextOutsideCircleButton.Builder builderLogout = new TextOutsideCircleButton.Builder()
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

                        // Logging out asks for confirmation first; Cancelar only dismisses the
                        // dialog.
                        new SweetAlertDialog(RankingLaboratorioActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("¿Desea cerrar sesión?")
                                .setContentText("Se eliminaran todos los registros no guardados")
                                .setConfirmText("Aceptar")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        // Removes the session keys from the app's preferences
                                        // file, including the token, user type and pending order
                                        // data, then opens LoginActivity.
                                        SharedPreferences.Editor editor = getSharedPreferences(Utils.sharedPreference(), MODE_PRIVATE).edit();
                                        editor.remove(Utils.getProductospedidosedit());
                                        editor.remove("user");
                                        editor.remove("username");
                                        editor.remove("cliente_id");
                                        editor.remove("nombre_comercial");
                                        editor.remove("numeroPedido");
                                        editor.remove("comentarioPedido");
                                        editor.remove("token");
                                        editor.remove("tipo_usuario");
                                        // apply queues an asynchronous write, while commit writes
                                        // synchronously and returns only after the write, so the
                                        // removals reach storage before LoginActivity starts.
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
        bmb.addBuilder(builderLogout);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        int inicio = monthOfYear + 1;
        int fin = monthOfYearEnd + 1;

        String inicioFecha = String.valueOf(year) + "-"
                + (inicio < 10 ? "0" + String.valueOf(inicio) : String.valueOf(inicio)) + "-"
                + (dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth))
                ;

        String finFecha = String.valueOf(yearEnd) + "-"
                + (fin < 10 ? "0" + String.valueOf(fin) : String.valueOf(fin)) + "-"
                + (dayOfMonthEnd < 10 ? "0" + String.valueOf(dayOfMonthEnd) : String.valueOf(dayOfMonthEnd))
                ;

        tvFechaInicio.setText(inicioFecha);
        tvFechaFin.setText(finFecha);
    }

    /**
     * Fetches the ranking for the screen's current range. onPreExecute opens the loading screen,
     * doInBackground calls the web service and parses rows into its own list, and onPostExecute
     * copies them into the screen and sends finish_load broadcasts. The class is static and holds
     * only a weak reference, so a pending task does not keep a closed screen in memory.
     */
    private static class GetLaboratorioRanking extends AsyncTask<Void, Void, Void> {
        /**
         * Weak, so the task does not keep the screen alive; get() returns null once the screen has
         * been collected.
         */
        private WeakReference<RankingLaboratorioActivity> activityReference;
        // Outlives the screen, so the loading screen still closes when the screen was collected.
        private Context applicationContext;
        // Filled off the main thread; onPostExecute moves it into the screen's list.
        private ArrayList<ClsRankingLaboratorio> results;
        /**
         * Set by doInBackground on any failure. onPostExecute uses it to decide whether to toast
         * error_message.
         */
        private boolean error = false;
        private String error_message = "";

        //only retain a weak reference to the activity
        public GetLaboratorioRanking(RankingLaboratorioActivity context) {
            // The application context is captured here, while the screen is certainly alive, so it
            // can be used after the screen may be gone.
            activityReference = new WeakReference<>(context);
            applicationContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opens the loading screen on the main thread before the request starts; the
            // finish_load broadcasts from onPostExecute close it.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The screen's list, which its adapter reads, changes only here on the main thread.
            RankingLaboratorioActivity activity = activityReference.get();
            // Skipped when the screen is gone or no rows were parsed. An empty JSON array from the
            // server still produces an empty list, which clears the screen's rows.
            if (activity != null && results != null) {
                activity.results.clear();
                activity.results.addAll(results);
                // Null until the first onResume or search has built an adapter; in that case only
                // the list is updated.
                if (activity.rankingLaboratorioAdapter != null) {
                    activity.rankingLaboratorioAdapter.notifyDataSetChanged();
                }
            }
            // The first finish_load goes out right away. More copies follow from runnables posted
            // to the main looper, which run after this method returns.
            Intent intent = new Intent("finish_load");
            // setPackage limits delivery to receivers inside this app.
            intent.setPackage(applicationContext.getPackageName());
            applicationContext.sendBroadcast(intent);
            if (error) {
                // On failure the toast is posted rather than shown inline, together with another
                // finish_load. It uses applicationContext, so it still works after the screen is
                // gone.
                new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(applicationContext,
                                error_message,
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

            // One more finish_load is posted on every path, so each completed task sends three in
            // all.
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
            // The data source is opened before the request and closed in finally, on success and
            // on every failure path.
            DataSource ds = new DataSource(applicationContext);
            try {
                ds.Open();
                // The user from shared preferences, empty when not stored, is sent with the range
                // read from the screen's fields at this moment.
                HttpResponse responseHttp = new Helper().getLaboratorioRanking(
                        activityReference.get().getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE).getString("user", ""),
                            activityReference.get().fechaDesde, activityReference.get().fechaHasta);
                if (responseHttp != null) {
                    // 404, 500 and 422 get their own messages; any other status but 200 and 201 is
                    // an error named by its code. On error the previous ranking stays.
                    if (responseHttp.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (responseHttp.getStatusCode() == 500) {
                        error = true;
                        // The 500 message names the app through its app_name string resource.
                        error_message = "Error con conexión al servidor de " + applicationContext.getString(R.string.app_name);
                    } else if (responseHttp.getStatusCode() == 422) {
                        error = true;
                        // On 422 the message shown is whatever JSONValidator.parserJson extracts
                        // from the response's JSON object.
                        error_message = JSONValidator.parserJson(new JSONObject(responseHttp.getBody()));
                    } else if (responseHttp.getStatusCode() == 200 || responseHttp.getStatusCode() == 201) {
                        JSONArray data = null;
                        ClsRankingLaboratorio item = null;
                        String body = responseHttp.getBody();

                        // A 200 or 201 whose body fails JSONValidator.isJSONValid counts as an
                        // error, and no rows are kept.
                        if (!JSONValidator.isJSONValid(body)) {
                            error = true;
                            error_message = "Error al traer datos";
                        } else {
                            // If the body is valid JSON but not an array, this constructor throws,
                            // and the catch below records the message.
                            data = new JSONArray(body);

                            // A new list is filled on the background thread and moved into the
                            // shared results list by onPostExecute. This task never sets an
                            // adapter, so the screen shows the new rows only when onResume or the
                            // search watcher rebuilds the adapter.
                            results = new ArrayList<>();
                            // Each array element becomes one row. cod_grupo, des_grupo and
                            // cantidades_totales map to the row's code, name and quantity through
                            // JSONValidator.parserJsonArray.
                            for (int i = 0; i < data.length(); i++) {
                                item = new ClsRankingLaboratorio();
                                item.setCod_laboratorio(JSONValidator.parserJsonArray(data.getJSONObject(i), "cod_grupo"));
                                item.setLaboratorio(JSONValidator.parserJsonArray(data.getJSONObject(i), "des_grupo"));
                                item.setCantidad(JSONValidator.parserJsonArray(data.getJSONObject(i), "cantidades_totales"));
                                // Each row carries the range that this request used.
                                item.setFechaDesde(activityReference.get().fechaDesde);
                                item.setFechaHasta(activityReference.get().fechaHasta);
                                results.add(item);
                            }
                        }
                    } else {
                        // Any other status is a failure too, named by its code.
                        error = true;
                        error_message = "Error de Servidor " + responseHttp.getStatusCode();
                    }
                } else {
                    // A null response is reported as having no internet access.
                    error_message = "Sin acceso a internet...";
                    error = true;
                }
            } catch (Exception ex) {
                // Any exception, including a JSON parse failure or a malformed 422 body, ends the
                // task as an error with the exception's message as error_message.
                error = true;
                error_message = ex.getMessage();
            } finally {
                ds.Close();
            }
            return null;
        }
    }
}

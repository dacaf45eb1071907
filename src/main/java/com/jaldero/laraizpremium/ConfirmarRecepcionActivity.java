/*
 * Runs the Android screen where an order, given by the "num_pedido" extra, is confirmed as
 * received. The screen asks an overall yes/no, the delivery hours, a 1 to 5 rating and a set of
 * problem checkboxes, and it needs a signature file whose path is kept under "firma" in shared
 * preferences. Listeners keep the answer fields and the visible inputs in step. guardarRecepcion
 * checks them and asks for confirmation. The GuardarRecepcion task then reads those fields from
 * the activity, recompresses the signature and uploads everything through Helper. Success sets
 * "recargarSeguimiento" and closes the screen, and either outcome broadcasts "finish_load" to end
 * the loading screen.
 */
package com.jaldero.laraizpremium;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kimerasoft_ec.httpclient.HttpResponse;
import com.jaldero.laraizpremium.SqliteHelper.DataSource;
import com.jaldero.laraizpremium.Utils.Utils;
import com.jaldero.laraizpremium.Utils.ValidateToastMessage;
import com.jaldero.laraizpremium.WebServiceHelper.Helper;
import com.jaldero.laraizpremium.WebServiceHelper.JSONValidator;

import custom_font.MyTextViewBold;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ConfirmarRecepcionActivity extends AppCompatActivity {

    @BindView(R.id.rb_si)
    RadioButton rbSi;
    @BindView(R.id.rb_noOK)
    RadioButton rbNoOK;
    @BindView(R.id.et_hora)
    TextInputEditText etHora;
    @BindView(R.id.il_hora)
    TextInputLayout ilHora;
    @BindView(R.id.rb_24)
    RadioButton rb24;
    @BindView(R.id.rb_48)
    RadioButton rb48;
    @BindView(R.id.rb_72)
    RadioButton rb72;
    @BindView(R.id.rb_otro_horas)
    RadioButton rbOtroHoras;
    @BindView(R.id.iv_satisfaccion)
    ImageView ivSatisfaccion;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;
    @BindView(R.id.et_comentario_satisfecho)
    TextInputEditText etComentarioSatisfecho;
    @BindView(R.id.il_comentario_satisfecho)
    TextInputLayout ilComentarioSatisfecho;
    @BindView(R.id.rb_5)
    RadioButton rb5;
    @BindView(R.id.rb_facturacion)
    CheckBox rbFacturacion;
    @BindView(R.id.rb_entrega)
    CheckBox rbEntrega;
    @BindView(R.id.rb_despacho)
    CheckBox rbDespacho;
    @BindView(R.id.rb_otros)
    CheckBox rbOtros;
    @BindView(R.id.rb_no)
    CheckBox rbNo;
    @BindView(R.id.et_comentario_inconveniente)
    TextInputEditText etComentarioInconveniente;
    @BindView(R.id.il_comentario_inconveniente)
    TextInputLayout ilComentarioInconveniente;
    @BindView(R.id.bt_confirmar)
    Button btConfirmar;
    @BindView(R.id.bt_cancelar)
    Button btCancelar;
    @BindView(R.id.iv_firma)
    ImageView ivFirma;
    @BindView(R.id.tv_firma)
    MyTextViewBold tvFirma;
    @BindView(R.id.ll_container_preguntas)
    LinearLayout llContainerPreguntas;
    @BindView(R.id.iv_satisfaccion_correcto)
    ImageView ivSatisfaccionCorrecto;

    /**
     * Set from the "num_pedido" extra. It is passed on to SignatureActivity as "numPedido" and
     * sent with the upload.
     */
    private String numPedido;
    /**
     * resp1 holds the rating code "1" to "5" and is written only by the rb1 to rb5 listeners.
     * resp3 holds the flag string built by validateInconveniente. Both start empty, and
     * guardarRecepcion will not go on while either is empty.
     */
    private String resp1, resp3;
    /**
     * Holds "24", "48", "72" or the free text typed for another duration. It is cleared on every
     * save attempt.
     */
    private String comentarioHora;
    private String comentarioSatisfecho;
    private String comentarioInconveniente;
    /**
     * Holds "S" or "N" from the overall yes/no buttons, and stays empty until one is tapped.
     * guardarRecepcion does not check it before sending.
     */
    private String respGeneral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen open when the user touches outside its window.
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView; requesting one later throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_confirmar_recepcion);
        // Must follow setContentView so that every @BindView field resolves before the listeners
        // below use it.
        ButterKnife.bind(this);

        //Obtener parametros
        Bundle bundle = getIntent().getExtras();
        // Without extras the activity finishes, but the rest of onCreate still runs, and numPedido
        // stays null.
        if (bundle != null) {
            numPedido = bundle.getString("num_pedido");
        } else {
            finish();
        }
        ivSatisfaccion.setVisibility(View.INVISIBLE);
        // Registers the check listeners first, so the setChecked calls made later by the yes/no
        // buttons also fire them and update resp1 and the field visibility.
        radiosButtons();

        respGeneral = "";
        resp3 = "";
        resp1 = "";

        //Eliminar firma
        SharedPreferences prefs = getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("firma", "");
        editor.apply();
        editor.commit();

        ivSatisfaccionCorrecto.setVisibility(View.INVISIBLE);


        // Opens the signature screen for this order. When the user comes back, onResume shows
        // whatever path is then stored under "firma".
        ivFirma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                try {
                    Intent intent = new Intent(getApplicationContext(), SignatureActivity.class);
                    intent.putExtra("numPedido", numPedido);
                    startActivity(intent);
                } catch (Exception ex) {

                }

            }
        });


        btCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                finish();
            }
        });

        btConfirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                guardarRecepcion();
            }
        });

        // Choosing "No" shows the questions with defaults of rating 1 and 24 hours, and clears the
        // no-problem box. Checking rb1 fires its listener, so resp1 becomes "1" and the
        // satisfaction comment becomes visible and required. For example, tapping No and then
        // Confirm with no comment shows "Obligatorio".
        rbNoOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                llContainerPreguntas.setVisibility(View.VISIBLE);
                rb1.setChecked(true);
                rb24.setChecked(true);
                rbNo.setChecked(false);
                respGeneral = "N";

                ivSatisfaccionCorrecto.setVisibility(View.INVISIBLE);
            }
        });

        // Choosing "Sí" hides the questions but still fills them in. The rating becomes 5, the
        // hours 24, and the no-problem box is checked, which through its listener unchecks the
        // four problem boxes. A plain yes therefore sends resp1 "5", comentarioHora "24" and resp3
        // "S,N,N,N,N".
        rbSi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                llContainerPreguntas.setVisibility(View.GONE);
                rb5.setChecked(true);
                rb24.setChecked(true);
                rbNo.setChecked(true);
                ivSatisfaccionCorrecto.setVisibility(View.VISIBLE);
                respGeneral = "S";
            }
        });

        // All questions and comment inputs start hidden until the overall yes/no is answered.
        llContainerPreguntas.setVisibility(View.GONE);
        ilComentarioSatisfecho.setVisibility(View.GONE);
        ilComentarioInconveniente.setVisibility(View.GONE);
        ilHora.setVisibility(View.GONE);
    }


    /**
     * Every rule below is checked before deciding, so all missing fields show their errors at
     * once. The signature is checked only after the form itself passes.
     */
    private void guardarRecepcion() {

        try {

            boolean cancel = false;

            comentarioSatisfecho = "";
            comentarioInconveniente = "";
            comentarioHora = "";


            // A custom duration must have text. Otherwise the checked preset gives the value, and
            // with no preset checked it stays empty.
            if (rbOtroHoras.isChecked()) {
                comentarioHora = etHora.getText().toString().trim();
                if (comentarioHora.isEmpty()) {
                    ilHora.setError("Obligatorio");
                    cancel = true;
                }
            } else {
                if (rb24.isChecked()) {
                    comentarioHora = "24";
                }

                if (rb48.isChecked()) {
                    comentarioHora = "48";
                }

                if (rb72.isChecked()) {
                    comentarioHora = "72";
                }
            }

            // The "otros" problem needs its own comment.
            if (rbOtros.isChecked()) {
                comentarioInconveniente = etComentarioInconveniente.getText().toString().trim();
                if (comentarioInconveniente.isEmpty()) {
                    ilComentarioInconveniente.setError("Obligatorio");
                    cancel = true;
                }
            }


            // Ratings 1 and 2 need a comment. Ratings 3 to 5 send an empty one.
            if (rb1.isChecked() || rb2.isChecked()) {
                comentarioSatisfecho = etComentarioSatisfecho.getText().toString().trim();
                if (comentarioSatisfecho.isEmpty()) {
                    ilComentarioSatisfecho.setError("Obligatorio");
                    cancel = true;
                }
            }


            // Must run before the emptiness check below. It rebuilds resp3 from the checkboxes, so
            // resp3 is not empty unless the rebuild threw. The check therefore mostly waits on
            // resp1, which stays empty until a rating is chosen.
            validateInconveniente();

            if (resp1.isEmpty() || resp3.isEmpty()) {
                cancel = true;
            }

            if (!cancel) {

                SharedPreferences preferences = getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);

                // A signature path must be stored before the confirmation dialog appears.
                String pathBitmap = preferences.getString("firma", "");
                if (pathBitmap.isEmpty()) {
                    new SweetAlertDialog(ConfirmarRecepcionActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Falta firma")
                            .show();
                } else {
                    new SweetAlertDialog(ConfirmarRecepcionActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("¿Desea guardar?")
                            .setContentText("confirmando recepción")
                            .setConfirmText("Aceptar")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // The upload starts only from this confirm button. The task
                                    // holds the activity only weakly.
                                    new GuardarRecepcion(ConfirmarRecepcionActivity.this).execute();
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
            }

        } catch (Exception ex) {
            // Any failure during validation is shown to the user as a toast with its message.
            ValidateToastMessage.ShowToast(getApplicationContext(), ex.getMessage());
        }

    }


    /**
     * Also runs after returning from the signature screen, so a newly saved signature appears.
     * decodeFile returns null for a file it cannot decode, and that leaves the image view empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            SharedPreferences preferences = getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);

            String pathBitmap = preferences.getString("firma", "");

            if (!pathBitmap.isEmpty()) {
                Bitmap b = BitmapFactory.decodeFile(preferences.getString("firma", ""));
                ivFirma.setImageBitmap(b);
            }


        } catch (Exception ex) {
            ValidateToastMessage.ShowToast(getApplicationContext(), ex.getMessage());
        }
    }


    /**
     * Each listener acts only when its button becomes checked. Unchecking does nothing, and the
     * newly checked button sets the state.
     */
    private void radiosButtons() {

        // Ratings 1 and 2 show the required comment field and one image, ratings 3 and 4 hide it
        // and show another, and rating 5 shows a third. Every rating change clears any comment
        // already typed.
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etComentarioSatisfecho.setText("");
                    ilComentarioSatisfecho.setVisibility(View.VISIBLE);
                    resp1 = "1";

                    ivSatisfaccion.setVisibility(View.VISIBLE);
                    ivSatisfaccion.setImageDrawable(getResources().getDrawable(R.drawable.triste));
                }
            }
        });


        rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etComentarioSatisfecho.setText("");
                    ilComentarioSatisfecho.setVisibility(View.VISIBLE);
                    resp1 = "2";

                    ivSatisfaccion.setVisibility(View.VISIBLE);
                    ivSatisfaccion.setImageDrawable(getResources().getDrawable(R.drawable.triste));
                }
            }
        });


        rb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etComentarioSatisfecho.setText("");
                    ilComentarioSatisfecho.setVisibility(View.GONE);
                    resp1 = "3";

                    ivSatisfaccion.setVisibility(View.VISIBLE);
                    ivSatisfaccion.setImageDrawable(getResources().getDrawable(R.drawable.megusta));
                }
            }
        });


        rb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etComentarioSatisfecho.setText("");
                    ilComentarioSatisfecho.setVisibility(View.GONE);
                    resp1 = "4";
                    ivSatisfaccion.setVisibility(View.VISIBLE);
                    ivSatisfaccion.setImageDrawable(getResources().getDrawable(R.drawable.megusta));
                }
            }
        });


        rb5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etComentarioSatisfecho.setText("");
                    ilComentarioSatisfecho.setVisibility(View.GONE);
                    resp1 = "5";
                    ivSatisfaccion.setVisibility(View.VISIBLE);
                    ivSatisfaccion.setImageDrawable(getResources().getDrawable(R.drawable.meencanta));
                }
            }
        });


        // The preset durations clear and hide the custom hours field. Only rbOtroHoras shows it.
        rb24.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etHora.setText("");
                    ilHora.setVisibility(View.GONE);
                }
            }
        });

        rb48.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etHora.setText("");
                    ilHora.setVisibility(View.GONE);
                }
            }
        });

        rb72.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etHora.setText("");
                    ilHora.setVisibility(View.GONE);
                }
            }
        });

        rbOtroHoras.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etHora.setText("");
                    ilHora.setVisibility(View.VISIBLE);

                }
            }
        });


        // The no-problem box excludes the four problem boxes: checking it unchecks all four. Those
        // unchecks reach listeners with isChecked false, and the listeners ignore them.
        rbNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etComentarioInconveniente.setText("");
                    ilComentarioInconveniente.setVisibility(View.GONE);
                    rbFacturacion.setChecked(false);
                    rbEntrega.setChecked(false);
                    rbOtros.setChecked(false);
                    rbDespacho.setChecked(false);
                }
            }
        });


        // Checking a problem box unchecks the no-problem box and clears and hides the problem
        // comment. If every box ends up unchecked, resp3 is "N,N,N,N,N", which still passes
        // validation.
        rbFacturacion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etComentarioInconveniente.setText("");
                    ilComentarioInconveniente.setVisibility(View.GONE);
                    rbNo.setChecked(false);
                }
            }
        });

        rbDespacho.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etComentarioInconveniente.setText("");
                    ilComentarioInconveniente.setVisibility(View.GONE);
                    rbNo.setChecked(false);
                }
            }
        });

        rbEntrega.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etComentarioInconveniente.setText("");
                    ilComentarioInconveniente.setVisibility(View.GONE);
                    rbNo.setChecked(false);
                }
            }
        });

        // Only "otros" shows the problem comment, which guardarRecepcion then requires.
        rbOtros.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etComentarioInconveniente.setText("");
                    ilComentarioInconveniente.setVisibility(View.VISIBLE);
                    rbNo.setChecked(false);
                }
            }
        });
    }

    /**
     * Builds comma-separated S/N flags in a fixed order: no problem, facturación, despacho,
     * entrega, otros. For example, facturación plus otros gives "N,S,N,N,S". The last flag has no
     * trailing comma.
     */
    private void validateInconveniente() {
        try {
            resp3 = "";
            resp3 += rbNo.isChecked() ? "S," : "N,";
            resp3 += rbFacturacion.isChecked() ? "S," : "N,";
            resp3 += rbDespacho.isChecked() ? "S," : "N,";
            resp3 += rbEntrega.isChecked() ? "S," : "N,";
            resp3 += rbOtros.isChecked() ? "S" : "N";

        } catch (Exception e) {

        }
    }

    /**
     * Static nested class, so it carries no implicit reference to the activity. It reaches the
     * activity only through the weak reference.
     */
    private static class GuardarRecepcion extends AsyncTask<Void, Void, Void> {

        private boolean error = false;
        private String error_message = "";
        /**
         * An inSampleSize of 0 is treated by BitmapFactory as 1, so the signature is decoded at
         * full size. 30 is the JPEG quality on a 0 to 100 scale used when rewriting the file.
         */
        int m_inSampleSize = 0, m_compress = 30;
        private WeakReference<ConfirmarRecepcionActivity> activityReference;
        // Outlives the screen, so the loading screen still closes when the screen was collected.
        private Context applicationContext;

        /**
         * Takes the application context up front so that it stays usable after the activity is
         * gone.
         */
        public GuardarRecepcion(ConfirmarRecepcionActivity context) {
            activityReference = new WeakReference<>(context);
            applicationContext = context.getApplicationContext();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread and expects the activity to still exist. The loading screen is
            // started from the application context, so FLAG_ACTIVITY_NEW_TASK is needed. resp3 is
            // rebuilt again just before the upload reads it.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            activityReference.get().validateInconveniente();

        }

        @Override
        protected void onPostExecute(Void result) {
            // On both paths, "finish_load" is broadcast three times: once here, once inside the
            // outcome runnable and once in the final runnable. The package is set so the broadcast
            // stays inside this app.
            super.onPostExecute(result);


            Intent in = new Intent("finish_load");
            in.setPackage(applicationContext.getPackageName());
            applicationContext.sendBroadcast(in);


            // On error, only a toast is shown, and the form stays open with its answers.
            if (error) {
                //Mensaje de error
                new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(applicationContext, error_message, Toast.LENGTH_SHORT).show();
                        Intent in = new Intent("finish_load");
                        in.setPackage(applicationContext.getPackageName());
                        applicationContext.sendBroadcast(in);
                    }
                });

            } else {
                //Mensaje de exitoso

                new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(applicationContext, "Enviado con éxito", Toast.LENGTH_SHORT).show();
                        Intent in = new Intent("finish_load");
                        in.setPackage(applicationContext.getPackageName());
                        applicationContext.sendBroadcast(in);
                        // The form closes only on success, so after an error the user can retry
                        // with the same answers. A screen already collected has nothing to close.
                        ConfirmarRecepcionActivity activity = activityReference.get();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });
            }

            // Posted after the outcome runnable on the same main looper, so it runs after the
            // runnable.
            new Handler(applicationContext.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Intent in = new Intent("finish_load");
                    in.setPackage(applicationContext.getPackageName());
                    applicationContext.sendBroadcast(in);
                }
            });

        }

        /**
         * Runs off the UI thread. The data source is opened here and closed in finally whatever
         * happens.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            DataSource dataSource = new DataSource(applicationContext);
            try {

                dataSource.Open();
                // Reads the activity through the weak reference. If it has been collected, the
                // resulting exception is caught below and reported as the error.
                SharedPreferences preferences = activityReference.get().getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);
                File file = new File(preferences.getString("firma", ""));

                // Without a file at the stored path, nothing is uploaded and the error is "No
                // existe firma".
                if (file.exists()) {

                    // The signature is decoded and then rewritten into the same file as a JPEG at
                    // quality 30, so the uploaded file is the recompressed one. Each retry
                    // recompresses it again.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPurgeable = true;
                    options.inSampleSize = m_inSampleSize;

                    Bitmap bmp = BitmapFactory.decodeFile(preferences.getString("firma", ""), options);

                    try {
                        // try-with-resources closes the stream before Helper reads the file.
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            bmp.compress(Bitmap.CompressFormat.JPEG, m_compress, out);
                            out.flush();
                        }

                        // Sends the file and the answers read from the activity fields, plus the
                        // "user" value from preferences. The answers must already have been set by
                        // guardarRecepcion and onPreExecute.
                        HttpResponse response = new Helper().saveRecibirPedido(
                                file,
                                activityReference.get().numPedido,
                                preferences.getString("user", ""),
                                activityReference.get().resp1,
                                activityReference.get().comentarioSatisfecho,
                                activityReference.get().comentarioHora,
                                activityReference.get().resp3,
                                activityReference.get().comentarioInconveniente,
                                activityReference.get().respGeneral);


                        // 404 and 500 get fixed messages, and 422 takes its message from the JSON
                        // body. Only 200 and 201 report success and finish the activity; any
                        // other status is an error named by its code.
                        if (response != null) {
                            if (response.getStatusCode() == 404) {
                                error = true;
                                error_message = "Error de Servidor 404";
                            } else if (response.getStatusCode() == 500) {
                                error = true;
                                error_message = "Error con conexión al servidor de " + applicationContext.getString(R.string.app_name);
                            } else if (response.getStatusCode() == 422) {
                                error = true;
                                error_message = JSONValidator.parserJson(new JSONObject(response.getBody()));
                            } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {

                                //Marcar recarga del seguimiento
                                SharedPreferences.Editor editor = preferences.edit();
                                // Stored flag that tells other code to reload the tracking data.
                                // apply and commit both persist it.
                                editor.putBoolean("recargarSeguimiento", true);
                                editor.apply();
                                editor.commit();

                            } else {
                                // Any other status is a failure too, named by its code.
                                error = true;
                                error_message = "Error de Servidor " + response.getStatusCode();
                            }
                        } else {
                            // A null response is reported as having no internet access.
                            error = true;
                            error_message = "Sin acceso a internet...";
                        }


                    } catch (Exception e) {
                        // Failures while compressing, uploading or parsing a 422 body become the
                        // error message.
                        error = true;
                        error_message = e.getMessage();
                    }
                } else {
                    error = true;
                    error_message = "No existe firma";
                }


            } catch (Exception ex) {
                error = true;
                error_message = ex.getMessage();

            } finally {
                // Closes the data source on every path, including after an exception.
                dataSource.Close();
            }
            return null;
        }
    }
}

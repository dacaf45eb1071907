/*
 * Shows one order's tracking detail. It reads the order number, status code, guide image path,
 * product list and counts from the intent extras. It turns the status code into a step index for a
 * vertical step view and enables the action buttons that fit that status. The order image opens
 * the product history with the same extras, the guide button previews the guide image and the
 * reception button opens the confirmation screen. onResume closes the screen whenever the shared
 * preference flag "recargarSeguimiento" is set.
 */
package com.jaldero.laraizpremium;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyachi.stepview.VerticalStepView;
import com.jaldero.laraizpremium.Class.ClsSeguimientoProducto;
import com.jaldero.laraizpremium.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SeguimientoDetalleActivity extends AppCompatActivity {

    @BindView(R.id.tv_numero_pedido)
    TextView tvNumeroPedido;
    private String numPedido = "";
    private String estadoSeguimiento ="";
    private String guiaImagen ="";
    private String cantidadProductos= "";
    private String cantidadItems ="";
    private String id ="";
    @BindView(R.id.step_view)
    VerticalStepView stepView;

    private ArrayList<ClsSeguimientoProducto> pedido;

    @BindView(R.id.bt_ride)
    Button btRide;

    @BindView(R.id.bt_recepcion)
    Button btRecepcion;

    @BindView(R.id.iv_pedido)
    ImageView ivPedido;

    @BindView(R.id.bt_guia)
    Button btGuia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so a touch outside a dialog-styled window does not close
        // it.
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or the request fails.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_seguimiento_detalle);
        ButterKnife.bind(this);


        Bundle extras = getIntent().getExtras();
        int selectStep = 0;
        // finish() does not stop this method. Without extras the rest still runs with the
        // empty-string defaults and shows step 0.
        if (extras != null) {
            numPedido = extras.getString("num_pedido");
            estadoSeguimiento = extras.getString("estado_pedido");
            id = extras.getString("id");
            guiaImagen = extras.getString("guiaImagen");
            // Unchecked cast. The value is null if the extra is absent.
            pedido = (ArrayList<ClsSeguimientoProducto>) extras.getSerializable("pedido");
            cantidadProductos = extras.getString("cantidadProductos");
            cantidadItems = extras.getString("cantidadItems");
        } else {
            finish();
        }

        // getString returns null for a missing key, and a switch on a null String throws, so this
        // guard is required.
        if (estadoSeguimiento == null)
            estadoSeguimiento ="";

        // The codes map to indexes in the label list of llenarSteps. "F" gives 3, "Facturado", and
        // "R" gives 7, the last label. Unknown or empty codes fall back to 0.
        switch (estadoSeguimiento) {
            case "PEN":
                selectStep = 0;
                break;
            case "P":
                selectStep = 1;
                break;
            case "C":
                selectStep = 2;
                break;
            case "F":
                selectStep = 3;
                break;
            case "D":
                selectStep = 4;
                break;
            case "G":
                selectStep = 5;
                break;
            case "E":
                selectStep = 6;
                break;
            case "R":
                selectStep = 7;
                break;
            default:
                selectStep = 0;
                break;
        }

        //primero desactivamos todos
        btRecepcion.setEnabled(false);
        // Every button starts disabled, and only the matching status re-enables one.
        btRide.setEnabled(false);
        btGuia.setEnabled(false);

        // Codes F, D and G enable btRide, and E enables reception and the guide. All other codes
        // leave the three buttons disabled.
        if (estadoSeguimiento.equals("F")||estadoSeguimiento.equals("D")||estadoSeguimiento.equals("G")){
            //se genero la factura
            btRide.setEnabled(true);
        }
        if (estadoSeguimiento.equals("E")){
            //envio
            btRecepcion.setEnabled(true);
            btGuia.setEnabled(true);
        }

        // String concatenation turns a null number into "#null".
        tvNumeroPedido.setText("#"+ numPedido);
        llenarSteps(selectStep);

        ivPedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                Intent intent = new Intent(getApplicationContext(),PedidoProductosHistorialActivity.class);
                // The product list travels on as a Serializable extra, so the next screen gets its
                // own deserialized list.
                intent.putExtra("pedido",pedido);
                intent.putExtra("num_pedido",numPedido);
                intent.putExtra("isSeguimiento",true);
                intent.putExtra("cantidadProductos",cantidadProductos);
                intent.putExtra("cantidadItems",cantidadItems);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });

        btRide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);

            }
        });

        btGuia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);

                // An empty path makes the button do nothing.
                if(!guiaImagen.isEmpty()){
                    //PreviewImageActivity
                    Intent intent = new Intent(view.getContext(), PreviewImageActivity.class);
                    intent.putExtra("path",guiaImagen);
                    intent.putExtra("envio","S");
                    view.getContext().startActivity(intent);
                }
            }
        });

        btRecepcion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                Intent intent = new Intent(getApplicationContext(),ConfirmarRecepcionActivity.class);
                intent.putExtra("num_pedido",numPedido);
                startActivity(intent);
            }
        });


    }

    /**
     * Fills the step view with eight labels whose indexes 0 to 7 match the codes mapped in
     * onCreate, and passes selectStep as the completing position. Any exception from the chain is
     * shown as a long toast, and the view is left unfilled.
     */
    private void llenarSteps(int selectStep){
        try {
            List<String> list = new ArrayList<>();
            list.add("Pendiente");
            list.add("Procesado");
            list.add("En cola");
            list.add("Facturado");
            list.add("Despachado");
            list.add("En orden de salida");
            list.add("Enviado");
            list.add("Confirmar Recepción");


            //0= Pendiente
            //1= procesado
            // 2=  encola
            // 3= facturado
            // 4=  despechado
            //5= en orden de salida
            // 6= enviado

            stepView.setStepsViewIndicatorComplectingPosition(selectStep)
                    .reverseDraw(false)
                    .setStepViewTexts(list)//set data
                    .setLinePaddingProportion(0.85f)
                    .setStepsViewIndicatorCompletedLineColor(getResources().getColor(R.color.greenRaiz))
                    .setStepsViewIndicatorUnCompletedLineColor(getResources().getColor(R.color.colorBlack))
                    .setStepViewComplectedTextColor(getResources().getColor(R.color.greenRaiz))
                    .setStepViewUnComplectedTextColor(getResources().getColor(R.color.greenRaiz))
                    .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_check_circle))
                    .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_radio_button_unchecked))
                    .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_check_circle));//設置StepsViewIndicator Attention AttentionIcon
        }catch (Exception e){
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences(Utils.sharedPreference(),Context.MODE_PRIVATE);

        // Checked on every resume, including a return from the confirmation screen. Nothing in
        // this class resets the flag, so while it stays true every detail screen closes as soon as
        // it resumes.
        Boolean refrescar = sharedPreferences.getBoolean("recargarSeguimiento",false);

        if(refrescar)
            finish();

    }
}

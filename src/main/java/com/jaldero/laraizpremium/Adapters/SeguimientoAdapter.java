/*
 * Lists ClsSeguimiento entries as cards with a name from the "nombre_comercial" preference, the
 * order date, number, quantity, item count and a status label whose card colour follows the status
 * code. RecyclerView calls the payload form of onBindViewHolder, which sets the card tap that
 * opens SeguimientoDetalleActivity with the entry's data, then through the base class reaches the
 * plain onBindViewHolder that fills the card. The constructor's list is used directly for
 * counting, binding and taps, and getDatos returns it.
 */
package com.jaldero.laraizpremium.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldero.laraizpremium.Class.ClsSeguimiento;
import com.jaldero.laraizpremium.Interfaces.UpdateAdapters;
import com.jaldero.laraizpremium.R;
import com.jaldero.laraizpremium.SeguimientoDetalleActivity;
import com.jaldero.laraizpremium.Utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SeguimientoAdapter extends RecyclerView.Adapter<SeguimientoAdapter.ViewHolder> implements Serializable{
    /**
     * Not copied; the item count and every bind and tap read this list directly.
     */
    ArrayList<ClsSeguimiento> datos;
    private SharedPreferences prefs;
    UpdateAdapters updateAdapters;

    public SeguimientoAdapter(ArrayList<ClsSeguimiento> datos){ this.datos =datos;}

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.cardview_seguimientos, parent, false);
        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Any exception in the steps below, from a null getter value or a preference or resource
        // lookup, skips the rest of this card and is shown as a short toast.
        try {
            // Preferences are fetched on each bind; the "nombre_comercial" value, or an empty
            // string when absent, is the same on every card.
            prefs = holder.cvCardview.getContext().getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);

            holder.tvCliente.setText(prefs.getString("nombre_comercial", ""));
            // Every space in the date becomes a line break, so a date and time separated by one
            // space show on two lines.
            holder.tvFechaPedido.setText(datos.get(position).getFechaPedido().replace(" ", "\n"));
            holder.tvNumPedido.setText(datos.get(position).getNumPedido());
            holder.tvCantidad.setText(datos.get(position).getCantidadPedido());
            holder.tvItems.setText(datos.get(position).getItemsPedido());

            // Maps each status code to a label and card colour; "PEN" and "P" share
            // colorProcesado. A code outside these eight cases sets neither label nor colour, and
            // a null code throws, which the catch turns into a toast.
            switch (datos.get(position).getEstadoSeguimiento()) {
                case "PEN":
                    holder.tvEstadoSeguimiento.setText("Pendiente");
                    holder.cvCardview.setBackgroundColor(holder.cvCardview.getContext().getResources().getColor(R.color.colorProcesado));
                    break;
                case "P":
                    holder.tvEstadoSeguimiento.setText("Procesado");
                    holder.cvCardview.setBackgroundColor(holder.cvCardview.getContext().getResources().getColor(R.color.colorProcesado));
                    break;
                case "C":
                    holder.tvEstadoSeguimiento.setText("En cola");
                    holder.cvCardview.setBackgroundColor(holder.cvCardview.getContext().getResources().getColor(R.color.colorEnCola));
                    break;
                case "G":
                    holder.tvEstadoSeguimiento.setText("En orden de salida");
                    holder.cvCardview.setBackgroundColor(holder.cvCardview.getContext().getResources().getColor(R.color.colorOrdenSalida));
                    break;
                case "F":
                    holder.tvEstadoSeguimiento.setText("Facturado");
                    holder.cvCardview.setBackgroundColor(holder.cvCardview.getContext().getResources().getColor(R.color.colorFacturado));
                    break;
                case "E":
                    holder.tvEstadoSeguimiento.setText("Enviado");
                    holder.cvCardview.setBackgroundColor(holder.cvCardview.getContext().getResources().getColor(R.color.colorEnviado));
                    break;
                case "D":
                    holder.tvEstadoSeguimiento.setText("Despachado");
                    holder.cvCardview.setBackgroundColor(holder.cvCardview.getContext().getResources().getColor(R.color.colorDespachado));
                    break;
                case "R":
                    holder.tvEstadoSeguimiento.setText("Confirmar recepción");
                    holder.cvCardview.setBackgroundColor(holder.cvCardview.getContext().getResources().getColor(R.color.colorRecepcionConfirmada));
                    break;
            }

        } catch (Exception e) {
            Toast.makeText(holder.cvCardview.getContext(), "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int pos, @NonNull List<Object> payloads) {

        // A tap anywhere on the card opens SeguimientoDetalleActivity for the item at pos, passing
        // its order number, status code, products, getGuiaImagen value, quantity, item count and
        // id, with isSeguimiento set to true.
        holder.cvCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                Intent intent = new Intent(view.getContext(), SeguimientoDetalleActivity.class);
                intent.putExtra("num_pedido", datos.get(pos).getNumPedido());
                intent.putExtra("estado_pedido", datos.get(pos).getEstadoSeguimiento());
                intent.putExtra("pedido", datos.get(pos).getProductos());
                intent.putExtra("guiaImagen", datos.get(pos).getGuiaImagen());
                intent.putExtra("isSeguimiento", true);
                intent.putExtra("cantidadProductos", datos.get(pos).getCantidadPedido());
                intent.putExtra("cantidadItems", datos.get(pos).getItemsPedido());
                intent.putExtra("id", datos.get(pos).getId());
                view.getContext().startActivity(intent);
            }
        });

        // Forwarding to the base class runs the two-argument bind, so the card's text and colour
        // are set after the listener.
        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        return datos.size();
    }

    /**
     * Holds the card's child views, found once per holder so each bind only sets values.
     */
    static class ViewHolder extends  RecyclerView.ViewHolder {

        CardView cvCardview;
        TextView tvCliente, tvNumPedido, tvFechaPedido, tvEstadoSeguimiento, tvCantidad, tvItems;

        ViewHolder(View itemView){
            super(itemView);
            cvCardview = itemView.findViewById(R.id.card_view);
            tvCliente= itemView.findViewById(R.id.tv_cliente);
            tvNumPedido = itemView.findViewById(R.id.tv_numero_pedido);
            tvFechaPedido = itemView.findViewById(R.id.tv_fecha_pedido);
            tvEstadoSeguimiento = itemView.findViewById(R.id.tv_estado_seguimiento);
            tvCantidad = itemView.findViewById(R.id.tv_cantidad);
            tvItems = itemView.findViewById(R.id.tv_items);
        }
    }

    /**
     * Returns the adapter's own list, so changes through it affect what the adapter shows.
     */
    public  ArrayList<ClsSeguimiento> getDatos (){ return this.datos;}

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}

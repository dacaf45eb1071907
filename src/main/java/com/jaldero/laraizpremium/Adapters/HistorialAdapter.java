/*
 * Shows each ClsSeguimiento order in datos as a card in a RecyclerView, with the commercial name
 * from shared preferences, the order fields from the record, and a label and card color chosen by
 * the tracking status code. RecyclerView calls the payload overload of onBindViewHolder. That
 * overload attaches a click listener and then, through super, reaches the two-argument overload,
 * which fills the views and assigns the shared prefs field. A tap stores the row's adapter
 * position under "historialIndex" and opens PedidoProductosHistorialActivity with that order's
 * products, number and id.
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
import com.jaldero.laraizpremium.PedidoProductosHistorialActivity;
import com.jaldero.laraizpremium.R;
import com.jaldero.laraizpremium.Utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistorialAdapter extends RecyclerView.Adapter<HistorialAdapter.ViewHolder> implements Serializable {
    /**
     * Assigned on every bind in the two-argument onBindViewHolder and read later by the click
     * listeners, so it holds the preferences loaded from the most recently bound row's context.
     */
    private SharedPreferences prefs;
    /**
     * Kept by reference: the constructor assigns the caller's list, and getDatos hands back that
     * same instance.
     */
    ArrayList<ClsSeguimiento> datos;
    UpdateAdapters updateAdapters;

    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cvCardview;
        TextView tvCliente,
                tvFechaPedido,
                tvNumPedido,
                tvCantidad,
                tvEstadoSeguimiento,
                tvItems;

        ViewHolder(View v) {
            super(v);
            cvCardview = v.findViewById(R.id.card_view);
            tvCliente = v.findViewById(R.id.tv_cliente);
            tvNumPedido = v.findViewById(R.id.tv_numero_pedido);
            tvFechaPedido = v.findViewById(R.id.tv_fecha_pedido);
            tvEstadoSeguimiento = v.findViewById(R.id.tv_estado_seguimiento);
            tvCantidad = v.findViewById(R.id.tv_cantidad);
            tvItems = v.findViewById(R.id.tv_items);
        }
    }

    public HistorialAdapter(ArrayList<ClsSeguimiento> datos) {
        this.datos = datos;
    }

    @Override
    public HistorialAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // still passed so the card's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_historial, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HistorialAdapter.ViewHolder holder,
                                 final int position) {
        try {
            prefs = holder.cvCardview.getContext().getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);
            // Every row shows the same commercial name taken from preferences, or an empty string
            // when the key is absent.
            holder.tvCliente.setText(prefs.getString("nombre_comercial", ""));
            // Turns every space into a line break, so a value "a b" is shown as "a" above "b"; a
            // null date throws here and is handled by the catch below.
            holder.tvFechaPedido.setText(datos.get(position).getFechaPedido().replace(" ", "\n"));
            holder.tvNumPedido.setText(datos.get(position).getNumPedido());
            holder.tvCantidad.setText(datos.get(position).getCantidadPedido());
            holder.tvItems.setText(datos.get(position).getItemsPedido());

            // Maps the status code to a label and a card color, and "PEN" reuses the color of "P".
            // For a code not listed, neither the text nor the color is set, so a recycled view
            // keeps what it showed for its previous row. A null code makes the string switch throw
            // NullPointerException, which the catch handles.
            switch (datos.get(position).getEstadoSeguimiento()) {
                case "P":
                    holder.tvEstadoSeguimiento.setText("Procesado");
                    holder.cvCardview.setBackgroundColor(holder.cvCardview.getContext().getResources().getColor(R.color.colorProcesado));
                    break;
                case "F":
                    holder.tvEstadoSeguimiento.setText("Facturado");
                    holder.cvCardview.setBackgroundColor(holder.cvCardview.getContext().getResources().getColor(R.color.colorFacturado));
                    break;
                case "C":
                    holder.tvEstadoSeguimiento.setText("En cola");
                    holder.cvCardview.setBackgroundColor(holder.cvCardview.getContext().getResources().getColor(R.color.colorEnCola));
                    break;
                case "D":
                    holder.tvEstadoSeguimiento.setText("Despachado");
                    holder.cvCardview.setBackgroundColor(holder.cvCardview.getContext().getResources().getColor(R.color.colorDespachado));
                    break;
                case "G":
                    holder.tvEstadoSeguimiento.setText("En orden de salida");
                    holder.cvCardview.setBackgroundColor(holder.cvCardview.getContext().getResources().getColor(R.color.colorOrdenSalida));
                    break;
                case "E":
                    holder.tvEstadoSeguimiento.setText("Enviado");
                    holder.cvCardview.setBackgroundColor(holder.cvCardview.getContext().getResources().getColor(R.color.colorEnviado));
                    break;
                case "R":
                    holder.tvEstadoSeguimiento.setText("Recepción Confirmada");
                    holder.cvCardview.setBackgroundColor(holder.cvCardview.getContext().getResources().getColor(R.color.colorRecepcionConfirmada));
                    break;
                case "PEN":
                    holder.tvEstadoSeguimiento.setText("Pendiente");
                    holder.cvCardview.setBackgroundColor(holder.cvCardview.getContext().getResources().getColor(R.color.colorProcesado));
                    break;
            }

        } catch (Exception e) {
            // Any failure while binding only shows a short toast with the message; views that were
            // already set before the failure keep their new values.
            Toast.makeText(holder.cvCardview.getContext(), "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The listener is attached before super, and super's default implementation delegates to the
     * two-argument overload, so prefs is already assigned by the time a tap can happen.
     */
    @Override
    public void onBindViewHolder(@NonNull final HistorialAdapter.ViewHolder holder, final int pos, @NonNull List<Object> payloads) {
        holder.cvCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Utils.preventTwoClick(v);
                SharedPreferences.Editor editor = prefs.edit();
                // The saved index is the holder's current adapter position, while the extras below
                // use pos, captured when the row was bound; getAdapterPosition gives -1 when the
                // item is no longer in the adapter.
                editor.putString("historialIndex", String.valueOf(holder.getAdapterPosition()));
                editor.apply();
                editor.commit();
                Intent i = new Intent(v.getContext(), PedidoProductosHistorialActivity.class);
                // Each extra is read from the record at pos in datos at the moment of the tap, not
                // at bind time.
                i.putExtra("pedido", datos.get(pos).getProductos());
                i.putExtra("num_pedido", datos.get(pos).getNumPedido());
                i.putExtra("id", datos.get(pos).getId());
                i.putExtra("isSeguimiento", false);
                v.getContext().startActivity(i);
            }
        });
        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        // Row count comes directly from datos, so an empty list shows no cards.
        return datos.size();
    }

    public ArrayList<ClsSeguimiento> getDatos() {
        return datos;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

}

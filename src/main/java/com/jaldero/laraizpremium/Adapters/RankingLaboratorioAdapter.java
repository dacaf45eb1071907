/*
 * Shows one card per ClsRankingLaboratorio with the laboratory name and its quantity, and opens
 * RankingProductosActivity for the tapped laboratory. RecyclerView calls the payload form of
 * onBindViewHolder, which sets the card's click listener and then, through the base class, reaches
 * the plain onBindViewHolder that fills the two text fields. The constructor's list is kept as is,
 * read by position, and returned by getDatos.
 */
package com.jaldero.laraizpremium.Adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldero.laraizpremium.Class.ClsRankingLaboratorio;
import com.jaldero.laraizpremium.R;
import com.jaldero.laraizpremium.RankingProductosActivity;
import com.jaldero.laraizpremium.Utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankingLaboratorioAdapter extends RecyclerView.Adapter<RankingLaboratorioAdapter.ViewHolder> implements Serializable {

    /**
     * Not copied; the item count and every bind come straight from this list.
     */
    ArrayList<ClsRankingLaboratorio> datos;

    public RankingLaboratorioAdapter(ArrayList<ClsRankingLaboratorio> datos) {
        this.datos = datos;
    }

    @NonNull
    @Override
    public RankingLaboratorioAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.cardview_ranking_laboratorio, parent, false);
        RankingLaboratorioAdapter.ViewHolder vh = new RankingLaboratorioAdapter.ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // An exception from the item's getters is shown as a short toast rather than stopping the
        // list.
        try {
            holder.tvLaboratorio.setText(datos.get(position).getLaboratorio());
            holder.tv_cantidad.setText(datos.get(position).getCantidad());
        } catch (Exception e) {
            Toast.makeText(holder.cvCardview.getContext(), "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int pos, @NonNull List<Object> payloads) {
        // A tap anywhere on the card passes the laboratory code and the fechaDesde and fechaHasta
        // values of the item at pos to RankingProductosActivity under matching extra keys.
        holder.cvCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                Intent intent = new Intent(v.getContext(), RankingProductosActivity.class);
                intent.putExtra("cod_laboratorio", datos.get(pos).getCod_laboratorio());
                intent.putExtra("fechaDesde", datos.get(pos).getFechaDesde());
                intent.putExtra("fechaHasta", datos.get(pos).getFechaHasta());
                v.getContext().startActivity(intent);
            }
        });
        // Forwarding to the base class runs the two-argument bind, which sets the texts after the
        // listener is set.
        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        return datos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        CardView cvCardview;
        TextView tvLaboratorio, tv_cantidad;

        ViewHolder(View itemView) {
            super(itemView);
            cvCardview = itemView.findViewById(R.id.card_view);
            tvLaboratorio = itemView.findViewById(R.id.tv_laboratorio);
            // The quantity goes to the view with id tv_laboratorio_cantidad.
            tv_cantidad = itemView.findViewById(R.id.tv_laboratorio_cantidad);
        }
    }

    public ArrayList<ClsRankingLaboratorio> getDatos() {
        return this.datos;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}

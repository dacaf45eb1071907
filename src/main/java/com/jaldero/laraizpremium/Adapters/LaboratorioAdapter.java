/*
 * Shows each ClsLaboratorio in datos as a tappable card with its laboratory description.
 * RecyclerView calls the payload overload of onBindViewHolder. That overload attaches a click
 * listener and then, through super, reaches the two-argument overload, which sets the text and
 * assigns the prefs field that the listener reads. A tap stores the row's adapter position under
 * "codItemIndexLaboratorio" and opens ProductosActivity with the laboratory code and description
 * as extras.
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

import com.jaldero.laraizpremium.Class.ClsLaboratorio;
import com.jaldero.laraizpremium.ProductosActivity;
import com.jaldero.laraizpremium.R;
import com.jaldero.laraizpremium.Utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LaboratorioAdapter extends RecyclerView.Adapter<LaboratorioAdapter.ViewHolder> implements Serializable {

    /**
     * The caller's list itself, not a copy; getDatos returns the same instance.
     */
    ArrayList<ClsLaboratorio> datos;
    /**
     * Filled on every two-argument bind; only the click listener reads it, so a tap depends on at
     * least one bind having run.
     */
    private SharedPreferences prefs;

    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cvCardview;
        TextView tvLaboratorio;

        ViewHolder(View v) {
            super(v);
            cvCardview = v.findViewById(R.id.card_view);
            tvLaboratorio = v.findViewById(R.id.tv_laboratorio);
        }
    }

    public LaboratorioAdapter(ArrayList<ClsLaboratorio> datos) {
        this.datos = datos;
    }

    @Override
    public LaboratorioAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_laboratorios, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LaboratorioAdapter.ViewHolder holder,
                                 final int position) {
        try {
            // Reloaded from the card's context on each bind, though this method does not read it;
            // the listener set in the payload overload does.
            prefs = holder.cvCardview.getContext().getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);

            // A failure here, such as a null entry in datos, is turned into a short toast instead
            // of propagating.
            holder.tvLaboratorio.setText(datos.get(position).getDescripcionLaboratorio());

        } catch (Exception e) {
            Toast.makeText(holder.cvCardview.getContext(), "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final LaboratorioAdapter.ViewHolder holder, final int pos, @NonNull List<Object> payloads) {
        // Set before super so the delegated two-argument bind has assigned prefs by the time a tap
        // can occur.
        holder.cvCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Utils.preventTwoClick(v);
                SharedPreferences.Editor editor = prefs.edit();
                // Saves the holder's current position, which is -1 if the item has left the
                // adapter; the extras instead use pos from bind time.
                editor.putString("codItemIndexLaboratorio", String.valueOf(holder.getAdapterPosition()));
                editor.apply();
                editor.commit();
                Intent i = new Intent(v.getContext(), ProductosActivity.class);
                i.putExtra("cod_laboratorio", datos.get(pos).getCodLaboratorio());
                i.putExtra("laboratorio", datos.get(pos).getDescripcionLaboratorio());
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

    public ArrayList<ClsLaboratorio> getDatos() {
        return datos;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

}

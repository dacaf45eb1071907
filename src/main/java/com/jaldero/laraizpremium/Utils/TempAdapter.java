/*
 * Adapts a list of DatosSQlite to a RecyclerView, with one row per list entry. Each row is
 * inflated from the cardview_tmp layout, and its CardView is looked up once in the ViewHolder. The
 * list passed to the constructor is kept by reference and returned as is by getDatos.
 */
package com.jaldero.laraizpremium.Utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldero.laraizpremium.R;
import com.jaldero.laraizpremium.SqliteHelper.DatosSQlite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TempAdapter extends RecyclerView.Adapter<TempAdapter.ViewHolder> implements Serializable {

    ArrayList<DatosSQlite> datos;

    public TempAdapter(ArrayList<DatosSQlite> datos) {
        this.datos = datos;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cvCardview;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per inflated row, so rebinding reuses the reference.
            cvCardview = itemView.findViewById(R.id.card_view);

        }
    }

    @Override
    public TempAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_tmp, parent, false);
        TempAdapter.ViewHolder vh = new TempAdapter.ViewHolder(itemView);
        return vh;

    }

    @Override
    public void onBindViewHolder(@NonNull TempAdapter.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onBindViewHolder(@NonNull TempAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base version ignores the payloads and calls the two-argument onBindViewHolder.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw on the first layout.
        return datos.size();
    }

    public ArrayList<DatosSQlite> getDatos() {
        return datos;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}

/*
 * Binds ClsRankingProducto items to cards showing product code, description, a circular image and
 * a quantity, and opens a full preview of the image on tap. RecyclerView calls the payload form of
 * onBindViewHolder, which sets the image click listener and then, through the base class, reaches
 * the plain onBindViewHolder that fills the card. The list given to the constructor is used as is
 * for counting, binding and taps, and getDatos returns it.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.jaldero.laraizpremium.Class.ClsRankingProducto;
import com.jaldero.laraizpremium.PreviewImageActivity;
import com.jaldero.laraizpremium.R;
import com.jaldero.laraizpremium.Utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankingProductosAdapter extends RecyclerView.Adapter<RankingProductosAdapter.ViewHolder> implements Serializable {

    /**
     * Not copied; the item count, every bind and every tap read this list directly.
     */
    ArrayList<ClsRankingProducto> datos;
    private SharedPreferences prefs;

    public RankingProductosAdapter(ArrayList<ClsRankingProducto> datos) {
        this.datos = datos;
    }

    @NonNull
    @Override
    public RankingProductosAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.cardview_ranking_productos, parent, false);
        RankingProductosAdapter.ViewHolder vh = new RankingProductosAdapter.ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The whole bind runs in one try block, so an exception from any getter skips the rest of
        // this card and shows a toast.
        try {
            prefs = holder.cvCardview.getContext().getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);

            holder.tvCodProducto.setText(datos.get(position).getCodItem());
            holder.tvProducto.setText(datos.get(position).getDesItem());

            // An empty path shows the launcher icon; a null path throws and is caught below.
            if (!datos.get(position).getImagenItem().isEmpty()) {
                // A signature built from the current time makes each request's cache key unique,
                // and with the disk cache off Glide loads the image anew on every bind.
                RequestOptions options = new RequestOptions()
                        .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                        .diskCacheStrategy(DiskCacheStrategy.NONE);

                Glide.with(holder.ivProducto.getContext())
                        .load(datos.get(position).getImagenItem())
                        .apply(options)
                        .into(holder.ivProducto);
            } else {
                holder.ivProducto.setImageDrawable(holder.tvCodProducto.getContext().getResources().getDrawable(R.mipmap.ic_launcher));
            }

            // The quantity is shown as getCantidad returns it, with no number formatting.
            holder.tvCantidad.setText(datos.get(position).getCantidad());

        } catch (Exception e) {
            Toast.makeText(holder.cvCardview.getContext(), "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int pos, @NonNull List<Object> payloads) {
        // Only the image is clickable; the listener reads the item at pos when tapped and starts
        // PreviewImageActivity only when that item has an image path, passing it under "path" with
        // "envio" set to "S".
        holder.ivProducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                if (!datos.get(pos).getImagenItem().isEmpty()) {
                    Intent intent = new Intent(v.getContext(), PreviewImageActivity.class);
                    intent.putExtra("path", datos.get(pos).getImagenItem());
                    intent.putExtra("envio", "S");
                    v.getContext().startActivity(intent);
                }
            }
        });
        // Forwarding to the base class runs the two-argument bind, so the card's content is filled
        // after the listener is set.
        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        return datos.size();
    }

    /**
     * Holds the card's child views, found once per holder so each bind only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        CardView cvCardview;
        CircleImageView ivProducto;
        TextView tvCodProducto, tvProducto, tvCantidad;

        ViewHolder(View itemView) {
            super(itemView);
            cvCardview = itemView.findViewById(R.id.card_view);
            ivProducto = itemView.findViewById(R.id.iv_producto);
            tvProducto = itemView.findViewById(R.id.tv_producto);
            tvCodProducto = itemView.findViewById(R.id.tv_cod_producto);
            tvCantidad = itemView.findViewById(R.id.tv_cantidad);
        }
    }

    /**
     * Returns the adapter's own list, so changes through it affect what is shown.
     */
    public ArrayList<ClsRankingProducto> getDatos() {
        return this.datos;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}

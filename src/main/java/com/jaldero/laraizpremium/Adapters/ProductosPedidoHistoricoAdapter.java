/*
 * Binds a list of ClsSeguimientoProducto rows to product cards in a RecyclerView, showing code,
 * description, laboratory, unit price, quantity, a computed line total and a 1-based row number.
 * RecyclerView calls the payload form of onBindViewHolder, which wires the image tap to
 * PreviewImageActivity and then hands off, through the base class, to the plain onBindViewHolder
 * that fills the card. The list given to the constructor is held directly and read by position on
 * every bind and tap, and getDatos returns that same list.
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
import com.jaldero.laraizpremium.Class.ClsSeguimientoProducto;
import com.jaldero.laraizpremium.PreviewImageActivity;
import com.jaldero.laraizpremium.R;
import com.jaldero.laraizpremium.Utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class ProductosPedidoHistoricoAdapter extends RecyclerView.Adapter<ProductosPedidoHistoricoAdapter.ViewHolder> implements Serializable {

    /**
     * Kept as the constructor received it, not copied; getItemCount and every bind read this list
     * directly, so edits to it show only after the adapter is notified.
     */
    ArrayList<ClsSeguimientoProducto> datos;
    private SharedPreferences prefs;

    public ProductosPedidoHistoricoAdapter(ArrayList<ClsSeguimientoProducto> datos) {
        this.datos = datos;
    }

    @NonNull
    @Override
    public ProductosPedidoHistoricoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself; the
        // ViewHolder then finds each child view once.
        View v = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.cardview_productos_pedido_historico, parent, false);
        ProductosPedidoHistoricoAdapter.ViewHolder vh = new ProductosPedidoHistoricoAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Any exception while binding, such as a null field on the item, skips the remaining steps
        // for this card and is shown as a short toast instead of crashing the list.
        try {
            // Amounts always get exactly two decimals, so 12.5 shows as "12.50" and 3 as "3.00".
            DecimalFormat df = new DecimalFormat("0.00");
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
            decimalFormatSymbols.setDecimalSeparator('.'); // Arreglo para formatear numeros decimales: X.X
            df.setDecimalFormatSymbols(decimalFormatSymbols);

            prefs = holder.cvCardview.getContext().getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);

            holder.tvCodProducto.setText(datos.get(position).getCodItem());
            holder.tvProducto.setText(datos.get(position).getDescripcionItem());
            holder.tvLaboratorio.setText(datos.get(position).getDescripcionLaboratorio());
            // A price that is not a number counts as 0, so the rest of the card is still bound.
            double pvp = Utils.isNumeric(datos.get(position).getPvp()) ? Double.parseDouble(datos.get(position).getPvp()) : 0;
            holder.tvValor.setText("$ " + df.format(pvp));
            // The row number is 1-based: position 0 shows "1".
            holder.tvIndex.setText(String.valueOf(position + 1));

            // A non-empty image path is loaded by Glide; an empty one shows the launcher icon
            // instead, and a null path throws and lands in the catch below.
            if (!datos.get(position).getImagenItem().isEmpty()) {
                // The timestamp signature gives every request a new cache key and the disk cache
                // is off, so the image is fetched again on each bind rather than reused from an
                // earlier load.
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

            holder.tvCantidad.setText(datos.get(position).getCantidadItem());
            // The quantity is read back from the TextView just set; an empty quantity counts as
            // 0.0, while a non-numeric one throws and ends in the catch. Example: pvp 10.00 and
            // quantity "3" give 30.00.
            double total = pvp * Double.parseDouble(holder.tvCantidad.getText().toString().isEmpty() ? "0.0" : holder.tvCantidad.getText().toString());
            // When getPaga_iva() is "S" the total is multiplied by 1.15, so the 30.00 above
            // becomes 34.50; any other value leaves it unchanged, and a null value throws and is
            // caught.
            if (datos.get(position).getPaga_iva().equals("S")) {
                total = total * 1.15;
            }
            holder.tvTotal.setText("$ " + df.format(total));

        } catch (Exception e) {
            Toast.makeText(holder.cvCardview.getContext(), "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int pos, @NonNull List<Object> payloads) {
        // The listener reads the item at pos, the position bound in this call, when the image is
        // tapped; a tap on an item with no image path does nothing.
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
        // The base implementation forwards to the two-argument onBindViewHolder, so the card's
        // text and image are filled after the listener is in place.
        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        return datos.size();
    }

    /**
     * Holds the card's child views, looked up once when the holder is created so binds only set
     * values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        CardView cvCardview;
        CircleImageView ivProducto;
        TextView tvCodProducto, tvProducto, tvLaboratorio, tvValor, tvCantidad, tvTotal, tvIndex;

        ViewHolder(View itemView) {
            super(itemView);
            cvCardview = itemView.findViewById(R.id.card_view);
            ivProducto = itemView.findViewById(R.id.iv_producto);
            tvProducto = itemView.findViewById(R.id.tv_producto);
            tvCodProducto = itemView.findViewById(R.id.tv_cod_producto);
            tvCantidad = itemView.findViewById(R.id.tv_cantidad);
            tvLaboratorio = itemView.findViewById(R.id.tv_laboratorio);
            tvValor = itemView.findViewById(R.id.tv_valor);
            tvTotal = itemView.findViewById(R.id.tv_total);
            tvIndex = itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it affect what the adapter shows.
     */
    public ArrayList<ClsSeguimientoProducto> getDatos() {
        return this.datos;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}

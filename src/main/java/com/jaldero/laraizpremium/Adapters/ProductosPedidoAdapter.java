/*
 * Binds the products of the current order into cardview_productos_pedido cards with code,
 * description, group, unit price, quantity and a line total. Each card lets the user preview the
 * image, clear the item or reopen its quantity screen. Quantities come from the order list
 * serialized in SharedPreferences under Utils.getProductospedidosedit(), the same list the delete
 * dialog rewrites. After a confirmed delete, the UpdateAdapters callback given to the constructor
 * is asked to refresh the list. The payload overload of onBindViewHolder attaches the listeners,
 * then calls super, which reaches the two-argument bind that assigns prefs.
 */
package com.jaldero.laraizpremium.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.jaldero.laraizpremium.Class.ClsProducto;
import com.jaldero.laraizpremium.Interfaces.UpdateAdapters;
import com.jaldero.laraizpremium.PreviewImageActivity;
import com.jaldero.laraizpremium.ProductoSelectActivity;
import com.jaldero.laraizpremium.R;
import com.jaldero.laraizpremium.Utils.ObjectSerializer;
import com.jaldero.laraizpremium.Utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class ProductosPedidoAdapter extends RecyclerView.Adapter<ProductosPedidoAdapter.ViewHolder> implements Serializable {
    /**Declaracion de Variables*/
    ArrayList<ClsProducto> datos;
    /**
     * Called after a confirmed delete so the owner can rebuild this list from the updated order.
     */
    UpdateAdapters updateAdapters;
    /**
     * Set on every bind from the card's context; the delete and quantity listeners read it only
     * when clicked, after a bind has assigned it.
     */
    private SharedPreferences prefs;
    /**
     * Holds the views of one order card, looked up once per inflated view so binds reuse them.
     */
    static  class  ViewHolder   extends  RecyclerView.ViewHolder{
        CardView cvCardview;
        CircleImageView ivProducto;
        TextView tvProducto;
        TextView tvCodProducto;
        TextView tvCantidad;
        ImageView ivDelete;
        TextView tvLaboratorio;
        TextView tvValor;
        TextView tvTotal;
        TextView tvIndex;
        ViewHolder(View itemView) {
            super(itemView);
            cvCardview = itemView.findViewById(R.id.card_view);
            ivProducto = itemView.findViewById(R.id.iv_producto);
            tvProducto = itemView.findViewById(R.id.tv_producto);
            tvCodProducto = itemView.findViewById(R.id.tv_cod_producto);
            tvCantidad = itemView.findViewById(R.id.tv_cantidad);
            ivDelete  = itemView.findViewById(R.id.iv_eliminar);
            tvLaboratorio   = itemView.findViewById(R.id.tv_laboratorio);
            tvValor = itemView.findViewById(R.id.tv_valor);
            tvTotal = itemView.findViewById(R.id.tv_total);
            tvIndex = itemView.findViewById(R.id.tv_index);
        }
    }
    /**
     * Keeps the caller's list by reference; binds write quantities into its items, and getDatos
     * returns it.
     */
    public ProductosPedidoAdapter(ArrayList<ClsProducto> dat, UpdateAdapters ui){
        datos =  dat;
        updateAdapters = ui;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflando layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_productos_pedido,parent,false);
        return new ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
      try{
          // Two decimals with a '.' separator regardless of locale; for example 12.3 shows as
          // "12.30".
          DecimalFormat df = new DecimalFormat("0.00");
          DecimalFormatSymbols symbols = new DecimalFormatSymbols();
          symbols.setDecimalSeparator('.');
          df.setDecimalFormatSymbols(symbols);
          double total=0.0;
          prefs = holder.cvCardview.getContext().getSharedPreferences(Utils.sharedPreference(), Context.MODE_PRIVATE);
          holder.tvCodProducto.setText(datos.get(position).getCodItem());
          holder.tvProducto.setText(datos.get(position).getDescripcionItem());
          holder.tvLaboratorio.setText(datos.get(position).getDescripcionGrupo());
          // A price string that does not parse throws and lands in the catch, which toasts the
          // message and leaves the remaining views of this card unset.
          holder.tvValor.setText("$ "+ df.format(Double.parseDouble(datos.get(position).getPvp())));
          holder.tvIndex.setText(String.valueOf(position+1));
          // A signature built from the current time plus no disk cache make Glide fetch the image
          // again on every bind; an empty path shows the launcher icon instead.
          if (!datos.get(position).getImagenItem().isEmpty()){
              RequestOptions requestOptions = new RequestOptions();
              requestOptions.signature(new ObjectKey(String.valueOf(System.currentTimeMillis())));
              requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
              Glide.with(holder.ivProducto.getContext()).load(datos.get(position).getImagenItem()).apply(requestOptions).into(holder.ivProducto);
          }else{
              holder.ivProducto.setImageDrawable(holder.tvCodProducto.getContext().getResources().getDrawable(R.mipmap.ic_launcher));
          }
          /**aqui validamos los productos que estan en el pedido*/
          ArrayList<ClsProducto> productosPedido = (ArrayList<ClsProducto>) ObjectSerializer.deserialize(prefs.getString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(new ArrayList<>())));
          // Copies the quantity of the first stored order entry with the same item code into this
          // row; when none matches, the product keeps its previous quantity.
          for (int i = 0; i < productosPedido.size(); i++) {
              if (productosPedido.get(i).getCodItem().equals(datos.get(position).getCodItem())) {
                  datos.get(position).setCantidadItem(productosPedido.get(i).getCantidadItem());
                  break;
              }
          }
         holder.tvCantidad.setText(datos.get(position).getCantidadItem());
          // Here the quantity is always shown, and an empty one counts as 0.0. Example: price
          // "1.20" and quantity "5" give 6.0, which becomes 6.9 with getPaga_iva "S", shown as "$
          // 6.90".
          total = Double.parseDouble(datos.get(position).getPvp()) * Double.parseDouble(holder.tvCantidad.getText().toString().isEmpty() ? "0.0":  holder.tvCantidad.getText().toString());
          //se suma el IVA si el producto lo paga
          if(datos.get(position).getPaga_iva().equals("S"))
              total = total * 1.15;
           holder.tvTotal.setText("$ "+ df.format(total));
      }catch (Exception e){
          // Any failure during the bind ends here as a short toast rather than stopping the list.
          Toast.makeText(holder.cvCardview.getContext(),"Error "+ e.getMessage(),Toast.LENGTH_SHORT).show();
      }
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos, List<Object> payloads) {
        // Listeners are attached on every bind and read datos at pos; only an item with a
        // non-empty image path opens PreviewImageActivity.
        holder.ivProducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Process only if it's single tap
                Utils.preventTwoClick(view);
                if (!datos.get(pos).getImagenItem().isEmpty()){
                    Intent intent = new Intent(view.getContext(), PreviewImageActivity.class);
                    intent.putExtra("path",datos.get(pos).getImagenItem());
                    intent.putExtra("envio","S");
                    view.getContext().startActivity(intent);
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                try {
                    ArrayList<ClsProducto> productosPedido = (ArrayList<ClsProducto>) ObjectSerializer.deserialize(prefs.getString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(new ArrayList<>())));
                    // The confirmation dialog appears only while the stored order has at least one
                    // entry; any exception on the way is dropped without a message.
                    if (productosPedido.size() > 0) {
                        new SweetAlertDialog(view.getContext(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Elimar el Item")
                                .setContentText(datos.get(pos).getDescripcionItem())
                                .setConfirmText("Aceptar")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        try {
                                            /*OBTENEMOS EL ARREGLO DE PEDIDOS*/
                                            ArrayList<ClsProducto> detallePedido = (ArrayList<ClsProducto>) ObjectSerializer.deserialize(prefs.getString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(new ArrayList<>())));
                                            // Deleting keeps the entries in the list: every stored
                                            // entry with this item code, not just the first, gets
                                            // an empty quantity. The list is then written back
                                            // under the same key.
                                            if (detallePedido != null) {
                                                for (int i = 0; i < detallePedido.size(); i++) {
                                                    if (detallePedido.get(i).getCodItem().equals(datos.get(pos).getCodItem())) {
                                                        detallePedido.get(i).setCantidadItem("");
                                                    }
                                                }
                                                // After the save, updateAdapters.updateAdapter()
                                                // runs even when the stored list came back null;
                                                // errors inside the confirm handler are dropped
                                                // silently.
                                                SharedPreferences.Editor editor = prefs.edit();
                                                editor.putString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(detallePedido));
                                                editor.apply();
                                                editor.commit();
                                            }
                                            //actualizamos el listado
                                            updateAdapters.updateAdapter();
                                        }catch (Exception e){}}
                                }).setCancelText("Cancelar")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sDialog) {
                                                                // Cancel only closes the dialog and leaves the
                                                                // stored order untouched.
                                                                sDialog.dismissWithAnimation();
                                                            }
                                                        }).show();}
                }catch (Exception e){
                }
            }});
        holder.tvCantidad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                try {
                    /*OBTENEMOS EL ARREGLO DE PEDIDOS*/
                    ArrayList<ClsProducto> detallePedido = (ArrayList<ClsProducto>) ObjectSerializer.deserialize(prefs.getString(Utils.getProductospedidosedit(), ObjectSerializer.serialize(new ArrayList<>())));
                    // Opens ProductoSelectActivity with this product's data only when the stored
                    // order is non-empty; no user-type check applies here.
                    if (detallePedido.size() > 0) {
                        Intent intent = new Intent(view.getContext(), ProductoSelectActivity.class);
                        intent.putExtra("cod_producto", datos.get(pos).getCodItem());
                        intent.putExtra("descripcionProducto", datos.get(pos).getDescripcionItem());
                        intent.putExtra("imagenProducto", datos.get(pos).getImagenItem());
                        intent.putExtra("cantidadProducto", datos.get(pos).getCantidadItem());
                        intent.putExtra("descripcionLaboratorio", datos.get(pos).getDescripcionGrupo());
                        intent.putExtra("codLaboratorio", datos.get(pos).getCodGrupo());
                        intent.putExtra("valorProducto", datos.get(pos).getPvp());
                        intent.putExtra("ivaProducto", datos.get(pos).getPaga_iva());
                        view.getContext().startActivity(intent);
                    }
                }catch (Exception e){
                    // Errors from deserializing the order or starting the activity show as a long
                    // toast.
                    Toast.makeText(view.getContext(),e.getMessage(),Toast.LENGTH_LONG).show();
                }
            }
        });

        // By RecyclerView's default this forwards to the two-argument onBindViewHolder, which
        // binds the data after the listeners are set.
        super.onBindViewHolder(holder, pos, payloads);
    }
    @Override
    public int getItemCount() {
        // Row count is the size of the list given to the constructor.
        return datos.size();
    }


    /**
     * Returns the live list with the quantities copied in during binds.
     */
    public ArrayList<ClsProducto> getDatos() {
        return datos;
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
